/*
 * Holds sign-up settings as properties stored under string keys through property delegates, all
 * tied to one Bundle that is passed in or created empty. The flow type is fixed to sign-up.
 * Equality, hashing and toString all go through the bundle alone.
 */
package com.intuit.identity.internal.signinup.signup

import android.os.Bundle
import com.intuit.identity.internal.signinup.SignUpSignInBaseConfiguration

internal class SignUpConfigurationInternal(override val bundle: Bundle = Bundle()) : SignUpSignInBaseConfiguration(bundle) {

    override val flowType: FlowType = FlowType.SIGN_UP

    /**
     * Unlike the other boolean properties here, this one passes true along with its key.
     */
    var isDisplayUserName by BooleanPropDelegate(
        "ARG_SHOW_USER_ID",
        true
    )
    /**
     * Holds a SignUpFlowType enum value under its key, with NORMAL passed as the second argument.
     */
    var signUpFlowType by SerializablePropDelegate("ARG_SIGN_UP_FLOW_TYPE", SignUpFlowType.NORMAL)
    var displayCancelOption by BooleanPropDelegate(
        "ARG_SIGNUP_DISPLAY_CANCEL_OPTION"
    )
    var countryCodes by StringArrayListPropDelegate("ARG_COUNTRIES_LIST_PROVIDED")
    var displayPostalCode by BooleanPropDelegate("ARG_SHOW_POSTAL")
    var isPostalCodeRequired by BooleanPropDelegate(
        "ARG_REQUIRE_POSTAL"
    )
    var defaultPhoneNumberCountryCodes by StringArrayListPropDelegate("ARG_PHONE_COUNTRIES_LIST_PROVIDED")
    var isRequirePhoneNumber by BooleanPropDelegate(
        "ARG_REQUIRE_PHONENUMBER"
    )
    var forcePhoneVerification by BooleanPropDelegate(
        "ARG_SIGNUP_FORCE_PHONE_VERIFICATION"
    )
    var isHiddenConfirmPassword by BooleanPropDelegate(
        "ARG_HIDE_CONFIRM_PASSWORD"
    )
    var useExternalBrowserForLegalLinks by BooleanPropDelegate(
        "ARG_USE_BROWSER"
    )
    var username: String? by StringPropDelegate("ARG_PREFILLED_USER_ID")
    var email: String? by StringPropDelegate("ARG_PREFILLED_EMAIL")
    var phonenumber: String? by StringPropDelegate("ARG_PREFILLED_PHONENUMBER")
    var usernameReadOnly by BooleanPropDelegate(
        "ARG_USER_ID_READ_ONLY"
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignUpConfigurationInternal) return false

        // Only the bundle is compared, and hashCode uses the same bundle, so objects that are
        // equal also hash alike.
        if (bundle != other.bundle) return false

        return true
    }

    override fun hashCode(): Int {
        return bundle.hashCode()
    }

    override fun toString(): String {
        return "SignUpConfigurationInternal(bundle=$bundle)"
    }


    internal enum class SignUpMode {
        ACCOUNT_CREATION,
        ACCOUNT_UPDATE,
    }

    internal enum class SignUpFlowType {
        NORMAL,
        MINIMAL_PHONE,
        MINIMAL_EMAIL_AND_PHONE;

        /**
         * True for MINIMAL_PHONE and MINIMAL_EMAIL_AND_PHONE, and false only for NORMAL.
         */
        val isMinimal: Boolean get() = (this == MINIMAL_PHONE || this == MINIMAL_EMAIL_AND_PHONE)
    }

}
