/*
 * Row with an icon, a label and an optional value line underneath. The value line is hidden when
 * the type has no value to show.
 */
package com.intuit.spc.authorization.ui.common.view.challengelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TableRow
import androidx.core.content.res.ResourcesCompat
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.databinding.ViewConfirmationOptionMultiLineBinding
import com.intuit.spc.authorization.mfa.data.ConfirmationType

internal class ConfirmationTypeMultiLineTableRow(context: Context, confirmationType: ConfirmationType) : TableRow(context) {
    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = ViewConfirmationOptionMultiLineBinding.bind(layoutInflater.inflate(R.layout.view_confirmation_option_multi_line, this))

        binding.labelTextView.text = confirmationType.getDisplayLabel(context)

        val iconId = getIconIdFromConfirmationType(confirmationType)
        if (iconId != null) {
            // The context theme is passed so that any theme attributes inside the drawable resolve
            // against the current theme.
            binding.challengeOptionIconImageView.setImageDrawable(ResourcesCompat.getDrawable(this.resources, iconId, context.theme))
        }

        val value = confirmationType.getDisplayValue(context)
        // A null or blank value hides the value view with GONE, so it takes no space and the row
        // looks like one line.
        if (value.isNullOrBlank()) {
            binding.valueTextView.visibility = View.GONE
        } else {
            binding.valueTextView.text = value
        }
    }
}
