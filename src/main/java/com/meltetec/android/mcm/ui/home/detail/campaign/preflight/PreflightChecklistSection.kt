/*
 * A RecyclerView section that lists the checklist items of one ChecklistType under a subheader
 * titled and tinted for that type. Each row holder it binds forwards taps on editable items into
 * the single checklistItemClicks subject, so a subscriber to that subject sees clicks from every
 * row of this section.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.ChecklistType
import com.meltetec.android.mcm.ui.toResourceProvider

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

import rx.subjects.PublishSubject

class PreflightChecklistSection<T:PreflightChecklistUiItem>(
        val uiItems:List<T>, val checklistType: ChecklistType
) :
        Section(SectionParameters.builder()
                .itemResourceId(R.layout.view_send_checklist_item)
                .headerResourceId(R.layout.view_section_subheader)
                .build()) {

    /**
     * The JvmName gives Java callers checklistItemClicks() as the getter name.
     */
    @get:JvmName("checklistItemClicks")
    val checklistItemClicks: PublishSubject<T> = PublishSubject.create()

    override fun getContentItemsTotal() = uiItems.size

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder = ChecklistHeaderViewHolder(view)

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ChecklistItemViewHolder<T>(view)
    }

    /**
     * The cast holds because getItemViewHolder always creates a ChecklistItemViewHolder. The
     * position indexes uiItems directly, from 0 up to uiItems.size minus 1.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChecklistItemViewHolder<T>).bind(uiItems[position], checklistItemClicks, checklistType)
    }

    inner class ChecklistHeaderViewHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {
        val headerTextSSH: TextView = containerView.findViewById(R.id.headerTextSSH)

        /**
         * The header's text and color depend only on the section's checklistType, so they are set
         * once, when the holder is created.
         */
        init {
            headerTextSSH.setText(checklistType.toResourceProvider().titleResId)
            headerTextSSH.setTextColor(ContextCompat.getColor(headerTextSSH.context,
                    checklistType.toResourceProvider().colorResId))
        }
    }
}
