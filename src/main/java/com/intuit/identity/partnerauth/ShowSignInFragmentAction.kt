package com.intuit.identity.partnerauth

/**
 * Show Sign In Fragment Action
 */
internal class ShowSignInFragmentAction(val model: PartnerSignInViewModel) {

    /**
     * Executes the show sign in fragment action.
     */
    suspend fun execute(resetOnReturn: Boolean) = model.showSignInFragment(autoSignInWithUsernameOverride = resetOnReturn)
}
