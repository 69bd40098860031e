/*
 * Hosts the campaign scheduling screen as a Compose view inside a Fragment. onCreate binds the
 * campaign argument and then injects the navigator, factory and other dependencies. onCreateView
 * builds the view model from that campaign and hands it to CampaignScheduleMediator, which renders
 * the screen. Every lateinit field must be set in onCreate before the view is created. Reading one
 * earlier throws UninitializedPropertyAccessException.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightNavBundle
import com.meltetec.android.uicomponents.compose.theme.MCMTheme
import com.meltetec.compose.arch.FeatureScaffoldState
import javax.inject.Inject

class CampaignScheduleFragment : Fragment() {
    @Inject
    lateinit var featureNavigator: FeatureNavigator

    @Inject
    lateinit var repository: CampaignRepository

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    @Inject
    lateinit var viewModelFactory: CampaignScheduleViewModel.Factory

    @Inject
    lateinit var mcmAnalytics: McmAnalytics

    @Argument
    lateinit var campaign: PreflightNavBundle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are bound first so that campaign is set before anything reads it.
        // viewModelFactory.create later depends on it.
        CampaignScheduleFragment_Arguments.bind(this)
        CampaignScheduleComponent.INITIALIZER(this).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireActivity())
        composeView.setContent {
            MCMTheme {
                // The initializer runs only when no CampaignScheduleViewModel exists yet for this
                // owner, so recompositions reuse the same instance.
                val viewModel: CampaignScheduleViewModel = viewModel {
                    viewModelFactory.create(campaign)
                }

                // The fragment itself is passed along with the navigator, so the mediator can act
                // on this fragment.
                CampaignScheduleMediator(
                    viewModel,
                    featureNavigator,
                    this@CampaignScheduleFragment
                ).Screen(FeatureScaffoldState(remember { SnackbarHostState() }, rememberCoroutineScope(), requireContext()))
            }
        }

        return composeView
    }
}
