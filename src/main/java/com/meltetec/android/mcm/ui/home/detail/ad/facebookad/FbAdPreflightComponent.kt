/*
 * Dagger component that injects FBAdPreflightFragment using dependencies taken from the logged-in
 * component.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface FbAdPreflightComponent {
    fun inject(fragment: FBAdPreflightFragment)

    companion object {
        // Needs a fragment that is attached to a context, since f.context is asserted non-null
        // when the logged-in component is built.
        val INITIALIZER: (Fragment) -> FbAdPreflightComponent = { f ->
            DaggerFbAdPreflightComponent.builder()
                    .loggedInComponent(LoggedInComponent.INITIALIZER.init(f.context!!))
                    .build()
        }
    }
}
