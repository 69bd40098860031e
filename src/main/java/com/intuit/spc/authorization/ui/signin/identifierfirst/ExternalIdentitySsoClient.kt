/*
 * Connects the identifier-first sign-in fragment to the external identity SSO resource. It hands
 * over a fixed sign-in URL and a logging Custom Tabs callback. If setup fails, it reports the
 * error twice: as an internal sign-in failure event and as an alert dialog.
 */
package com.intuit.spc.authorization.ui.signin.identifierfirst

import android.os.Bundle

import androidx.browser.customtabs.CustomTabsCallback

import com.intuit.identity.InternalEvent
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.resource.ExternalIdentitySSOResource

internal class ExternalIdentitySsoClient(
    private val fragment: IdentifierFirstSignInFragment,
    private val signInUrl: String
) : ExternalIdentitySSOResource.IExternalIdentitySSOClient {

    /**
     * Each call creates a new callback instance.
     */
    override fun getCustomTabsCallback(): CustomTabsCallback = CustomTabsNavigationCallback()

    override fun onExternalIdentitySSOInitializationFailure(exception: Exception) {
        fragment.authorizationClient.internalIdentityEvents.tryEmit(InternalEvent.SignIn.Failure(IntuitIdentityInternalException(exception)))

        fragment.authorizationClientActivityInteraction.presentAlertDialog(Bundle().apply {
            this.putInt("ARG_ALERT_DIALOG_TITLE_RES_ID", R.string.intuit_identity_sign_in_failure)
            this.putString("ARG_ALERT_DIALOG_MESSAGE_STRING_VALUE", fragment.getString(R.string.intuit_identity_webview_error_message_text))
            // The exception itself travels with the dialog arguments as a Serializable.
            this.putSerializable("ARG_ALERT_EXCEPTION_OBJECT", exception)
        }, null, "UnableToSignInAlertDialog")
    }

    override fun getExternalIdentitySignInUrl(): String = signInUrl
}
