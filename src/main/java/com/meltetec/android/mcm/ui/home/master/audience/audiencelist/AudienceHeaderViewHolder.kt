/*
 * Holds the inflated audience-list header view. Only the binding's root is kept, not the binding.
 */
package com.meltetec.android.mcm.ui.home.master.audience.audiencelist

import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.home.databinding.ListItemAudienceListHeaderBinding

class AudienceHeaderViewHolder(binding: ListItemAudienceListHeaderBinding) : RecyclerView.ViewHolder(binding.root)
