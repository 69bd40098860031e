/*
 * Writes the fragment's three @State fields into a Bundle under fixed keys and reads them back.
 * The fragment calls restore in onCreate and save in onSaveInstanceState. Save and restore must
 * keep the same keys and types, or restored values will not match what was written.
 */
package com.meltetec.android.mcm.ui.home.contact.deviceimport

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.paging.adapter.MultipleSelectableItemsAdapterState
import com.meltetec.android.mcm.data.PartialDeviceContact
import java.util.HashMap

open class `ContactImportSelectionFragment$$StateSaver`<T : ContactImportSelectionFragment> : Injector.Object<T>() {
    companion object {
        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()
        /**
         * The helper is created once per class, using the saver's own class name and the shared
         * bundler map.
         */
        private val HELPER: InjectionHelper = InjectionHelper("com.meltetec.android.mcm.ui.home.contact.deviceimport.ContactImportSelectionFragment\$\$StateSaver", BUNDLERS)
    }
    override fun save(target: T, state: Bundle) {
        val HELPER = `ContactImportSelectionFragment$$StateSaver`.HELPER
        HELPER.putBoolean(state, "ButtonIsSelectAll", target.buttonIsSelectAll)
        HELPER.putParcelable(state, "MultipleSelectableItemsAdapterState", target.multipleSelectableItemsAdapterState)
        HELPER.putInt(state, "TotalSelectableItems", target.totalSelectableItems)
    }
    override fun restore(target: T, state: Bundle) {
        val HELPER = `ContactImportSelectionFragment$$StateSaver`.HELPER
        target.buttonIsSelectAll = HELPER.getBoolean(state, "ButtonIsSelectAll")
        // The cast only checks the raw class at runtime; the element type PartialDeviceContact is
        // assumed, not checked.
        target.multipleSelectableItemsAdapterState = HELPER.getParcelable(state, "MultipleSelectableItemsAdapterState") as MultipleSelectableItemsAdapterState<PartialDeviceContact>
        target.totalSelectableItems = HELPER.getInt(state, "TotalSelectableItems")
    }
}
