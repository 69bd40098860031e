/*
 * Binds the contact-status row by putting the EditContactButtons composable, wrapped in MCMTheme,
 * into the row's ComposeView, with the item's status deciding which buttons show. Each of the
 * three button callbacks becomes a ContactDetailClick pushed onto the shared clicks subject. A
 * later bind replaces the content set by the earlier one, so a recycled holder reflects only the
 * newest item.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import com.meltetec.android.mcm.ui.home.contact.addedit.ui.EditContactButtons
import com.meltetec.android.mcm.ui.home.contact.detail.ContactDetailClick.EditContactAction
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemEditStatusBinding
import com.meltetec.android.uicomponents.compose.theme.MCMTheme
import io.reactivex.subjects.Subject

/**
 * Shows the unsubscribe, archive and delete buttons that the contact's status allows, and reports
 * a tap as a click carrying that action.
 */
internal class EditContactStatusViewHolder(val binding: ListItemEditStatusBinding) :
    ContactDetailViewHolder(binding.root) {

    override fun bind(item: ContactDetailListItem, clicks: Subject<ContactDetailClick>) {
        // Pairs the bound item with the chosen action, so a subscriber learns both which row was
        // tapped and whether it was UNSUBSCRIBE, ARCHIVE or DELETE.
        fun emit(action: EditContactAction) = clicks.onNext(ContactDetailClick(item, editContactAction = action))
        binding.editContactComposeView.setContent {
            MCMTheme {
                EditContactButtons(
                    onUnsubClick = { emit(EditContactAction.UNSUBSCRIBE) },
                    onArchiveClick = { emit(EditContactAction.ARCHIVE) },
                    onDeleteClick = { emit(EditContactAction.DELETE) },
                    status = item.status
                )
            }
        }
    }
}
