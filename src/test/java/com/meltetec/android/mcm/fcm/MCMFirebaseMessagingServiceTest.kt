/*
 * Feeds RemoteMessages straight into MCMFirebaseMessagingService under the real MCMApp and reads
 * what it posts through Robolectric's NotificationManager shadow. A push becomes a notification
 * only when its unique_id and login_id name an account stored on the device and it carries the
 * keys its event needs. The notification then opens AsyncSplashActivity with a log option and the
 * deep-link URI built from the same data. FETCH_REMOTE_CONFIG is handled with no stored account
 * and posts nothing.
 */
package com.meltetec.android.mcm.fcm

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.api.ApiV3Defaults
import com.meltetec.android.mcm.fcm.actions.LogOption
import com.meltetec.android.mcm.fcm.actions.NotificationUtils
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkManager
import com.meltetec.android.mcm.ui.auth.splash.AsyncSplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MCMApp::class)
class MCMFirebaseMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication() as MCMApp
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * setupService creates the service and runs its onCreate, once per test instance.
     */
    private val service = Robolectric.setupService(MCMFirebaseMessagingService::class.java)

    /**
     * unique_id u1 and login_id 5 match the account the tests store; list_id is required for this
     * event.
     */
    private val newSubscribers = mapOf(
        "event" to "NEW_SUBSCRIBERS", "unique_id" to "u1", "login_id" to "5",
        "title" to "New contacts", "default_message" to "3 joined", "list_id" to "9"
    )

    private fun receive(data: Map<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(data).build())

    @Test
    fun aPushForAnAccountOnTheDevicePostsItsNotificationOpeningTheSplashAtItsDeepLink() {
        // The logged-out account, copied with unique id u1 and login id 5, is the only stored
        // account.
        app.appComponent.accounts().set(listOf(ApiV3Defaults.LOGGED_OUT_ACCOUNT.buildUpon().uniqueId("u1").loginId(5).build()))

        receive(newSubscribers)

        val notification = shadowOf(notificationManager).allNotifications.single()
        assertEquals(NotificationUtils.Channel.NEW_SUBSCRIBERS.id, notification.channelId)
        assertEquals("New contacts", shadowOf(notification).contentTitle.toString())
        assertEquals("3 joined", shadowOf(notification).contentText.toString())
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(AsyncSplashActivity::class.java.name, intent.component!!.className)
        assertEquals(LogOption.NEW_SUBSCRIBERS, intent.getSerializableExtra("AsyncSplashActivity.Extra.LogOption"))
        // The URI must equal what DeepLinkManager builds from the same ids, the LIST_DETAIL
        // destination and the whole push data.
        assertEquals(DeepLinkManager.buildUriForDeepLink("u1", "5", DeepLinkDestination.LIST_DETAIL, newSubscribers), intent.data)
    }

    @Test
    fun aPushForAnAbsentAccountOrWithoutItsRequiredKeysPostsNothing() {
        app.appComponent.accounts().set(listOf(ApiV3Defaults.LOGGED_OUT_ACCOUNT.buildUpon().uniqueId("u1").loginId(5).build()))

        // Map plus pair replaces unique_id, so this push names an account that is not on the
        // device; map minus key removes list_id from the other push.
        receive(newSubscribers + ("unique_id" to "other"))
        receive(newSubscribers - "list_id")

        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
    }

    @Test
    fun theRemoteConfigPushNeedsNoAccountAndMarksTheConfigStaleForTheNextLaunchsFetch() {
        // This test stores no account first.
        receive(mapOf("event" to "FETCH_REMOTE_CONFIG"))

        // Staleness is only marked here; the fetch itself is left to the next launch.
        assertTrue(app.appComponent.firebaseRemoteConfigSynchronizer().isCacheStale())
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
    }
}
