/*
 * Wraps one send-checklist item for display and lets callers replace its heading or details text.
 * It sorts the item by id into metadata, domain-verification, default-logo and can't-schedule
 * cases, which decide whether the user can edit it. kbArticle scans the shown details text for
 * each article's phrase.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight;

import com.meltetec.android.mcm.api.value.SendChecklist;

public class CampaignsPreflightChecklistUiItem implements PreflightChecklistUiItem {
  public SendChecklist.ChecklistItem checklistItem;
  public String overrideTitle;
  public String overrideDetail;
  public boolean isAutomation;

  public CampaignsPreflightChecklistUiItem(SendChecklist.ChecklistItem checklistItem, boolean isAutomation) {
    this.checklistItem = checklistItem;
    this.isAutomation = isAutomation;
  }

  @Override
  public String headingText() {
    return overrideTitle != null ? overrideTitle : checklistItem.heading();
  }

  @Override
  public String detailsText() {
    return overrideDetail != null ? overrideDetail : checklistItem.details();
  }

  @Override
  public boolean editable() {
    // && binds tighter than ||, so the automation flag only blocks editing for metadata items. A
    // default-logo or domain-verification item stays editable in automations.
    return isDefaultLogoWarning() || isDomainVerificationError() || metadataType() != null && !isAutomation;
  }

  @Override public KbArticle kbArticle() {
    // Checks articles in declaration order and returns the first whose phrase appears. When an
    // override detail is set, the match runs against it instead of the item's details.
    for(KbArticle kbArticle : KbArticle.values()) {
      if (detailsText().contains(kbArticle.text())) {
        return kbArticle;
      }
    }
    return null;
  }

  public void setOverrideTitle(String overrideTitle) {
    this.overrideTitle = overrideTitle;
  }

  public void setOverrideDetail(String overrideDetail) {
    this.overrideDetail = overrideDetail;
  }

  public MetadataType metadataType() {
    switch(checklistItem.id()) {
      case 602: return MetadataType.FROM_NAME;
      case 605: return MetadataType.FROM_ADDRESS;
      // Ids 605, 601 and 603 all map to FROM_ADDRESS. Id 603 is also a domain-verification error,
      // so it is editable even in automations.
      case 601:
      case 603: return MetadataType.FROM_ADDRESS;
      case 115: return MetadataType.SUBJECT;
    }
    return null;
  }

  public boolean isDomainVerificationError() {
    switch(checklistItem.id()) {
      case 202:
      case 203:
      case 603: return true;
    }
    return false;
  }

  public boolean isDefaultLogoWarning() {
    return checklistItem.id() == 117;
  }


  public boolean isCantScheduleWarning() {
    return checklistItem.id() == 403;
  }
}
