/*
 * Builds the Dagger graph that fills AudienceRoadblockFragment's injected fields, taking its
 * bindings from a LoggedInComponent created from the fragment's context.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface AudienceRoadblockComponent {
  companion object {
    /**
     * Builds a new component on each call, so the caller should invoke it once and inject right
     * away.
     */
    val INITIALIZER = { audienceRoadblockFragment: AudienceRoadblockFragment ->
      DaggerAudienceRoadblockComponent
          .builder()
          .loggedInComponent(
              LoggedInComponent.INITIALIZER.init(audienceRoadblockFragment.context))
          .build()
    }
  }

  fun inject(fragment: AudienceRoadblockFragment)
}
