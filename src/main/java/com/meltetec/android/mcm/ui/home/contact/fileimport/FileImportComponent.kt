/*
 * A Dagger component that injects the three file-import fragments from LoggedInComponent's
 * bindings. INITIALIZER builds it from a fragment's context.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface FileImportComponent {
    fun inject(fragment: FileImportColumnMatchingFragment)
    fun inject(fragment: OrganizeContactsFragment)
    fun inject(fragment: CreateMergeFieldFragment)
    companion object {
        val INITIALIZER: (Fragment) -> FileImportComponent = {
            DaggerFileImportComponent.builder().loggedInComponent(LoggedInComponent.INITIALIZER.init(it.context)).build()
        }
    }
}
