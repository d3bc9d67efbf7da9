package app.flow

import app.image.ImageRequest
import app.image.ImageResult

interface ContentSource {
    suspend fun fetch(
        source: Source
    ): ImageResult

    /**
     * A fun interface, so a lambda returning an ImageRequest can be passed.
     */
    fun interface Source {
        fun getSource(): ImageRequest
    }
}
