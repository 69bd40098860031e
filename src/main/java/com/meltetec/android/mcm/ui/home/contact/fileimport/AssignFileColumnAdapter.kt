/*
 * Lists audience merge fields for one file column and marks with a checkmark the field whose id
 * equals selectedFieldId. onBindViewHolder passes each field, its selected flag and the shared
 * listener to ViewHolder.bind, which wires clicks only for selectable fields and gives the others
 * secondary styling and the taken label. The field list is public and mutable so its owner can
 * append entries and then notify the adapter.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemAssignFileColumnBinding
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.visibleElseGone

class AssignFileColumnAdapter(
    val audienceFields: MutableList<SelectableAudienceField>,
    private val selectedFieldId: String?,
    private val listener: AssignFileColumnListener
) : RecyclerView.Adapter<AssignFileColumnAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ListItemAssignFileColumnBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mergeField = audienceFields[position]
        // Selection is decided by id equality alone, so the item objects need not be the same
        // instances the caller holds.
        holder.bind(mergeField, mergeField.id == selectedFieldId, listener)
    }

    override fun getItemCount(): Int = audienceFields.size

    class ViewHolder(
        val binding: ListItemAssignFileColumnBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: SelectableAudienceField,
            isSelected: Boolean,
            listener: AssignFileColumnListener
        ) {
            binding.mergeFieldNameMF.text = item.name

            binding.checkmarkMF.visibleElseGone(isSelected)

            if (item.isSelectable) {
                binding.containerMF.setOnClickListener { listener.onMergeFieldSelected(item) }

                binding.mergeFieldNameMF.setTextAppearance(R.style.Subheading_Primary)
                binding.mergeFieldTakenMF.visibleElseGone(false)
            } else {
                binding.root.setOnClickListener(null)

                binding.mergeFieldNameMF.setTextAppearance(R.style.Subheading_Secondary)
                binding.mergeFieldTakenMF.visibleElseGone(true)
            }
        }
    }
}
