/*
 * Renders one toolbar button by inflating an image view into this layout and configuring it from a
 * NuniBlockToolbarItemType variant. setItem picks a branch per variant, sets the image and enabled
 * or selected state, and installs a click listener that pushes a NuniBlockToolbarAction onto the
 * shared PublishSubject. Subscribers of that subject receive the clicks. MultiSelect keeps its
 * cycling position in a local variable that its listener captures. Each setItem call replaces the
 * previous click listener.
 */
package com.meltetec.android.mcm.ui.neweditor.blocktoolbar

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.meltetec.android.mcm.databinding.ViewNuniToolbarItemBinding
import io.reactivex.subjects.PublishSubject

class NuniBlockToolbarItem(context: Context) : ConstraintLayout(context) {

    /**
     * The generated binding is inflated with this view as parent, so the image view lives inside
     * this ConstraintLayout.
     */
    private val binding =
        ViewNuniToolbarItemBinding.inflate(LayoutInflater.from(context), this)

    fun setItem(
        blockToolbarItemType: NuniBlockToolbarItemType,
        clickSubject: PublishSubject<NuniBlockToolbarAction>,
    ) = with(binding) {
        when (blockToolbarItemType) {
            is NuniBlockToolbarItemType.Static -> {
                with(imageViewNCVTI) {
                    setImageResource(blockToolbarItemType.drawableResId)
                    setOnClickListener {
                        clickSubject.onNext(blockToolbarItemType.nuniBlockToolbarAction)
                    }
                }
            }
            is NuniBlockToolbarItemType.Toggle -> {
                // A selector drawable is used here so that the isSelected and isEnabled flags set
                // below choose which state image is shown.
                with(imageViewNCVTI) {
                    setImageResource(blockToolbarItemType.selectorResId)
                    isSelected = blockToolbarItemType.isSelected
                    isEnabled = blockToolbarItemType.isEnabled
                    setOnClickListener {
                        clickSubject.onNext(blockToolbarItemType.nuniBlockToolbarAction)
                    }
                }
            }
            is NuniBlockToolbarItemType.MultiSelect -> {
                // Last command matching the current selection, or the first one if none matches
                var currentSelectedMultiselectIndex = 0
                // The loop never breaks, so later matches overwrite earlier ones: with properties
                // [a, b, a] and current selection a, the index ends at 2. A null current selection
                // matches commands whose property is null. The list must be non-empty, because
                // index 0 is read below.
                blockToolbarItemType.drawableResIdsAndJavascriptCommands
                    .forEachIndexed { index, (_, action) ->
                        if (action.nuniJavascript.property == blockToolbarItemType.currentSelectionProperty) {
                            currentSelectedMultiselectIndex = index
                        }
                    }
                with(imageViewNCVTI) {
                    setImageResource(
                        blockToolbarItemType.drawableResIdsAndJavascriptCommands[currentSelectedMultiselectIndex].first
                    )
                    // The index is captured by the listener, so it persists across clicks until
                    // setItem runs again.
                    setOnClickListener {
                        // The index advances and wraps before emitting: with 3 entries, a click at
                        // index 2 goes to 0.
                        currentSelectedMultiselectIndex =
                            if (currentSelectedMultiselectIndex <
                                blockToolbarItemType.drawableResIdsAndJavascriptCommands.size - 1
                            ) currentSelectedMultiselectIndex + 1 else 0
                        setImageResource(
                            blockToolbarItemType.drawableResIdsAndJavascriptCommands[currentSelectedMultiselectIndex].first
                        )
                        // The emitted command is the one now shown, not the one that was visible
                        // before the click.
                        clickSubject.onNext(blockToolbarItemType.drawableResIdsAndJavascriptCommands[currentSelectedMultiselectIndex].second)
                    }
                }
            }
            is NuniBlockToolbarItemType.CustomView -> {
                with(imageViewNCVTI) {
                    setImageResource(blockToolbarItemType.drawableResId)
                    isSelected = blockToolbarItemType.isSelected
                    isEnabled = blockToolbarItemType.isEnabled
                    setOnClickListener {
                        clickSubject.onNext(blockToolbarItemType.view)
                    }
                }
            }
            is NuniBlockToolbarItemType.CustomViewMultiSelect -> {
                with(imageViewNCVTI) {
                    // currentIndex comes from the item and is never advanced by clicks, so every
                    // click emits the same custom view until setItem is called with a new item.
                    // The index must be within the list.
                    setImageResource(blockToolbarItemType.drawableResIdsAndCustomViews[blockToolbarItemType.currentIndex].first)
                    isSelected = blockToolbarItemType.isSelected
                    isEnabled = blockToolbarItemType.isEnabled
                    setOnClickListener {
                        clickSubject.onNext(blockToolbarItemType.drawableResIdsAndCustomViews[blockToolbarItemType.currentIndex].second)
                    }
                }
            }
        }
    }

}
