package com.belvotra.gigaguy.util

import android.content.Context
import android.text.format.DateFormat
import java.util.Calendar

class TimeUtils {
    companion object {
        /**
         * Formats an hour of day (0-23) and minute as the device shows times (12 or 24 hour).
         */
        fun getTimeString(context: Context, hourOfDay: Int, minute: Int): String {
            val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hourOfDay)
                set(Calendar.MINUTE, minute)
            }
            return DateFormat.getTimeFormat(context).format(calendar.time)
        }
    }
}
