/*
 * Dagger component that injects NotificationsEnablePromptSheet using bindings from
 * LoggedInComponent. INITIALIZER builds the component from a Context by first initializing
 * LoggedInComponent with that same Context.
 */
package com.meltetec.android.mcm.popup.notifications

import android.content.Context
import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface NotificationsEnablePromptComponent {
    fun inject(notificationsEnablePromptSheet: NotificationsEnablePromptSheet)

    companion object {
        val INITIALIZER: (Context) -> NotificationsEnablePromptComponent = {
            DaggerNotificationsEnablePromptComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(it))
                .build()
        }
    }
}
