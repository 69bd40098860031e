/*
 * Saves the fragment's two @State lists into a Bundle and restores them from it, each under a
 * fixed key. Both calls route through a shared InjectionHelper. That helper is built with this
 * class's name and an empty bundler map.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

/** Generated injector for [ThreadDetailsBottomsheetFragment]. */
open class `ThreadDetailsBottomsheetFragment$$StateSaver`<T : ThreadDetailsBottomsheetFragment> :
        Injector.Object<T>() {

  override fun save(target: T, bundle: Bundle) {
    val helper = HELPER
    // The keys must match those used in restore, or the values are not restored.
    helper.putStringArrayList(bundle, "NewActiveLabels", target.newActiveLabels)
    helper.putStringArrayList(bundle, "NewActiveTags", target.newActiveTags)
  }

  override fun restore(target: T, bundle: Bundle) {
    val helper = HELPER
    target.newActiveLabels = helper.getStringArrayList(bundle, "NewActiveLabels")
    target.newActiveTags = helper.getStringArrayList(bundle, "NewActiveTags")
  }

  companion object {

    private val BUNDLERS = HashMap<String, Bundler<*>>()
    private val HELPER = InjectionHelper(
            "com.meltetec.android.mcm.ui.inbox.threaddetails.ThreadDetailsBottomsheetFragment\$\$StateSaver",
            BUNDLERS)
  }
}
