package com.belvotra.gigaguy.ui.view

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * The system makes a showing picker again with no arguments, and so without onTimeSet, when the
 * activity is recreated: the caller then sets onTimeSet again.
 */
class TimePickerFragment(
    var onTimeSet: (hourOfDay: Int, minute: Int) -> Unit = { _, _ -> }
) : DialogFragment(), TimePickerDialog.OnTimeSetListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog always opens at the current local time, not at a previously chosen value.
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        // Display follows the device's 12/24-hour setting; hourOfDay passed to onTimeSet is still
        // 0–23.
        return TimePickerDialog(activity, this, hour, minute,
            DateFormat.is24HourFormat(activity))
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        onTimeSet.invoke(hourOfDay, minute)
    }
}
