/*
 * A Dagger component that injects SavedSuggestedContentFragment, using objects provided by the
 * logged-in component that it depends on.
 */
package com.meltetec.android.mcm.ui.home.master.explore.savedsuggestedcontent

import com.meltetec.android.mcm.LoggedInComponent

import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface SavedSuggestedContentComponent {
  fun inject(fragment: SavedSuggestedContentFragment)

  companion object {
    // Each call builds a new component from the fragment's current context.
    val INITIALIZER: (SavedSuggestedContentFragment) -> SavedSuggestedContentComponent =
      { fragment ->
        DaggerSavedSuggestedContentComponent.builder()
          .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
          .build()
      }
  }
}
