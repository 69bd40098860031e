package com.intuit.identity.partnerauth

import com.intuit.identity.feature.federation.http.IdentityProviderTokenResult
import com.intuit.identity.feature.federation.http.RequestFederationAccessTokenResponse

/**
 * Sign Up Required Action
 */
internal class SignUpRequiredAction(
    val model: PartnerSignInViewModel,
    private val signInWithIdentityProviderResult: IdentityProviderTokenResult,
) {

    /**
     * Executes the sign up required action.
     */
    fun execute() = model.signUp(
        nextStepData = (signInWithIdentityProviderResult as IdentityProviderTokenResult.SignUpRequired).nextStepData,
        nextStepAction = RequestFederationAccessTokenResponse.NextStep.Action.SIGN_UP,
    )
}
