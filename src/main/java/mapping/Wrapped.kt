package mapping

/** A holder of one value, opened by an [Unwrapper]. */
class Wrapped(val value: Any?)
