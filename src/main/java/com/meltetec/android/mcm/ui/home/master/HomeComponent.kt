/*
 * Declares the Dagger component that injects HomeFragment, depending on the logged-in component
 * for its bindings.
 */
package com.meltetec.android.mcm.ui.home.master

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface HomeComponent {

  fun inject(fragment: HomeFragment)

  companion object {
    // Each call builds a new component from a LoggedInComponent initialised with the fragment's
    // context.
    val INITIALIZER: (Fragment) -> HomeComponent = { fragment ->
      DaggerHomeComponent.builder()
          .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
          .build()
      }
  }

}
