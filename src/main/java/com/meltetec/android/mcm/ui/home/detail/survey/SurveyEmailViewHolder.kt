/*
 * Binds one SurveyEmailUiItem into a list row by looking up the email_SE text view in the row's
 * inflated layout and writing the item's email into it.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.R

import kotlinx.android.extensions.LayoutContainer

class SurveyEmailViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bind(uiItem: SurveyEmailUiItem) {
        val email = containerView.findViewById<TextView>(R.id.email_SE)
        email.text = uiItem.email ?: "No responsee"
    }
}
