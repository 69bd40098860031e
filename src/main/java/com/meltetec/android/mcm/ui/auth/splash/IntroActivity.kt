/*
 * Welcome screen that offers sign up and log in. onCreate injects dependencies, clears the
 * first-run flag in global prefs, shows the layout, fades in both buttons and logs a screen-viewed
 * event. Sign up logs signup progress and navigates to signup. Log in logs two events and starts
 * the login screen, routed through a deep link when the launching intent carries one.
 */
package com.meltetec.android.mcm.ui.auth.splash

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import com.meltetec.android.mcm.GlobalAppPrefs
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.databinding.ActivityIntroBinding
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.deeplink.DeepLink
import com.meltetec.android.mcm.ui.BaseActivity
import com.meltetec.android.mcm.ui.auth.AuthComponent
import com.meltetec.android.mcm.util.MCPreference
import javax.inject.Inject

class IntroActivity : BaseActivity() {
    private lateinit var binding: ActivityIntroBinding

    @Inject
    lateinit var featureNavigator: FeatureNavigator
    @Inject
    lateinit var globalAppPrefs: MCPreference<GlobalAppPrefs>
    @Inject
    lateinit var mcmAnalytics: McmAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityIntroBinding.inflate(layoutInflater)

        // Injection must come first, since globalAppPrefs and mcmAnalytics are lateinit and would
        // throw if read before it.
        AuthComponent.INITIALIZER.init(this).inject(this)
        val currentPrefs = globalAppPrefs.get()
        // The whole prefs object is fetched, changed and written back, so the flag stays false
        // once this screen has been created.
        currentPrefs.isFirstTimeRun = false
        globalAppPrefs.set(currentPrefs)

        setContentView(binding.root)

        startAnimations()

        binding.introSignUp.setOnClickListener(onSignUpClickListener)
        binding.introLogin.setOnClickListener(onLoginClickListener)

        // Log our login splash screen viewed event
        mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginSplashLoginScreenViewed)

    }

    fun startAnimations() {
        val fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        // Both buttons share this one Animation instance, so they fade in together, starting after
        // 200 ms and finishing about 570 ms in.
        fadeInAnim.startOffset = 200
        fadeInAnim.duration = 370

        binding.introLogin.startAnimation(fadeInAnim)
        binding.introSignUp.startAnimation(fadeInAnim)
    }

    /**
     * Property initialisers run when the activity is constructed, so this listener exists before
     * onCreate attaches it even though it is declared later.
     */
    private val onSignUpClickListener = View.OnClickListener {
        Analytics.signupProgress(BaseGeneratedAnalytics.SignupStepScreen.WELCOME)
        featureNavigator.goToSignup(this)
    }

    private val onLoginClickListener = View.OnClickListener {
        Analytics.loginStarted()
        mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginSplashLoginButtonTapped)
        // Without a deep-link extra, the intent comes from the signup-to-login route; otherwise
        // the deep link is passed on to login.
        val nextIntent = when (val deepLink = deepLink()) {
            null -> featureNavigator.intentForLoginFromSignup(this)
            else -> featureNavigator.intentForLoginFromDeepLink(this, deepLink)
        }
        startActivity(nextIntent)
    }

    /**
     * Returns null when the launching intent lacks this extra.
     */
    fun deepLink(): DeepLink? =
        intent.getParcelableExtra("IntroActivity.Extra.DeepLink")

    companion object
}
