package com.meltetec.android.mcm

import android.app.Application
import com.meltetec.android.mcm.analytics.segment.SegmentAnalytics
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.CrashlyticsTree
import com.meltetec.android.mcm.log.ReleaseTree
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.popup.presenter.ForceUpgradePopupPresenter
import com.meltetec.android.mcm.popup.presenter.OnBoardingPopupPresenter
import com.meltetec.android.mcm.popup.presenter.OtherModulePopupPresenters
import com.meltetec.android.mcm.shell.NavComponentsNavigator
import com.meltetec.android.mcm.ui.auth.popup.ForceUpgradePopupPresenterImpl
import com.meltetec.android.mcm.ui.auth.popup.OnBoardingPopupPresenterImpl
import com.meltetec.android.uicomponents.LokaliseFlagProvider
import timber.log.Timber

/**
 * The application: holds the app-wide Dagger graph and hands out the logged-in one, the navigator and the
 * popup presenters that live in the ui module.
 */
class MCMApp : Application(), LokaliseFlagProvider {

    lateinit var appComponent: AppComponent
        private set

    /** A new component on each read, bound to the current account (see [LoggedInService]). */
    val loggedInComponent: LoggedInComponent
        get() = LoggedInService.instance(this).loggedInComponent()

    val navigator: FeatureNavigator by lazy { NavComponentsNavigator(appComponent.flagManager()) }

    val otherPopupPresenters: OtherModulePopupPresenters = object : OtherModulePopupPresenters {
        override fun provideForceUpgrade(): ForceUpgradePopupPresenter = ForceUpgradePopupPresenterImpl()
        override fun provideOnboarding(): OnBoardingPopupPresenter = OnBoardingPopupPresenterImpl()
    }

    /** Whether strings come through the over-the-air translation SDK. */
    @get:JvmName("lokalisedFlag")
    var isLokalised: Boolean = false
        private set

    override fun isLokalised(): Boolean = isLokalised

    override fun onCreate() {
        super.onCreate()
        appComponent = AppComponent.INITIALIZER.init(this)
        Timber.plant(ReleaseTree())
        Timber.plant(CrashlyticsTree(this))
        Analytics.initialize(this, silenceLegacyEvents = false)
        appComponent.mcmAnalytics().init()
        SegmentAnalytics.initialize(this, SEGMENT_WRITE_KEY, null)
        appComponent.appStartEventHandler().onAppStart(this)
    }

    companion object {
        private const val SEGMENT_WRITE_KEY = "YOUR_SEGMENT_WRITE_KEY"
    }
}
