/*
 * Dagger component that injects both the template chooser and WebViewFragment. It takes its
 * bindings from LoggedInComponent. INITIALIZER calls requireContext, so it may only run while the
 * fragment is attached, as it is in onCreate.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns.selectnunicampaigntemplate

import androidx.fragment.app.Fragment

import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.ui.webview.WebViewFragment

import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface SelectCampaignTemplateComponent {

    fun inject(nuniFragment: NuniEmailTemplateFragment)

    fun inject(fragment: WebViewFragment)

    companion object {
        val INITIALIZER: (Fragment) -> SelectCampaignTemplateComponent = {
            DaggerSelectCampaignTemplateComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(it.requireContext()))
                .build()
        }
    }
}
