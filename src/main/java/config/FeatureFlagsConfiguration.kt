package config

/** The app's feature switches, injected where a screen branches on them. */
open class FeatureFlagsConfiguration
