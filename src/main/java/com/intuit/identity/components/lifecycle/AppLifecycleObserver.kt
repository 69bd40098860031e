package com.intuit.identity.components.lifecycle

/**
 * Told when the whole app is launched, comes to the foreground, resumes or goes to the background.
 * Each call does nothing unless overridden.
 */
interface AppLifecycleObserver {
    fun onAppLaunch() {}

    fun onAppEnterForeground() {}

    fun onAppResume() {}

    fun onAppEnterBackground() {}
}
