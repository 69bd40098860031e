package com.intuit.spc.authorization.mfa.data

import android.content.Context

import com.intuit.spc.authorization.R

/** Confirming with a passkey on this device: a label only, no destination. */
object PasskeyConfirmationType : ConfirmationType() {
    override fun getDisplayValue(context: Context?): String? = null

    override fun getDisplayLabel(context: Context): String {
        return context.getString(R.string.intuit_identity_mfa_passkey_label)
    }
}
