/*
 * Fills the contacts list header with a fixed subtitle and a title followed by the total count in
 * parentheses. Its strings come from the Context passed in.
 */
package com.meltetec.android.mcm.ui.home.contact.importhistory

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ContactListHeaderBinding
import java.util.Locale

class ImportHistoryContactHeaderViewHolder(
    private val context: Context,
    private val binding: ContactListHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The formatter is created once per holder, so it keeps the default locale that was in effect
     * when the holder was built.
     */
    private val numberFormatter = NumberFormatter(Locale.getDefault())

    fun bind(totalItems: Int) {
        // If the formatter returns F, the title becomes the header string, a space, then (F).
        val totalCount = "(${numberFormatter.number(totalItems)})"

        binding.titleTextView.text = "${context.getString(R.string.all_contacts_header)} $totalCount"
        binding.subtitleTextView.text = context.getString(R.string.all_contacts_subtitle)
    }
}
