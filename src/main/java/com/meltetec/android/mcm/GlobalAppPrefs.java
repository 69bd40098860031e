/*
 * Holds app-wide preference values as public mutable fields, each paired with a plain getter and
 * setter that neither validate nor persist anything, so reading a field and calling its accessor
 * give the same result. Only firstTimeRun and shouldShowWhatsNewFiveTwentyEight start true; every
 * other field begins at the Java default of false, 0 or null until something sets it.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.model.TemplateType;

public class GlobalAppPrefs {

    /**
     * Only firstTimeRun has an initializer; the two flags after it on this line start false.
     */
    public boolean
            firstTimeRun = true, hasSeenSavedTemplatesTooltip, hasSeenPopup;

    public String sendTestEmail;
    /**
     * Starts at 0 until the setter or a direct field write changes it.
     */
    public int sendTestIndex;
    /**
     * Null until set, so a caller reading it before any write gets null rather than a default
     * type.
     */
    public TemplateType templateType;
    // Timestamp of the last time the user was prompted for notifications.
    public long lastNotificationPermissionPromptTime;
    /**
     * Both journey stat preferences are kept as plain strings and stay null until set; nothing
     * here checks their content.
     */
    public String customerJourneyPreferredEcommStats;
    public String customerJourneyPreferredNonEcommStats;
    public boolean hasSeenOneClickWelcomeAutomation;
    // Shown once after an update: the first check clears it.
    public boolean shouldShowWhatsNewFiveTwentyEight = true;

    /**
     * Only reads the flag; it stays true until setShouldShowWhatsNewFiveTwentyEight(false) or a
     * direct field write clears it.
     */
    public boolean shouldShowWhatsNewFiveTwentyEight() {
        return shouldShowWhatsNewFiveTwentyEight;
    }

    public void setShouldShowWhatsNewFiveTwentyEight(boolean shouldShowWhatsNewFiveTwentyEight) {
        this.shouldShowWhatsNewFiveTwentyEight = shouldShowWhatsNewFiveTwentyEight;
    }

    public boolean isFirstTimeRun() {
        return firstTimeRun;
    }

    public void setFirstTimeRun(boolean firstTimeRun) {
        this.firstTimeRun = firstTimeRun;
    }

    public String sendTestEmail() {
        return sendTestEmail;
    }

    public void setSendTestEmail(String sendTestEmail) {
        this.sendTestEmail = sendTestEmail;
    }

    public int sendTestIndex() {
        return sendTestIndex;
    }

    public void setSendTestIndex(int sendTestIndex) {
        this.sendTestIndex = sendTestIndex;
    }

    public boolean getHasSeenSavedTemplatesTooltip() {
        return hasSeenSavedTemplatesTooltip;
    }

    public void setHasSeenSavedTemplatesTooltip(boolean hasSeenSavedTemplatesTooltip) {
        this.hasSeenSavedTemplatesTooltip = hasSeenSavedTemplatesTooltip;
    }

    public TemplateType getTemplateType() {
        return templateType;
    }

    public void setTemplateType(TemplateType templateType) {
        this.templateType = templateType;
    }

    /**
     * Reads 0 until a timestamp is stored; the unit is whatever the caller passes to the setter.
     */
    public long getLastNotificationPermissionPromptTime() {
        return lastNotificationPermissionPromptTime;
    }

    public void setLastNotificationPermissionPromptTime(long lastNotificationPermissionPromptTime) {
        this.lastNotificationPermissionPromptTime = lastNotificationPermissionPromptTime;
    }

    public void setHasSeenPopup(boolean hasSeenPopup) {
        this.hasSeenPopup = hasSeenPopup;
    }

    public boolean getHasSeenPopup() {
        return hasSeenPopup;
    }

    public String getCustomerJourneyPreferredEcommStats() {
        return customerJourneyPreferredEcommStats;
    }

    public String getCustomerJourneyPreferredNonEcommStats() {
        return customerJourneyPreferredNonEcommStats;
    }

    public void setCustomerJourneyPreferredEcommStats(String customerJourneyPreferredEcommStats) {
        this.customerJourneyPreferredEcommStats = customerJourneyPreferredEcommStats;
    }

    public void setCustomerJourneyPreferredNonEcommStats(String customerJourneyPreferredNonEcommStats) {
        this.customerJourneyPreferredNonEcommStats = customerJourneyPreferredNonEcommStats;
    }
}
