package com.meltetec.android.mcm.api.value

/**
 * Api data class for parsing results of a verify phone resend request.
 */
class ResendPhoneVerificationResponse
