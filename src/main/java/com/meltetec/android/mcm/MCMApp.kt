package com.meltetec.android.mcm

import android.app.Application
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.popup.presenter.ForceUpgradePopupPresenter
import com.meltetec.android.mcm.popup.presenter.OnBoardingPopupPresenter
import com.meltetec.android.mcm.popup.presenter.OtherModulePopupPresenters
import com.meltetec.android.mcm.shell.NavComponentsNavigator
import com.meltetec.android.mcm.ui.auth.popup.ForceUpgradePopupPresenterImpl
import com.meltetec.android.mcm.ui.auth.popup.OnBoardingPopupPresenterImpl

/**
 * The application: holds the app-wide Dagger graph and hands out the logged-in one, the navigator and the
 * popup presenters that live in the ui module.
 */
class MCMApp : Application() {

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
    var isLokalised: Boolean = false
        private set

    override fun onCreate() {
        super.onCreate()
        appComponent = AppComponent.INITIALIZER.init(this)
    }
}
