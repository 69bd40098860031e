/*
 * Broadcasts a focus-out metric for the security question spinner on each selection, except the
 * first one after layout, which only clears the fragment's initialization flag.
 */
package com.intuit.spc.authorization.ui.signup

import android.view.View
import android.widget.AdapterView

internal class SecurityQuestionItemSelectedListener(
    private val securityQuestionShortText: List<String>,
    private val fragment: SignUpFragment
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Position indexes the short texts, so the list must match the spinner's entries in order
        // and size.
        val text = securityQuestionShortText[position]

        // The first selection comes from laying out the spinner, not from the user
        if (fragment.isSecurityQuestionLayoutInitialization) {
            fragment.isSecurityQuestionLayoutInitialization = false
        } else {
            fragment.metricsContext.broadcastFieldFocusOut(
                "Security Question",
                text.isNotEmpty(),
                false
            )
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
