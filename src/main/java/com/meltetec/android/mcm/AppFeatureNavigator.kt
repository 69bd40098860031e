package com.meltetec.android.mcm

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.api.value.Match
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.core.network.EnumTypeAdapterFactory
import com.meltetec.android.mcm.core.network.TypeAdapterCache
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.homepage.activity.detail.HomepageActivityDetailFragment_Arguments
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.model.NewGroupSelection
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.ui.Navigator
import com.meltetec.android.mcm.ui.home.contact.list.ContactsListFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.list.SubscriberLocationsFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.list.configurablelists.ViewSubscribersByGroupFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.list.configurablelists.VipSubscribersFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.list.emailclients.EmailClientFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.list.group.SelectCampaignGroupsFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.list.group.SelectSubscribersByGroupFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.list.tags.AudienceTagsFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.list.tags.TagMembersFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.CampaignDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightNavBundle
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.SelectCampaignContactsFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.SelectedCampaignRecipientsFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.audience.SelectCampaignAudienceFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.audience.SelectCampaignAudienceOptionsFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.segments.SelectCampaignSegmentFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.tags.SelectCampaignTagFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.schedule.CampaignScheduleFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.survey.report.SurveyReportFragment_Arguments
import java.util.ArrayList

// A FeatureNavigator that opens feature screens for surveys, audiences, contacts, tags and campaigns.
class AppFeatureNavigator(
    @JvmField val flagManager: FlagManager,
) : FeatureNavigator {
    override fun goToSurveyReport(
        fromFragment: Fragment,
        outreachId: String,
        outreachStatus: String,
    ) {
        val type = OutreachType.SURVEY
        // declaringJavaClass, not javaClass, is the cache key. A constant with its own body has an
        // anonymous subclass as its javaClass, while declaringJavaClass is always the enum class
        // itself, so every OutreachType constant shares one entry.
        val declaringClass = type.declaringJavaClass
        // Reuse the cached enum adapter for this enum class, creating and caching it on first use
        val cached = TypeAdapterCache.typeAdapters[declaringClass]
        val adapter =
            if (cached == null) {
                EnumTypeAdapterFactory.EnumTypeAdapter(declaringClass).also {
                    TypeAdapterCache.typeAdapters[declaringClass] = it
                }
            } else {
                // The cast holds only while every entry stored under an enum class key is an
                // adapter built for that same class, as the branch above stores it.
                @Suppress("UNCHECKED_CAST")
                cached as EnumTypeAdapterFactory.EnumTypeAdapter<OutreachType>
            }
        // The outreach type is reported as the adapter's serialized name for SURVEY, not the
        // Kotlin constant name, and is logged before the report screen is pushed.
        Analytics.outreachReportViewed(
            outreachId,
            adapter.serializedNameString(type),
            outreachStatus,
        )
        // newInstance and newInstanceDetail are the only difference between this entry point and
        // goToSurveyReportFromDetail.
        NewNavigator.push(
            fromFragment,
            SurveyReportFragment_Arguments.newInstance(outreachId),
        )
    }

    override fun goToSurveyReportFromDetail(
        fromFragment: Fragment,
        outreachId: String,
        outreachStatus: String,
    ) {
        // Same steps as goToSurveyReport, so both paths report the same serialized type string.
        val type = OutreachType.SURVEY
        val declaringClass = type.declaringJavaClass
        // Reuse the cached enum adapter for this enum class, creating and caching it on first use
        val cached = TypeAdapterCache.typeAdapters[declaringClass]
        val adapter =
            if (cached == null) {
                EnumTypeAdapterFactory.EnumTypeAdapter(declaringClass).also {
                    TypeAdapterCache.typeAdapters[declaringClass] = it
                }
            } else {
                @Suppress("UNCHECKED_CAST")
                cached as EnumTypeAdapterFactory.EnumTypeAdapter<OutreachType>
            }
        Analytics.outreachReportViewed(
            outreachId,
            adapter.serializedNameString(type),
            outreachStatus,
        )
        // Uses the detail variant of the survey report arguments, unlike goToSurveyReport.
        NewNavigator.push(
            fromFragment,
            SurveyReportFragment_Arguments.newInstanceDetail(outreachId),
        )
    }

    override fun goToHomepageActivityDetail(
        fromFragment: Fragment,
        audienceId: String,
        emailAddresses: ArrayList<String>,
    ) {
        // The arguments take an array, so the list's current contents are copied into a new array.
        // An empty list gives an empty array.
        NewNavigator.push(
            fromFragment,
            HomepageActivityDetailFragment_Arguments.newInstance(audienceId, emailAddresses.toTypedArray()),
        )
    }

    override fun goToContactsListFragment(
        fromFragment: Fragment,
        audienceId: String,
    ) {
        Navigator.push(
            fromFragment,
            ContactsListFragment_Arguments.newInstance(audienceId),
        )
    }

    override fun goToVipSubscribersFragment(
        fromFragment: Fragment,
        audienceId: String,
    ) {
        Navigator.push(
            fromFragment,
            VipSubscribersFragment_Arguments.newInstance(audienceId),
        )
    }

    override fun goToEmailClientsFragment(
        fromFragment: Fragment,
        audienceId: String,
    ) {
        Navigator.push(
            fromFragment,
            EmailClientFragment_Arguments.newInstance(audienceId),
        )
    }

    override fun goToSelectSubscribersByGroupFragment(
        fromFragment: Fragment,
        audienceId: String,
    ) {
        Navigator.push(
            fromFragment,
            SelectSubscribersByGroupFragment_Arguments.newInstance(audienceId),
        )
    }

    override fun goToSelectCampaignSubscribersByGroupFragment(
        fromFragment: Fragment,
        audienceId: String,
        campaignId: String,
    ) {
        NewNavigator.push(
            fromFragment,
            SelectCampaignGroupsFragment_Arguments.newInstance(audienceId, campaignId),
        )
    }

    override fun goToSelectCampaignAudience(
        fromFragment: Fragment,
        campaignId: String,
    ) {
        // Pushed as a target fragment, not with a plain push as the segment, tag and contacts
        // selectors are.
        NewNavigator.pushAsTargetFragment(
            fromFragment,
            SelectCampaignAudienceFragment_Arguments.newInstance(campaignId),
        )
    }

    override fun goToSelectCampaignSegment(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String,
    ) {
        NewNavigator.push(
            fromFragment,
            SelectCampaignSegmentFragment_Arguments.newInstance(campaignId, audienceId),
        )
    }

    override fun goToSelectCampaignTag(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String,
    ) {
        NewNavigator.push(
            fromFragment,
            SelectCampaignTagFragment_Arguments.newInstance(campaignId, audienceId),
        )
    }

    override fun goToSelectCampaignContacts(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String,
        audienceName: String,
    ) {
        NewNavigator.push(
            fromFragment,
            SelectCampaignContactsFragment_Arguments.newInstance(campaignId, audienceId, audienceName),
        )
    }

    override fun goToSelectCampaignAudienceOptions(
        fromFragment: Fragment,
        campaignId: String,
        audience: Audience,
    ) {
        NewNavigator.push(
            fromFragment,
            SelectCampaignAudienceOptionsFragment_Arguments.newInstance(campaignId, audience),
        )
    }

    override fun goToSelectedCampaignRecipients(
        fromFragment: Fragment,
        selectedRecipients: ArrayList<ContactUiItem>,
        audienceId: String,
    ) {
        NewNavigator.push(
            fromFragment,
            SelectedCampaignRecipientsFragment_Arguments.newInstance(selectedRecipients, audienceId),
        )
    }

    override fun goToCampaignSchedule(
        fromFragment: Fragment,
        navBundle: PreflightNavBundle,
    ) {
        NewNavigator.pushAsTargetFragment(
            fromFragment,
            CampaignScheduleFragment_Arguments.newInstance(navBundle),
        )
    }

    override fun goToViewSubscribersByGroupFragment(
        fromFragment: Fragment,
        audienceId: String,
        groupSelection: NewGroupSelection,
        match: Match,
    ) {
        NewNavigator.push(
            fromFragment,
            ViewSubscribersByGroupFragment_Arguments.newInstance(audienceId, groupSelection, match),
        )
    }

    override fun goToSubscriberLocationsFragment(
        fromFragment: Fragment,
        audienceId: String,
    ) {
        Navigator.push(
            fromFragment,
            SubscriberLocationsFragment_Arguments.newInstance(audienceId),
        )
    }

    override fun goToAudienceTags(
        fromFragment: Fragment,
        audienceId: String,
    ) {
        NewNavigator.push(
            fromFragment,
            AudienceTagsFragment_Arguments.newInstance(audienceId),
        )
    }

    override fun goToAudienceTagsFromContactsList(
        fromFragment: Fragment,
        audienceId: String,
    ) {
        // Same tags screen as goToAudienceTags, but with the contacts-list arguments and pushed as
        // a target fragment.
        NewNavigator.pushAsTargetFragment(
            fromFragment,
            AudienceTagsFragment_Arguments.newInstanceContactsList(audienceId),
        )
    }

    override fun goToTagMembers(
        fromFragment: Fragment,
        listId: String,
        tagId: String,
        tagName: String,
    ) {
        NewNavigator.push(
            fromFragment,
            TagMembersFragment_Arguments.newInstance(listId, tagId, tagName),
        )
    }

    /**
     * The nullable recommendation and source are passed through unchanged, so callers without a
     * recommendation context may pass null.
     */
    override fun goToCampaignDetailNewCampaign(
        fromFragment: Fragment,
        campaign: Campaign,
        removeCurrentFragment: Boolean,
        recommendation: BaseGeneratedAnalytics.Recommendation?,
        source: BaseGeneratedAnalytics.RecommendationSource?,
    ) {
        // Argument order here is id, recommendation, source, then webId. The product variant below
        // takes webId second, so keep the positions distinct when editing either call.
        val args =
            CampaignDetailFragment_Arguments.newInstanceNewCampaign(
                campaign.id(),
                recommendation,
                source,
                campaign.webId(),
            )
        // The flag picks between the two navigator calls. When set, the call named for removing
        // the current fragment is used, and fromFragment is passed as that current fragment.
        if (removeCurrentFragment) {
            NewNavigator.pushAndRemoveCurrentFragment(fromFragment, args)
        } else {
            NewNavigator.push(fromFragment, args)
        }
    }

    override fun goToCampaignEditorForProduct(
        fromFragment: Fragment,
        campaign: Campaign,
        storeId: String,
        productId: String,
    ) {
        // Opens the same campaign detail screen as a new campaign, with the store and product ids
        // added. It always uses a plain push, without the removal choice.
        val args =
            CampaignDetailFragment_Arguments.newInstanceNuniNewCampaignProduct(
                campaign.id(),
                campaign.webId(),
                storeId,
                productId,
            )
        NewNavigator.push(fromFragment, args)
    }
}
