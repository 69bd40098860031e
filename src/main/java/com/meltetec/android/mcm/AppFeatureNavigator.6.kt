/*
 * Turns navigation requests into fragment pushes and into launch intents for the home screen and
 * deep links. The fragment methods build a fragment from a generated `_Arguments` factory and hand
 * it to NewNavigator, so no screen state is kept here. The deep-link method runs in four steps. It
 * first picks a home section for the destination, and some branches write the link's list id into
 * the account preferences. It then adds one detail intent when the required parameters are present
 * and non-empty. Last, it puts a task-clearing home intent at the front of the list.
 */
package com.meltetec.android.mcm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.account.AccountAppPrefs
import com.meltetec.android.mcm.api.value.Brand
import com.meltetec.android.mcm.api.value.Logo
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.homepage.activity.HomepageActivityFragment
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.navigator.FacebookAdPreflightNavBundle
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.LogoManagerEntryPoint
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination
import com.meltetec.android.mcm.ui.SingleFragmentActivity
import com.meltetec.android.mcm.ui.home.contact.addedit.ContactSelectionMenuFragment
import com.meltetec.android.mcm.ui.home.contact.addedit.ContactSelectionMenuFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.ad.facebookad.FBAdPreflightFragment
import com.meltetec.android.mcm.ui.home.detail.ad.facebookad.FBAdPreflightFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.ad.facebookad.FbAdFeedbackFragment
import com.meltetec.android.mcm.ui.home.detail.ad.facebookad.FbAdFeedbackFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.automation.oneclickwelcome.OneClickWelcomeFragment
import com.meltetec.android.mcm.ui.home.detail.automation.oneclickwelcome.OneClickWelcomeFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.highfives.SentOutreachFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.highfives.SentOutreachFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.CampaignPreFlightFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.CampaignPreFlightFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightNavBundle
import com.meltetec.android.mcm.ui.home.detail.campaign.resendnonopeners.ResendNonOpenersFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.resendnonopeners.ResendNonOpenersFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.survey.oneclickemail.EmailSurveyFragment
import com.meltetec.android.mcm.ui.home.detail.survey.oneclickemail.EmailSurveyFragment_Arguments
import com.meltetec.android.mcm.ui.home.master.HomeSection
import com.meltetec.android.mcm.ui.home.master.explore.abandonedcart.AbandonedCartFragment
import com.meltetec.android.mcm.ui.home.master.explore.abandonedcart.AbandonedCartFragment_Arguments
import com.meltetec.android.mcm.ui.home.master.explore.productretargeting.ProductRetargetingFragment
import com.meltetec.android.mcm.ui.home.master.explore.productretargeting.ProductRetargetingFragment_Arguments
import com.meltetec.android.mcm.ui.logomanager.LogoManagerFragment
import com.meltetec.android.mcm.ui.logomanager.LogoManagerFragment_Arguments
import com.meltetec.android.mcm.ui.webview.WebViewFragment
import com.meltetec.android.mcm.ui.webview.WebViewFragment_Arguments
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.mailchimp.R
import org.joda.time.DateTime

/**
 * Has no fields, so each call depends only on its arguments, and instances can be shared or
 * recreated freely.
 */
class AppFeatureNavigator : FeatureNavigator {

	/**
	 * Only this method and goToLogoManager use pushAsTargetFragment; every other goTo method here
	 * uses plain push.
	 */
	override fun goToFacebookAdFeedback(fromFragment: Fragment, campaignId: String) {
		val fragment = FbAdFeedbackFragment_Arguments.newInstance(campaignId)
		NewNavigator.pushAsTargetFragment(fromFragment, fragment)
	}

	override fun goToFacebookAdPreflight(fromFragment: Fragment, navBundle: FacebookAdPreflightNavBundle) {
		val fragment = FBAdPreflightFragment_Arguments.newInstance(navBundle)
		NewNavigator.push(fromFragment, fragment)
	}

	override fun goToCampaignPreflight(fromFragment: Fragment, navBundle: PreflightNavBundle) {
		val fragment = CampaignPreFlightFragment_Arguments.newInstance(navBundle)
		NewNavigator.push(fromFragment, fragment)
	}

	/**
	 * Each goToSentOutreach variant differs only in which SentOutreachFragment_Arguments factory
	 * it calls. The caller's parameters pass through unchanged and pick the variant of the shared
	 * fragment.
	 */
	override fun goToSentOutreachFromFacebookAd(fromFragment: Fragment, campaignId: String) {
		val fragment = SentOutreachFragment_Arguments.newInstanceFacebookAd(campaignId)
		NewNavigator.push(fromFragment, fragment)
	}

	override fun goToSentOutreachFromResendToNonOpeners(fromFragment: Fragment, campaignId: String) {
		val fragment = SentOutreachFragment_Arguments.newInstanceResendToNonOpeners(campaignId)
		NewNavigator.push(fromFragment, fragment)
	}

	/**
	 * The landing page and survey variants take an outreachId rather than a campaignId, and they
	 * also carry the url.
	 */
	override fun goToSentOutreachFromLandingPage(fromFragment: Fragment, outreachId: String, url: String) {
		val fragment = SentOutreachFragment_Arguments.newInstanceLandingPage(outreachId, url)
		NewNavigator.push(fromFragment, fragment)
	}

	override fun goToSentOutreachFromSurvey(fromFragment: Fragment, outreachId: String, url: String, listId: String) {
		val fragment = SentOutreachFragment_Arguments.newInstanceSurvey(outreachId, url, listId)
		NewNavigator.push(fromFragment, fragment)
	}

	/**
	 * sendTime is passed on as a Joda DateTime, not converted or formatted here.
	 */
	override fun goToSentOutreachFromSchedule(fromFragment: Fragment, campaignId: String, sendTime: DateTime, campaignName: String) {
		val fragment = SentOutreachFragment_Arguments.newInstanceSchedule(campaignId, sendTime, campaignName)
		NewNavigator.push(fromFragment, fragment)
	}

	override fun goToSentOutreachFromAutomation(fromFragment: Fragment, campaignId: String) {
		val fragment = SentOutreachFragment_Arguments.newInstanceAutomation(campaignId)
		NewNavigator.push(fromFragment, fragment)
	}

	/**
	 * recipients arrives as a single String and is forwarded as is to the immediate-email factory.
	 */
	override fun goToSentOutreachFromImmediateEmail(fromFragment: Fragment, campaignId: String, audienceName: String, campaignName: String, recipients: String) {
		val fragment = SentOutreachFragment_Arguments.newInstanceImmediateEmail(campaignId, audienceName, campaignName, recipients)
		NewNavigator.push(fromFragment, fragment)
	}

	/**
	 * Builds the same fragment as goToLogoManager but only returns it, so the caller decides how
	 * to show it.
	 */
	override fun newInstanceLogoManager(entryPoint: LogoManagerEntryPoint): Fragment {
		return LogoManagerFragment_Arguments.newInstance(entryPoint)
	}

	override fun goToLogoManager(fromFragment: Fragment, entryPoint: LogoManagerEntryPoint) {
		val fragment = LogoManagerFragment_Arguments.newInstance(entryPoint)
		NewNavigator.pushAsTargetFragment(fromFragment, fragment)
	}

	override fun newInstanceLogoManagerEdit(entryPoint: LogoManagerEntryPoint, url: String?): Fragment {
		// A null url produces an edit screen with no Brand. A non-null url is wrapped in a Brand
		// whose other fields are empty strings and whose Logo number is 0, so the url is the only
		// caller data it carries. For example, a url "u" gives Brand("", Logo(0, "u"), "").
		return if (url == null) {
			LogoManagerFragment_Arguments.newInstanceEdit(entryPoint, null)
		} else {
			LogoManagerFragment_Arguments.newInstanceEdit(entryPoint, Brand("", Logo(0, url), ""))
		}
	}

	/**
	 * Always returns a one-element array. The home intent is built without task flags, and
	 * CLEAR_TASK plus NEW_TASK are added only when clearTask is true.
	 */
	override fun intentsForHome(context: Context, clearTask: Boolean, globalAppPrefsMCPreference: MCPreference<GlobalAppPrefs>): Array<Intent> {
		val homeIntent = intentForHome(context, false).apply {
			if (clearTask) {
				addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
			}
		}
		return arrayOf(homeIntent)
	}

	/**
	 * Without a section argument, the home screen opens on HomeSection.HOMEPAGE.
	 */
	override fun intentForHome(context: Context, clearTask: Boolean): Intent {
		return intentForHome(context, clearTask, HomeSection.HOMEPAGE)
	}

	/**
	 * Returns the home intent at index 0, followed by at most one detail intent. Destinations that
	 * lack a required parameter fall back to the home intent alone.
	 */
	override fun intentsForDeepLink(context: Context, deepLinkDestination: DeepLinkDestination, params: Map<String, String>, accountPrefs: MCPreference<AccountAppPrefs>): ArrayList<Intent> {
		val intents = ArrayList<Intent>()
		// Declared without a value. Every when branch, including else, assigns it exactly once,
		// which the compiler checks before the flags are added below.
		val homeIntent: Intent
		when (deepLinkDestination) {
			DeepLinkDestination.REPORTS -> homeIntent = intentForHome(context, false, HomeSection.REPORTS)
			DeepLinkDestination.AUDIENCE_OVERVIEW -> homeIntent = intentForHome(context, false, HomeSection.AUDIENCE)
			DeepLinkDestination.LIST_DETAIL -> {
				homeIntent = intentForHome(context, false, HomeSection.AUDIENCE)
				// The list id is stored even when the link has no list_id, so a null from the map
				// goes straight into the preferences.
				val listId = params["list_id"]
				// Read, modify, then write back with set. The change happens while the intents are
				// being built, before any of them is launched.
				val prefs = accountPrefs.get()
				prefs.setLocalDefaultListId(listId)
				accountPrefs.set(prefs)
			}
			DeepLinkDestination.CAMPAIGN_DETAIL -> {
				homeIntent = intentForHome(context, false, HomeSection.CAMPAIGNS)
				val campaignId = params["outreach_id"]
				val campaignType = params["outreach_type"]
				// Both values must be present and non-empty. With outreach_id "42" but no
				// outreach_type, the result is only the home intent on the campaigns section.
				if (!(campaignId.isNullOrEmpty() || campaignType.isNullOrEmpty())) {
					val outreachType = OutreachType.fromString(campaignType)
					intents.add(intentForOutreachDetails(context, campaignId, outreachType))
				}
			}
			DeepLinkDestination.REPORT_DETAIL -> {
				homeIntent = intentForHome(context, false, HomeSection.REPORTS)
				val outreachId = params["outreach_id"]
				val outreachType = params["outreach_type"]
				val listId = params["list_id"]
				if (!(outreachId.isNullOrEmpty() || outreachType.isNullOrEmpty())) {
					// Both values are smart-cast to non-null String after the isNullOrEmpty check,
					// and these locals simply hold them under shorter names.
					val outId = outreachId
					val type = outreachType
					// The report-viewed event is logged while the intents are built, with an empty
					// third argument, whether or not they are later started.
					Analytics.outreachReportViewed(outId, type, "")
					val fromString = OutreachType.fromString(outreachType)
					// listId is optional here. It may be null, and it does not block the detail
					// intent.
					intents.add(intentForReportDetails(context, outId, fromString, listId))
				}
			}
			DeepLinkDestination.ADD_CONTACT -> {
				homeIntent = intentForHome(context, false, HomeSection.AUDIENCE)
				// This is the only detail branch that always adds an intent, because it needs no
				// parameters from the link.
				intents.add(SingleFragmentActivity.createIntentForTargetFragment(context, ContactSelectionMenuFragment::class.java, ContactSelectionMenuFragment_Arguments.args(null)))
			}
			DeepLinkDestination.IMPORT_HISTORY -> {
				homeIntent = intentForHome(context, false, HomeSection.AUDIENCE)
				val listId = params["list_id"]
				val importId = params["import_id"]
				val prefs = accountPrefs.get()
				// The list id is saved before the import_id check, so a link missing import_id
				// still changes the local default list.
				prefs.setLocalDefaultListId(listId)
				accountPrefs.set(prefs)
				if (!(listId.isNullOrEmpty() || importId.isNullOrEmpty())) {
					intents.add(intentForImportHistory(context, listId, importId))
				}
			}
			DeepLinkDestination.INBOX_THREAD -> {
				homeIntent = intentForHome(context, false, HomeSection.AUDIENCE)
				val listId = params["list_id"]
				val threadId = params["thread_id"]
				val prefs = accountPrefs.get()
				prefs.setLocalDefaultListId(listId)
				accountPrefs.set(prefs)
				// The thread opens only when both list_id and thread_id are non-empty, but the
				// list id has already been saved above either way.
				if (!(listId.isNullOrEmpty() || threadId.isNullOrEmpty())) {
					intents.add(intentForInboxOverviewFromMessageNotification(context, listId, threadId))
				}
			}
			DeepLinkDestination.RESEND_TO_NON_OPENERS -> {
				homeIntent = intentForHome(context, false, HomeSection.CAMPAIGNS)
				val id = params["campaign_id"]
				// The resend, welcome, abandoned-cart and product-retargeting branches all pass
				// MarketingTipsEntryPoint.NOTIFICATION as the entry point.
				val entryPoint = MarketingTipsEntryPoint.NOTIFICATION
				if (!id.isNullOrEmpty()) {
					intents.add(SingleFragmentActivity.createIntentForTargetFragment(context, ResendNonOpenersFragment::class.java, ResendNonOpenersFragment_Arguments.argsNotification(id, entryPoint)))
				}
			}
			DeepLinkDestination.ONE_CLICK_WELCOME -> {
				homeIntent = intentForHome(context, false, HomeSection.CAMPAIGNS)
				val id = params["list_id"]
				val name = params["list_name"]
				val entryPoint = MarketingTipsEntryPoint.NOTIFICATION
				if (!(id.isNullOrEmpty() || name.isNullOrEmpty())) {
					intents.add(SingleFragmentActivity.createIntentForTargetFragment(context, OneClickWelcomeFragment::class.java, OneClickWelcomeFragment_Arguments.args(id, name, entryPoint)))
				}
			}
			DeepLinkDestination.ABANDONED_CART -> {
				homeIntent = intentForHome(context, false, HomeSection.CAMPAIGNS)
				// The abandoned-cart and product-retargeting branches read the same
				// store_foreign_id key and differ only in the fragment they target.
				val id = params["store_foreign_id"]
				val entryPoint = MarketingTipsEntryPoint.NOTIFICATION
				if (!id.isNullOrEmpty()) {
					intents.add(SingleFragmentActivity.createIntentForTargetFragment(context, AbandonedCartFragment::class.java, AbandonedCartFragment_Arguments.args(id, entryPoint)))
				}
			}
			DeepLinkDestination.PRODUCT_RETARGETING -> {
				homeIntent = intentForHome(context, false, HomeSection.CAMPAIGNS)
				val id = params["store_foreign_id"]
				val entryPoint = MarketingTipsEntryPoint.NOTIFICATION
				if (!id.isNullOrEmpty()) {
					intents.add(SingleFragmentActivity.createIntentForTargetFragment(context, ProductRetargetingFragment::class.java, ProductRetargetingFragment_Arguments.args(id, entryPoint)))
				}
			}
			// Only switches the home screen to the reports section, with no detail intent.
			DeepLinkDestination.LANDING_PAGE_PERFORMANCE_MULTIPLE -> homeIntent = intentForHome(context, false, HomeSection.REPORTS)
			DeepLinkDestination.HOMEPAGE_ACTIVITY -> {
				// The two-argument intentForHome opens the HOMEPAGE section, and the activity
				// fragment gets an empty Bundle.
				homeIntent = intentForHome(context, false)
				intents.add(SingleFragmentActivity.createIntentForTargetFragment(
					context, HomepageActivityFragment::class.java,
					Bundle()
				))
			}
			DeepLinkDestination.WEBVIEW -> {
				homeIntent = intentForHome(context, false)
				val url = params["url"]
				val title = params["title"]
				// Needs both url and title to be non-empty. The close drawable is passed so the
				// web view shows that icon.
				if (!url.isNullOrEmpty() && !title.isNullOrEmpty()) {
					intents.add(SingleFragmentActivity.createIntentForTargetFragment(
						context, WebViewFragment::class.java,
						WebViewFragment_Arguments.argsPreviewCampaign(url, title, R.drawable.close)
					))
				}
			}
			DeepLinkDestination.EMAIL_SURVEY -> {
				homeIntent = intentForHome(context, false, HomeSection.CAMPAIGNS)
				val listID = params["list_id"]
				val surveyID = params["survey_id"]
				if (!listID.isNullOrEmpty() && !surveyID.isNullOrEmpty()) {
					// Both the list id and the survey id must be non-empty, or only the campaigns
					// home intent is returned.
					intents.add(SingleFragmentActivity.createIntentForTargetFragment(context, EmailSurveyFragment::class.java, EmailSurveyFragment_Arguments.args(listID, surveyID)))
				}
			}
			else -> homeIntent = intentForHome(context, false)
		}
		// The home screen always starts a fresh task and sits below any detail screen
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
		// Inserting at index 0 puts home first. When the list is launched as a back stack, as with
		// Context.startActivities, the detail screen sits on top and Back returns to home.
		intents.add(0, homeIntent)
		return intents
	}
}
