/*
 * Binds one social link row: a title, a URL that falls back to the network's base URL when blank,
 * an enable switch, and a drag handle. bind stores the delegate, fills the views and wires three
 * listeners that report the row's current position. recycle removes those listeners again.
 * startDrag and endDrag raise and lower the card while it is being dragged.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.databinding.SocialLinkCellBinding
import com.meltetec.android.uicomponents.R

class EditorSocialLinksViewHolder(private val binding: SocialLinkCellBinding): RecyclerView.ViewHolder(binding.root) {
    interface Delegate {
        fun dragAndDropStarted(viewHolder: RecyclerView.ViewHolder): Boolean
        fun viewHolderClicked(position: Int)
        fun socialLinkCheckedChanged(position: Int, isChecked: Boolean)
    }

    /**
     * Cleared to null by recycle.
     */
    private var delegate: Delegate? = null

    @SuppressLint("ClickableViewAccessibility")
    fun bind(item: EditorNetwork, delegate: Delegate?) {
        this.delegate = delegate

        binding.socialLinkTitleDDC.text = item.value.name
        binding.socialLinkTextDDC.text = item.url.ifBlank { item.value.baseUrl }
        binding.switchDDC.isChecked = item.enabled

        binding.root.setOnClickListener {
            // The position is read when tapped, not when bound, so it follows rows that were moved
            // since binding.
            delegate?.viewHolderClicked(bindingAdapterPosition)
        }

        binding.switchDDC.setOnCheckedChangeListener { _, isChecked ->
            delegate?.socialLinkCheckedChanged(bindingAdapterPosition, isChecked)
        }

        // Only a touch-down starts a drag. Every other event returns false, so it is not consumed.
        binding.toggleDDC.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (delegate != null) {
                    // This is the delegate passed to bind, which the listener keeps even after the
                    // field is cleared; recycle removes the listener itself.
                    delegate.dragAndDropStarted(this)
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun recycle() {
        delegate = null
        binding.root.setOnClickListener(null)
        binding.switchDDC.setOnCheckedChangeListener(null)
        binding.toggleDDC.setOnTouchListener(null)
    }

    fun startDrag() {
        binding.root.cardElevation = itemView.context.resources.getDimension(R.dimen.EightDp)
    }

    fun endDrag() {
        // Zero elevation sets the card flat again once the drag ends.
        binding.root.cardElevation = 0.toFloat()
    }
}
