package com.jaltavik.domain.model

/** What the camera analyses: a face (front camera) or a document (back camera). */
enum class AnalyzeTypeDomain { FACE, DOCUMENT }
