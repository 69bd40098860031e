/*
 * Writes BarcodeFragment's hasLoggedIn flag into a Bundle and reads it back, so after recreation
 * the done button still opens home once an account has logged in; the fragment drives both steps
 * through StateSaver.
 */
package com.meltetec.android.mcm.ui.barcode

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

/** Auto generated state helper class. Do not modify  */
class `BarcodeFragment$$StateSaver`<T : BarcodeFragment> : Injector.Object<T>() {
    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "hasLoggedIn", target.hasLoggedIn)
    }

    override fun restore(target: T, state: Bundle) {
        // The key must match the one save writes.
        target.hasLoggedIn = HELPER.getBoolean(state, "hasLoggedIn")
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.meltetec.android.mcm.ui.barcode.BarcodeFragment\$\$StateSaver", BUNDLERS)
    }
}
