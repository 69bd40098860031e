/*
 * Dagger component for the auth activities. It depends on the app-wide AppComponent taken from the
 * MCMApp application, so those activities get its bindings plus AuthModule's. Each inject method
 * fills the @Inject fields of one activity type.
 */
package com.meltetec.android.mcm.ui.auth

import android.content.Context
import com.meltetec.android.mcm.AppComponent
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.ui.auth.onboarding.OnboardingActivity
import com.meltetec.android.mcm.ui.auth.splash.AsyncSplashActivity
import com.meltetec.android.mcm.ui.auth.splash.IntroActivity
import com.meltetec.android.mcm.util.functions.Initializer1
import dagger.Component

@Component(dependencies = [(AppComponent::class)], modules = [(AuthModule::class)])
interface AuthComponent: AppComponent {
    companion object {
        val INITIALIZER: Initializer1<Context, AuthComponent> = Initializer1 { context ->
            DaggerAuthComponent.builder().appComponent((context.applicationContext as MCMApp).appComponent).build()
        }
    }


    fun inject(onboardingActivity: OnboardingActivity)
    fun inject(splashActivity: AsyncSplashActivity)
    fun inject(introActivity: IntroActivity)
}
