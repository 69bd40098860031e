/*
 * Turns each FeatureNavigator request into one of three actions: pushing a destination fragment
 * over the caller's fragment, returning a fragment for the caller to host itself, or starting a
 * new activity from a given Activity. Destination fragments come from their own newInstance
 * factories or from matching _Arguments factories, which package the caller's ids, queries and
 * entry points. Pushes go through either Navigator or NewNavigator, using plain push,
 * pushAsTargetFragment, or pushForResult with a caller-chosen request code. The class holds no
 * state, so calls can come in any order, and three of the ad report routes log an analytics event
 * before pushing.
 */
package com.meltetec.android.mcm

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.SignUpInfo
import com.meltetec.android.mcm.api.value.ad.AdType
import com.meltetec.android.mcm.homepage.HomepageFragment
import com.meltetec.android.mcm.homepage.activity.HomepageActivityFragment
import com.meltetec.android.mcm.homepage.completedcampaigns.CompletedCampaignsFragment
import com.meltetec.android.mcm.homepage.ongoingcampaigns.OngoingCampaignsFragment
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint
import com.meltetec.android.mcm.ui.Navigator
import com.meltetec.android.mcm.ui.SingleFragmentActivity
import com.meltetec.android.mcm.ui.domainverification.VerifiedDomainsFragment
import com.meltetec.android.mcm.ui.domainverification.code.VerifyDomainCodeFragment_Arguments
import com.meltetec.android.mcm.ui.domainverification.email.VerifyDomainEmailFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.list.ReportAudienceFragment
import com.meltetec.android.mcm.ui.home.contact.list.search.SubscriberSearchFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.ad.facebookad.FacebookAdDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.ad.old.AdDetailFragmentOld_Arguments
import com.meltetec.android.mcm.ui.home.detail.ad.report.AdReportFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.ad.report.ecomm.AdEcommFragment
import com.meltetec.android.mcm.ui.home.detail.automation.oneclickwelcome.OneClickWelcomeFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.list.settings.AudienceRoadblockFragment
import com.meltetec.android.mcm.ui.home.detail.list.settings.edit.ListSettingsFragment_Arguments
import com.meltetec.android.mcm.ui.home.master.HomeSearchFragment
import com.meltetec.android.mcm.ui.home.master.audience.AudienceOverviewFragment_Arguments
import com.meltetec.android.mcm.ui.home.master.campaigns.createcampaign.CreateCampaignFragment_Arguments
import com.meltetec.android.mcm.ui.settings.BaseSettingsFragment
import com.meltetec.android.mcm.ui.signup.SignUpActivity
import com.meltetec.android.mcm.ui.signup.twofactor.TwoFactorAccountVerificationFragment
import com.meltetec.android.mcm.ui.signup.twofactor.TwoFactorAccountVerificationFragment_Arguments

import java.io.Serializable

/**
 * Has no fields, so any instance behaves the same and each method depends only on its arguments.
 */
class AppFeatureNavigator : FeatureNavigator {

    /**
     * Uses the older Navigator helper with a factory dedicated to the website-report variant of
     * ReportAudienceFragment, keyed only by audienceId.
     */
    override fun goToWebsiteReportAudience(fromFragment: Fragment, audienceId: String) {
        Navigator.push(fromFragment, ReportAudienceFragment.createWebsiteReportAudienceFragment(audienceId))
    }

    /**
     * sourceTab is typed only as Serializable and is passed through unchanged, so the caller
     * decides what value the search screen receives.
     */
    override fun goToHomeSearch(fromFragment: Fragment, sourceTab: Serializable) {
        NewNavigator.push(fromFragment, HomeSearchFragment.newInstance(sourceTab))
    }

    override fun goToCompletedCampaignsFragment(fromFragment: Fragment) {
        Navigator.push(fromFragment, CompletedCampaignsFragment.newInstance())
    }

    override fun goToOngoingCampaignsFragment(fromFragment: Fragment) {
        Navigator.push(fromFragment, OngoingCampaignsFragment.newInstance())
    }

    /**
     * Unlike the plain pushes nearby, this one uses pushAsTargetFragment; analyticsSource is only
     * forwarded into the fragment's arguments and nothing is logged here.
     */
    override fun goToCreateCampaign(fromFragment: Fragment, analyticsSource: String) {
        NewNavigator.pushAsTargetFragment(fromFragment, CreateCampaignFragment_Arguments.newInstance(analyticsSource))
    }

    /**
     * This method and the three after it do not navigate: each returns a new search fragment for
     * the caller to place, and they differ only in which context factory receives the query.
     */
    override fun newInstanceSubscriberSearchFragmentFromHome(query: String): Fragment {
        return SubscriberSearchFragment_Arguments.newInstancehomeSearch(query)
    }

    override fun newInstanceSubscriberSearchFragmentFromAudienceOverview(query: String): Fragment {
        return SubscriberSearchFragment_Arguments.newInstanceaudienceOverviewSearch(query)
    }

    override fun newInstanceSubscriberSearchFragmentFromCampaignsOverview(query: String): Fragment {
        return SubscriberSearchFragment_Arguments.newInstancecampaignsOverviewSearch(query)
    }

    override fun newInstanceSubscriberSearchFragmentFromReportsOverview(query: String): Fragment {
        return SubscriberSearchFragment_Arguments.newInstancereportsOverviewSearch(query)
    }

    /**
     * The inbox and list-search variants push the fragment themselves and also pass audienceId,
     * which the four returning variants above do not take.
     */
    override fun goToSubscriberSearchFromInbox(fromFragment: Fragment, query: String, audienceId: String) {
        NewNavigator.push(fromFragment, SubscriberSearchFragment_Arguments.newInstanceInboxCompose(query, audienceId))
    }

    override fun goToSubscriberSearchFromListSearch(fromFragment: Fragment, query: String, audienceId: String) {
        NewNavigator.push(fromFragment, SubscriberSearchFragment_Arguments.newInstancelistSearch(query, audienceId))
    }

    /**
     * Needs an Activity rather than a Fragment, because it starts SingleFragmentActivity to host
     * the two-factor fragment with login arguments built from phoneInfo.
     */
    override fun goToTwoFactorSignupLogin(activity: Activity, phoneInfo: SignUpInfo.PhoneInfo) {
        activity.startActivity(SingleFragmentActivity.createIntentForTargetFragment(
                activity,
                TwoFactorAccountVerificationFragment::class.java,
                TwoFactorAccountVerificationFragment_Arguments.argsLogin(phoneInfo)
        ))
    }

    /**
     * Sends a bare explicit intent with no extras; goToFinishSignup below lets SignUpActivity
     * build an intent that carries signUpInfo instead.
     */
    override fun goToSignup(activity: Activity) {
        activity.startActivity(Intent(activity, SignUpActivity::class.java))
    }

    override fun goToFinishSignup(activity: Activity, signUpInfo: SignUpInfo) {
        activity.startActivity(SignUpActivity.createIntentForFinishSignup(activity, signUpInfo))
    }

    /**
     * requestCode goes to pushForResult so the caller can match the returned result to this
     * request, so it should differ from the caller's other request codes.
     */
    override fun goToSettingsForResult(fromFragment: Fragment, requestCode: Int) {
        Navigator.pushForResult(fromFragment, BaseSettingsFragment.newInstance(), requestCode)
    }

    /**
     * Returns a fresh homepage fragment on every call and does not attach it, so hosting it is
     * left to the caller.
     */
    override fun newInstanceHomepage(): Fragment = HomepageFragment.newInstance()

    override fun newInstanceAudienceOverview(): Fragment = AudienceOverviewFragment_Arguments.newInstance()

    /**
     * showListDeleteWarning is only forwarded to the settings fragment, which decides how to act
     * on it.
     */
    override fun goToListSettings(fromFragment: Fragment, listId: String, showListDeleteWarning: Boolean) {
        NewNavigator.push(fromFragment, ListSettingsFragment_Arguments.newInstance(listId, showListDeleteWarning))
    }

    override fun goToAudienceRoadblock(fromFragment: Fragment) {
        NewNavigator.push(fromFragment, AudienceRoadblockFragment.newInstance())
    }

    override fun goToDomainVerification(fromFragment: Fragment) {
        NewNavigator.push(fromFragment, VerifiedDomainsFragment.newInstance())
    }

    /**
     * This route and the two after it open the same email verification screen with
     * pushAsTargetFragment, differing only in their arguments: none, a MarketingTipsEntryPoint
     * source, or a prefilled email address.
     */
    override fun goToDomainVerificationEmail(fromFragment: Fragment) {
        NewNavigator.pushAsTargetFragment(fromFragment, VerifyDomainEmailFragment_Arguments.newInstance())
    }

    override fun goToDomainVerificationEmailFromSuggestedAction(fromFragment: Fragment, source: MarketingTipsEntryPoint) {
        NewNavigator.pushAsTargetFragment(fromFragment, VerifyDomainEmailFragment_Arguments.newInstanceSuggestedAction(source))
    }

    override fun goToDomainVerificationEmail(fromFragment: Fragment, emailAddress: String) {
        NewNavigator.pushAsTargetFragment(fromFragment, VerifyDomainEmailFragment_Arguments.newInstanceWithEmail(emailAddress))
    }

    /**
     * The code-entry step uses a plain push and needs only the domain name being verified.
     */
    override fun goToDomainVerificationCodeEntry(fromFragment: Fragment, domainName: String) {
        NewNavigator.push(fromFragment, VerifyDomainCodeFragment_Arguments.newInstance(domainName))
    }

    /**
     * The three values go to the factory in the order listId, listName, entryPoint, and two of
     * them are Strings, so swapping listId and listName would still compile.
     */
    override fun goToOneClickWelcomeCreation(fromFragment: Fragment,
                                             listId: String,
                                             listName: String,
                                             entryPoint: MarketingTipsEntryPoint) {
        NewNavigator.pushAsTargetFragment(fromFragment, OneClickWelcomeFragment_Arguments.newInstance(listId, listName, entryPoint))
    }

    override fun goToHomepageActivity(fromFragment: Fragment) {
        NewNavigator.push(fromFragment, HomepageActivityFragment.newInstance())
    }

    /**
     * The three Facebook ad detail routes push in three different ways: NewNavigator.push from the
     * ad report, pushAsTargetFragment from campaigns, and Navigator.push for a new ad.
     */
    override fun goToFacebookAdDetailFromAdReport(fromFragment: Fragment, campaignId: String) {
        NewNavigator.push(fromFragment, FacebookAdDetailFragment_Arguments.newInstanceAdReport(campaignId))
    }

    override fun goToFacebookAdDetailFromCampaigns(fromFragment: Fragment, campaignId: String) {
        NewNavigator.pushAsTargetFragment(fromFragment, FacebookAdDetailFragment_Arguments.newInstanceCampaigns(campaignId))
    }

    override fun goToFacebookAdDetailNewAd(fromFragment: Fragment, campaignId: String) {
        Navigator.push(fromFragment, FacebookAdDetailFragment_Arguments.newInstanceNewAd(campaignId))
    }

    /**
     * Both old ad detail routes pass campaignId and outreachType, but the campaigns route uses
     * Navigator while the ad report route uses NewNavigator.
     */
    override fun goToAdDetailOldFromCampaigns(fromFragment: Fragment, campaignId: String, outreachType: OutreachType) {
        Navigator.push(fromFragment, AdDetailFragmentOld_Arguments.newInstanceCampaigns(campaignId, outreachType))
    }

    override fun goToAdDetailOldFromAdReport(fromFragment: Fragment, campaignId: String, outreachType: OutreachType) {
        NewNavigator.push(fromFragment, AdDetailFragmentOld_Arguments.newInstanceAdReport(campaignId, outreachType))
    }

    /**
     * The analytics event is logged before the push, and type and status go only to Analytics; the
     * report fragment receives just outreachId and adType.
     */
    override fun goToAdReport(fromFragment: Fragment, outreachId: String, adType: AdType, type: String, status: String) {
        Analytics.outreachReportViewed(outreachId, type, status)
        Navigator.push(fromFragment, AdReportFragment_Arguments.newInstanceReports(outreachId, adType))
    }

    /**
     * Logs the same event as goToAdReport, then pushes the ChimpChatter variant of the report for
     * a result under the caller's requestCode.
     */
    override fun goToAdReportFromChimpChatter(fromFragment: Fragment, outreachId: String, adType: AdType, requestCode: Int, type: String, status: String) {
        Analytics.outreachReportViewed(outreachId, type, status)
        Navigator.pushForResult(fromFragment, AdReportFragment_Arguments.newInstanceChimpChatter(outreachId, adType), requestCode)
    }

    /**
     * Builds the same report arguments as goToAdReport, but uses pushForResult so the caller gets
     * a result back under requestCode.
     */
    override fun goToAdReportForResult(fromFragment: Fragment, outreachId: String, adType: AdType, requestCode: Int, type: String, status: String) {
        Analytics.outreachReportViewed(outreachId, type, status)
        Navigator.pushForResult(fromFragment, AdReportFragment_Arguments.newInstanceReports(outreachId, adType), requestCode)
    }

    /**
     * Unlike the three routes above, this one logs no analytics event and pushes with
     * NewNavigator.
     */
    override fun goToAdReportFromAdDetails(fromFragment: Fragment, outreachId: String, adType: AdType) {
        NewNavigator.push(fromFragment, AdReportFragment_Arguments.newInstanceAdDetails(outreachId, adType))
    }

    /**
     * title, revenue and peopleReached are all Strings passed by position, so the compiler would
     * not catch a swap, and they reach the fragment exactly as the caller formatted them.
     */
    override fun goToAdEcomm(fromFragment: Fragment, title: String, revenue: String, peopleReached: String, adType: AdType, outreachId: String) {
        NewNavigator.push(fromFragment, AdEcommFragment.newInstance(title, revenue, peopleReached, adType, outreachId))
    }

}
