/*
 * Dagger component that injects NotificationReplyReceiver from LoggedInComponent's bindings.
 * INITIALIZER builds it from a Context, first initializing LoggedInComponent for that same
 * context.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.Context

import com.meltetec.android.mcm.LoggedInComponent

import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface NotificationReplyComponent {
    fun inject(notificationReplyReceiver: NotificationReplyReceiver)
    companion object {
        val INITIALIZER: (Context) -> NotificationReplyComponent = {
                context -> DaggerNotificationReplyComponent.builder()
            .loggedInComponent(LoggedInComponent.INITIALIZER.init(context)).build()
        }
    }

}
