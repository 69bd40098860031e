/*
 * Saves the fragment's four @State fields into a Bundle under fixed string keys and reads them
 * back from the same keys through the state library's InjectionHelper. save and restore must use
 * matching keys, and restore casts each value back to the field's type.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap
import java.util.HashSet

class `ContactsListFragment$$StateSaver`<T : ContactsListFragment> : Injector.Object<T>() {

  override fun save(target: T, state: Bundle) {
    HELPER.putBoolean(state, "ContactSelectionModeEnabled", target.contactSelectionModeEnabled)
    HELPER.putSerializable(state, "SelectedContactsForTagging", target.selectedContactsForTagging)
    HELPER.putSerializable(state, "SortOption", target.sortOption)
    HELPER.putSerializable(state, "Status", target.status)
  }

  override fun restore(target: T, state: Bundle?) {
    target.contactSelectionModeEnabled = HELPER.getBoolean(state, "ContactSelectionModeEnabled")
    target.selectedContactsForTagging = HELPER.getSerializable(state, "SelectedContactsForTagging") as HashSet<Pair<String, Int>>
    target.sortOption = HELPER.getSerializable(state, "SortOption") as ContactSortOption
    target.status = HELPER.getSerializable(state, "Status") as ContactsListFilter
  }

  companion object {

    /**
     * The map is empty, so every field goes through the helper's standard boolean and Serializable
     * calls, with no custom bundler.
     */
    private val BUNDLERS = HashMap<String, Bundler<*>>()
    private val HELPER = InjectionHelper("com.meltetec.android.mcm.ui.home.contact.list.ContactsListFragment\$\$StateSaver", BUNDLERS)
  }
}
