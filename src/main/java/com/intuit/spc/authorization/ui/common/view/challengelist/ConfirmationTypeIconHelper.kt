/*
 * Picks the drawable shown beside an option in the single-line and multi-line rows. Several kinds
 * share one icon, and types with no match get null.
 */
package com.intuit.spc.authorization.ui.common.view.challengelist

import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.mfa.data.AccountRecoveryConfirmationType
import com.intuit.spc.authorization.mfa.data.CareConfirmationType
import com.intuit.spc.authorization.mfa.data.CollectPasswordConfirmationType
import com.intuit.spc.authorization.mfa.data.CollectPhoneConfirmationType
import com.intuit.spc.authorization.mfa.data.ConfirmationType
import com.intuit.spc.authorization.mfa.data.EmailConfirmationType
import com.intuit.spc.authorization.mfa.data.GoogleAuthenticatorConfirmationType
import com.intuit.spc.authorization.mfa.data.IdentityConfirmationType
import com.intuit.spc.authorization.mfa.data.PasskeyConfirmationType
import com.intuit.spc.authorization.mfa.data.PasswordInputConfirmationType
import com.intuit.spc.authorization.mfa.data.SMSConfirmationType
import com.intuit.spc.authorization.mfa.data.SmsOowConfirmationType
import com.intuit.spc.authorization.mfa.data.VoiceConfirmationType

/**
 * For example, VoiceConfirmationType and CollectPhoneConfirmationType both get the voice icon. A
 * type not listed returns null, and the rows then skip setting the image, so the image view keeps
 * whatever the layout gives it.
 */
internal fun getIconIdFromConfirmationType(confirmationType: ConfirmationType): Int? {
    return when(confirmationType) {
        is GoogleAuthenticatorConfirmationType,
        is PasswordInputConfirmationType,
        is CollectPasswordConfirmationType -> R.drawable.ic_challenge_picker_lock
        is SMSConfirmationType -> R.drawable.ic_challenge_picker_sms
        is VoiceConfirmationType,
        is CollectPhoneConfirmationType -> R.drawable.ic_challenge_picker_voice
        is EmailConfirmationType -> R.drawable.ic_challenge_picker_email
        is SmsOowConfirmationType -> R.drawable.ic_challenge_picker_different_number
        is IdentityConfirmationType -> R.drawable.ic_challenge_picker_different_way
        is PasskeyConfirmationType -> R.drawable.ic_challenge_picker_passkey
        is CareConfirmationType,
        is AccountRecoveryConfirmationType -> R.drawable.ic_challenge_picker_question_mark
        else -> null
    }
}
