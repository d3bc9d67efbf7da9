package app.widgets

import androidx.compose.runtime.mutableStateOf
import x1.c_2

class FieldState {
    val valid = mutableStateOf(false)
    /**
     * Both colors start equal, and setColor changes only color, so defaultColor keeps its initial
     * value.
     */
    val defaultColor = mutableStateOf(c_2(c_2.c))
    val color = mutableStateOf(c_2(c_2.c))
    val selection = mutableStateOf<Any?>(null)
    val errorMessage = mutableStateOf<String?>(null)

        fun currentColor(): Long = color.value.a
        fun setValid(value: Boolean) {
            valid.value = value
        }
        fun setColor(value: Long){
            color.value = c_2(value)
        }

}
