/*
 * Pairs each phrase with a help-article link. A checklist item picks the first article whose
 * phrase occurs in its details text, so both the phrase wording and the order of the constants
 * affect which article matches.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight;

public enum KbArticle {
  RERUN_SEGMENT(
      "rerun your segment",
      "http://kb.meltetec.com/lists/advanced-segments/create-an-advanced-segment#Refresh-an-Advanced-Segment"
  ),
  RECONFIRM_ADDRESSES(
      "reconfirm these addresses",
      "http://kb.meltetec.com/lists/manage-contacts/reconfirm-a-list-to-resolve-a-compliance-issue"
  ),
  RECONFIRM_DRAFT_CAMPAIGN("reconfirm draft campaign",
      "http://kb.meltetec.com/lists/manage-contacts/send-a-reconfirmation-campaign"
  ),
  BUY_CREDITS("purchase more credits to send this campaign",
      "http://kb.meltetec.com/accounts/billing/about-the-pay-as-you-go-plan#Buy-Credits"
  ),
  VERIFY_FROM_EMAIL(
      "verify the From email address",
      "http://kb.meltetec.com/accounts/email-authentication/verify-a-domain"
  ),
  ACCOUNT_ISSUE(
      "account issue",
      "http://kb.meltetec.com/accounts/management/about-error-messages"
  ),
  LIST_DISABLED(
      "list is disabled",
      "http://kb.meltetec.com/accounts/compliance-reviews/about-list-suspension"
  ),
  PRUNE_UNENGAGED_SUBSCRIBERS(
      "prune unengaged subscribers",
      "http://kb.meltetec.com/accounts/compliance-tips/prune-stale-addresses"
  ),
  RECONFIRM_LIST(
      "reconfirm this list",
      "http://kb.meltetec.com/lists/manage-contacts/how-to-reconfirm-a-list"
  ),
  UNDO_IMPORT(
      "undo the import",
      "http://kb.meltetec.com/lists/growth/troubleshooting-list-imports#Undo-a-List-Import"
  ),
  UPGRADE_TO_PRO(
      "upgrade to a Pro account",
      "http://kb.meltetec.com/accounts/billing/about-mailchimp-pro"
  ),
  ;

  /**
   * Matched with case-sensitive String.contains against details text. Any change in capitalization
   * or wording in that text stops the article from being found.
   */
  private String text;
  private String link;

  KbArticle(String text, String link){
    this.text = text;
    this.link = link;
  }

  public String text(){
    return text;
  }

  public String link(){
    // Returns the stored address unchanged. The enum never checks or rewrites it.
    return link;
  }

}
