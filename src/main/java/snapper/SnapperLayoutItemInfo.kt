/*
 * Abstract index, offset and size of one laid-out item, with a readable toString.
 */
package snapper

abstract class SnapperLayoutItemInfo {
    abstract val offset: Int
    abstract val size: Int
    abstract val index: Int

    override fun toString(): String {
        return "SnapperLayoutItemInfo(index=$index, offset=$offset, size=$size)"
    }
}
