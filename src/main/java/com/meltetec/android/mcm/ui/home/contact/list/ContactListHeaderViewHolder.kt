/*
 * Fills the contact list header with a single styled title and a subtitle. The title is the
 * filter's name followed by the total contact count in parentheses. The subtitle comes from the
 * same filter's resource.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ContactListHeaderBinding
import com.meltetec.android.uicomponents.R

import java.util.Locale

class ContactListHeaderViewHolder(private val context: Context, private val binding: ContactListHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Formats counts using the device's default locale.
     */
    private val numberFormatter = NumberFormatter(Locale.getDefault())

    @Suppress("MagicNumber")
    fun bind(filter: ContactsListFilter, totalItems: Int) {
        // The count is formatted and then wrapped in parentheses, e.g. 42 becomes "(42)" before
        // the locale's formatting is applied.
        val itemsTotalString = "(${numberFormatter.number(totalItems.toLong())})"
        val headerStyle = R.style.Heading1_Primary
        // Both pieces get their own span with the same heading style, giving a title like "<filter
        // title> (42)" in one appearance.
        val headerBuilder = SpannableStringBuilder().append(
            filter.primaryTextString(context),
            TextAppearanceSpan(context, headerStyle),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ).append(
            " $itemsTotalString",
            TextAppearanceSpan(context, headerStyle),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.titleTextView.text = headerBuilder
        // The subtitle text depends only on the filter, not on the count.
        binding.subtitleTextView.setText(filter.subtitleTextResId)
    }
}
