/*
 * Renders an expandable notification setting: a title, a description, an expand/collapse icon and
 * a list of option rows that is rebuilt on every bind. This holder does not change the expansion
 * or the selection itself. It reports taps through onExpanded and onOptionSelected, and the row
 * changes only when it is bound again with a new item.
 */
package com.meltetec.android.mcm.ui.settings.notifications

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.meltetec.android.mcm.ui.settings.databinding.ViewNotificationDropdownItemBinding
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.dpToPx
import com.meltetec.android.uicomponents.utils.visibleElseGone

class DropdownItemViewHolder(
    private val binding: ViewNotificationDropdownItemBinding
) : NotificationSettingsViewHolder(binding.root) {

    private val context: Context = binding.root.context
    fun bind(
        uiItem: NotificationSettingUiItem,
        onExpanded: (Boolean) -> Unit,
        onOptionSelected: (Int) -> Unit
    ) {
        // Any other item type leaves the views as they were.
        if (uiItem is NotificationSettingUiItem.GeneralDropdownUiItem) {
            val isExpanded = uiItem.isExpanded
            binding.titleNDI.text = context.getString(uiItem.titleRes)
            binding.descriptionNDI.text = context.getString(uiItem.subtitleRes)

            val expandCollapseIcon = when {
                isExpanded -> R.drawable.ic_expanded
                else -> R.drawable.ic_collapsed
            }

            binding.expandCollapseIconNDI.setImageDrawable(
                AppCompatResources.getDrawable(context, expandCollapseIcon)
            )

            binding.expandCollapseIconNDI.setOnClickListener {
                // Reports the opposite of the bound item's value; the icon and visibility update
                // only on the next bind.
                onExpanded.invoke(!uiItem.isExpanded)
            }

            // Clears the option rows left by an earlier bind of this reused holder, or the options
            // would pile up.
            binding.optionsContainerNDI.removeAllViews()
            // The index is passed back unchanged. For options A, B and C with selectedOptionIndex
            // 1, only B gets the check mark, and tapping C reports 2.
            uiItem.optionStringResources.forEachIndexed { index, optionRes ->
                val textView = buildOptionTextView(
                    optionRes,
                    index == uiItem.selectedOptionIndex
                )

                textView.setOnClickListener {
                    onOptionSelected.invoke(index)
                }
                binding.optionsContainerNDI.addView(textView)
            }

            binding.optionsContainerNDI.visibleElseGone(isExpanded)
        }
    }

    fun buildOptionTextView(
        @StringRes labelResId: Int,
        isSelected: Boolean
    ): TextView {

        val textView = TextView(context).apply {
            text = context.getString(labelResId)
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val padding = 16.dpToPx(context)
            setPadding(padding, padding, padding, padding)
            setTextAppearance(R.style.Body_Primary)

            val typedValue = TypedValue()
            // Resolves the theme's selectableItemBackground so each option shows the standard
            // touch feedback; passing true follows references so that resourceId is usable.
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                typedValue,
                true
            )
            setBackgroundResource(typedValue.resourceId)

            if (isSelected) {
                val checkIcon = AppCompatResources.getDrawable(
                    context,
                    com.meltetec.android.mcm.R.drawable.ic_check_large
                ).also {
                    // mutate() keeps the tint from affecting other drawables loaded from the same
                    // resource.
                    it?.mutate()?.setTint(ContextCompat.getColor(context, R.color.primary_action_color))
                }
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    checkIcon,
                    null
                )
            }
        }

        return textView
    }
}
