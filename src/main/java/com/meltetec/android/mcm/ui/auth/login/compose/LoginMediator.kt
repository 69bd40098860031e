/*
 * Supplies the concrete login mediator. It adds nothing to BaseLoginMediator and passes all five
 * constructor arguments through in the same order.
 */
package com.meltetec.android.mcm.ui.auth.login.compose

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.auth.login.NewLoginViewModel

/**
 * The constructor parameters are not properties here, so only the base class keeps them.
 */
internal class LoginMediator(
    viewModel: NewLoginViewModel,
    featureNavigator: FeatureNavigator,
    hostFragment: Fragment,
    mcmAnalytics: McmAnalytics,
    origination: LoginOrigination,
) : BaseLoginMediator(viewModel, featureNavigator, hostFragment, mcmAnalytics, origination)
