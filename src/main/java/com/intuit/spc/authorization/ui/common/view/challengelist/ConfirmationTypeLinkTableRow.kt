/*
 * Row used for care options: it shows only the type's display label, with no icon and no value
 * line.
 */
package com.intuit.spc.authorization.ui.common.view.challengelist

import android.content.Context
import android.view.LayoutInflater
import android.widget.TableRow
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.databinding.ViewConfirmationOptionLinkBinding
import com.intuit.spc.authorization.mfa.data.ConfirmationType

internal class ConfirmationTypeLinkTableRow(context: Context, confirmationType: ConfirmationType) : TableRow(context) {
    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the inflated layout to the row, and inflate returns
        // that root, so bind finds its views inside the row.
        val binding = ViewConfirmationOptionLinkBinding.bind(layoutInflater.inflate(R.layout.view_confirmation_option_link, this))
        binding.labelTextView.text = confirmationType.getDisplayLabel(context)
    }
}
