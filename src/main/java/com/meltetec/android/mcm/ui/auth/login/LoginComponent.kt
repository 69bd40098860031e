/*
 * Dagger component that injects the login and account-recovery fragments, with its bindings coming
 * from AccessComponent. Callers get an instance through INITIALIZER and then pass each fragment to
 * the matching inject overload.
 */
package com.meltetec.android.mcm.ui.auth.login

import android.content.Context
import androidx.fragment.app.Fragment

import com.meltetec.android.mcm.AccessComponent
import com.meltetec.android.mcm.ui.auth.forgotpassword.ForgotPasswordFragment
import com.meltetec.android.mcm.ui.auth.forgotusername.AuthorizeFragment
import com.meltetec.android.mcm.ui.auth.forgotusername.ForgotUsernameFragment
import com.meltetec.android.mcm.ui.auth.forgotusername.SelectUsernameFragment
import com.meltetec.android.mcm.util.functions.Initializer1

import dagger.Component

@Component(dependencies = [AccessComponent::class])
interface LoginComponent {

    fun inject(fragment: AuthorizeFragment)

    /**
     * LoginFragment has no overload of its own, so it goes through this one. It then receives only
     * the members declared on BaseLoginFragment or its supertypes.
     */
    fun inject(fragment: BaseLoginFragment)

    fun inject(fragment: NewLoginFragment)

    fun inject(fragment: SelectUsernameFragment)

    fun inject(fragment: ForgotUsernameFragment)

    fun inject(fragment: ForgotPasswordFragment)

    companion object {
        val INITIALIZER = Initializer1<Fragment, LoginComponent> { fragment ->
            val context: Context = fragment.requireContext()
            val accessComponent = AccessComponent.INITIALIZER.init(context)
            DaggerLoginComponent
                .builder()
                .accessComponent(accessComponent)
                .build()
        }
    }
}
