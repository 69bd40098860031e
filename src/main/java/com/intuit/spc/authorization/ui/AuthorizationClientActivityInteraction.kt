/*
 * Contract that a host activity implements for its authorization fragments. It exposes the
 * authorization and identity clients, and offers navigation (pushing fragments, finishing, signing
 * in again), alert dialogs, keyboard dismissal and scrolling.
 */
package com.intuit.spc.authorization.ui

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.intuit.identity.AuthorizationClient
import com.intuit.identity.IdentityClient
import com.intuit.spc.authorization.ui.common.AlertDialogFragment

interface AuthorizationClientActivityInteraction {
    val authorizationClient: AuthorizationClient
    val identityClient: IdentityClient
    fun bailout()
    fun activityShouldFinish(callingFragment: Fragment?)
    fun signInAgain(message: String, isError: Boolean)
    /**
     * The presenting fragment must be both a Fragment and an AlertDialogFragment.OnClickListener.
     */
    fun <T> presentAlertDialog(alertDialogFragmentArguments: Bundle, fragmentPresentingAlertDialog: T?, alertDialogFragmentTag: String?)
            where T : Fragment, T : AlertDialogFragment.OnClickListener
    fun pushFragmentOntoStack(fragment: Fragment?, shouldAddToBackStack: Boolean, allowStateLoss: Boolean)
    fun dismissKeyboard()
    fun scrollToYPosition(y: Int, isAnimated: Boolean)
    fun scrollToTop(isAnimated: Boolean)
    fun scrollToBottom(isAnimated: Boolean)
    fun signUpInUpdateMode(skipFidoSuggestionPrompt: Boolean?)
}
