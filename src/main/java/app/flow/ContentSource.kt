/*
 * Suspends to load an image from a Coil ImageRequest that a Source supplies.
 */
package app.flow

import coil.request.ImageRequest
import coil.request.ImageResult

interface ContentSource {
    suspend fun fetch(
        source: Source
    ): ImageResult

    fun interface Source {
        fun getSource(): ImageRequest
    }
}
