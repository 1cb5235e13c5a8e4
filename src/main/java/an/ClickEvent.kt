package an

/** A tap, or what stands for one on an event stream. */
object ClickEvent
