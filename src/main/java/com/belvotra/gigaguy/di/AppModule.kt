/*
 * Supplies one default SharedPreferences for the whole graph, used by StoreRepository, and
 * includes ViewModelModule so view-model bindings join the app graph.
 */
package com.belvotra.gigaguy.di

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module(
    includes = [
        ViewModelModule::class
    ]
)
class AppModule {
    @Singleton
    @Provides
    fun provideSharedPreferences(app: Application): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(app)
    }
}
