/*
 * Binds one text response row, putting the response text and the responder's display name into the
 * row's two text views.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.R
import kotlinx.android.extensions.LayoutContainer

class SurveyTextResponseViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

  fun bind(response: SurveyTextResponseUiItem) {
    // Both strings are produced by the item from a context, so the row view's context is passed to
    // each.
    val context = containerView.context
    containerView.findViewById<TextView>(R.id.responseText_TR).apply {
      text = response.responseText(context)
    }
    containerView.findViewById<TextView>(R.id.responder_TR).apply {
      text = response.contactDisplayName(context)
    }
  }
}
