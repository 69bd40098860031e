/*
 * Dagger component that injects NavigationActivity from LoggedInComponent's bindings; INITIALIZER
 * first builds the logged-in component for the given activity, then builds this component on it.
 */
package com.meltetec.android.mcm.shell

import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.ui.BaseActivity

import dagger.Component

@Component(dependencies = arrayOf(LoggedInComponent::class))
interface NavigationHomeComponent {

    fun inject(activity: NavigationActivity)

    companion object {
        val INITIALIZER: (BaseActivity) -> NavigationHomeComponent = {
            DaggerNavigationHomeComponent
                .builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(it))
                .build()
        }
    }
}
