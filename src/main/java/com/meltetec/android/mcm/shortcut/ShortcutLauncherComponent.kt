/*
 * Dagger component that injects ShortcutLauncherActivity from the bindings LoggedInComponent
 * exposes.
 */
package com.meltetec.android.mcm.shortcut

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(
  dependencies = [LoggedInComponent::class]
)
interface ShortcutLauncherComponent {
  fun inject(activity: ShortcutLauncherActivity)

  companion object {
    // Builds a new component, and a LoggedInComponent for the given activity, on every call.
    val INITIALIZER: (ShortcutLauncherActivity) -> ShortcutLauncherComponent =
      { activity ->
        DaggerShortcutLauncherComponent
          .builder()
          .loggedInComponent(LoggedInComponent.INITIALIZER.init(activity))
          .build()
      }
  }

}
