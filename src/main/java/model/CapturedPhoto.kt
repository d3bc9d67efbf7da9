package model

import java.io.File

/** A picture the camera wrote. */
data class CapturedPhoto(val file: File)
