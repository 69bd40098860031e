/*
 * Keeps the phone number shown in the sign-up code challenge across fragment recreation.
 */
package com.intuit.spc.authorization.ui.challenge.onetimepassword

import androidx.lifecycle.ViewModel

class OneTimePasswordChallengeForSignUpMinimalModel : ViewModel() {

    var phoneNumber: String? = null
}
