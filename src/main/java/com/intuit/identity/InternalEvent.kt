/*
 * Defines the closed set of internal events as a sealed hierarchy grouped by flow: sign-in,
 * sign-up, step-up, reCAPTCHA, remediation, account info, identity provider sign-in and FIDO.
 * Because the hierarchy is sealed, a when over an InternalEvent or one of its groups can be
 * exhaustive. Events that carry data are data classes compared by value; the rest are singleton
 * objects, matched with is or ==.
 */
package com.intuit.identity

import android.os.Bundle
import com.intuit.identity.signinup.SignUpSignInInfoObject

/**
 * Events the SDK's screens and flows send each other on the authorization client's internal event
 * flow; IdentityEventCollector turns some of them into public IdentityEvents.
 */
sealed class InternalEvent {

    sealed class SignIn : InternalEvent() {
        /**
         * Sign-in's scopes is an ArrayList, while SignUp.Success accepts any List.
         */
        data class Success(val username: String?, val scopes: ArrayList<String>?) : SignIn()
        data class Failure(val error: Throwable?) : SignIn()
        object Cancel : SignIn()
        object BackButton : SignIn()
        object GoogleSSOSuccess : SignIn()
        /**
         * data defaults to null, so a switch to sign-up can be requested with no arguments.
         */
        data class SignUpRequested(val data: Bundle? = null) : SignIn()
    }

    sealed class SignUp : InternalEvent() {
        data class Success(
            val username: String?,
            val scopes: List<String>?,
            val signUpInfoObject: SignUpSignInInfoObject?
        ) : SignUp()
        object Cancel : SignUp()
        object BackButton : SignUp()
        object Bailout : SignUp()
        /**
         * Like SignIn.SignUpRequested, data defaults to null, so the switch back to sign-in needs
         * no Bundle.
         */
        data class SignInRequested(val data: Bundle? = null) : SignUp()
    }

    object SignOutCompleted : InternalEvent()

    sealed class StepUp : InternalEvent() {
        object Success : StepUp()
        object Cancel : StepUp()
    }

    sealed class ReCaptcha : InternalEvent() {
        data class Completed(val captchaToken: String) : ReCaptcha()
        object Canceled : ReCaptcha()
    }

    sealed class Remediation : InternalEvent() {
        /**
         * Completed and Canceled both carry the eventId, so a listener can tell which remediation
         * ended.
         */
        data class Completed(val eventId: String) : Remediation()
        data class Canceled(val eventId: String) : Remediation()
    }

    sealed class AccountInfo : InternalEvent() {
        object UserInfoFetchComplete : AccountInfo()
        object SignOut : AccountInfo()
    }

    sealed class IdentityProviderSignIn : InternalEvent() {
        /**
         * Completed is internal, so only code in this module can create it or read its result,
         * even though the event type is public.
         */
        internal data class Completed(val result: IdentityProviderSignInUpResult) : IdentityProviderSignIn()
    }

    sealed class Fido : InternalEvent() {
        sealed class Challenge : Fido() {
            object Started : Challenge()
            object Completed : Challenge()
            object Passed : Challenge()
            object FailureSignOut : Challenge()
        }

        sealed class Registration : Fido() {
            object Prompted : Registration()
            object Success : Registration()
            /**
             * Failure keeps the thrown exception and, separately, the identity and FIDO error type
             * and message strings. Any of them may be null.
             */
            data class Failure(
                val exception: Throwable?,
                val identityErrorType: String?,
                val identityErrorMessage: String?,
                val fidoResultType: String?,
                val fidoResultMessage: String?
            ) : Registration()
        }
    }
}
