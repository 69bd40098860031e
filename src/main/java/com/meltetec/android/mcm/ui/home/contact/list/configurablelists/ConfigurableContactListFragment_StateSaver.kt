/*
 * Writes the fragment's sortOption into a Bundle as a Serializable and reads it back under the
 * same "SortOption" key. The fragment calls StateSaver.saveInstanceState and restoreInstanceState,
 * which reach save and restore here.
 */
package com.meltetec.android.mcm.ui.home.contact.list.configurablelists

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.ui.home.contact.list.ContactSortOption
import java.util.HashMap

class `ConfigurableContactListFragment$$StateSaver`<T : ConfigurableContactListFragment> : Injector.Object<T>() {
  public override fun save(target: T, state: Bundle) {
    HELPER.putSerializable(state, "SortOption", target.sortOption)
  }

  public override fun restore(target: T, state: Bundle) {
    // The key must match the one used in save.
    target.sortOption = HELPER.getSerializable(state, "SortOption") as com.meltetec.android.mcm.ui.home.contact.list.ContactSortOption
  }

  public companion object {
    /**
     * Empty, so no custom bundlers are registered for any field.
     */
    private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap<String, Bundler<*>>()

    private val HELPER: InjectionHelper = InjectionHelper("com.meltetec.android.mcm.ui.home.contact.list.configurablelists.ConfigurableContactListFragment\$\$StateSaver", BUNDLERS)
  }
}
