/*
 * Fills one email client row with the client name and member count. A null item sets both texts to
 * null, which a TextView shows as empty.
 */
package com.meltetec.android.mcm.ui.home.contact.list.emailclients

import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.api.value.NewEmailClient
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.NewViewEmailClientBinding

class EmailClientViewHolder(val binding: NewViewEmailClientBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(emailClient: NewEmailClient?) {
        binding.emailClientCellVEC.text = emailClient?.client
        binding.emailClientCountVEC.text = emailClient?.members?.toString()
    }
}
