/*
 * Dagger component that takes its bindings from the logged-in component and injects the domain
 * verification screens: the overview, email and code fragments.
 */
package com.meltetec.android.mcm.ui.domainverification

import android.content.Context
import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.ui.domainverification.code.VerifyDomainCodeFragment
import com.meltetec.android.mcm.ui.domainverification.email.VerifyDomainEmailFragment
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface DomainsComponent {

    companion object {
        /**
         * Each call builds a new component from the given Context, and onCreate calls it before
         * injecting.
         */
        val INITIALIZER: (Context) -> DomainsComponent = {
            DaggerDomainsComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(it))
                .build()
        }
    }

    fun inject(fragment: DomainVerificationFragment)

    fun inject(fragment: VerifyDomainEmailFragment)

    fun inject(fragment: VerifyDomainCodeFragment)
}
