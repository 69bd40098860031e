/*
 * Writes the fragment's LandingPageDoc as a Parcelable and its listID as a String into the state
 * Bundle under fixed keys, and reads them back on restore. The fragment reaches these methods
 * through StateSaver calls in onCreate and onSaveInstanceState.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.api.value.LandingPageDoc

import java.util.HashMap

class `LandingPageSubmissionFragment$$StateSaver`<T : LandingPageSubmissionFragment> : Injector.Object<T>() {
  override fun save(target: T, state: Bundle) {
    HELPER.putParcelable(state, "LandingPageDoc", target.landingPageDoc)
    HELPER.putString(state, "listID", target.listID)
  }
  /**
   * Restoring from a Bundle that lacks a key sets that field to null.
   */
  override fun restore(target: T, state: Bundle) {
    target.landingPageDoc = HELPER.getParcelable<LandingPageDoc>(state, "LandingPageDoc")
    target.listID = HELPER.getString(state, "listID")
  }
  companion object {
    private val BUNDLERS = HashMap<String, Bundler<*>>()
    private val HELPER = InjectionHelper(""+"com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission"+".LandingPageSubmissionFragment"+"\$\$StateSaver", BUNDLERS)
  }
}
