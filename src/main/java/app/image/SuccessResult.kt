/*
 * Successful image result holding the drawable, its request and metadata, compared by value.
 */
package app.image

import android.graphics.drawable.Drawable

public data class SuccessResult(
    public override val drawable: Drawable,
    public override val request: ImageRequest,
    public val metadata: ImageResult.ResultMetadata,
) : ImageResult()
