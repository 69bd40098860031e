/*
 * Base for sign-in and sign-up configurations that exposes app name, offering group name and
 * legacy logo properties through keyed delegates, and hands its bundle to the base flow
 * configuration.
 */
package com.intuit.identity.internal.signinup

import android.os.Bundle
import com.intuit.identity.BaseFlowConfiguration

abstract class SignUpSignInBaseConfiguration(override val bundle: Bundle = Bundle()) :
    BaseFlowConfiguration(bundle) {

    var applicationDisplayName: String? by StringPropDelegate("ARG_ONE_INTUIT_ACCOUNT_APP_NAME")
    var applicationOfferingGroupDisplayName: String? by StringPropDelegate("ARG_OFFERING_GROUP_NAME")
    var legacyLogoResource: Int by IntPropDelegate("ARG_LEGACY_LOGO_RESOURCE")
}
