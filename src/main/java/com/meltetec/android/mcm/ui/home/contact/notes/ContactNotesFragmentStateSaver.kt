/*
 * Copies the fragment's selectedNote into and out of a Bundle under the key "SelectedNote" as a
 * Parcelable, for the fragment's StateSaver save and restore calls.
 */
package com.meltetec.android.mcm.ui.home.contact.notes

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.api.value.Note
import java.util.HashMap

/* ktlint-disable */
//// Generated file. Do not modify!
class `ContactNotesFragment$$StateSaver`<T : ContactNotesFragment> : Injector.Object<T>() {
  public override fun save(target: T, state: Bundle) {
    HELPER.putParcelable(state, "SelectedNote", target.selectedNote)
  }

  public override fun restore(target: T, state: Bundle) {
    // The value read back is cast to a nullable Note, so selectedNote may be restored as null.
    target.selectedNote = HELPER.getParcelable(state, "SelectedNote") as Note?
  }

  public companion object {
    /**
     * The map starts empty, so no custom Bundler types are registered.
     */
    private val BUNDLERS: HashMap<String, Bundler<*>> = hashMapOf()

    private val HELPER: InjectionHelper = InjectionHelper("com.meltetec.android.mcm.ui.home.contact.notes.ContactNotesFragment\$\$StateSaver", BUNDLERS)
  }
}
