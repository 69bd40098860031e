/*
 * Saves ContentStudioFileFragment's updatedFile under the key "UpdatedFile" and restores it into
 * the fragment, when the fragment calls StateSaver in onSaveInstanceState and onCreate.
 */
package com.meltetec.android.mcm.ui.contentstudio

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.api.value.FileManagerFile

import java.util.HashMap

// The class name is looked up by StateSaver at runtime.
class `ContentStudioFileFragment$$StateSaver`<T : ContentStudioFileFragment?> : Injector.Object<T>() {
  override fun save(target: T, state: Bundle) {
    HELPER.putParcelable(state, "UpdatedFile", target!!.updatedFile)
  }

  override fun restore(target: T, state: Bundle) {
    target!!.updatedFile = HELPER.getParcelable<FileManagerFile>(state, "UpdatedFile")
  }

  companion object {
    private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()

    /**
     * The helper is keyed by this class's name and uses the BUNDLERS map, which is empty, so no
     * custom bundlers are registered.
     */
    private val HELPER: InjectionHelper = InjectionHelper("com.meltetec.android.mcm.ui.contentstudio.ContentStudioFileFragment\$\$StateSaver", BUNDLERS)
  }
}
