package config

/** Feature flags under which the startup animation is skipped and home opens at once. */
class SkipStartupFlags : FeatureFlagsConfiguration()
