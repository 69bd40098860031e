/*
 * Shows a one-row checklist header whose holder fills a headline and a subhead from the two string
 * resources given to the section.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.meltetec.android.mcm.R

class PreflightErrorsHeaderSection(
    @StringRes val headlineText: Int,
    @StringRes val subheadText: Int
) : SimpleHeaderSection(R.layout.view_send_checklist_header) {

    override fun viewHolder(containerView: View): SimpleHeaderViewHolder = ChecklistHeaderViewHolder(containerView)

    inner class ChecklistHeaderViewHolder(val containerView: View) : SimpleHeaderViewHolder(containerView) {
        val headlineSCH: TextView = containerView.findViewById(R.id.headlineSCH)
        val subheadSCH: TextView = containerView.findViewById(R.id.subheadSCH)

        // Text is set once, when the holder is created, because the base section's bind step does
        // nothing; as an inner class, the holder reads the section's resource ids.
        init {
            headlineSCH.setText(headlineText)
            subheadSCH.setText(subheadText)
        }
    }
}
