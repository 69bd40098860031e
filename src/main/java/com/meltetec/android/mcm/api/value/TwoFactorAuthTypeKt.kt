/*
 * Converts a two-factor method to its Ecs string. GOOGLE_AUTH yields otp, not its google_auth JSON
 * name.
 */
@file:JvmName("TwoFactorAuthTypeKt")

package com.meltetec.android.mcm.api.value

fun TwoFactorAuthType.toEcsValue(): String {
    return when (this) {
        TwoFactorAuthType.SMS-> "sms"
        TwoFactorAuthType.GOOGLE_AUTH-> "otp"
        TwoFactorAuthType.EMAIL-> "email"
    }
}
