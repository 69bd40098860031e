/*
 * Declares a Dagger component, layered on the logged-in component, that gives the two notification
 * broadcast receivers their dependencies.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.Context
import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

/**
 * Injects [NotificationDismissBroadcastReceiver] and [NotificationSelectBroadcastReceiver]. The injector here is a [Component]
 * constructed from [LoggedInComponent].
 */
@Component(dependencies = [LoggedInComponent::class])
interface NotificationBroadcastComponent {
  fun inject(receiver: NotificationDismissBroadcastReceiver)
  fun inject(receiver: NotificationSelectBroadcastReceiver)

  companion object {
    // Each invocation builds a fresh component and hands it the LoggedInComponent obtained from
    // that component's INITIALIZER for the same context.
    val INITIALIZER: (Context) -> NotificationBroadcastComponent = { context ->
      DaggerNotificationBroadcastComponent.builder()
          .loggedInComponent(LoggedInComponent.INITIALIZER.init(context))
          .build()
    }
  }
}
