/*
 * A toolbar that swaps its row of option buttons between modes: global, block editing, moving
 * blocks and background editing. Option clicks reach subscribers of toolbarButtonClicked through
 * one PublishSubject, and done clicks reach subscribers of doneButtonClicked through another,
 * carrying the done mode that is current at that moment. configureToolbar must run before
 * switchToBlockEditing, and it decides whether switchToGlobalToolbar shows a preview button. Each
 * switch goes through setupToolbarItems, which compares the new button list with currentButtons
 * and removes or inserts only the views that changed.
 */
package com.meltetec.android.uicomponents.toolbars

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.databinding.ViewNeapolitanToolbarBinding
import rx.Observable
import rx.subjects.PublishSubject

class NeapolitanToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * Only stores the lists and does not redraw. They take effect on the next switch call.
     */
    fun configureToolbar(blockOptions: List<NeapolitanButton>, previewOptions: List<PreviewOption>) {
        this.editBlockOptions = blockOptions
        this.previewOptions = previewOptions
    }

    private val binding = ViewNeapolitanToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Tracks whether hideToolbar moved the container, so setupToolbarItems can slide it back into
     * view.
     */
    private var isHidden = false
    /**
     * Handed to every NeapolitanToolbarItem created in setupToolbarItems and fed by the fixed
     * up/down views, so all option clicks reach one stream.
     */
    private val toolbarSubject = PublishSubject.create<NeapolitanButton>()
    private var editBlockOptions: List<NeapolitanButton>? = null
    private var previewOptions: List<PreviewOption>? = null

    private val doneButtonSubject = PublishSubject.create<NeapolitanDoneButton>()
    /**
     * The mode emitted when the done view is clicked. setupToolbarItems also compares against it
     * to skip redundant updates.
     */
    private var neapolitanDoneButton: NeapolitanDoneButton? = null
    /**
     * Mirrors, in order, the item views in optionsContainerNT. The diff relies on index i here
     * being child i of that container.
     */
    private var currentButtons: List<NeapolitanButton> = ArrayList()

    init {
        RxView.clicks(binding.upButtonNT).subscribe {
            toolbarSubject.onNext(NeapolitanButton.BLOCKMOVE_UP)
        }
        RxView.clicks(binding.downButtonNT).subscribe {
            toolbarSubject.onNext(NeapolitanButton.BLOCKMOVE_DOWN)
        }

        RxView.clicks(binding.doneButtonNT).subscribe {
            doneButtonSubject.onNext(neapolitanDoneButton)
        }
    }

    /**
     * A PublishSubject does not replay, so clicks made before a subscription are lost to that
     * subscriber.
     */
    fun toolbarButtonClicked(): Observable<NeapolitanButton> {
        return toolbarSubject
    }

    fun switchToGlobalToolbar(previewType: PreviewOption) {
        // Example: previewOptions of [MOBILE, DESKTOP] with previewType MOBILE gives [GLOBAL_ADD,
        // GLOBAL_PREVIEW_MOBILE]. A null or single-entry list gives only GLOBAL_ADD.
        val buttons: List<NeapolitanButton> = when {
            previewOptions == null -> {
                listOf(NeapolitanButton.GLOBAL_ADD)
            }
            previewOptions!!.size <= 1 -> {
                listOf(NeapolitanButton.GLOBAL_ADD)
            }
            else -> {
                val previewOption: NeapolitanButton = when (previewType) {
                    PreviewOption.PREVIEW_OPTIONS_DESKTOP -> {
                        NeapolitanButton.GLOBAL_PREVIEW_DESKTOP
                    }
                    PreviewOption.PREVIEW_OPTIONS_MOBILE -> {
                        NeapolitanButton.GLOBAL_PREVIEW_MOBILE
                    }
                }
                listOf(NeapolitanButton.GLOBAL_ADD, previewOption)
            }
        }
        setupToolbarItems(buttons, NeapolitanDoneButton.GLOBAL_SAVE_EXIT)
    }

    fun doneButtonClicked(): Observable<NeapolitanDoneButton> {
        return doneButtonSubject
    }

    fun switchToBlockEditing() {
        // Throws if configureToolbar has not supplied the block options.
        setupToolbarItems(editBlockOptions!!, NeapolitanDoneButton.BLOCK_EDITING_DONE)
    }

    fun switchToMoveBlocks() {
        // Bypasses setupToolbarItems: the option views and currentButtons stay as they are, only
        // hidden. The done text is not changed. The next setupToolbarItems call restores the
        // options and, because the done mode differs, resets the text.
        binding.upDownContainerNT.visibility = View.VISIBLE
        binding.optionsContainerNT.visibility = View.INVISIBLE
        neapolitanDoneButton = NeapolitanDoneButton.UP_DOWN_DONE
        binding.doneButtonNT.visibility = View.VISIBLE
    }

    fun switchToBackgroundEditing(withFillType: Boolean, color: Int, fillType: FillType) {
        if (withFillType) {
            // The button offers the next fill type after the current one
            val fillTypeButton: NeapolitanButton = when (fillType) {
                FillType.FILL -> {
                    NeapolitanButton.BG_FIT
                }
                FillType.FIT -> {
                    NeapolitanButton.BG_TILE
                }
                FillType.TILE -> {
                    NeapolitanButton.BG_FILL
                }
            }
            val list = listOf(NeapolitanButton.BG_COLOR, NeapolitanButton.BG_IMAGE, fillTypeButton, NeapolitanButton.BG_IMAGE_CLEAR)
            // The color goes in as optionalParams[0], but it is read only when a BG_COLOR view is
            // newly added.
            setupToolbarItems(list, NeapolitanDoneButton.BG_EDITING_DONE, color)
        } else {
            val list = listOf(NeapolitanButton.BG_COLOR, NeapolitanButton.BG_IMAGE)
            setupToolbarItems(list, NeapolitanDoneButton.BG_EDITING_DONE, color)
        }
        // BG_COLOR is first in both lists, so child 0 is the color picker. The color is set here
        // because a picker that was already present is not reconfigured by the diff.
        val picker = binding.optionsContainerNT.getChildAt(0) as NeapolitanToolbarItem
        picker.changeColorPickerColor(color)
    }

    fun hideToolbar() {
        // Slides the container down by the toolbar's height. Before layout that height is 0, so
        // nothing moves.
        binding.containerLayoutNT.animate().translationY(binding.layoutNT.height.toFloat())
        isHidden = true
    }

    fun showToolbar() {
        binding.containerLayoutNT.animate().translationY(0f)
        isHidden = false
    }

    fun setupToolbarItems(buttons: List<NeapolitanButton>, doneButton: NeapolitanDoneButton?, vararg optionalParams: Any?) {
        if (isHidden) {
            showToolbar()
        }
        binding.upDownContainerNT.visibility = View.INVISIBLE
        binding.optionsContainerNT.visibility = View.VISIBLE
        // Both diffs must be computed against the old currentButtons before any view is removed or
        // added.
        val viewsToRemove = findViewsToRemove(buttons)
        val buttonsToAdd = findButtonsToAdd(buttons)
        // Remove from the last index first so the remaining indices stay valid
        for (viewToRemove in viewsToRemove.reversed()) {
            binding.optionsContainerNT.removeViewAt(viewToRemove)
        }
        // Keys are positions in the new list and SparseArray iterates them in ascending order, so
        // each insert lands at its final index. Example: current [GLOBAL_ADD,
        // GLOBAL_PREVIEW_MOBILE] and new [BG_COLOR, BG_IMAGE] removes index 1 then 0, then adds
        // BG_COLOR at 0 and BG_IMAGE at 1. Kept buttons must appear in the same relative order in
        // both lists.
        for (index in 0 until buttonsToAdd.size()) {
            val position = buttonsToAdd.keyAt(index)
            val button = buttonsToAdd.get(position)
            val view = NeapolitanToolbarItem(context)
            if (button === NeapolitanButton.BG_COLOR) {
                // Callers that add BG_COLOR must pass an Int color as the first optional
                // parameter.
                view.configureColorPicker(button, toolbarSubject, optionalParams[0] as Int)
            } else {
                view.initialConfigure(button, toolbarSubject)
            }
            binding.optionsContainerNT.addView(view, position)
        }
        currentButtons = buttons
        // If the done mode has not changed, the done view's visibility and text are left as they
        // are.
        if (neapolitanDoneButton == doneButton) return
        neapolitanDoneButton = doneButton
        if (doneButton == null) {
            // GONE, unlike INVISIBLE, releases the done view's space.
            binding.doneButtonNT.visibility = View.GONE
        } else {
            binding.doneButtonNT.visibility = View.VISIBLE
            binding.doneButtonNT.setText(doneButton.stringResId())
        }
    }

    /**
     * Returns each new button that is not already shown, keyed by its index in the new list.
     */
    fun findButtonsToAdd(buttons: List<NeapolitanButton>): SparseArray<NeapolitanButton> {
        val buttonsToAdd = SparseArray<NeapolitanButton>()
        for (index in buttons.indices) {
            val button = buttons[index]
            if (!currentButtons.contains(button)) {
                buttonsToAdd.put(index, button)
            }
        }
        return buttonsToAdd
    }

    /**
     * Returns indices into currentButtons in ascending order, which is why the caller walks them
     * in reverse.
     */
    fun findViewsToRemove(buttons: List<NeapolitanButton>): List<Int> {
        val viewsToRemove = ArrayList<Int>()
        for (index in currentButtons.indices) {
            val view = currentButtons[index]
            if (!buttons.contains(view)) {
                viewsToRemove.add(index)
            }
        }
        return viewsToRemove
    }

    /**
     * The SerializedName values are the JSON strings Gson reads and writes for these constants.
     */
    enum class PreviewOption {
        @SerializedName("mobile")
        PREVIEW_OPTIONS_MOBILE,

        @SerializedName("desktop")
        PREVIEW_OPTIONS_DESKTOP
    }

    /**
     * Text style and icon color default to the secondary look. Only the delete and clear buttons
     * override them with the destructive style.
     */
    enum class NeapolitanButton constructor(
        val stringRes: Int,
        val drawableRes: Int,
        val textStyleRes: Int = R.style.Legal2_Secondary,
        val iconColorRes: Int = R.color.secondary_text
    ) {
        GLOBAL_ADD(R.string.neapolitan_add, R.drawable.ic_add_blocks),
        GLOBAL_PREVIEW_DESKTOP(R.string.neapolitan_desktop, R.drawable.ic_desktop),
        GLOBAL_PREVIEW_MOBILE(R.string.neapolitan_mobile, R.drawable.ic_mobile),
        EDIT_BLOCK_DELETE(
            R.string.neapolitan_delete,
            R.drawable.ic_delete,
            R.style.Legal2_Destructive,
            R.color.destructive_action_color
        ),
        EDIT_BLOCK_MOVE(R.string.neapolitan_move, R.drawable.ic_demo_move),
        EDIT_BLOCK_EDIT(R.string.neapolitan_edit, R.drawable.ic_edit_neapolitan),
        EDIT_BLOCK_CLONE(R.string.neapolitan_duplicate, R.drawable.ic_duplicate),
        BLOCKMOVE_UP(0, R.drawable.ic_up_btn),
        BLOCKMOVE_DOWN(0, R.drawable.ic_down_btn),
        BG_COLOR(R.string.neapolitan_color, 0),
        BG_IMAGE(R.string.neapolitan_image, R.drawable.ic_image),
        BG_IMAGE_CLEAR(
            R.string.neapolitan_clear,
            R.drawable.ic_clear,
            R.style.Legal2_Destructive,
            R.color.destructive_action_color
        ),
        BG_FILL(R.string.neapolitan_fill, R.drawable.ic_fill),
        BG_TILE(R.string.neapolitan_tile, R.drawable.ic_tile),
        BG_FIT(R.string.neapolitan_fit, R.drawable.ic_fit)
    }

    /**
     * Several constants share one string, but they stay distinct, so done subscribers and the
     * check in setupToolbarItems can tell the modes apart.
     */
    enum class NeapolitanDoneButton constructor(@StringRes private val stringResId: Int) {
        GLOBAL_SAVE_EXIT(R.string.neapolitan_save_and_exit),
        BLOCK_EDITING_DONE(R.string.neapolitan_done),
        UP_DOWN_DONE(R.string.neapolitan_done),
        BG_EDITING_DONE(R.string.neapolitan_done);

        fun stringResId(): Int = stringResId
    }

    /**
     * switchToBackgroundEditing cycles through these in the order FILL, FIT, TILE and back to
     * FILL.
     */
    enum class FillType {
        @SerializedName("fill")
        FILL,

        @SerializedName("fit")
        FIT,

        @SerializedName("tile")
        TILE
    }
}
