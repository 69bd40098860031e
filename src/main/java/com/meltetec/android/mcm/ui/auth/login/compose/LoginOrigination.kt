/*
 * Records where the login flow was started from. It is a Parcelable sealed set, so it can be saved
 * and restored with screen state.
 */
package com.meltetec.android.mcm.ui.auth.login.compose

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface LoginOrigination : Parcelable {
    @Parcelize
    data object Logout : LoginOrigination

    @Parcelize
    data object Widget : LoginOrigination

    @Parcelize
    data object AddAccount : LoginOrigination

    @Parcelize
    data object SignUp : LoginOrigination

    /**
     * The type is fully qualified because a bare DeepLink here would resolve to this nested case.
     */
    @Parcelize
    data class DeepLink(val deepLink: com.meltetec.android.mcm.navigator.deeplink.DeepLink) :
        LoginOrigination
}
