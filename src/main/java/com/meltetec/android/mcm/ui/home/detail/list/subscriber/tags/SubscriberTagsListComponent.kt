/*
 * Dagger component that injects the edit and new subscriber-tags fragments from LoggedInComponent.
 * Each companion initializer builds a fresh component whose LoggedInComponent comes from
 * LoggedInComponent.INITIALIZER using the fragment's context.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface SubscriberTagsListComponent {
    fun inject(fragment: EditSubscriberTagsFragment)
    fun inject(fragment: NewSubscriberTagsFragment)

    companion object {
        val EDIT_INITIALIZER = { fragment: EditSubscriberTagsFragment ->
            DaggerSubscriberTagsListComponent
                    .builder()
                    .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
                    .build()

        }

        // Builds the same graph as EDIT_INITIALIZER but accepts the new-tags fragment, for its own
        // inject overload.
        val ADD_INITIALIZER = { fragment: NewSubscriberTagsFragment ->
            DaggerSubscriberTagsListComponent
                    .builder()
                    .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
                    .build()

        }
    }
}
