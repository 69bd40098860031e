/*
 * Hosts the Compose social post report screen inside a fragment. onCreate binds the id, type and
 * status arguments and then injects dependencies, and onCreateView, which runs later, reads both
 * to build the ViewModel and the SocialPostReportMediator screen. Reading any lateinit field
 * before onCreate throws.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.uicomponents.compose.theme.MCMTheme
import javax.inject.Inject

class NewSocialPostReportFragment : BaseFragment() {

    @Inject
    lateinit var socialPostReportViewModelFactory: NewSocialPostReportViewModel.Factory
    @Inject
    lateinit var featureNavigator: FeatureNavigator
    @Inject
    lateinit var currentAccount: MCMAccount
    @Inject
    lateinit var flagManager: FlagManager

    @Argument
    lateinit var id: String
    @Argument
    lateinit var type: String
    @Argument
    lateinit var status: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are bound before injection so every lateinit argument is set before any view
        // code reads it.
        NewSocialPostReportFragment_Arguments.bind(this)
        val component = SocialPostReportComponent.INITIALIZER(this)
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MCMTheme {
                    SocialPostReportMediator(
                        viewModel = viewModel {
                            socialPostReportViewModelFactory.create(
                                id = this@NewSocialPostReportFragment.id,
                                type = type,
                                status = status,
                                role = currentAccount.role()
                            )
                        },
                        hostFragment = this@NewSocialPostReportFragment,
                        featureNavigator = featureNavigator
                    ).Screen()
                }
            }
        }
    }
}
