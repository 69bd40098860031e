/*
 * Dagger component that injects DeleteListDialog from the logged-in dependency graph. The
 * INITIALIZER builds that graph from the dialog's context, so it may be called only once the
 * dialog is attached, or requireContext throws.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings

import com.meltetec.android.mcm.LoggedInComponent

import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface DeleteListComponent {

    fun inject(deleteListDialog: DeleteListDialog)

    companion object {
        val INITIALIZER: (DeleteListDialog) -> DeleteListComponent = { dialog ->
            DaggerDeleteListComponent.builder()
                .loggedInComponent(
                    LoggedInComponent.INITIALIZER.init(dialog.requireContext())
                )
                .build()
        }
    }
}
