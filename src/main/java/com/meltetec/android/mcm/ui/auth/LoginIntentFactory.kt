/*
 * Builds intents that open LoginFragment inside SingleFragmentActivity. Each public method fixes
 * the unauthorized flag, the logged-out flag and the origin page that become the fragment's
 * arguments. The logout, unauthorized and deep-link variants also add NEW_TASK and CLEAR_TASK, so
 * the existing task is cleared and login starts a fresh back stack.
 */
package com.meltetec.android.mcm.ui.auth

import android.content.Context
import android.content.Intent
import com.meltetec.android.mcm.navigator.deeplink.DeepLink
import com.meltetec.android.mcm.ui.SingleFragmentActivity
import com.meltetec.android.mcm.ui.auth.login.BaseLoginFragment.OriginPage
import com.meltetec.android.mcm.ui.auth.login.BaseLoginFragment_Arguments
import com.meltetec.android.mcm.ui.auth.login.LoginFragment

object LoginIntentFactory {


    fun newIntent(context: Context, originPage: OriginPage): Intent {
        return createIntent(context, false, false, originPage, null)
    }

    fun newLogoutIntent(context: Context, originPage:OriginPage): Intent {
        return createIntent(context, false, true, originPage, null)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    fun newUnauthorizedIntent(context: Context): Intent {
        // Unauthorized logins are always attributed to the SIGNUP origin and aren't marked as
        // logged out.
        return createIntent(context, true, false, OriginPage.SIGNUP, null)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    fun newDeepLinkIntent(context: Context, deepLink: DeepLink?): Intent {
        // A deep-link login is marked as logged out and uses SIGNUP as its origin, whatever screen
        // led there.
        return createIntent(context, false, true, OriginPage.SIGNUP, deepLink)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    fun createIntent(context: Context, unauthorized: Boolean, loggedOut: Boolean, originPage: OriginPage, deepLink: DeepLink?): Intent {
        // A null deep link uses the plain argument set, and otherwise the deep link is carried in
        // the arguments too.
        val args = if (deepLink === null)
            BaseLoginFragment_Arguments.args(unauthorized, loggedOut, originPage)
        else
            BaseLoginFragment_Arguments.argsDeepLink(unauthorized, loggedOut, originPage, deepLink)
        return SingleFragmentActivity.createIntentForTargetFragment(context, LoginFragment::class.java, args)
    }

}
