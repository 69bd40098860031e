/*
 * Copies the fragment's two @State fields into a Bundle and back through one shared
 * InjectionHelper. save writes selectedContent as a Parcelable and selectedContentPosition as a
 * boxed Int. restore reads them under the same key strings, so the keys in both methods must stay
 * in step.
 */
package com.meltetec.android.mcm.ui.home.master.explore

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.api.value.SuggestedContent
import java.util.HashMap

class `ExploreFragment$$StateSaver`<T : ExploreFragment> : Injector.Object<T>() {
  companion object {
    /**
     * Stays empty, so no custom Bundler is registered for either field.
     */
    private val BUNDLERS = HashMap<String, Bundler<*>>()
    private val HELPER =
      InjectionHelper("com.meltetec.android.mcm.ui.home.master.explore.ExploreFragment\$\$StateSaver", BUNDLERS)
  }

  override fun restore(t: T, savedState: Bundle) {
    val helper = HELPER
    t.selectedContent = helper.getParcelable(savedState, "selectedContent") as SuggestedContent?
    t.selectedContentPosition = helper.getBoxedInt(savedState, "selectedContentPosition")
  }

  override fun save(t: T, outState: Bundle) {
    val helper = HELPER
    helper.putParcelable(outState, "selectedContent", t.selectedContent)
    helper.putBoxedInt(outState, "selectedContentPosition", t.selectedContentPosition)
  }
}
