/*
 * Forwards process-wide Android lifecycle events to app-level observers by wrapping each one in a
 * DefaultLifecycleObserver that maps onCreate, onStart, onResume and onStop to launch, foreground,
 * resume and background callbacks. Both add and remove post their work to the main looper, so
 * registration happens later, on the main thread. The androidObservers map, touched only inside
 * those posts, links each app observer to its wrapper so removal can find it. Posts on one looper
 * run in order, so a remove posted after an add undoes it.
 */
package com.intuit.identity.components.lifecycle

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

class AndroidAppLifecycleController(
    private val processLifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()
) : AppLifecycleController {

    private val androidObservers: MutableMap<AppLifecycleObserver, LifecycleObserver> = mutableMapOf()

    override fun addLifecycleObserver(observer: AppLifecycleObserver) {
        Handler(Looper.getMainLooper()).post {
            with(processLifecycleOwner.lifecycle) {
                object : DefaultLifecycleObserver {
                    override fun onCreate(owner: LifecycleOwner) {
                        observer.onAppLaunch()
                    }

                    override fun onStart(owner: LifecycleOwner) {
                        observer.onAppEnterForeground()
                    }

                    override fun onResume(owner: LifecycleOwner) {
                        observer.onAppResume()
                    }

                    override fun onStop(owner: LifecycleOwner) {
                        observer.onAppEnterBackground()
                    }
                }.let {
                    androidObservers[observer] = it
                    // A lifecycle replays the states already reached to a new observer, so one
                    // added while the app is resumed still gets onCreate, onStart and onResume at
                    // once.
                    addObserver(it)
                }
            }
        }
    }

    override fun removeLifecycleObserver(observer: AppLifecycleObserver) {
        Handler(Looper.getMainLooper()).post {
            androidObservers.remove(observer)?.let {
                with(processLifecycleOwner.lifecycle) {
                    removeObserver(it)
                }
            }
        }
    }
}
