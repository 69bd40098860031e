/*
 * Ranks account roles from VIEWER (1) to OWNER (5) and answers every permission question by
 * comparing that rank with a minimum role through atLeast. Gson reads each role from its lowercase
 * JSON name, and stringResId gives the label the UI shows. Each canX method fixes one threshold,
 * so changing a feature's minimum role means editing only that method.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import com.meltetec.model.R

/**
 * level is private, so callers can rank roles only through atLeast; the numbers matter only
 * relative to each other.
 */
enum class Role(private val level: Int, val stringResId: Int) {
    @SerializedName("owner")
    OWNER(5, R.string.role_owner),
    @SerializedName("admin")
    ADMIN(4, R.string.role_admin),
    @SerializedName("manager")
    MANAGER(3, R.string.role_manager),
    @SerializedName("author")
    AUTHOR(2, R.string.role_author),
    @SerializedName("viewer")
    VIEWER(1, R.string.role_viewer);

    /**
     * True when this role ranks the same as role or above it; for example, MANAGER.atLeast(AUTHOR)
     * compares 3 >= 2 and returns true, while AUTHOR.atLeast(MANAGER) compares 2 >= 3 and returns
     * false.
     */
    fun atLeast(role: Role): Boolean {
        return this.level >= role.level
    }

    fun canViewContentManager(): Boolean {
        return atLeast(AUTHOR)
    }

    fun canAddSubscriber(): Boolean {
        return atLeast(MANAGER)
    }

    fun canViewSubscribers(): Boolean {
        return atLeast(MANAGER)
    }

    fun canSendTestEmail(): Boolean {
        return atLeast(AUTHOR)
    }

    fun canReplicateCampaign(): Boolean {
        return atLeast(AUTHOR)
    }

    fun canUnscheduleCampaign(): Boolean {
        return atLeast(AUTHOR)
    }

    fun canDeleteCampaign(): Boolean {
        return atLeast(AUTHOR)
    }

    fun canEditMetadata(): Boolean {
        return atLeast(AUTHOR)
    }

    fun canCreateCampaigns(): Boolean {
        return atLeast(AUTHOR)
    }

    fun canSendCampaign(): Boolean {
        return atLeast(MANAGER)
    }

    fun canResumeCampaign(): Boolean {
        return atLeast(MANAGER)
    }

    fun canPauseCampaign(): Boolean {
        return atLeast(MANAGER)
    }

    /**
     * Needs both thresholds, but every role at MANAGER or above is also at least AUTHOR, so this
     * grants exactly MANAGER, ADMIN and OWNER.
     */
    fun canResendCampaign(): Boolean {
        return canReplicateCampaign() && canSendCampaign()
    }

    /**
     * VIEWER is the lowest level, so this is true for all five roles.
     */
    fun canViewHomepage(): Boolean {
        return atLeast(VIEWER)
    }

    fun canViewLists(): Boolean {
        return atLeast(MANAGER)
    }

    fun canViewReports(): Boolean {
        return atLeast(VIEWER)
    }

    fun canViewAnalyticsTab(): Boolean {
        return atLeast(VIEWER)
    }

    fun canViewCampaigns(): Boolean {
        return atLeast(AUTHOR)
    }

    fun canViewCampaignsTab(): Boolean {
        return atLeast(AUTHOR)
    }

    fun canViewSearch(): Boolean {
        return atLeast(MANAGER)
    }

    fun canViewQuickActionsButton(): Boolean {
        return atLeast(MANAGER)
    }

    fun canViewLogoManager(): Boolean {
        return atLeast(AUTHOR)
    }

    fun canViewAudienceSettings() : Boolean {
        return atLeast(MANAGER)
    }

    fun canViewDomainVerification(): Boolean {
        return atLeast(MANAGER)
    }

    fun canUploadFilesToContentStudio(): Boolean {
        return atLeast(AUTHOR)
    }

    fun canPublishLandingPage(): Boolean {
        return atLeast(MANAGER)
    }

    fun canViewInbox() : Boolean {
        return atLeast(MANAGER)
    }

    fun canViewHomepageCarousel() : Boolean {
        return atLeast(AUTHOR)
    }

    fun canViewCampaignOpens() : Boolean {
        return atLeast(AUTHOR)
    }

    fun canViewEcommStatDetails() : Boolean {
        return atLeast(AUTHOR)
    }

    /** Billing (such as an ad's payment) is the account admins' and the owner's. */
    fun canAccessBilling(): Boolean {
        return atLeast(ADMIN)
    }
}
