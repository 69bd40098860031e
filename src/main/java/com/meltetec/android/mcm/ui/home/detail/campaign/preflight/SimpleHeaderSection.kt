/*
 * Provides a single-row section for the sectioned RecyclerView adapter that shows a header layout
 * as its only content item. The adapter gets the row's holder through getItemViewHolder, which
 * delegates to the overridable viewHolder factory, so subclasses can supply their own holder.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

open class SimpleHeaderSection(
    @LayoutRes headerLayoutRes: Int
) : Section(
    SectionParameters.builder()
        .itemResourceId(headerLayoutRes)
        .build()
) {

    /**
     * Always one row, so the header appears exactly once per section.
     */
    override fun getContentItemsTotal(): Int {
        return 1
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return viewHolder(view)
    }

    open fun viewHolder(containerView: View): SimpleHeaderViewHolder {
        return SimpleHeaderViewHolder(containerView)
    }

    /**
     * Subclass holders must fill their views when they are created, because this bind step does
     * nothing.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // do nothing
    }

    open class SimpleHeaderViewHolder(
        containerView: View,
    ): RecyclerView.ViewHolder(containerView)
}
