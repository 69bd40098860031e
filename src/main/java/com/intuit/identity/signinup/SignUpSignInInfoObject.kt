/*
 * Holds sign-up and sign-in details in mutable, serializable fields, each with a default, so an
 * empty instance can be built and filled in step by step.
 */
package com.intuit.identity.signinup

import com.intuit.identity.SignUpConfiguration
import com.intuit.identity.common.Country
import com.intuit.spc.authorization.handshake.internal.transactions.mfa.BaseMFATransaction

import java.io.Serializable

data class SignUpSignInInfoObject(
    private val serialVersionUID: Long = 1,
    var username: String? = null,
    var userIdPseudonym: String? = null,
    var emailAddress: String? = null,
    var accountRecoveryPhone: String? = null,
    var country: Country? = null,
    var postal: String? = null,
    var forcedPhoneVerification: Boolean = false,
    var defaultPhoneCountryList: ArrayList<String>? = null,
    var signUpFlowType: SignUpConfiguration.Flow? = null
) : Serializable {
    /**
     * Declared outside the constructor, so the data class's equals, hashCode, copy and toString
     * ignore it; it starts as SMS.
     */
    internal var challengeType: BaseMFATransaction.ChallengeType = BaseMFATransaction.ChallengeType.SMS
}
