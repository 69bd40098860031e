/*
 * Dagger component that injects PausedCampaignsFragment using dependencies from LoggedInComponent,
 * which INITIALIZER builds from the fragment's context; the fragment calls it in onCreate, so that
 * context must already be available.
 */
package com.meltetec.android.mcm.homepage.ongoingcampaigns

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface PausedCampaignsFragmentComponent {
  fun inject(pausedCampaignsFragment: PausedCampaignsFragment)

  companion object {
    val INITIALIZER: (Fragment) -> PausedCampaignsFragmentComponent = { pausedCampaignsFragment ->
      DaggerPausedCampaignsFragmentComponent.builder()
          .loggedInComponent(LoggedInComponent.INITIALIZER.init(pausedCampaignsFragment.context))
          .build()
    }
  }
}
