/*
 * Renders one automation's detail screen as a list with a header at position 0, three label/value
 * stat rows at positions 1 to 3, and one flow item per position from 4 on. getItemViewType maps
 * positions to view types 0, 1 and 2, and onCreateViewHolder builds the matching holder.
 * onBindViewHolder casts by position rather than by view type, so the two mappings must stay
 * aligned. Clicks on the audience row and on flow items go into two subjects that callers observe
 * through listClicks() and emailClicks().
 */
package com.meltetec.android.mcm.ui.home.detail.automation.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.ui.home.detail.automation.AutomationDetailUiItem
import com.meltetec.android.mcm.ui.home.detail.automation.R
import com.meltetec.android.uicomponents.cells.featurecells.AutomationFlowItemCell

import rx.Observable
import rx.subjects.PublishSubject

class AutomationDetailAdapter(val context: Context, val uiItem: AutomationDetailUiItem)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Receives the list id from the audience row at position 2, the only stats row bound with this
     * subject.
     */
    private val listClicks = PublishSubject.create<String>()
    private val emailClicks = PublishSubject.create<AutomationDetailUiItem.FlowUiItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_automation_detail_header, parent, false)
                AutomationDetailHeaderViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_automation_detail_stats, parent, false)
                AutomationDetailStatsViewHolder(view)
            }
            2 -> AutomationDetailFlowItemViewHolder(AutomationFlowItemCell(parent.context))
            else -> AutomationDetailFlowItemViewHolder(AutomationFlowItemCell(parent.context))
        }
    }

    /**
     * Each cast holds only because getItemViewType gives position 0 a header holder, positions 1
     * to 3 stats holders and later positions flow item holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (position) {
            0 -> (holder as AutomationDetailHeaderViewHolder).bind(
                    uiItem.title(context),
                    uiItem.status())
            1 -> (holder as AutomationDetailStatsViewHolder).bind(
                    R.string.automation_detail_email_label,
                    uiItem.numFlowItems().toString())
            2 -> (holder as AutomationDetailStatsViewHolder).bind(
                    R.string.automation_detail_audience_name_label,
                    uiItem.listName().toString(),
                    listClicks,
                    uiItem.listId())
            3 ->   (holder as AutomationDetailStatsViewHolder).bind(
                    R.string.automation_detail_workflow_type_label,
                    uiItem.workflowType().toString())
            else -> (holder as AutomationDetailFlowItemViewHolder).bind(
                    uiItem.flowItems()[position - 4],
                    position == 4,
                    emailClicks)
        }
    }

    /**
     * Four fixed rows plus one per flow item, so 3 flow items give 7 rows; indexing stays in range
     * only while numFlowItems() matches the size of flowItems().
     */
    override fun getItemCount(): Int  = uiItem.numFlowItems() + 4

    fun listClicks(): Observable<String> = listClicks
    fun emailClicks(): Observable<AutomationDetailUiItem.FlowUiItem> = emailClicks

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            1, 2, 3 -> 1
            else -> 2
        }
    }
}
