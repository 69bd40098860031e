/*
 * Builds the Dagger graph that injects the landing page preflight fragment, taking its bindings
 * from the logged-in component.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.preflight

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface LandingPagePreflightComponent {
  fun inject(fragment: LandingPagePreflightFragment)

  companion object {

    // Uses requireContext, so it throws unless the fragment is attached; onCreate is a safe point
    // to call it.
    val INITIALIZER: (Fragment) -> LandingPagePreflightComponent = {
      DaggerLandingPagePreflightComponent
          .builder()
          .loggedInComponent(LoggedInComponent.INITIALIZER.init(it.requireContext()))
          .build()
    }
  }
}
