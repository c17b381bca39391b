/*
 * Hosts the main_activity layout and returns its injected DispatchingAndroidInjector, which
 * Dagger's Android support uses to inject fragments such as SettingsFragment, registered in this
 * activity's subcomponent through FragmentBuildersModule.
 */
package com.belvotra.gigaguy.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.belvotra.gigaguy.R

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import javax.inject.Inject

class MainActivity : FragmentActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Calling super first lets FragmentActivity forward the result to any fragment that
        // started the request, before this activity may finish.
        super.onActivityResult(requestCode, resultCode, data)

        // Close this activity when the request started with code 1985 succeeds
        if (requestCode == 1985 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
}
