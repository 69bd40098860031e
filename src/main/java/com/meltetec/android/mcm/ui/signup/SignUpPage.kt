/*
 * Lists the sign-up screens in their shown order and tags each one with the sign-up purposes whose
 * flow includes it.
 */
package com.meltetec.android.mcm.ui.signup

import com.meltetec.android.mcm.api.value.SignUpInfo.Purpose

enum class SignUpPage(val purposes: Set<Purpose>) {
    CREDENTIALS(setOf(Purpose.SIGN_UP)),
    NAME(setOf(Purpose.SIGN_UP, Purpose.FINISH_WEB_SIGNUP)),
    BUSINESS(setOf(Purpose.SIGN_UP, Purpose.FINISH_WEB_SIGNUP)),
    ADDRESS(setOf(Purpose.SIGN_UP, Purpose.FINISH_WEB_SIGNUP)),
    PHONE(setOf(Purpose.SIGN_UP, Purpose.FINISH_WEB_SIGNUP));

    companion object {
        /**
         * Keeps the declaration order, so FINISH_WEB_SIGNUP gives NAME through PHONE and skips
         * CREDENTIALS.
         */
        fun getPages(purpose: Purpose) = values().filter { purpose in it.purposes }
    }
}
