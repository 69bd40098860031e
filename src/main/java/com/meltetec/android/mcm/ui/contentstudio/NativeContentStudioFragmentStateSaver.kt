/*
 * Writes the fragment's folder, sort and selection fields into the bundle under fixed keys and
 * reads them back under the same keys; the fragment calls it through StateSaver in
 * onSaveInstanceState and in onCreate.
 */
package com.meltetec.android.mcm.ui.contentstudio

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.api.value.ContentStudioFolder
import java.util.HashMap

class `NativeContentStudioFragment$$StateSaver`<T : NativeContentStudioFragment> : Injector.Object<T>() {

  override fun save(
    target: T,
    state: Bundle
  ) {
    HELPER.putParcelable(state, "CurrentFolderSelection", target.currentFolderSelection)
    HELPER.putSerializable(state, "CurrentSortSelection", target.currentSortSelection)
    HELPER.putParcelableArrayList(state, "SelectedFiles", target.selectedFiles)
  }

  override fun restore(
    target: T,
    state: Bundle
  ) {
    // Restore reads exactly the keys save writes; the folder may come back null, meaning all
    // folders.
    target.currentFolderSelection =
        HELPER.getParcelable(state, "CurrentFolderSelection") as ContentStudioFolder?
    target.currentSortSelection =
        HELPER.getSerializable(state, "CurrentSortSelection") as ContentStudioSortSelection
    target.selectedFiles =
        HELPER.getParcelableArrayList<FileIdAndPosition>(
            state,
            "SelectedFiles"
        )
  }

  companion object {
    private val BUNDLERS = HashMap<String, Bundler<*>>()
    /**
     * The helper is keyed by this class's name and has an empty bundler map.
     */
    private val HELPER = InjectionHelper(
        "com.meltetec.android.mcm.ui.contentstudio.NativeContentStudioFragment\$\$StateSaver",
        BUNDLERS
    )
  }
}
