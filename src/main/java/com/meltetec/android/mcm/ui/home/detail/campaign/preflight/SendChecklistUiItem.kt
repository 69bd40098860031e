/*
 * Wraps a SendChecklist for display by splitting its items into errors, warnings and the
 * separately listed id-403 item. Each kept item is wrapped in a CampaignsPreflightChecklistUiItem
 * that carries the automation flag. The has* queries rebuild these lists on every call instead of
 * caching them, so their answers follow whatever sendChecklist returns at that moment.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight

import com.meltetec.android.mcm.api.value.ChecklistType
import com.meltetec.android.mcm.api.value.SendChecklist

class SendChecklistUiItem(
    val sendChecklist: SendChecklist,
    val isAutomation: Boolean
) {
    companion object

    fun isReady(): Boolean {
        return sendChecklist.isReady()
    }

    /**
     * Keeps the checklist's order, and an empty checklist gives an empty list.
     */
    fun errors(): List<CampaignsPreflightChecklistUiItem> {
        return mutableListOf<CampaignsPreflightChecklistUiItem>().apply {
            sendChecklist.checklistItems().forEach { checklistItem ->
                if (checklistItem.checklistType() == ChecklistType.ERROR) {
                    add(CampaignsPreflightChecklistUiItem(checklistItem, isAutomation))
                }
            }
        }
    }

    /**
     * An item with id 403 is left out here even when its type is WARNING.
     */
    fun warnings(): List<CampaignsPreflightChecklistUiItem> {
        return mutableListOf<CampaignsPreflightChecklistUiItem>().apply {
            sendChecklist.checklistItems().forEach { checklistItem ->
                // 403 is the "did you know" item, listed separately
                if (checklistItem.checklistType() == ChecklistType.WARNING && checklistItem.id() != 403) {
                    add(CampaignsPreflightChecklistUiItem(checklistItem, isAutomation))
                }
            }
        }
    }

    /**
     * Matches on the id alone, whatever the item's type, so an id-403 item of type ERROR would
     * show here and in errors().
     */
    fun didYouKnow(): List<CampaignsPreflightChecklistUiItem> {
        return mutableListOf<CampaignsPreflightChecklistUiItem>().apply {
            sendChecklist.checklistItems().forEach { checklistItem ->
                if (checklistItem.id() == 403) {
                    add(CampaignsPreflightChecklistUiItem(checklistItem, isAutomation))
                }
            }
        }
    }

    fun hasErrors(): Boolean {
        return errors().isNotEmpty()
    }

    fun hasWarnings(): Boolean {
        return warnings().isNotEmpty()
    }

    fun hasDyk(): Boolean {
        return didYouKnow().isNotEmpty()
    }

    /**
     * True if at least one error reports editable(); with no errors the result is false.
     */
    fun hasResolvableError(): Boolean {
        return errors().any { error -> error.editable() }
    }

    fun hasDomainVerificationError(): Boolean {
        return errors().any { error -> error.isDomainVerificationError() }
    }

    /**
     * Searches warnings(), so an id-403 item never counts here.
     */
    fun hasCantScheduleWarning(): Boolean {
        return warnings().any { warning -> warning.isCantScheduleWarning() }
    }
}
