/*
 * Confirmation option labelled with the collect phone challenge string; getDisplayValue returns
 * null for any context, so only the label is shown.
 */
package com.intuit.spc.authorization.mfa.data

import android.content.Context

import com.intuit.spc.authorization.R

class CollectPhoneConfirmationType : ConfirmationType() {
    override fun getDisplayLabel(context: Context): String {
        return context.getString(R.string.intuit_identity_challenge_collect_phone_label)
    }

    override fun getDisplayValue(context: Context?): String? {
        return null
    }
}
