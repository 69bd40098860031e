/*
 * Row with an icon and a display label on one line. It is the fallback for any confirmation type
 * that has no other row kind.
 */
package com.intuit.spc.authorization.ui.common.view.challengelist

import android.content.Context
import android.view.LayoutInflater
import android.widget.TableRow
import androidx.core.content.res.ResourcesCompat
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.databinding.ViewConfirmationOptionSingleLineBinding
import com.intuit.spc.authorization.mfa.data.ConfirmationType

internal class ConfirmationTypeSingleLineTableRow(context: Context, confirmationType: ConfirmationType) : TableRow(context) {
    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = ViewConfirmationOptionSingleLineBinding.bind(layoutInflater.inflate(R.layout.view_confirmation_option_single_line, this))

        binding.labelTextView.text = confirmationType.getDisplayLabel(context)

        // When no icon is mapped, the image view is left as the inflated layout defines it.
        val iconId = getIconIdFromConfirmationType(confirmationType)
        if (iconId != null) {
            binding.challengeOptionIconImageView.setImageDrawable(ResourcesCompat.getDrawable(this.resources, iconId, context.theme))
        }
    }
}
