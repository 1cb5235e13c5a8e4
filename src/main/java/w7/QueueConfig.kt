package w7

/** The queue configuration a QueueItException carries. */
class QueueConfig
