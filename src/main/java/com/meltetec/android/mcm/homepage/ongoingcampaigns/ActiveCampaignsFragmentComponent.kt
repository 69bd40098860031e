/*
 * A Dagger component that injects ActiveCampaignsFragment from the logged-in component.
 * INITIALIZER builds it from the fragment's context, so the fragment must be attached first.
 */
package com.meltetec.android.mcm.homepage.ongoingcampaigns

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface ActiveCampaignsFragmentComponent {
  fun inject(fragment: ActiveCampaignsFragment)

  companion object {
    val INITIALIZER: (Fragment) -> ActiveCampaignsFragmentComponent = { activeCampaignsFragment ->
      DaggerActiveCampaignsFragmentComponent.builder()
          .loggedInComponent(LoggedInComponent.INITIALIZER.init(activeCampaignsFragment.context))
          .build()
    }
  }
}
