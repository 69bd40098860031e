/*
 * Dagger component that injects the audience overview and audience list fragments, and takes its
 * dependencies from LoggedInComponent. INITIALIZER builds a new component from the fragment's
 * context each time it is called.
 */
package com.meltetec.android.mcm.ui.home.master.audience

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.ui.home.master.audience.audiencelist.AudienceListFragment
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface AudienceOverviewComponent {

  fun inject(audienceOverviewFragment: AudienceOverviewFragment)

  fun inject(audienceListFragment: AudienceListFragment)

  companion object {
    val INITIALIZER: (Fragment) -> AudienceOverviewComponent = { fragment: Fragment ->
      DaggerAudienceOverviewComponent.builder()
        .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
        .build()
    }
  }
}
