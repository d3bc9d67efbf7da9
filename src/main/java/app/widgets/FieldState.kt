/*
 * Compose state for one form field, so composables that read it recompose when a setter writes.
 */
package app.widgets

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class FieldState {
    val valid = mutableStateOf(false)
    val defaultColor = mutableStateOf(Color.DarkGray)
    val color = mutableStateOf(Color.DarkGray)
    val selection = mutableStateOf<Any?>(null)
    val errorMessage = mutableStateOf<String?>(null)

        /**
         * Reinterprets the packed ULong color bits as a Long. setColor converts them back
         * unchanged.
         */
        fun currentColor(): Long = color.value.value.toLong()
        fun setValid(value: Boolean) {
            valid.value = value
        }
        fun setColor(value: Long){
            color.value = Color(value.toULong())
        }

}
