/*
 * Declares a Dagger component that injects ProductRetargetingFragment using LoggedInComponent as
 * its dependency. INITIALIZER builds the component from the fragment's context, and the fragment's
 * onCreate calls it before using any injected field.
 */
package com.meltetec.android.mcm.ui.home.master.explore.productretargeting

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface ProductRetargetingComponent {

  fun inject(fragment: ProductRetargetingFragment)

  companion object {
    val INITIALIZER: (ProductRetargetingFragment) -> ProductRetargetingComponent = { fragment ->
        DaggerProductRetargetingComponent.builder()
            .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context)).build()
      }
  }
}
