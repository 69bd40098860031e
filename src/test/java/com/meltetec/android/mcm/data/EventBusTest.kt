/*
 * Checks the tagged observe of EventViewModel's usernameSelectedLiveData inside a real
 * FragmentActivity. Each observer registers under a tag, and setting a value delivers it to every
 * registered tag. observe returns a value still pending for a tag that has not taken it, or null
 * otherwise. The lifecycle tests pin when delivery happens: a value set while the activity is only
 * paused is never delivered, while one set while it is stopped arrives when the activity comes
 * back.
 */
package com.meltetec.android.mcm.data

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.meltetec.android.mcm.data.events.EventViewModel
import com.meltetec.android.mcm.data.events.UsernameSelected
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The activity-scoped event bus: each event reaches each observer tag once, while resumed or when a stopped screen comes back. */
@RunWith(RobolectricTestRunner::class)
class EventBusTest {

    @Test
    fun anEventReachesEachTagOnceAndIsNotReplayedOnReobserve() {
        // setup() brings the activity to resumed, so the observers registered below are active at
        // once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val events = ViewModelProvider(activity)[EventViewModel::class.java].usernameSelectedLiveData
        val login = mutableListOf<String>()
        val other = mutableListOf<String>()

        // The first observe of a tag has nothing pending and returns null.
        assertNull(events.observe(activity, "login", Observer { login += it.username }, false))
        events.observe(activity, "other", Observer { other += it.username }, false)
        events.value = UsernameSelected("ann")
        assertEquals(listOf("ann"), login)
        assertEquals(listOf("ann"), other)

        // the login screen comes back: the event it already took is neither returned nor delivered
        val again = mutableListOf<String>()
        // The login tag already took ann, so observing it again returns null and delivers nothing
        // to the new observer.
        assertNull(events.observe(activity, "login", Observer { again += it.username }, false))
        assertEquals(emptyList<String>(), again)

        // a screen that never saw it gets the pending value handed back once
        assertEquals("ann", events.observe(activity, "new", Observer { }, false)?.username)

        events.value = UsernameSelected("bob")
        // Only login's list is checked: the observer first registered under login still receives
        // bob.
        assertEquals(listOf("ann", "bob"), login)
    }

    @Test
    fun anEventSetWhileTheScreenIsPausedIsNotDelivered() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val events = ViewModelProvider(activity)[EventViewModel::class.java].usernameSelectedLiveData
        val seen = mutableListOf<String>()
        events.observe(activity, "login", Observer { seen += it.username }, false)

        // pause() leaves the activity started but not resumed. The value set now is expected to be
        // dropped, not kept for the resume.
        controller.pause()
        events.value = UsernameSelected("ann")
        controller.resume()
        assertEquals(emptyList<String>(), seen)
    }

    @Test
    fun anEventSetWhileTheScreenIsStoppedIsDeliveredWhenItComesBack() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val events = ViewModelProvider(activity)[EventViewModel::class.java].usernameSelectedLiveData
        val seen = mutableListOf<String>()
        events.observe(activity, "login", Observer { seen += it.username }, false)

        controller.pause().stop()
        // The activity is stopped here, and this value is expected to arrive once restart, start
        // and resume bring it back.
        events.value = UsernameSelected("ann")
        controller.restart().start().resume()
        assertEquals(listOf("ann"), seen)
    }
}
