/*
 * Dagger component that injects FeedbackModalDialog from bindings exposed by the logged-in
 * component, which INITIALIZER builds from a context.
 */
package com.meltetec.android.mcm.popup.presenter

import android.content.Context
import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(
    dependencies = [
        LoggedInComponent::class,
    ],
)
interface FeedbackModalComponent {

    fun inject(fragment: FeedbackModalDialog)

    companion object {
        // Each call builds a new component graph, so callers get no shared instance between
        // invocations.
        val INITIALIZER: (Context) -> FeedbackModalComponent = { context ->
            DaggerFeedbackModalComponent
                .builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(context))
                .build()
        }
    }
}
