/*
 * Shows an outreach summary card with a title, detail text, up to three stat views, an optional
 * preview image and an optional overflow menu with a replicate item. On screens narrower than 360
 * dp the preview is hidden in init, and setPreviewImageVisible checks that flag whenever callers
 * later ask to show it. setContent fills the card in one call and wires the more button to
 * showMenu, which passes the replicate callback on to the popup.
 */
package com.meltetec.android.uicomponents.cells.featurecells

import android.content.Context
import android.content.res.Resources
import android.graphics.BlendMode
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.databinding.CellHomepageOutreachBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone

class HomepageOutreachCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = CellHomepageOutreachBinding.inflate(LayoutInflater.from(context), this, true)
    private var title: String? = null
        set(value) {
            binding.titleHOC.text = value
            field = value
        }
    private var detail: String? = null
        set(value) {
            binding.infoHOC.text = value
            field = value
        }

    private var deviceTooSmallForPreview = false

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Uses the system display, not this view's size: 1080 px at density 3.0 is 360 dp and
        // keeps the preview, while 1000 px at 3.0 is about 333 dp and hides it.
        deviceTooSmallForPreview = Resources.getSystem().displayMetrics.run {
            (widthPixels / density) < 360f
        }
        if(deviceTooSmallForPreview) {
            binding.campaignPreviewHOC.visibility = View.GONE
        }
    }

    val previewImageView: ImageView
        get() = binding.campaignPreviewHOC

    fun setPreviewImageVisible(visible: Boolean) {
        // Showing needs both a wide enough screen and visible true; any other case hides the
        // image.
        if (!deviceTooSmallForPreview && visible) {
            binding.campaignPreviewHOC.visibleElseGone(true)

            binding.campaignPreviewHOC.setImageDrawable(null) // Clear out old image if there is one
        } else
            binding.campaignPreviewHOC.visibleElseGone(false)
    }

    fun setContent(
        title: String,
        detail: String,
        stats: List<Pair<String, String>>,
        showReplicate: Boolean,
        onReplicateClicked: (() -> Unit)?
    ) {
        this.title = title
        this.detail = detail
        if (showReplicate) {
            binding.moreButton.visibility = View.VISIBLE
            // The listener is set again on each call, so the menu receives the latest callback.
            binding.moreButton.setOnClickListener { showMenu(it, onReplicateClicked) }
        } else {
            binding.moreButton.visibility = View.GONE
        }
        // Stats map to the three views by position: with two stats, views one and two show them
        // and view three is gone; stats past the third are ignored.
        listOf(binding.statView1HOC, binding.statView2HOC, binding.statView3HOC)
            .forEachIndexed { index, view ->
                when {
                    index < stats.size -> {
                        view.setContent(stats[index].first, stats[index].second)
                        view.visibility = View.VISIBLE
                    }
                    else -> view.visibility = View.GONE
                }
            }
    }

    fun showMenu(view: View, onReplicateClicked: (() -> Unit)?) {
        PopupMenu(context, view).apply {
            menuInflater.inflate(R.menu.homepage_outreach_cell_overflow_menu, menu)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_item_replicate -> {
                        // iconTintBlendMode exists only from API 29, so older devices skip the
                        // tint change.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            item.iconTintBlendMode = BlendMode.DARKEN
                        }
                        onReplicateClicked?.invoke()
                    }
                    R.id.menu_item_cancel -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            item.iconTintBlendMode = BlendMode.COLOR_BURN
                        }
                        dismiss()
                    }
                }
                // Returning true marks every click as handled, including ids not matched above.
                true
            }
            show()
        }
    }
}
