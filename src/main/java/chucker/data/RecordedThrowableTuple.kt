package chucker.data

/**
 * Same as [RecordedThrowable], but without the [RecordedThrowable.content].
 */
internal data class RecordedThrowableTuple(
    var id: Long?,
    var tag: String?,
    var date: Long?,
    var clazz: String?,
    var message: String?
)
