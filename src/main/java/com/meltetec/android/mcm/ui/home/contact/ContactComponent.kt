/*
 * Dagger component that supplies dependencies to the contact screens' fragments, built on the
 * logged-in component whose bindings it reuses. A fragment gets an instance through INITIALIZER
 * and passes itself to the inject overload for its type, which fills its @Inject fields. Dagger
 * picks the overload by declared type, so a subclass passed in as BaseContactImportFragment only
 * receives the fields that type declares.
 */
package com.meltetec.android.mcm.ui.home.contact

import androidx.fragment.app.Fragment

import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.ui.home.contact.activity.ContactActivityFragment
import com.meltetec.android.mcm.ui.home.contact.addedit.AddEditContactFragment
import com.meltetec.android.mcm.ui.home.contact.addedit.ContactSelectionMenuFragment
import com.meltetec.android.mcm.ui.home.contact.addedit.selectaudience.SelectAudienceFragment
import com.meltetec.android.mcm.ui.home.contact.detail.ContactDetailFragment
import com.meltetec.android.mcm.ui.home.contact.deviceimport.ContactImportConfirmationFragment
import com.meltetec.android.mcm.ui.home.contact.deviceimport.ContactImportSelectionFragment
import com.meltetec.android.mcm.ui.home.contact.fileimport.BaseContactImportFragment
import com.meltetec.android.mcm.ui.home.contact.importhistory.ImportContactListFragment
import com.meltetec.android.mcm.ui.home.contact.importhistory.ImportHistoryFragment
import com.meltetec.android.mcm.ui.home.contact.list.ContactsListFilterBottomsheetFragment
import com.meltetec.android.mcm.ui.home.contact.list.ContactsListFragment
import com.meltetec.android.mcm.ui.home.contact.list.ReportAudienceFragment
import com.meltetec.android.mcm.ui.home.contact.list.configurablelists.ConfigurableContactListFragment
import com.meltetec.android.mcm.ui.home.contact.notes.ContactNoteFragment
import com.meltetec.android.mcm.ui.home.contact.notes.ContactNotesFragment
import com.meltetec.android.mcm.ui.home.contact.scanning.CameraScanningFragment

import dagger.Component

/**
 * Listing LoggedInComponent as a dependency makes its exposed bindings available here, so the
 * DaggerContactComponent builder needs a loggedInComponent before build.
 */
@Component(dependencies = [LoggedInComponent::class])
interface ContactComponent {
    fun inject(fragment: ContactActivityFragment)
    fun inject(fragment: AddEditContactFragment)
    fun inject(menuFragment: ContactSelectionMenuFragment)
    fun inject(fragment: SelectAudienceFragment)
    fun inject(fragment: ContactDetailFragment)
    fun inject(fragment: ContactImportConfirmationFragment)
    fun inject(fragment: ContactImportSelectionFragment)
    fun inject(fragment: BaseContactImportFragment)
    fun inject(fragment: ImportContactListFragment)
    fun inject(fragment: ImportHistoryFragment)
    fun inject(fragment: ContactsListFilterBottomsheetFragment)
    fun inject(fragment: ContactsListFragment)
    fun inject(fragment: ReportAudienceFragment)
    fun inject(fragment: ConfigurableContactListFragment)
    fun inject(fragment: ContactNoteFragment)
    fun inject(fragment: ContactNotesFragment)
    fun inject(fragment: CameraScanningFragment)

    companion object {
        // Builds a new component on every call, creating the logged-in component from the
        // fragment's context. Fragment.context is only non-null while the fragment is attached, so
        // callers invoke this from lifecycle callbacks such as onCreate.
        val INITIALIZER: (Fragment) -> ContactComponent = { fragment ->
            DaggerContactComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
                .build()
        }
    }
}
