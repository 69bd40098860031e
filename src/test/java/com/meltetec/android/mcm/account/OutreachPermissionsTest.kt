/*
 * Checks which ad actions OutreachPermissionsUiItem offers for a role and an outreach status. The
 * send action appears for drafts, and for rejections only when the feedback flag is false, and
 * only for a role such as ADMIN. The end action appears only for an active ad.
 */
package com.meltetec.android.mcm.account

import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.Role
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Facebook ad actions: preflight for drafts and for rejections whose feedback is addressed, end for running ads. */
class OutreachPermissionsTest {
    /**
     * Every item built here is of OutreachType.FACEBOOK, so only the role and the status vary
     * between checks.
     */
    private fun ad(role: Role, status: OutreachStatus) = OutreachPermissionsUiItem(role, status, OutreachType.FACEBOOK)

    @Test
    fun sendFacebookAdOnlyForDraftsOrAddressedRejections() {
        assertTrue(ad(Role.ADMIN, OutreachStatus.DRAFT).shouldShowSendFacebookAd(hasFeedback = false))
        assertTrue(ad(Role.ADMIN, OutreachStatus.REJECTED).shouldShowSendFacebookAd(hasFeedback = false))
        // A rejection whose feedback flag is true offers no send action.
        assertFalse(ad(Role.ADMIN, OutreachStatus.REJECTED).shouldShowSendFacebookAd(hasFeedback = true))
        assertFalse(ad(Role.ADMIN, OutreachStatus.ACTIVE).shouldShowSendFacebookAd(hasFeedback = false))
        assertFalse(ad(Role.VIEWER, OutreachStatus.DRAFT).shouldShowSendFacebookAd(hasFeedback = false))
    }

    @Test
    fun endCampaignOnlyForRunningAds() {
        assertTrue(ad(Role.ADMIN, OutreachStatus.ACTIVE).shouldShowEndCampaign())
        assertFalse(ad(Role.ADMIN, OutreachStatus.DRAFT).shouldShowEndCampaign())
        // The same active status on OutreachType.REGULAR offers no end action, so the type is part
        // of the rule.
        assertFalse(OutreachPermissionsUiItem(Role.ADMIN, OutreachStatus.ACTIVE, OutreachType.REGULAR).shouldShowEndCampaign())
    }
}
