/*
 * Base for options where a code is typed in: subclasses give string resource ids for title and
 * help, a challenge type, metrics strings and a description built from a code length.
 */
package com.intuit.spc.authorization.mfa.data

import android.content.Context

import com.intuit.spc.authorization.handshake.internal.transactions.mfa.BaseMFATransaction

abstract class ConfirmationCodeEntryType : ConfirmationType() {
    abstract fun getDescription(context: Context, codeLength: Int? = null): CharSequence;
    abstract val title: Int;
    abstract val helpText: Int;
    /**
     * Defaults to -1 while hasInfo defaults to false; EmailConfirmationType overrides both
     * together.
     */
    open val infoText: Int = -1;
    abstract val challengeType: BaseMFATransaction.ChallengeType
    abstract val metricsScreenIdValue: String;
    abstract val negativeMetricsEventValue: String;
    open fun hasInfo(): Boolean  = false
}
