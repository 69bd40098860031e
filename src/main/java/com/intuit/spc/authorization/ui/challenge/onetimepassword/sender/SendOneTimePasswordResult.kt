package com.intuit.spc.authorization.ui.challenge.onetimepassword.sender

import com.intuit.spc.authorization.mfa.data.ConfirmationCodeEntryType

/**
 * The result of requesting for a one time password, to be sent utilizing [OneTimePasswordSender].
 *
 * This should only be created via the builtin [OneTimePasswordSender] implementations.
 *
 * @param confirmationCodeEntryType describes how the end-user should receive or generate one time passwords
 * @param codeLength describes the exact number of expected digits within the code
 *
 * @see OneTimePasswordSender
 */
data class SendOneTimePasswordResult internal constructor(val confirmationCodeEntryType: ConfirmationCodeEntryType, val codeLength: Int)
