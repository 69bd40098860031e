/*
 * Wraps the fresh login response fetched after a two-factor code expires.
 */
package com.meltetec.android.mcm.ui.auth.twofactor

import com.meltetec.android.mcm.api.value.LoginResponse

class ExpiredCodeLoginUiItem(val loginResponse: LoginResponse) {
}
