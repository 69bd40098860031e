/*
 * Gives a collapsing toolbar its expanded-title font and scales an elevation with how far the app
 * bar has collapsed. Once setupCollapsingToolbarLayout registers the listener, every offset change
 * recomputes the elevation. The app bar gets that elevation until companion views are registered.
 * After that, only the companion views get it, and views added later take effect on the next
 * offset change.
 */
package com.meltetec.android.mcm.ui.home

import android.content.Context
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.meltetec.android.mcm.R

class CollapsingToolbarDelegate(
        private val context: Context,
        private val collapsingToolbar: CollapsingToolbarLayout,
        private val appBar: AppBarLayout
) {

    /**
     * -1 means the scroll range has not been read yet; the first offset callback reads it and
     * keeps it.
     */
    private var toolbarScrollRange = -1
    private val toolbarCompanionViews = mutableListOf<View>()

    fun setupCollapsingToolbarLayout() {
        val headerFont = ResourcesCompat.getFont(context, com.meltetec.android.uicomponents.R.font.means_app_light)
        collapsingToolbar.setExpandedTitleTypeface(headerFont)
        val target = context.resources.getDimension(R.dimen.toolbar_elevation_default)

        // Scale the AppBar Layout elevation with how far it has collapsed
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (toolbarScrollRange == -1) toolbarScrollRange = appBarLayout.totalScrollRange

            // The offset runs from 0 when fully expanded down to minus the scroll range when
            // collapsed. With a range of 200, an offset of -50 gives a percentage of 0.25, so the
            // elevation is a quarter of the target.
            val percentage = (verticalOffset.toFloat() / toolbarScrollRange) * -1
            val elevation = target * percentage

            if (toolbarCompanionViews.isEmpty()) {
                appBar.elevation = elevation
                return@OnOffsetChangedListener
            }

            // When companion views are registered, they take the elevation instead of the AppBar
            toolbarCompanionViews.forEach { it.elevation = elevation }
        })
    }

    fun addToolbarCompanionViews(vararg views: View) {
        toolbarCompanionViews.addAll(views)
    }
}
