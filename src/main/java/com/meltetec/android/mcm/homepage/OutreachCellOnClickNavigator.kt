/*
 * Turns a tap on an outreach cell into a single `FeatureNavigator` call, chosen by the
 * `OutreachType` parsed from the outreach's type string. `navigateToOutreachReport` acts only on
 * viewable outreaches. It opens a type-specific report when one applies and otherwise falls back
 * to `navigateToOutreachCampaignDetail`, which opens a detail or edit screen instead. Nothing is
 * stored between calls; the fragment and navigator are handed straight to the chosen navigator
 * method.
 */
package com.meltetec.android.mcm.homepage

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.ad.AdType
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.mcm.ui.home.master.campaigns.OutreachesUiItem

object OutreachCellOnClickNavigator {

    /**
     * Does nothing at all when `canViewOutreach()` is false. Most branches pass the raw type and
     * status strings along with the id.
     */
    fun navigateToOutreachReport(outreach: Outreach, fromFragment: Fragment, navigator: FeatureNavigator) {
        if (outreach.canViewOutreach()) {
            // The UI wrapper is built only to ask `hasReportSummary()`, which decides between a
            // report and the campaign detail fallback.
            val uiOutreach = OutreachesUiItem(outreach)
            val type = OutreachType.fromString(outreach.type())
            // Surveys and customer journeys open their report screen even without a report summary
            if (uiOutreach.hasReportSummary() || type == OutreachType.SURVEY || type == OutreachType.CUSTOMER_JOURNEY) {
                // Any type not matched below, including one the parser does not recognise, goes to
                // the regular report detail with a list id that may be null.
                when (type) {
                    OutreachType.AUTOMATION -> {
                        val status = OutreachStatus.fromOutreach(outreach)
                        when (status) {
                            // A paused automation opens its detail screen rather than a report.
                            // Any other status opens the automation report, passing the id twice;
                            // the `!!` throws if the list id is null.
                            OutreachStatus.PAUSED -> navigator.goToAutomationDetail(fromFragment, outreach.id())
                            else -> navigator.goToRegularReportDetailAutomation(fromFragment, outreach.id(),
                                outreach.recipients()?.listId()!!, outreach.id(), false,
                                outreach.webId(), outreach.type(), outreach.status())
                        }
                    }
                    // The three multivariate kinds share one report screen; a null recipients
                    // object or list id throws here.
                    OutreachType.VARIATE,
                    OutreachType.AB_SPLIT,
                    OutreachType.VARIATE_CHILD -> navigator.goToMultivariateReportDetailFragment(fromFragment, outreach.id(),
                        outreach.recipients()!!.listId()!!, outreach.type(), outreach.status())
                    // The ad type for the report is derived from the already-parsed outreach type.
                    OutreachType.FACEBOOK,
                    OutreachType.GOOGLE -> navigator.goToAdReport(fromFragment, outreach.id(), AdType.fromOutreachType(type), outreach.type(), outreach.status())
                    OutreachType.LANDING_PAGE -> navigator.goToLandingPageReportFromReports(fromFragment, outreach.id(), outreach.type(), outreach.status())
                    OutreachType.POSTCARD,
                    OutreachType.POSTCARD_RECURRING_BULK,
                    OutreachType.POSTCARD_ABANDONED_CART -> navigator.goToPostcardReportDetail(fromFragment, outreach.id(), outreach.type(), outreach.status())
                    // Requires both recipients and a list id to be non-null.
                    OutreachType.SMS -> navigator.goToSmsReport(fromFragment, outreach.id(), outreach.recipients()!!.listId()!!, outreach.status())
                    OutreachType.SOCIAL_POST -> navigator.goToSocialPostReport(fromFragment, outreach.id(), outreach.type(), outreach.status())
                    OutreachType.SURVEY -> {
                        // A survey in draft autoresponder status opens nothing, so the tap has no
                        // visible effect.
                        if (OutreachStatus.fromString(outreach.status()) != OutreachStatus.DRAFT_AUTORESPONDER) {
                            navigator.goToSurveyReport(fromFragment, outreach.id(), outreach.status())
                        }
                    }
                    OutreachType.WEBSITE -> navigator.goToWebsiteReport(fromFragment, outreach.id(), outreach.type(), outreach.status())
                    // The web id is turned into a string here, unlike the automation branch, which
                    // passes it as is.
                    OutreachType.CUSTOMER_JOURNEY -> navigator.goToCustomerJourney(fromFragment, outreach.id(), outreach.webId().toString(),
                        outreach.status(), outreach.createTime(), BaseGeneratedAnalytics.ScreenSource.HOME)
                    else -> navigator.goToRegularReportDetail(fromFragment, outreach.id(),
                        outreach.recipients()?.listId(), outreach.type(), outreach.status())
                }
            } else {
                // Reached when there is no report summary and the type is neither survey nor
                // customer journey.
                navigateToOutreachCampaignDetail(outreach, fromFragment, navigator)
            }
        }
    }

    fun navigateToOutreachCampaignDetail(outreach: Outreach, fromFragment: Fragment, navigator: FeatureNavigator) {
        when(OutreachType.fromString(outreach.type())) {
            OutreachType.AUTOMATION -> navigator.goToAutomationDetail(fromFragment, outreach.id())
            // Ad outreaches without a report summary open no screen.
            OutreachType.FACEBOOK,
            OutreachType.GOOGLE -> {
            }
            OutreachType.LANDING_PAGE -> navigator.goToLandingPageDetailFromCampaigns(fromFragment, outreach.id())
            OutreachType.POSTCARD,
            OutreachType.POSTCARD_ABANDONED_CART,
            OutreachType.POSTCARD_RECURRING_BULK -> {
                navigator.goToPostcardDetail(fromFragment, outreach.id())
            }
            // SMS and website open the same report screens as the report path, even without a
            // summary.
            OutreachType.SMS -> navigator.goToSmsReport(fromFragment, outreach.id(), outreach.recipients()!!.listId()!!, outreach.status())
            OutreachType.WEBSITE -> navigator.goToWebsiteReport(fromFragment, outreach.id(), outreach.type(), outreach.status())
            else -> {
                // Every other type gets the generic campaign detail, which receives the whole
                // outreach rather than just its id.
                navigator.goToCampaignDetail(fromFragment, outreach)
            }
        }
    }
}
