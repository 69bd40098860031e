/*
 * Wraps a LoginResponse in a single read-only property.
 */
package com.meltetec.android.mcm.ui.auth.twofactor

import com.meltetec.android.mcm.api.value.LoginResponse

class ResendCodeLoginUiItem(val loginResponse: LoginResponse)
