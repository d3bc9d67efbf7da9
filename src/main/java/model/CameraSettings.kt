package model

import com.jaltavik.domain.model.AnalyzeTypeDomain

/** How a camera session runs: what it analyses and whether the pictures are kept. */
data class CameraSettings(
    val analyzeType: AnalyzeTypeDomain = AnalyzeTypeDomain.FACE,
    val save: Boolean = false
)
