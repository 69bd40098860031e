package com.intuit.identity.components.lifecycle

/**
 * Registers observers of the app's (process's) lifecycle.
 */
interface AppLifecycleController {
    fun addLifecycleObserver(observer: AppLifecycleObserver)

    fun removeLifecycleObserver(observer: AppLifecycleObserver)
}
