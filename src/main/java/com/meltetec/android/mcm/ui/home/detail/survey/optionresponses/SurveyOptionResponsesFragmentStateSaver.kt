/*
 * Writes the fragment's three @State fields into a Bundle and reads them back. StateSaver calls
 * these methods from onSaveInstanceState and onCreate. Each value is stored under its field name,
 * so the save keys and the restore keys must stay identical.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.optionresponses

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.ui.home.detail.survey.filter.ContactFamiliarityFilter

import java.util.HashMap

/**
 * `Injector` implementation that saves and restores the state fields of [SurveyOptionResponsesFragment].
 */
open class `SurveyOptionResponsesFragment$$StateSaver`<T : SurveyOptionResponsesFragment> : Injector.Object<T>() {
    /**
     * highlightedRangeOptionIndex goes in as a boxed Int so that a null value survives the round
     * trip.
     */
    override fun save(target: T, state: Bundle) {
        HELPER.putSerializable(state, "currentFilter", target.currentFilter)
        HELPER.putBoxedInt(state, "highlightedRangeOptionIndex", target.highlightedRangeOptionIndex)
        HELPER.putString(state, "selectedOptionId", target.selectedOptionId)
    }

    /**
     * The currentFilter cast is to a non-null type, so the bundle must contain that key.
     */
    override fun restore(target: T, state: Bundle?) {
        target.currentFilter = HELPER.getSerializable(state,
                "currentFilter") as ContactFamiliarityFilter
        target.highlightedRangeOptionIndex = HELPER.getBoxedInt(state, "highlightedRangeOptionIndex")
        target.selectedOptionId = HELPER.getString(state, "selectedOptionId")
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        /**
         * The helper is keyed by this class's binary name, and it uses the empty BUNDLERS map for
         * these plain field types.
         */
        private val HELPER = InjectionHelper("com.meltetec.android.mcm.ui.home.detail.survey.optionresponses.SurveyOptionResponsesFragment\$\$StateSaver",
                BUNDLERS)
    }
}
