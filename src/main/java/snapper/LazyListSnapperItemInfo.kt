package snapper

import androidx.compose.foundation.lazy.LazyListItemInfo

/**
 * A [LazyListItemInfo] based implementation of [SnapperLayoutItemInfo].
 *
 * Exposes the information provided by a [LazyListItemInfo]
 */
class LazyListSnapperItemInfo(
        val lazyListItem: LazyListItemInfo
) : SnapperLayoutItemInfo() {

    /**
     * Each property reads the wrapped item on access. Values follow lazyListItem rather than a
     * copy taken at construction.
     */
    override val index: Int
        get() = lazyListItem.index

    override val offset: Int
        get() = lazyListItem.offset

    override val size: Int
        get() = lazyListItem.size
}
