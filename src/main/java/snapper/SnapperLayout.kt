/*
 * Abstract layout model for snapping that exposes the item count, the current item and the scroll
 * limits. It picks a target index from the fling velocity and decay spec, and maps an index to a
 * position.
 */
package snapper

import androidx.compose.animation.core.DecayAnimationSpec

abstract class SnapperLayout {
    abstract val count: Int
    abstract val currentItemInfo: SnapperLayoutItemInfo?
    abstract val currentIndex: Int
    abstract val canScrollForward: Boolean
    abstract val canScrollBackward: Boolean
    abstract fun reset()
    abstract fun calculateTargetIndex(
        initialVelocity: Float,
        decayAnimationSpec: DecayAnimationSpec<Float>,
        minFlingVelocity: Float
    ): Int
    abstract fun getPositionForIndex(index: Int): Int
}
