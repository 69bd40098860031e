/*
 * Builds and runs the account settings screen as a scrolling list of rows. When the view is
 * created, settingsItems() assembles headers, account info and action rows. Which rows appear
 * depends on feature flags, the current account's role and how many accounts are stored. The
 * adapter's click stream feeds onSettingsItemClick, which dispatches each row's Action to a
 * navigation or dialog method. The switch-account dialog's result stream is subscribed both when
 * the dialog is first shown and again after the fragment's view is recreated, so a restored dialog
 * still drives account selection.
 */
package com.meltetec.android.mcm.ui.settings

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.LogoManagerEntryPoint
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagRepository
import com.meltetec.android.mcm.ui.settings.databinding.FragmentSettingsBinding
import com.meltetec.android.mcm.ui.settings.recycler.SettingsAdapter
import com.meltetec.android.mcm.ui.settings.settingsitemtypes.AccountInfo
import com.meltetec.android.mcm.ui.settings.settingsitemtypes.BaseSettingsItem
import com.meltetec.android.mcm.ui.settings.settingsitemtypes.Footer
import com.meltetec.android.mcm.ui.settings.settingsitemtypes.Header
import com.meltetec.android.mcm.ui.settings.settingsitemtypes.SettingsItem
import com.meltetec.android.mcm.ui.settings.settingsitemtypes.VersionNumber
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.mcm.util.ManifestUtils
import com.meltetec.android.mcm.util.NewUrlUtil
import com.meltetec.android.mcm.util.ProcessPhoenixExperiment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import java.net.URLEncoder
import javax.inject.Inject
import rx.functions.Action1

/**
 * Settings controls for account level preferences
 */
open class BaseSettingsFragment : BaseFragment() {

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    @Inject
    lateinit var customTabsManager: CustomTabsManager

    @Inject lateinit var flagManager: FlagManager

    /**
     * The signed-in account: its avatar, name, email, role and plan fill the AccountInfo row, its
     * role gates several rows, and its datacenter and token build the support URL.
     */
    @Inject
    lateinit var currentAccount: MCMAccount

    /**
     * Only the size of the stored account list is read here; it decides both whether "switch
     * accounts" is shown and which log-out label is used.
     */
    @Inject lateinit var accountsPreference: MCPreference<List<MCMAccount>>

    @Inject
    lateinit var tagRepository: TagRepository

    @Inject
    lateinit var mcmAnalytics: McmAnalytics

    @Inject
    lateinit var qualtricsSurveyBroker: QualtricsSurveyBroker

    /**
     * Generated binding for the settings layout, holding the toolbar that anchors snackbars and
     * the RecyclerView that shows the rows.
     */
    val binding: FragmentSettingsBinding by viewBinding(FragmentSettingsBinding::inflate)

    lateinit var settingsAdapter: SettingsAdapter
    /**
     * A single backing list that settingsItems() clears and refills, so every call returns this
     * same instance with its earlier contents replaced.
     */
    private var items: ArrayList<BaseSettingsItem> = ArrayList()

    @Inject
    lateinit var viewModel: SettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before anything reads the lateinit fields, which the view callbacks
        // and click handlers below do.
        SettingsComponent.INITIALIZER(this).inject(this)
        // Replaces the injected view model with the instance returned by
        // createAndAttachToFragment; every later call to viewModel goes to the returned one.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, getString(com.meltetec.android.mcm.R.string.settings), true, binding.recyclerView)

        // The row list is built once per view creation, so flag or account changes show up only
        // when the view is created again.
        settingsAdapter = SettingsAdapter(settingsItems())
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = settingsAdapter

        // Every row click goes through onSettingsItemClick, which maps the row's Action to a
        // handler.
        settingsAdapter.settingsItemClicks().subscribe(onSettingsItemClick)
        // After a configuration change the child fragment manager restores the switch-account
        // dialog, but not the subscription to its results, so this reattaches it.
        checkForDialogRecreation()
    }

    /**
     * Open so subclasses can supply a different row list; the base order is the account section,
     * the resources section, then the version header, version number and footer.
     */
    open fun settingsItems(): ArrayList<BaseSettingsItem> {
        items.clear()

        val accountTitle = resources.getString(R.string.account)
        items.add(Header(accountTitle))

        items.add(AccountInfo(currentAccount.avatarUrl(), currentAccount.accountName(), currentAccount.email(),
            currentAccount.role().stringResId, currentAccount.monthlyPlan()))

        // Local alias for the FeatureFlags object, used for every flag lookup below.
        val flags = FeatureFlags

        // View plan
        if (flagManager.getBoolean(flags.PLAN_PAGE)) {
            items.add(SettingsItem(com.intuit.iconographyandroid.R.drawable.ic_cart, getString(R.string.view_plan), null,
                SettingsItem.Action.VIEW_PLAN))
        }

        // Switch accounts
        if (accountsPreference.get().size != 1) {
            items.add(SettingsItem(com.intuit.iconographyandroid.R.drawable.ic_arrows_lg_left_right,
                resources.getString(R.string.switch_accounts), null, SettingsItem.Action.SWITCH_ACCOUNTS))
        }

        // Notifications
        items.add(SettingsItem(com.intuit.iconographyandroid.R.drawable.ic_notification, resources.getString(R.string.notifications), null,
            SettingsItem.Action.NOTIFICATIONS))

        // Domain verification
        if (currentAccount.role().canViewDomainVerification()) {
            items.add(SettingsItem(com.intuit.iconographyandroid.R.drawable.ic_browser_window, getString(R.string.domains), null,
                SettingsItem.Action.DOMAIN_VERIFICATION))
        }

        // Logo Manager
        if (currentAccount.role().canViewLogoManager()) {
            items.add(SettingsItem(com.meltetec.android.uicomponents.compose.R.drawable.ic_mcds_logo, getString(R.string.logo_manager), null,
                SettingsItem.Action.LOGO_MANAGER))
        }

        // Audience Settings
        if (currentAccount.role().canViewAudienceSettings()) {
            items.add(SettingsItem(com.intuit.iconographyandroid.R.drawable.ic_person_two, getString(R.string.audience_settings), null,
                SettingsItem.Action.AUDIENCE_SETTINGS))
        }

        // Add Account
        items.add(SettingsItem(com.intuit.iconographyandroid.R.drawable.ic_link,
            resources.getString(R.string.add_account), null, SettingsItem.Action.CONNECT_ACCOUNT))

        // The appearance row is added only while the DARK_MODE flag is on.
        if (flagManager.getBoolean(flags.DARK_MODE)) {
            // View appearance settings
            items.add(SettingsItem(com.intuit.iconographyandroid.R.drawable.ic_thumbnail, resources.getString(R.string.app_appearance), null,
                SettingsItem.Action.CHANGE_APPEARANCE))
        }

        if (flagManager.getBoolean(flags.ENABLE_FEEDBACK_SURVEY)) {
            // Feedback Survey
            items.add(SettingsItem(com.intuit.iconographyandroid.R.drawable.ic_megaphone, getString(R.string.share_feedback), null,
                SettingsItem.Action.FEEDBACK_SURVEY))
        }

        // Log out
        items.add(SettingsItem(com.meltetec.android.uicomponents.compose.R.drawable.ic_mcds_union,
            resources.getString(setupLogOutMessage(accountsPreference.get().size != 1)), null, SettingsItem.Action.LOG_OUT))

        val resourcesTitle = resources.getString(R.string.resources)

        items.add(Header(resourcesTitle))

        items.add(SettingsItem(com.intuit.iconographyandroid.R.drawable.ic_circle_compass,
            getString(R.string.explore_mailchimp), null, SettingsItem.Action.EXPLORE))

        items.add(SettingsItem(com.meltetec.android.uicomponents.compose.R.drawable.ic_mcds_globe_spindle,
            resources.getString(R.string.browse_knowledge_base), null, SettingsItem.Action.BROWSE_KNOWLEDGE_BASE))

        // The QUALTRICS_SURVEY flag picks exactly one of two privacy rows: APP_PRIVACY, which
        // opens an in-app screen, or PRIVACY_POLICY, which opens a web page in a custom tab.
        if (flagManager.getBoolean(flags.QUALTRICS_SURVEY)) {
            // App Privacy Preferences on Settings Screen
            items.add(
                SettingsItem(
                    com.intuit.iconographyandroid.R.drawable.ic_lock, getString(R.string.app_privacy), null,
                    SettingsItem.Action.APP_PRIVACY
                )
            )
        } else {
            // Privacy Policy
            items.add(SettingsItem(com.intuit.iconographyandroid.R.drawable.ic_lock,
                resources.getString(R.string.privacy_policy), null, SettingsItem.Action.PRIVACY_POLICY))
        }

        items.add(SettingsItem(com.intuit.iconographyandroid.R.drawable.ic_document,
            resources.getString(R.string.legal_policies), null, SettingsItem.Action.LEGAL_POLICIES))

        items.add(SettingsItem(com.intuit.iconographyandroid.R.drawable.ic_clipboard_file_box,
            resources.getString(R.string.licenses), null, SettingsItem.Action.LICENSES))

        if (flagManager.getBoolean(flags.CONTACT_SUPPORT_SHOW)) {
            // Contact Support
            items.add(SettingsItem(com.intuit.iconographyandroid.R.drawable.ic_circle_question,
                resources.getString(R.string.contact_help), null, SettingsItem.Action.SUPPORT))
        }

        val version = resources.getString(R.string.version)

        items.add(Header(version))

        // requireActivity() throws if the fragment is detached; the call from onViewCreated runs
        // while it is attached.
        items.add(VersionNumber(ManifestUtils.getAppVersion(requireActivity())))

        items.add(Footer(com.meltetec.android.mcm.R.drawable.ic_intuit_mc_logo))

        return items
    }

    override fun onStart() {
        super.onStart()
        // Binds the custom tabs service while the fragment is started; it is paired with the
        // unbind in onStop so each start gets exactly one matching stop.
        customTabsManager.bindCustomTabsService(activity)
    }

    override fun onStop() {
        super.onStop()
        customTabsManager.unbindCustomTabsService(activity)
    }

    fun triggerProcessPhoenix() {
        activity?.let {
            ProcessPhoenixExperiment.triggerRebirth(it)
        }
    }

    fun showSwitchAccountsDialog() {
        // The dialog is shown under the tag "SwitchAccountDialog", which checkForDialogRecreation
        // looks up, so the two strings must stay identical.
        val dialog = SwitchAccountDialogFragment.newInstance()
        dialog.show(childFragmentManager, "SwitchAccountDialog")
        subscribeToChangeAccountDialog(dialog)
    }

    fun navigateToNotificationSettings() {
        // Only let users get into settings if notifications are enabled
        if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            featureNavigator.goToAppNotificationSettings(this, false)
        } else {
            featureNavigator.goToAppNotificationResurrection(this)
        }
    }

    fun navigateToLogoManager() {
        featureNavigator.goToLogoManager(this, LogoManagerEntryPoint.SETTINGS)
    }

    fun navigateToPrivacyPolicy() {
        customTabsManager.launchUrl(activity, "http://meltetec.com/legal/privacy/")
    }

    fun navigateToAppPrivacy() {
        featureNavigator.goToAppPrivacy(this)
    }

    private fun navigateToDomainVerification() {
        // The analytics event is logged before navigation, so it is recorded even if the
        // navigation does not complete.
        mcmAnalytics.logDynamicEvent(McmEcsEvent.AccountProfileDomainsTapped)
        featureNavigator.goToDomainVerification(this)
    }

    fun navigateToAudienceSettings() {
        featureNavigator.goToAudienceSettings(this)
    }

    fun navigateToAppearanceSettings() {
        featureNavigator.goToAppAppearance(this)
    }

    fun navigateToViewPlan() {
        mcmAnalytics.logDynamicEvent(McmEcsEvent.AcctSettingViewPlanTapped)
        featureNavigator.goToViewPlan(this)
    }

    fun navigateToFeedbackSurvey() {
        qualtricsSurveyBroker.showGeneralFeedbackQualtricsSurvey()
    }

    fun navigateToContactSupport() {
        Analytics.contactSupportOpened()
        // String.format here uses the default locale, which the lint suppression acknowledges.
        @SuppressLint("DefaultLocale")
        val apiPath = String.format("https://%s.admin.meltetec.com/login/oauth?oauth_token=%s&path=",
            currentAccount.datacenter(), currentAccount.token())
        // The support path and its query, for example
        // "/mobile/support?os=Android&os_version=34&app_version=…", are URL-encoded as a whole
        // with UTF-8, so "/", "?", "&" and "=" become %2F, %3F, %26 and %3D. Encoding keeps them
        // from being read as parameters of the outer oauth URL when the text is appended after
        // "path=".
        val query = "/mobile/support?os=Android&os_version=" + Build.VERSION.SDK_INT +
                "&app_version=" + ManifestUtils.getAppVersion(requireContext())
        featureNavigator.goToWebviewFromSupport(this,
            apiPath + URLEncoder.encode(query, "utf-8"), true,
            getString(R.string.contact_help))
    }

    fun navigateToKnowledgeBase() {
        // The URL template is split across two string literals and contains one %s slot, which
        // kbUrlLanguageFormatter receives along with the context.
        customTabsManager.launchUrl(activity, NewUrlUtil.kbUrlLanguageFormatter(requireContext(), "http://mailchimp" +
                ".com/%s/help/mobile/"))
    }

    fun navigateToExplore() {
        Analytics.exploreOpenedFromSettings()
        featureNavigator.goToExplore(this)
    }

    fun navigateToFeatureFlags() {
        featureNavigator.goToFeatureFlags(this)
    }

    fun navigateToLicenses() {
        featureNavigator.goToLicenses(this)
    }

    fun navigateToLegalPolicies() {
        customTabsManager.launchUrl(activity, "http://meltetec.com/legal/")
    }

    fun showError(errorResId: Int) {
        // The snackbar is anchored to the toolbar and themed by themeAndMakeSnackbar; errorResId
        // must be a string resource id.
        themeAndMakeSnackbar(binding.toolbar, errorResId, Snackbar.LENGTH_LONG).show()
    }

    @SuppressLint("CheckResult")
    fun subscribeToChangeAccountDialog(switchAccountDialogFragment: SwitchAccountDialogFragment) {
        // The result stream is composed with bindUntilDestroyView2(), so the subscription's
        // lifetime follows that transformer rather than the dialog. The lambda's currentAccount is
        // the emitted selection, which shadows the injected field. Recent tags are cleared before
        // the view model is told about the new account.
        switchAccountDialogFragment.switchAccountsTrigger().compose(bindUntilDestroyView2())
            .subscribe { currentAccount ->
                tagRepository.clearRecentTags(requireContext())
                    viewModel.onAccountSelected(this, currentAccount)
            }
    }

    private fun checkForDialogRecreation() {
        // This is null when no dialog with that tag exists. A fragment of a different type under
        // the same tag would make the cast throw.
        val switchAccountDialogFragment = childFragmentManager.findFragmentByTag("SwitchAccountDialog") as SwitchAccountDialogFragment?
        switchAccountDialogFragment?.let { subscribeToChangeAccountDialog(it) }
    }

    fun navigateToConnectAccount() {
        Analytics.loginStarted()
        // Analytics.loginStarted() is logged first, then the login activity is started through the
        // navigator's add-account intent.
        startActivity(featureNavigator.intentForLoginFromAddAccount(requireContext()))
    }

    fun showLogOutDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(com.meltetec.android.mcm.R.string.log_out)
            .setMessage(R.string.confirm_log_out_message)
            .setPositiveButton(com.meltetec.android.mcm.R.string.ok) { _, _ ->
                tagRepository.clearRecentTags(requireContext())
                viewModel.onLogout(requireContext())
                startActivity(featureNavigator.intentForLoginFromLogout(requireContext()))
            }
            .setNegativeButton(com.meltetec.android.mcm.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Every Action that settingsItems() here can add has a branch. FEATURE_FLAGS also has one even
     * though this class never adds that row, so a subclass overriding settingsItems() can use it.
     */
    private val onSettingsItemClick = Action1<SettingsItem> {
        when (it.action) {
            SettingsItem.Action.SWITCH_ACCOUNTS -> showSwitchAccountsDialog()
            SettingsItem.Action.NOTIFICATIONS -> navigateToNotificationSettings()
            SettingsItem.Action.DOMAIN_VERIFICATION -> navigateToDomainVerification()
            SettingsItem.Action.LOGO_MANAGER -> navigateToLogoManager()
            SettingsItem.Action.AUDIENCE_SETTINGS -> navigateToAudienceSettings()
            SettingsItem.Action.CONNECT_ACCOUNT -> navigateToConnectAccount()
            SettingsItem.Action.LOG_OUT -> showLogOutDialog()
            SettingsItem.Action.PRIVACY_POLICY -> navigateToPrivacyPolicy()
            SettingsItem.Action.APP_PRIVACY -> navigateToAppPrivacy()
            SettingsItem.Action.LEGAL_POLICIES -> navigateToLegalPolicies()
            SettingsItem.Action.LICENSES -> navigateToLicenses()
            SettingsItem.Action.FEATURE_FLAGS -> navigateToFeatureFlags()
            SettingsItem.Action.BROWSE_KNOWLEDGE_BASE -> navigateToKnowledgeBase()
            SettingsItem.Action.SUPPORT -> navigateToContactSupport()
            SettingsItem.Action.EXPLORE -> navigateToExplore()
            SettingsItem.Action.CHANGE_APPEARANCE -> navigateToAppearanceSettings()
            SettingsItem.Action.VIEW_PLAN -> navigateToViewPlan()
            SettingsItem.Action.FEEDBACK_SURVEY -> navigateToFeedbackSurvey()
    }
    }

    /**
     * The flag is true when the stored account count is not one; this returns the resource id of
     * the label, not the text.
     */
    fun setupLogOutMessage(hasMultipleAccounts: Boolean): Int {
        return if (hasMultipleAccounts) com.meltetec.android.mcm.R.string.log_out_all_accounts else com.meltetec.android.mcm.R.string.log_out
    }

    companion object
}
