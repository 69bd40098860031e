/*
 * Saves and restores three fields of LandingPageCreationFragment under fixed Bundle keys through
 * an InjectionHelper: the request, the page doc and listID. The fragment's
 * StateSaver.saveInstanceState and restoreInstanceState calls reach save and restore here.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.api.value.LandingPageDoc
import com.meltetec.android.mcm.ui.landingpage.LandingPageCreationRequest

// Looked up by name by StateSaver
class `LandingPageCreationFragment$$StateSaver`<T : LandingPageCreationFragment> : Injector.Object<T>() {

  override fun save(target: T, state: Bundle) {
    HELPER.putParcelable(state, "landingPageCreationRequest", target.landingPageCreationRequest)
    HELPER.putParcelable(state, "LandingPageDoc", target.landingPageDoc)
    HELPER.putString(state, "ListID", target.listID)
  }

  /**
   * Keys must match those used in save, and a missing parcelable makes the non-null casts fail.
   */
  override fun restore(target: T, state: Bundle) {
    target.landingPageCreationRequest =
        HELPER.getParcelable(state, "landingPageCreationRequest")
            as LandingPageCreationRequest
    target.landingPageDoc = HELPER.getParcelable(state, "LandingPageDoc") as LandingPageDoc
    target.listID = HELPER.getString(state, "ListID")
  }

  companion object {
    private val BUNDLERS = HashMap<String, Bundler<*>>()
    private val HELPER =
        InjectionHelper(
            "com.meltetec.android.mcm.ui.home.detail.landingpage.creation.LandingPageCreationFragment\$\$StateSaver",
            BUNDLERS)
  }
}
