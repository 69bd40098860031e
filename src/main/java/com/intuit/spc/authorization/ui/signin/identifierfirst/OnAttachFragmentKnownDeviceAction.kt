/*
 * Starts sign-in for the stored account identifier when the current page is KnownDevice; any other
 * page, or a null page, is ignored.
 */
package com.intuit.spc.authorization.ui.signin.identifierfirst

private class OnAttachFragmentKnownDeviceAction(private val fragment: IdentifierFirstSignInFragment) : () -> Unit {

    override fun invoke() {
        val page = fragment.viewModel.page.value
        if (page is IdentifierFirstSignInViewModel.Page.KnownDevice) {
            fragment.signIn(page.accountIdentifier, false)
        }
    }
}
