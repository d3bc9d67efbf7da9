package mapping

/** Takes the value out of the holder it was handed in. */
interface Unwrapper {
    fun unwrap(value: Any?): Any?
}
