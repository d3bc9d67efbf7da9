package dimension

import android.content.res.Resources
import android.util.TypedValue

object DimensionUtils {
    // Density-independent pixels to whole screen pixels for these resources.
    fun dpToPx(dp: Float, resources: Resources): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
}
