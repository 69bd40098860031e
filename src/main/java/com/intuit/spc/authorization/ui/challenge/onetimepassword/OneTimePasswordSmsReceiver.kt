/*
 * Pulls a one-time password out of an SMS Retriever broadcast and posts it to the LiveData given
 * at construction. The digit pattern is compiled once from the expected length, and each
 * successful broadcast posts the first run of that many digits.
 */
package com.intuit.spc.authorization.ui.challenge.onetimepassword

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.intuit.identity.Logger

import java.util.regex.Pattern

internal class OneTimePasswordSmsReceiver(private val oneTimePasswordLength: Int, private val oneTimePasswordTargetLiveData: MutableLiveData<String>) : BroadcastReceiver() {

    /**
     * With length 6 the pattern is [0-9]{6}, so in "code 1234567" find() returns "123456", because
     * nothing anchors the digits at word boundaries.
     */
    private val oneTimePasswordPattern = Pattern.compile("[0-9]{$oneTimePasswordLength}")

    override fun onReceive(context: Context, intent: Intent) {
        // With length zero the pattern would match the empty string, so the broadcast is logged
        // and dropped.
        if (oneTimePasswordLength <= 0) {
            Logger.getInstance().logError("${this::class.simpleName}: one-time password length is $oneTimePasswordLength")
            return
        }

        @Suppress("DEPRECATION")
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.action, true)) {
            val status = intent.getParcelableExtra<Parcelable>(SmsRetriever.EXTRA_STATUS) as? Status
            // A missing or non-success status ends handling without posting anything.
            if (null == status || status.statusCode != CommonStatusCodes.SUCCESS) {
                return
            }
            val message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: throw IllegalStateException("Missing SMS message")
            val oneTimePasswordMatcher = oneTimePasswordPattern.matcher(message)
            if (oneTimePasswordMatcher.find()) {
                // postValue makes the hand-off valid from any thread.
                oneTimePasswordTargetLiveData.postValue(oneTimePasswordMatcher.group())
            }
        }
    }
}
