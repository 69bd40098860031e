package com.intuit.iip.sso

import androidx.lifecycle.ViewModel

/**
 *  A view model that exposes a boolean for if the user performed the comproved web sign-in
 *  flow already
 */
class SignInFromWebFragmentViewModel : ViewModel() {
    /**
     * Used to indicate if the comproved web sign-in flow was already started or initiated for the user
     */
    var didStartWebSession = false
}
