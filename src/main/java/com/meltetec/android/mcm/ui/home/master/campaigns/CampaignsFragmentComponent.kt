/*
 * Dagger component that injects CampaignsFragment from LoggedInComponent's bindings. INITIALIZER
 * builds it by initializing LoggedInComponent with the fragment's context.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface CampaignsFragmentComponent {
    fun inject(campaignsFragment: CampaignsFragment)

    companion object {
        val INITIALIZER: (Fragment) -> CampaignsFragmentComponent = { campaignsFragment ->
            DaggerCampaignsFragmentComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(campaignsFragment.context))
                .build()
        }
    }
}
