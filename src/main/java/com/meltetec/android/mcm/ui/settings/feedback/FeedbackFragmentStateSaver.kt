/*
 * Copies FeedbackFragment's rating into a Bundle under the key "Rating" and reads it back, using
 * Java serialization through the library's helper. StateSaver finds this class by its name when
 * the fragment saves or restores state.
 */
package com.meltetec.android.mcm.ui.settings.feedback

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

// Saves and restores the fragment's @State fields; looked up by class name.
class `FeedbackFragment$$StateSaver`<T: com.meltetec.android.mcm.ui.settings.feedback.FeedbackFragment> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putSerializable(state, "Rating", target.rating)
    }

    override fun restore(target: T, state: Bundle) {
        target.rating = HELPER.getSerializable(state, "Rating") as com.meltetec.android.mcm.ui.settings.feedback.Rating
    }

    companion object {

        private val BUNDLERS = HashMap<String, Bundler<*>>()
        /**
         * The helper is named after this saver class and gets an empty bundler map, so the rating
         * goes through plain Serializable handling.
         */
        private val HELPER = InjectionHelper("com.meltetec.android.mcm.ui.settings.feedback.FeedbackFragment\$\$StateSaver", BUNDLERS)
    }
}
