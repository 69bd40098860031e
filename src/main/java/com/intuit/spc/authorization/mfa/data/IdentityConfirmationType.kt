/*
 * Identity-proofing option whose label is the ID string resource and whose display value is the
 * masked destination, unchanged; country is set by whoever builds it.
 */
package com.intuit.spc.authorization.mfa.data

import android.content.Context

import com.intuit.spc.authorization.R

class IdentityConfirmationType : ConfirmationType() {
    /** The country of the ID to verify. */
    var country: String? = null

    override fun getDisplayValue(context: Context?): String? {
        return maskedDestination
    }

    override fun getDisplayLabel(context: Context): String {
        return context.getString(R.string.intuit_identity_mfa_id_label)
    }
}
