/*
 * Runs as a scheduled job that only broadcasts a local SCHEDULE_EVENT intent within the app and
 * then reports the job finished without rescheduling. If the system stops the job, returning true
 * requests a retry.
 */
package com.belvotra.gigaguy.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class DayNightModeSchedulerService : JobService() {

    companion object {
        const val SCHEDULE_EVENT = "scheduleEvent"
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(SCHEDULE_EVENT))

        jobFinished(params, false)
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return true
    }
}
