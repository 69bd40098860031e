/*
 * Fills the audience list header. The title is the list header string followed by the formatted
 * total, and the subtitle comes from the resource id the adapter passes in.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ReportAudienceHeaderBinding
import java.util.Locale

class ReportAudienceHeaderViewHolder(
    private val context: Context,
    private val binding: ReportAudienceHeaderBinding,
    private val audienceHeaderDescription: Int
) : RecyclerView.ViewHolder(binding.root) {

    private val numberFormatter = NumberFormatter(Locale.getDefault())

    fun bind(totalItems: Int) {
        // The total is formatted for the device's default locale and wrapped in parentheses, then
        // appended after a space.
        val total = "(${numberFormatter.number(totalItems)})"
        binding.titleTextViewLPAH.text = StringBuilder()
            .append(context.getString(R.string.report_audience_list_header))
            .append(" $total")

        // audienceHeaderDescription must be a valid string resource id, or getString throws.
        binding.subtitleTextViewLPAH.text =
            context.getString(audienceHeaderDescription)
    }
}
