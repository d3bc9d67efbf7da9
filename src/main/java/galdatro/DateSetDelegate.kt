/*
 * Adapts a Kotlin lambda to the date picker's set listener, forwarding the picker, year,
 * zero-based month and day unchanged.
 */
package galdatro

import android.app.DatePickerDialog
import android.widget.DatePicker

class DateSetDelegate(private val function: (DatePicker, Int, Int, Int) -> Unit) :
    DatePickerDialog.OnDateSetListener {
  override fun onDateSet(picker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
    function(picker, year, month, dayOfMonth)
  }
}
