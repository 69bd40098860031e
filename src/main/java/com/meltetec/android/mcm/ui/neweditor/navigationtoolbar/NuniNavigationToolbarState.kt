/*
 * Toolbar modes: Default shows undo and redo, and Preview hides them.
 */
package com.meltetec.android.mcm.ui.neweditor.navigationtoolbar

sealed class NuniNavigationToolbarState {

    object Default : NuniNavigationToolbarState()
    object Preview : NuniNavigationToolbarState()
}
