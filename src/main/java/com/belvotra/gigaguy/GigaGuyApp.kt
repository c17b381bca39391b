/*
 * Builds the Dagger component in onCreate and injects the application itself, which fills
 * androidInjector. Only after that does it register activity callbacks, so every later activity
 * and fragment injection can reach that injector. For each created FragmentActivity it also
 * registers fragment callbacks on the support fragment manager, so injection happens per fragment
 * as each is created. Activities and fragments that don't implement the matching interface pass
 * through without injection.
 */
package com.belvotra.gigaguy

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belvotra.gigaguy.di.DaggerAppComponent
import com.belvotra.gigaguy.di.Injectable
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Builds the app's component and injects each activity that has an injector, and each
 * [Injectable] fragment, as it is created.
 */
class GigaGuyApp : Application(), HasAndroidInjector {

    /**
     * Filled by inject(this) in onCreate; being lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate() {
        super.onCreate()
        // Must come before the callbacks are registered, because AndroidInjection.inject asks the
        // application for androidInjector.
        DaggerAppComponent.builder().application(this).build().inject(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Only activities that themselves implement HasAndroidInjector are injected;
                // others get no field injection here.
                if (activity is HasAndroidInjector) {
                    AndroidInjection.inject(activity)
                }
                (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
                    object : FragmentManager.FragmentLifecycleCallbacks() {
                        // The callbacks are registered with recursive set to true, so fragments
                        // inside child fragment managers reach this method too.
                        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                            if (f is Injectable) {
                                AndroidSupportInjection.inject(f)
                            }
                        }
                    }, true
                )
            }

            // The remaining callbacks are required by the interface and do nothing.
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
