/*
 * Lifecycle callbacks that follow the most recently resumed activity. It tracks nothing until it
 * is registered with the Application. The reference is weak, so the tracked activity can still be
 * garbage-collected.
 */
package com.intuit.spc.authorization

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** Keeps a weak reference to the activity in front, for SDK parts that must start UI from it. */
class ActivityTrackerHack : Application.ActivityLifecycleCallbacks {
    /**
     * Empty until the first resume. get() can still return null later, once the held activity is
     * destroyed or collected.
     */
    var activityReference: WeakReference<Activity> = WeakReference(null)
        private set

    override fun onActivityResumed(activity: Activity) {
        activityReference = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // This is an identity check: a destroy clears the reference only for the activity held. If
        // an older activity is destroyed after a newer one resumed, the newer one stays.
        if (activityReference.get() === activity) activityReference = WeakReference(null)
    }

    /**
     * The other lifecycle events leave the reference alone, so a paused or stopped activity is
     * still the tracked one.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
