package com.intuit.identity.internal.signinup.signin

import android.os.Bundle
import com.intuit.identity.account.AccountFilter
import com.intuit.identity.account.AccountIdentifierGroup
import com.intuit.identity.internal.signinup.SignUpSignInBaseConfiguration

/**
 * As a data class with only the bundle in its constructor, equals, hashCode, toString and copy
 * look at the bundle alone. copy() passes on the same Bundle instance, so a copy and its source
 * share it.
 */
data class SignInConfigurationInternal(override val bundle: Bundle = Bundle()) :
    SignUpSignInBaseConfiguration(bundle) {
    /**
     * Fixed for this class and not kept under a bundle key, so it cannot be changed through the
     * configuration.
     */
    override val flowType: FlowType = FlowType.SIGN_IN

    /**
     * Sets initial state for sign-in flow
     * By default SDK show username and password fields
     *
     * true: phone / email / username -> password
     * false: username and password in single screen
     * default: false
     */
    var isIdentifierFirst by BooleanPropDelegate("ARG_IS_IDENTIFIER_FIRST")

    var stickySessionForIntuitWorkForceSignInEnabled by BooleanPropDelegate("ARG_SIGNIN_INTUIT_WORKFORCE_STICKY_SESSION_ENABLED")

    /**
     * Username / email / phone number to show in sign in flow
     */
    var username by StringPropDelegate("ARG_USER_NAME").deletable()

    /**
     * Make username editable / readonly
     */
    var isUsernameReadOnly by BooleanPropDelegate("ARG_USERNAME_READ_ONLY")

    /**
     * Option to hide "Create new account" button
     */
    var isCreateAccountHidden by BooleanPropDelegate("ARG_HIDE_CREATE_ACCOUNT")

    /**
     * Option to launch legal links in external browser
     */
    var useExternalBrowserForLegalLinks by BooleanPropDelegate("ARG_USE_BROWSER")

    /**
     * Falls back to Normal when no value has been set under this key.
     */
    var signInFlowType by SerializablePropDelegate("ARG_SIGN_IN_FLOW_TYPE", SignInFlowType.Normal)

    var defaultPhoneNumberCountryCodes by StringArrayListPropDelegate("ARG_PHONE_COUNTRIES_LIST_PROVIDED")

    /**
     * Authority for logging provider installed in host app
     */
    var loggingProviderAuthority by StringPropDelegate("ARG_LOGGING_PROVIDER_AUTHORITY")

    /**
     * Option to display sign up button in sign in screen
     */
    var displaySignUpOption by BooleanPropDelegate("ARG_DISPLAY_SIGNUP_OPTION")

    /**
     * Option to display cancel button in sign in screen
     */
    var displayCancelOption by BooleanPropDelegate("ARG_SIGNIN_DISPLAY_CANCEL_OPTION")

    /**
     * Option to display Sign in with Google button in sign in screen.
     */
    var displaySignInWithGoogleOption by BooleanPropDelegate("ARG_USE_GOOGLE_SSO")

    /**
     * Override sign in screen's title.
     */
    var titleOverride by StringPropDelegate("ARG_SIGNIN_TITLE_OVERRIDE").deletable()

    /**
     * Override sign in screen's subtitle.
     */
    var subtitleOverride by StringPropDelegate("ARG_SIGNIN_SUBTITLE_OVERRIDE").deletable()

    var forgotUserIdOrPasswordText by StringPropDelegate("ARG_SIGNIN_FORGOT_LINK_TITLE_OVERRIDE").deletable()

    var signInButtonTextOverride by StringPropDelegate("ARG_SIGNIN_SIGNIN_BUTTON_TEXT_OVERRIDE").deletable()

    var cancelButtonTextOverride by StringPropDelegate("ARG_SIGNIN_CANCEL_BUTTON_TEXT_OVERRIDE").deletable()

    /**
     * Option to force phone verification in sign in flow
     */
    var isForcePhoneVerification by BooleanPropDelegate("ARG_SIGNIN_FORCE_PHONE_VERIFICATION")
    var phoneProofingHelpUrl by StringPropDelegate("ARG_PHONEPROOFING_HELP_URL")

    /**
     * Account identifier group used to identify existing accounts
     */
    var accountIdentifierGroup by ParcelablePropDelegate<AccountIdentifierGroup>(
        "ARG_ACCOUNT_IDENTIFIER_GROUP"
    )

    /**
     * Account exclusion filter for backend filter
     */
    var accountExclusionFilter by ParcelablePropDelegate<AccountFilter>("ARG_ACCOUNT_EXCLUSION_FILTER")

    /**
     * allow sign in from web
     */
    var allowSignInFromWeb by BooleanPropDelegate("ARG_SIGNIN_ALLOW_SIGN_IN_FROM_WEB")

    /**
     * enable honoring app switch process for SSO
     */
    var allowAppToAppSignIn by BooleanPropDelegate("ARG_SIGNIN_ALLOW_APP_TO_APP_SSO")

    /**
     * Stored as a Serializable, and Java enum serialization writes the constant's name, so
     * renaming a constant stops bundles saved earlier from reading back.
     */
    enum class SignInFlowType {
        Normal,
        Reauthenticate,
        IntuitWorkforce
    }
}
