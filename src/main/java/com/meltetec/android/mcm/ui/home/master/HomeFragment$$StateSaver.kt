package com.meltetec.android.mcm.ui.home.master

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `HomeFragment$$StateSaver`<T : com.meltetec.android.mcm.ui.home.master.HomeFragment> : Injector.Object<T>() {
    override fun save(
      arg: T,
      outState: Bundle
    ) {
        HELPER.putSerializable(outState, "currentTab", arg.currentTab)
    }

    override fun restore(
      arg: T,
      savedState: Bundle?
    ) {
        arg.currentTab = HELPER.getSerializable(savedState, "currentTab") as HomeSection

    }

    companion object {
        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()
        private val HELPER: InjectionHelper = InjectionHelper("com.meltetec.android.mcm.ui.home.master.HomeFragment\$\$StateSaver", BUNDLERS)
    }
}
