package com.intuit.spc.authorization.ui.welcomeback

import com.intuit.identity.common.Country
import com.intuit.spc.authorization.handshake.internal.http.data.RecordContactInfoStatusAction

/**
 * What the welcome-back screen asks for and what the user entered: the fragment fills it from its
 * config, the view model copies the edited fields into it and sends it on to the one-time-password
 * step or post-sign-in.
 */
internal class WelcomeBackDataObject {
    var username: String = ""
    var email: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var phoneNumber: String = ""
    var formattedNationalNumber: String = ""
    var phoneCountry: Country? = null
    var scopes: List<String>? = null
    var defaultPhoneList: List<String>? = null
    var action: RecordContactInfoStatusAction? = null
    var isEmailUpdateRequired = false
    var isUsernameUpdateRequired = false
    var isPhoneUpdateRequired = false
    var isPhoneVerificationRequired = false
    var isPhoneVerificationForced = false
    var isFullNameUpdateRequired = false
}
