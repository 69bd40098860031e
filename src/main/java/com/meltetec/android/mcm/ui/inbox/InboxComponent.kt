/*
 * Dagger component that injects the inbox, thread, label-editing, compose and message-settings
 * fragments, taking its bindings from LoggedInComponent. INITIALIZER builds it from a fragment,
 * creating the LoggedInComponent from that fragment's context.
 */
package com.meltetec.android.mcm.ui.inbox

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.ui.inbox.compose.ComposeMessageFragment
import com.meltetec.android.mcm.ui.inbox.labels.EditThreadLabelsFragment
import com.meltetec.android.mcm.ui.inbox.threaddetails.InboxThreadFragment
import com.meltetec.android.mcm.ui.inbox.threaddetails.MessageSettingsBottomSheetFragment
import com.meltetec.android.mcm.ui.inbox.threadsoverview.InboxFragment
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface InboxComponent {
    fun inject(fragment: InboxFragment)
    fun inject(fragment: InboxThreadFragment)
    fun inject(fragment: EditThreadLabelsFragment)
    fun inject(fragment: ComposeMessageFragment)
    fun inject(bottomSheetFragment: MessageSettingsBottomSheetFragment)

    companion object {
        // Each call builds a new component; fragment.context is null until the fragment is
        // attached, so call this once the fragment has a host.
        val INITIALIZER: (Fragment) -> InboxComponent = { fragment ->
            DaggerInboxComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
                .build()
        }
    }
}
