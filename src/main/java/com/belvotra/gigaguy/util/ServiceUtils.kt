/*
 * Drives the day/night stage switch through JobScheduler. scheduleDayNightMode queues
 * DayNightModeSchedulerService under a fixed job id, and cancelAllScheduledJobs clears every job
 * of the app.
 */
package com.belvotra.gigaguy.util

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.belvotra.gigaguy.service.DayNightModeSchedulerService

class ServiceUtils {
    companion object {
        /**
         * The id is fixed, so scheduling again replaces the pending job instead of adding a second
         * one.
         */
        private const val DAY_NIGHT_MODE_JOB_ID = 1

        /** Cancels every job this app has scheduled. */
        fun cancelAllScheduledJobs(context: Context) {
            context.getSystemService(JobScheduler::class.java).cancelAll()
        }

        /** Schedules [DayNightModeSchedulerService] to run once the delay has passed. */
        fun scheduleDayNightMode(context: Context, delayMillis: Long) {
            // Minimum latency and deadline are both the delay, so the job runs at that moment
            // rather than waiting on other conditions.
            val jobInfo = JobInfo.Builder(
                DAY_NIGHT_MODE_JOB_ID,
                ComponentName(context, DayNightModeSchedulerService::class.java)
            )
                .setMinimumLatency(delayMillis)
                .setOverrideDeadline(delayMillis)
                .build()
            context.getSystemService(JobScheduler::class.java).schedule(jobInfo)
        }
    }
}
