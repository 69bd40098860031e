/*
 * Dagger component that depends on LoggedInComponent and injects an AbandonedCartFragment.
 */
package com.meltetec.android.mcm.ui.home.master.explore.abandonedcart

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface AbandonedCartComponent {
  companion object {
    /**
     * Each call builds a component, getting its LoggedInComponent dependency by passing the
     * fragment's context to that initializer.
     */
    val INITIALIZER: (AbandonedCartFragment) -> AbandonedCartComponent = { fragment ->
      DaggerAbandonedCartComponent.builder()
          .loggedInComponent(
              LoggedInComponent.INITIALIZER.init(
                  fragment.context))
          .build()
    }
  }

  fun inject(fragment: AbandonedCartFragment)
}
