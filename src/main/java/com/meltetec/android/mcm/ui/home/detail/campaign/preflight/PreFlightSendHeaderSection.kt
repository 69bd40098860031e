/*
 * A one-item section of a sectioned RecyclerView adapter that shows a fixed title and subtitle at
 * the top of the send screen.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.R

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class PreFlightSendHeaderSection(val titleText: CharSequence, val subtitleText: CharSequence) :
        Section(SectionParameters.builder()
                .itemResourceId(R.layout.view_pre_flight_send_header)
                .build()) {

    override fun getContentItemsTotal() = 1

    /**
     * Left empty because the holder fills in both texts once, in its init block, from the
     * section's fields.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return TitleDescriptionViewHolder(view)
    }

    /**
     * Declared inner so it can read titleText and subtitleText of the enclosing section; a holder
     * always shows the texts of the section that created it.
     */
    inner class TitleDescriptionViewHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {
        val headerTitlePSH: TextView = containerView.findViewById(R.id.headerTitlePSH)
        val headerSubtitlePSH: TextView = containerView.findViewById(R.id.headerSubtitlePSH)

        init {
            headerTitlePSH.text = titleText
            headerSubtitlePSH.text = subtitleText
        }
    }
}
