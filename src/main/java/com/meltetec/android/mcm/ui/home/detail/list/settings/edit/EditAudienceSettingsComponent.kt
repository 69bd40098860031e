/*
 * Builds a Dagger component on top of the logged-in component to inject the edit audience settings
 * fragment; INITIALIZER builds it from the fragment's context.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings.edit

import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.util.functions.Initializer1
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface EditAudienceSettingsComponent {

  fun inject(fragment: EditAudienceSettingsFragment)

  companion object {
    val INITIALIZER = Initializer1<EditAudienceSettingsFragment, EditAudienceSettingsComponent> { fragment ->
      DaggerEditAudienceSettingsComponent.builder()
          .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
          .build()
    }
  }
}
