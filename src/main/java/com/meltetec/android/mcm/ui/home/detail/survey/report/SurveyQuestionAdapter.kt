/*
 * A RecyclerView adapter for the questions of a survey report. getItemViewType turns each item
 * into its question view type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder binds the item at that position. highlightedRangeOptionIndex and
 * currentClosedItemsIndexes are read at bind time, so a change reaches only rows bound after it.
 * Every binding that gets bound is also collected in holderBindings.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyQuestionUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyQuestionView
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.ListItemSurveyQuestionEmailBinding
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.ListItemSurveyQuestionOpenTextBinding
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.ListItemSurveyQuestionRadioBinding
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.ListItemSurveyQuestionRangeBinding
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.ListItemSurveyQuestionUnknownBinding
import kotlin.NoWhenBranchMatchedException

class SurveyQuestionAdapter(
    val items: List<SurveyQuestionUiItem>,
    val listener: SurveyQuestionClickListener?,
    val isIndividualOptionScreen: Boolean,
    var currentClosedItemsIndexes: List<Int>
) : RecyclerView.Adapter<SurveyQuestionViewHolder>() {

    /**
     * This index is passed only to range rows, and every range row gets the same value; null means
     * no bar is highlighted.
     */
    var highlightedRangeOptionIndex: Int? = null

    /**
     * A binding is appended on the first bind of each holder; rebinds of a recycled holder do not
     * add the same binding again.
     */
    val holderBindings = mutableSetOf<ViewBinding>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SurveyQuestionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The number returned by getItemViewType is mapped back to a SurveyQuestionView to choose
        // the layout and holder.
        return when (SurveyQuestionView.fromViewType(viewType)) {
            // Radio and checkbox questions share one layout and one holder type.
            SurveyQuestionView.RADIO, SurveyQuestionView.CHECKBOX -> {
                RadioCheckboxViewHolder(
                    ListItemSurveyQuestionRadioBinding.inflate(inflater, parent, false),
                    isIndividualOptionScreen
                )
            }

            SurveyQuestionView.OPEN_TEXT -> {
                OpenTextViewHolder(
                    ListItemSurveyQuestionOpenTextBinding.inflate(inflater, parent, false),
                    isIndividualOptionScreen
                )
            }

            SurveyQuestionView.EMAIL -> {
                EmailViewHolder(
                    ListItemSurveyQuestionEmailBinding.inflate(inflater, parent, false),
                    isIndividualOptionScreen
                )
            }

            SurveyQuestionView.RANGE -> {
                RangeViewHolder(
                    ListItemSurveyQuestionRangeBinding.inflate(inflater, parent, false),
                    isIndividualOptionScreen
                )
            }

            // The unknown holder is the only one built without the individual-option-screen flag.
            SurveyQuestionView.UNKNOWN -> {
                UnknownViewHolder(
                    ListItemSurveyQuestionUnknownBinding.inflate(inflater, parent, false)
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: SurveyQuestionViewHolder,
        position: Int
    ) {
        // Range rows use the five-argument bind so they can receive the highlighted option; every
        // other holder uses the base bind.
        if (holder is RangeViewHolder) {
            holder.bind(items[position], highlightedRangeOptionIndex, listener, position, currentClosedItemsIndexes)
        } else {
            holder.bind(items[position], listener, position, currentClosedItemsIndexes)
        }

        // After binding, the holder's binding is added to the set, and the cast for each holder
        // type names its layout's binding class.
        when (holder) {
            is RadioCheckboxViewHolder -> {
                holderBindings.add(holder.holderBinding as ListItemSurveyQuestionRadioBinding)
            }
            is OpenTextViewHolder -> {
                holderBindings.add(holder.holderBinding as ListItemSurveyQuestionOpenTextBinding)
            }
            is EmailViewHolder -> {
                holderBindings.add(holder.holderBinding as ListItemSurveyQuestionEmailBinding)
            }
            is RangeViewHolder -> {
                holderBindings.add(holder.holderBinding as ListItemSurveyQuestionRangeBinding)
            }
            is UnknownViewHolder -> {
                holderBindings.add(holder.holderBinding as ListItemSurveyQuestionUnknownBinding)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    /**
     * Each position's view type comes from its item, and onCreateViewHolder receives that same
     * number.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].getSurveyQuestionView().viewType
    }

}
