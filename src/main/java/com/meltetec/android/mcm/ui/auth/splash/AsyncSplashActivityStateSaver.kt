/*
 * Writes AsyncSplashActivity's branchReferringParams into a Bundle under "BranchReferringParams"
 * and reads it back. The activity's StateSaver calls save in onSaveInstanceState and restore in
 * onCreate.
 */
package com.meltetec.android.mcm.ui.auth.splash

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

// StateSaver looks this class up by its generated name
public open class `AsyncSplashActivity$$StateSaver`<T : AsyncSplashActivity> : Injector.Object<T>()
{
    override fun save(injectionTarget: T, outState: Bundle)
    {
        HELPER.putString(outState, "BranchReferringParams", injectionTarget.branchReferringParams)
    }

    override fun restore(injectionTarget: T, savedInstanceState: Bundle)
    {
        injectionTarget.branchReferringParams = HELPER.getString(savedInstanceState, "BranchReferringParams")
    }

    companion object
    {
        // Nothing adds entries to this map; the String field needs no custom Bundler.
        private val BUNDLERS = HashMap<String, Bundler<*>>()

        private val HELPER = InjectionHelper("com.meltetec.android.mcm.ui.auth.splash.AsyncSplashActivity\$\$StateSaver", BUNDLERS)
    }
}
