/*
 * Saves seven AddEditContactFragment fields into a Bundle and restores them through a shared
 * InjectionHelper, with each field keyed by a name string. save and restore use the same key and
 * the same accessor kind for each field, so changing one side without the other breaks
 * restoration.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.api.value.Audience

// The state library looks this class up by name, so it keeps the generated name.
open class `AddEditContactFragment$$StateSaver`<T : AddEditContactFragment> : Injector.Object<T?>() {
    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        /**
         * The helper is built from the class's own binary name and an empty bundler map, and all
         * instances share it.
         */
        private val HELPER = InjectionHelper(
            "com.meltetec.android.mcm.ui.home.contact.addedit.AddEditContactFragment\$\$StateSaver",
            BUNDLERS
        )
    }

    override fun save(target: T?, state: Bundle?) {
        // target!! throws when the fragment is null, so both save and restore require a target.
        HELPER.putString(state, "emailText", target!!.emailText)
        HELPER.putBoxedBoolean(state, "isVip", target.isVip)
        HELPER.putSerializable(state, "mergeFieldsMap", target.mergeFieldsMap)
        HELPER.putParcelableArrayList(state, "newContactTags", target.newContactTags)
        HELPER.putBoolean(state, "photoExpanded", target.photoExpanded)
        HELPER.putParcelable(state, "selectedAudience", target.selectedAudience)
        HELPER.putInt(state, "statusButtonsId", target.statusButtonsId)
    }

    override fun restore(target: T?, state: Bundle?) {
        target!!.emailText = HELPER.getString(state, "emailText")
        target.isVip = HELPER.getBoxedBoolean(state, "isVip")
        // The cast is to a non-null HashMap, so restore expects a map stored under mergeFieldsMap,
        // whereas selectedAudience below is cast to a nullable Audience.
        target.mergeFieldsMap = HELPER.getSerializable(
            state,
            "mergeFieldsMap"
        ) as HashMap<String, Any?>
        target.newContactTags = HELPER.getParcelableArrayList(state, "newContactTags")
        target.photoExpanded = HELPER.getBoolean(state, "photoExpanded")
        target.selectedAudience = HELPER.getParcelable(
            state,
            "selectedAudience"
        ) as Audience?
        target.statusButtonsId = HELPER.getInt(state, "statusButtonsId")
    }
}
