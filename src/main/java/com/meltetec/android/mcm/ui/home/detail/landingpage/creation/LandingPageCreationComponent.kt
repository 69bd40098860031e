/*
 * Dagger component, layered on the logged-in graph, that injects the landing page creation
 * fragment and its reach-out and submission fragments.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation

import androidx.fragment.app.Fragment

import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.reachout.ReachOutFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission.LandingPageSubmissionFragment

import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface LandingPageCreationComponent {
  companion object {
    /**
     * fragment.context is null until the fragment is attached, so build this only once the
     * fragment is attached.
     */
    val INITIALIZER = { fragment: Fragment ->
      DaggerLandingPageCreationComponent.builder()
          .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
          .build()
    }
  }

  fun inject(fragment: LandingPageCreationFragment)
  fun inject(fragment: ReachOutFragment)
  fun inject(fragment: LandingPageSubmissionFragment)
}
