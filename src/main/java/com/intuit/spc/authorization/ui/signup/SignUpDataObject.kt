/*
 * Mutable holder for the sign up form's answers. Every field starts as null or false, so a reader
 * has to cope with any field the form left unset. Because it is Serializable, each field's type
 * has to be serializable for the object to be written into a bundle.
 */
package com.intuit.spc.authorization.ui.signup

import com.intuit.identity.common.Country
import com.intuit.identity.internal.signinup.signup.SignUpConfigurationInternal
import java.io.Serializable

/**
 * What the sign up form collected. SignUpFragment fills it and hands it to
 * SignUpAsyncBackgroundTaskFragment in the "ARG_SIGN_UP_DATA_OBJECT" argument.
 */
internal class SignUpDataObject : Serializable {
    var username: String? = null
    var password: String? = null
    var email: String? = null
    var phoneNumber: String? = null
    var formattedNationalNumber: String? = null
    var securityQuestion: String? = null
    var securityQuestionAnswer: String? = null
    var country: Country? = null
    var postal: String? = null
    /**
     * ArrayList rather than List keeps the declared type of the field Serializable.
     */
    var defaultPhoneList: ArrayList<String>? = null
    var isPhoneVerificationRequired: Boolean = false
    var isForcePhoneVerifications: Boolean = false
    var isOneIntuitAccountConsent: Boolean = false
    var isMarketingConsentShown: Boolean = false
    var isMarketingConsentGiven: Boolean = false
    var marketingConsentCountry: String? = null
    var flowType: SignUpConfigurationInternal.SignUpFlowType? = null
    /**
     * ArrayList for the same reason as defaultPhoneList.
     */
    var scopes: ArrayList<String>? = null
    var namespaceId: String? = null
}
