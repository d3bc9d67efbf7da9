package chucker.data

/**
 * Every field is nullable, so a partly filled record can be held.
 */
internal data class RecordedThrowable(
    var id: Long?,
    var tag: String?,
    var date: Long?,
    /**
     * The kind of the exception.
     */
    var clazz: String?,
    /**
     * The message of the exception.
     */
    var message: String?,
    var content: String?
)
