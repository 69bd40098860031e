/*
 * Describes the button variants that NuniBlockToolbarItem.setItem renders. Each variant carries
 * its image resources, optional selected or enabled state, and the action or actions a click
 * emits.
 */
package com.meltetec.android.mcm.ui.neweditor.blocktoolbar

import androidx.annotation.DrawableRes

sealed class NuniBlockToolbarItemType {

    /**
     * The fields are set after construction. The action is read only inside the click listener, so
     * an unassigned action fails at click time.
     */
    class Static : NuniBlockToolbarItemType() {
        @DrawableRes
        var drawableResId: Int = 0

        lateinit var nuniBlockToolbarAction: NuniBlockToolbarAction
    }

    data class Toggle(
        @DrawableRes val selectorResId: Int,
        val isSelected: Boolean,
        val isEnabled: Boolean,
        val nuniBlockToolbarAction: NuniBlockToolbarAction,
    ) : NuniBlockToolbarItemType()

    /**
     * currentSelectionProperty is compared with each command's JavaScript property to choose the
     * starting image.
     */
    class MultiSelect(
        val currentSelectionProperty: String?,
        val drawableResIdsAndJavascriptCommands: List<Pair<Int, NuniBlockToolbarAction.Javascript>>,
    ) : NuniBlockToolbarItemType()

    class CustomView(
        @DrawableRes val drawableResId: Int,
        var isSelected: Boolean,
        var isEnabled: Boolean,
        val view: NuniBlockToolbarAction.CustomView,
    ) : NuniBlockToolbarItemType()

    class CustomViewMultiSelect(
        val currentIndex: Int,
        var isSelected: Boolean,
        val isEnabled: Boolean,
        val drawableResIdsAndCustomViews: List<Pair<Int, NuniBlockToolbarAction.CustomView>>,
    ) : NuniBlockToolbarItemType()
}
