/*
 * Gives survey question rows a common base that keeps the row's context and binding and picks the
 * expand or collapse icon. Subclasses bind a question item together with its position and the list
 * of collapsed positions, so they can tell whether their own section is open.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.report

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyQuestionUiItem
import com.meltetec.android.uicomponents.R.drawable

/**
 * Base ViewHolder for Survey Questions
 */
abstract class SurveyQuestionViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    val context: Context = binding.root.context
    val holderBinding: ViewBinding = binding

    /**
     * Returns the expanded icon when the section is visible and the collapsed icon otherwise.
     */
    @DrawableRes
    fun getCollapseDrawable(shouldBeVisible: Boolean): Int {
        return if (shouldBeVisible) {
            drawable.ic_expanded
        } else {
            drawable.ic_collapsed
        }
    }

    abstract fun bind(
        uiItem: SurveyQuestionUiItem,
        listener: SurveyQuestionClickListener?,
        index: Int,
        closedItemsIndexes: List<Int>
    )
}
