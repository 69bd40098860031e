package com.meltetec.android.mcm.ui.neweditor.fab

import com.meltetec.android.mcm.R

/**
 * Defines the states that can be achieved in the Nuni Fab Menu. Each state lists the ids of the fab options
 * that are shown while it is active; all other options are hidden.
 */
sealed class NuniFabState(val viewIds: List<Int>){

    /**
     * MenuOptions for type Default
     */
    object Default: NuniFabState(listOf(
            R.id.globalStylesNFV,
            R.id.addContentNFV,
            R.id.previewNFV
    ))

    /**
     * MenuOptions for type Preview
     */
    object Preview: NuniFabState(listOf(
            R.id.desktopNFV,
            R.id.mobileNFV
    ))
}
