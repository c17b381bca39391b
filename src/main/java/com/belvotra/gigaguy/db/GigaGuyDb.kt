/*
 * Holds the process's single Room database of AugmentedSkuDetails rows, stored in gigaguy.db.
 * getInstance builds it lazily from the application context, and callers reach the rows through
 * skuDetailsDao().
 */
package com.belvotra.gigaguy.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The local cache of the store's product details. Room's compiler generates the implementation.
 */
@Database(entities = [AugmentedSkuDetails::class], version = 1, exportSchema = false)
abstract class GigaGuyDb : RoomDatabase() {

    abstract fun skuDetailsDao(): AugmentedSkuDetailsDao

    companion object {
        @Volatile
        private var INSTANCE: GigaGuyDb? = null

        fun getInstance(context: Context): GigaGuyDb =
            INSTANCE ?: synchronized(this) {
                // Checked a second time under the lock, so a thread that waited here uses the
                // instance the first thread built.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    GigaGuyDb::class.java,
                    "gigaguy.db"
                ).build().also { INSTANCE = it }
            }
    }
}
