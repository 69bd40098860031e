/*
 * Dagger component, dependent on the logged-in component, that injects AdEditingActivity and
 * AdDetailFragmentOld. It offers two builder lambdas. One needs only a context. The other also
 * installs AdDetailModule with a caller-supplied campaign id.
 */
package com.meltetec.android.mcm.ui.home.detail.ad

import android.content.Context
import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.ui.home.detail.ad.old.AdDetailFragmentOld
import dagger.Component

@Component(modules = arrayOf(AdDetailModule::class), dependencies = arrayOf(LoggedInComponent::class))
interface AdDetailComponent {

    fun inject(activity: AdEditingActivity)
    fun inject(fragment: AdDetailFragmentOld)

    companion object {

        val INITIALIZER = { context: Context ->
            DaggerAdDetailComponent.builder()
                    .loggedInComponent(LoggedInComponent.INITIALIZER.init(context))
                    .build()
        }

        val CAMPAIGN_ID_INITIALIZER = { adDetailFragment: Fragment, campaignId: String ->
            DaggerAdDetailComponent.builder()
                    .adDetailModule(AdDetailModule(campaignId))
                    .loggedInComponent(LoggedInComponent.INITIALIZER.init(adDetailFragment.context!!))
                    .build()
        }

    }
}
