package com.intuit.identity

import android.app.Activity
import android.app.Application
import android.widget.EditText
import com.intuit.identity.internal.IdentityLibrary
import com.meltetec.android.mcm.StartDriver
import java.net.URL
import java.util.UUID

/**
 * Opens the identity SDK's sign-in screens as its caller does: initialises the SDK (once a JVM: its library keeps
 * the app's context, which each Robolectric test renews), makes an IdentityClient for a new app token (of the app
 * [assetAlias]), and starts
 * AuthorizationClientActivity through AuthorizationClient with a flow's configuration; the StartDriver then follows
 * what it starts. The stand-in servers must be started first.
 */
class IdentitySignInScreens(val driver: StartDriver, assetAlias: String = "Intuit.example.mobile") {

    val app: Application = driver.app

    val client: IdentityClient = run {
        if (IdentityLibrary.isInitialized) {
            IdentityLibrary.applicationContext = app
        } else {
            initializeIntuitIdentity(app, object : MetricEventBroadcasterDelegate {
                override fun eventOccurred(event: IdentityMetricEvent) = Unit
            })
        }
        IdentityClient(
            IdentityConfiguration(
                environment = IdentityEnvironment.Production,
                appToken = AppToken("signin-" + UUID.randomUUID()),
                assetAlias = AssetAlias(assetAlias),
                assetId = AssetId("1000000001"),
                termsOfServiceUrl = URL("https://www.example/terms"),
                intuitAppGroup = IntuitAppGroup.Identity,
                scopes = listOf("openid", "profile")
            )
        )
    }

    /** Starts the flow of [configuration] as AuthorizationClient does; returns the activity it shows. */
    fun start(configuration: BaseFlowConfiguration): Activity {
        client.authorizationClient.startAuthorizationClientActivity(app, configuration, client.configuration.appToken.value)
        return driver.follow(driver.nextStarted()!!)
    }

    /** Enters [text] in the shown text field that [field] picks and sends its keyboard action. */
    fun type(activity: Activity, text: String, field: (List<EditText>) -> EditText = { it.first() }): Activity {
        field(editTexts(activity.window.decorView)).requestFocus()
        return driver.type(activity, text)
    }

    fun editTexts(view: android.view.View): List<EditText> = when {
        !view.isShown -> emptyList()
        view is EditText -> listOf(view)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The signed-in user's name, or null. */
    fun signedInUser(): String? =
        client.authorizationClient.username.takeIf { client.authorizationClient.authorizationState == AuthorizationState.SIGNED_IN }
}
