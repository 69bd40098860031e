/*
 * Saves and restores the fragment's cvv through the Evernote state library. save writes it into
 * the Bundle under the key "cvv" and restore reads that same key back, so both keys must stay
 * identical.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

open class `FBAdPreflightFragment$$StateSaver`<T : FBAdPreflightFragment> : Injector.Object<T>() {

  override fun save(target: T, state: Bundle) {
    HELPER.putString(state, "cvv", target.cvv)
  }

  override fun restore(target: T, savedState: Bundle) {
    target.cvv = HELPER.getString(savedState, "cvv")
  }

  companion object {
    private val BUNDLERS = HashMap<String, Bundler<*>>()
    private val HELPER =
      InjectionHelper("com.meltetec.android.mcm.ui.home.detail.ad.facebookad.FBAdPreflightFragment\$\$StateSaver", BUNDLERS)
  }
}
