/*
 * Moves input focus to the given requester, which must already be attached to a composed element.
 */
package com.meltetec.android.mcm.ui.auth.login.compose

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class LoginScreenFocusEffect(
    private val focusRequester: FocusRequester
) {

    suspend operator fun CoroutineScope.invoke() {
        focusRequester.requestFocus()
    }
}
