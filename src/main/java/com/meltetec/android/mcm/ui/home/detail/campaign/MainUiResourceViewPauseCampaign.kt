/*
 * Packages CampaignDetailFragment.pauseCampaign, bound to one receiver, as a no-argument function
 * value that can be passed wherever a () -> Any? callback fits.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

// codebeat:disable[TOO_MANY_FUNCTIONS, TOO_MANY_IMPORTS]
@Suppress("FunctionNaming", "MatchingDeclarationName", "EXTENSION_SHADOWED_BY_MEMBER")
class MainUiResourceViewPauseCampaign(boundReceiver: Any?) :
    FunctionReferenceImpl(
        0,
        boundReceiver,
        CampaignDetailFragment::class.java,
        "pauseCampaign",
        "pauseCampaign()V",
        0
    ),
    Function0<Any?> {
    /**
     * A receiver of any other type passes construction but throws ClassCastException at this cast
     * once the function is called.
     */
    override fun invoke() {
        (receiver as CampaignDetailFragment).pauseCampaign()
    }
}
// codebeat:enable[TOO_MANY_FUNCTIONS, TOO_MANY_IMPORTS]
