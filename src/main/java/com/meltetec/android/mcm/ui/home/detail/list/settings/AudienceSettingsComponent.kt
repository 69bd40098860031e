/*
 * Builds the Dagger graph that injects AudienceSettingsFragment, depending on a LoggedInComponent
 * initialized from that fragment's context; a caller invokes INITIALIZER and then calls inject on
 * the result.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface AudienceSettingsComponent {
  companion object {
    val INITIALIZER = { audienceSettingsFragment: AudienceSettingsFragment ->
      DaggerAudienceSettingsComponent
          .builder()
          .loggedInComponent(
              LoggedInComponent.INITIALIZER.init(audienceSettingsFragment.context))
          .build()
    }
  }

  fun inject(fragment: AudienceSettingsFragment)
}
