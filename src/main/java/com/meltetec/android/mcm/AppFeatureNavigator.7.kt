/*
 * Builds the Intents and fragment transitions the app uses to reach its screens. Intent-returning
 * methods either wrap a target fragment class and its argument Bundle in a SingleFragmentActivity
 * intent, or hand login flows to LoginIntentFactory. The goTo methods push a new fragment from the
 * caller's fragment through NewNavigator or Navigator. Report and detail intents choose the
 * fragment from the OutreachType. The class holds no fields, so results depend only on the
 * arguments of each call.
 */
package com.meltetec.android.mcm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.SuggestedContent
import com.meltetec.android.mcm.api.value.ad.AdType
import com.meltetec.android.mcm.auth.LoginIntentFactory
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint
import com.meltetec.android.mcm.navigator.deeplink.DeepLink
import com.meltetec.android.mcm.ui.Navigator
import com.meltetec.android.mcm.ui.SingleFragmentActivity
import com.meltetec.android.mcm.ui.auth.forgotpassword.ForgotPasswordFragment
import com.meltetec.android.mcm.ui.auth.forgotusername.AuthorizeFragment_Arguments
import com.meltetec.android.mcm.ui.auth.forgotusername.ForgotUsernameFragment
import com.meltetec.android.mcm.ui.auth.forgotusername.SelectUsernameFragment_Arguments
import com.meltetec.android.mcm.ui.auth.login.BaseLoginFragment
import com.meltetec.android.mcm.ui.auth.splash.IntroActivity
import com.meltetec.android.mcm.ui.home.contact.importhistory.ImportHistoryFragment
import com.meltetec.android.mcm.ui.home.contact.importhistory.ImportHistoryFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.PostcardDetailFragment
import com.meltetec.android.mcm.ui.home.detail.PostcardDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.ad.facebookad.FacebookAdDetailFragment
import com.meltetec.android.mcm.ui.home.detail.ad.facebookad.FacebookAdDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.ad.old.AdDetailFragmentOld
import com.meltetec.android.mcm.ui.home.detail.ad.old.AdDetailFragmentOld_Arguments
import com.meltetec.android.mcm.ui.home.detail.ad.report.AdReportFragment
import com.meltetec.android.mcm.ui.home.detail.ad.report.AdReportFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.automation.AutomationDetailFragment
import com.meltetec.android.mcm.ui.home.detail.automation.AutomationDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.CampaignDetailFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.CampaignDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.report.multivariate.MultivariateReportDetailFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.report.multivariate.MultivariateReportDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.report.regular.RegularReportDetailFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.report.regular.RegularReportDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.resendnonopeners.ResendNonOpenersFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.landingpage.detail.LandingPageDetailFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.detail.LandingPageDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.landingpage.report.LandingPageReportFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.report.LandingPageReportFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.list.settings.AudienceSettingsFragment
import com.meltetec.android.mcm.ui.home.detail.report.PostcardReportDetailFragment
import com.meltetec.android.mcm.ui.home.detail.report.PostcardReportDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.socialpost.report.SocialPostReportFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.survey.report.SurveyReportFragment
import com.meltetec.android.mcm.ui.home.detail.survey.report.SurveyReportFragment_Arguments
import com.meltetec.android.mcm.ui.home.master.HomeFragment
import com.meltetec.android.mcm.ui.home.master.HomeFragment_Arguments
import com.meltetec.android.mcm.ui.home.master.HomeSection
import com.meltetec.android.mcm.ui.home.master.explore.abandonedcart.AbandonedCartFragment_Arguments
import com.meltetec.android.mcm.ui.home.master.explore.productretargeting.ProductRetargetingFragment_Arguments
import com.meltetec.android.mcm.ui.home.master.explore.savedsuggestedcontent.SavedSuggestedContentFragment
import com.meltetec.android.mcm.ui.home.master.explore.suggestedcontentdetail.SuggestedContentDetailFragment_Arguments
import com.meltetec.android.mcm.ui.inbox.threadsoverview.InboxFragment
import com.meltetec.android.mcm.ui.inbox.threadsoverview.InboxFragment_Arguments
import java.util.ArrayList

/**
 * Stateless, so any instance behaves the same; the override members fulfil FeatureNavigator, while
 * the others are reachable only through this concrete type.
 */
class AppFeatureNavigator : FeatureNavigator {

    /**
     * section may be null, and is passed straight to HomeFragment_Arguments.args together with
     * openToTab; the home fragment is hosted by SingleFragmentActivity like the other screens
     * here.
     */
    fun intentForHome(context: Context, openToTab: Boolean, section: HomeSection?): Intent
        = SingleFragmentActivity.createIntentForTargetFragment(context, HomeFragment::class.java, HomeFragment_Arguments.args(openToTab, section))

    override
    /**
     * Reuses the home intent with a null section and adds FLAG_ACTIVITY_CLEAR_TASK together with
     * FLAG_ACTIVITY_NEW_TASK; the pair clears the existing task, so back does not lead to the
     * signup screens, and CLEAR_TASK has no effect without NEW_TASK.
     */
    fun intentFromSignup(context: Context, openToTab: Boolean): Intent
        = intentForHome(context, openToTab, null).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * Branches are checked top to bottom and the first true one wins, so a type for which both
     * isMultivariate and isAd held would open the multivariate report. listId reaches only the
     * multivariate and regular report arguments; the other branches ignore it.
     */
    fun intentForReportDetails(context: Context, outreachId: String, type: OutreachType, listId: String): Intent {
        val fragmentClass: Class<out Fragment>
        val args: Bundle
        when {
            type.isMultivariate -> {
                fragmentClass = MultivariateReportDetailFragment::class.java
                args = MultivariateReportDetailFragment_Arguments.args(outreachId, listId)
            }
            type.isAd -> {
                fragmentClass = AdReportFragment::class.java
                // Only reached when isAd is true, so fromOutreachType receives ad-type values
                // here.
                val adType = AdType.fromOutreachType(type)
                args = AdReportFragment_Arguments.argsReports(outreachId, adType)
            }
            type == OutreachType.LANDING_PAGE -> {
                fragmentClass = LandingPageReportFragment::class.java
                args = LandingPageReportFragment_Arguments.argsReports(outreachId)
            }
            type.isPostcard -> {
                fragmentClass = PostcardReportDetailFragment::class.java
                args = PostcardReportDetailFragment_Arguments.args(outreachId)
            }
            type == OutreachType.SURVEY -> {
                fragmentClass = SurveyReportFragment::class.java
                args = SurveyReportFragment_Arguments.args(outreachId)
            }
            else -> {
                // Fallback for every type that no predicate above matched; it uses the same
                // (outreachId, listId) arguments as the multivariate branch.
                fragmentClass = RegularReportDetailFragment::class.java
                args = RegularReportDetailFragment_Arguments.args(outreachId, listId)
            }
        }
        // Both vals are assigned in every branch of the when, so Kotlin's definite-assignment
        // check guarantees they are set before this call.
        return SingleFragmentActivity.createIntentForTargetFragment(context, fragmentClass, args)
    }

    /**
     * Unlike the report method, this matches exact enum constants rather than predicates, so only
     * the three postcard constants listed go to PostcardDetailFragment; any other constant,
     * postcard-like or not, falls to CampaignDetailFragment.
     */
    fun intentForOutreachDetails(context: Context, outreachId: String, type: OutreachType): Intent {
        val fragmentClass: Class<out Fragment>
        val args: Bundle
        when (type) {
            OutreachType.POSTCARD,
            OutreachType.POSTCARD_ABANDONED_CART,
            OutreachType.POSTCARD_RECURRING_BULK -> {
                fragmentClass = PostcardDetailFragment::class.java
                args = PostcardDetailFragment_Arguments.args(outreachId)
            }
            OutreachType.GOOGLE -> {
                fragmentClass = AdDetailFragmentOld::class.java
                // GOOGLE is the only branch that also passes the type itself into the arguments.
                args = AdDetailFragmentOld_Arguments.argsCampaigns(outreachId, type)
            }
            OutreachType.FACEBOOK -> {
                fragmentClass = FacebookAdDetailFragment::class.java
                args = FacebookAdDetailFragment_Arguments.argsCampaigns(outreachId)
            }
            OutreachType.LANDING_PAGE -> {
                fragmentClass = LandingPageDetailFragment::class.java
                args = LandingPageDetailFragment_Arguments.argsCampaigns(outreachId)
            }
            OutreachType.AUTOMATION -> {
                fragmentClass = AutomationDetailFragment::class.java
                args = AutomationDetailFragment_Arguments.args(outreachId)
            }
            else -> {
                // Default detail screen for every constant not listed above.
                fragmentClass = CampaignDetailFragment::class.java
                args = CampaignDetailFragment_Arguments.args(outreachId)
            }
        }
        return SingleFragmentActivity.createIntentForTargetFragment(context, fragmentClass, args)
    }

    /**
     * Both ids are nullable and are forwarded unchanged to the import-complete deep link argument
     * builder.
     */
    fun intentForImportHistory(context: Context, importId: String?, listId: String?): Intent
        = SingleFragmentActivity.createIntentForTargetFragment(context, ImportHistoryFragment::class.java, ImportHistoryFragment_Arguments.argsImportCompleteDeeplink(importId, listId))

    /**
     * threadId and messageId are nullable and go unchanged to the arguments for the message
     * notification case.
     */
    fun intentForInboxOverviewFromMessageNotification(context: Context, threadId: String?, messageId: String?): Intent
        = SingleFragmentActivity.createIntentForTargetFragment(context, InboxFragment::class.java, InboxFragment_Arguments.argsMessageNotification(threadId, messageId))

    override
    /**
     * Each login variant differs only in the OriginPage it passes or the factory method it calls;
     * this one marks the signup origin.
     */
    fun intentForLoginFromSignup(context: Context): Intent
        = LoginIntentFactory.newIntent(context, BaseLoginFragment.OriginPage.SIGNUP)

    override
    fun intentForLoginFromWidget(context: Context): Intent
        = LoginIntentFactory.newIntent(context, BaseLoginFragment.OriginPage.WIDGET)

    override
    fun intentForLoginFromAddAccount(context: Context): Intent
        = LoginIntentFactory.newIntent(context, BaseLoginFragment.OriginPage.ADD_ACCOUNT)

    override
    /**
     * Uses newLogoutIntent instead of newIntent, with the LOGOUT origin.
     */
    fun intentForLoginFromLogout(context: Context): Intent
        = LoginIntentFactory.newLogoutIntent(context, BaseLoginFragment.OriginPage.LOGOUT)

    override
    /**
     * No OriginPage is passed here; newUnauthorizedIntent is called with the context alone.
     */
    fun intentForLoginFromUnauthorized(context: Context): Intent
        = LoginIntentFactory.newUnauthorizedIntent(context)

    override
    /**
     * The deep link is handed to the factory so that login can carry it on.
     */
    fun intentForLoginFromDeepLink(context: Context, deepLink: DeepLink): Intent
        = LoginIntentFactory.newDeepLinkIntent(context, deepLink)

    override
    /**
     * Builds on intentForIntro, so the CLEAR_TOP flag applies here too. The deep link goes under a
     * literal string key that IntroActivity has to read with the same string. putExtra only
     * compiles because DeepLink matches one of the Intent extra overloads.
     */
    fun intentForIntroWithDeepLink(context: Context, deepLink: DeepLink): Intent
        = intentForIntro(context).putExtra("IntroActivity.Extra.DeepLink", deepLink)

    override
    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes an existing IntroActivity in the task come forward with the
     * activities above it finished, instead of stacking a second copy.
     */
    fun intentForIntro(context: Context): Intent
        = Intent(context, IntroActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

    override
    fun goToForgotPassword(fromFragment: Fragment) {
        // Plain push with no result; contrast with forgot username below.
        NewNavigator.push(fromFragment, ForgotPasswordFragment.newInstance())
    }

    override
    fun goToForgotUsernameForResult(fromFragment: Fragment, requestCode: Int) {
        // Uses the older Navigator with pushForResult, so the outcome is delivered back to
        // fromFragment under requestCode.
        Navigator.pushForResult(fromFragment, ForgotUsernameFragment.newInstance(), requestCode)
    }

    override
    fun goToAuthorizeFragment(fromFragment: Fragment, smsChallengeId: String, countryCode: String, phoneNumber: String) {
        // All three SMS challenge values are required non-null strings and are packed into the
        // fragment arguments.
        NewNavigator.push(fromFragment, AuthorizeFragment_Arguments.newInstance(smsChallengeId, countryCode, phoneNumber))
    }

    override
    fun goToSelectUsername(fromFragment: Fragment, usernameList: ArrayList<String>) {
        // Takes a java.util.ArrayList rather than a Kotlin List, matching what the argument
        // builder accepts.
        NewNavigator.push(fromFragment, SelectUsernameFragment_Arguments.newInstance(usernameList))
    }

    override
    fun goToSocialPostReport(fromFragment: Fragment, outreachId: String, type: String, status: String) {
        // The report view is logged before the push, with the same three values the fragment
        // receives.
        Analytics.outreachReportViewed(outreachId, type, status)
        NewNavigator.push(fromFragment, SocialPostReportFragment_Arguments.newInstance(outreachId, type, status))
    }

    override
    fun goToAudienceSettings(fromFragment: Fragment) {
        // No arguments; the audience settings fragment is created bare.
        NewNavigator.push(fromFragment, AudienceSettingsFragment.newInstance())
    }

    override
    fun goToResendToNonOpeners(fromFragment: Fragment, campaignId: String, entryPoint: MarketingTipsEntryPoint) {
        // The caller supplies the entry point, unlike the explore variant below, which fixes it.
        NewNavigator.push(fromFragment, ResendNonOpenersFragment_Arguments.newInstance(campaignId, entryPoint))
    }

    override
    fun goToResendToNonOpenersFromExplore(fromFragment: Fragment, campaignId: String) {
        // Entry point is fixed to EXPLORE and the SuggestedAction factory is used instead of
        // newInstance.
        val toFragment = ResendNonOpenersFragment_Arguments.newInstanceSuggestedAction(campaignId, MarketingTipsEntryPoint.EXPLORE)
        // Uses pushAsTargetFragment rather than push, as do the remaining explore destinations
        // below.
        NewNavigator.pushAsTargetFragment(fromFragment, toFragment)
    }

    override
    fun goToProductRetargeting(fromFragment: Fragment, storeId: String, entryPoint: MarketingTipsEntryPoint) {
        // storeId and entryPoint are forwarded unchanged to the product retargeting arguments.
        NewNavigator.pushAsTargetFragment(fromFragment, ProductRetargetingFragment_Arguments.newInstance(storeId, entryPoint))
    }

    override
    fun goToAbandonedCart(fromFragment: Fragment, storeId: String, entryPoint: MarketingTipsEntryPoint) {
        // Same shape as product retargeting: the store id and entry point go unchanged into the
        // abandoned cart fragment.
        NewNavigator.pushAsTargetFragment(fromFragment, AbandonedCartFragment_Arguments.newInstance(storeId, entryPoint))
    }

    override
    fun goToSuggestedContentDetail(fromFragment: Fragment, content: SuggestedContent) {
        // The whole SuggestedContent value is placed in the fragment arguments, not just an id.
        NewNavigator.pushAsTargetFragment(fromFragment, SuggestedContentDetailFragment_Arguments.newInstance(content))
    }

    override
    fun goToSavedSuggestedContent(fromFragment: Fragment) {
        // No arguments are passed; the saved content screen is pushed with pushAsTargetFragment
        // like the other explore screens.
        NewNavigator.pushAsTargetFragment(fromFragment, SavedSuggestedContentFragment.newInstance())
    }

}
