package com.intuit.identity.internal.stepup

import com.intuit.identity.BaseFlowConfiguration

/**
 * A configuration class for step up.
 *
 * @constructor Creates a [StepUpConfigurationInternal]
 *
 * @param policyNames policy names to include in the step up challenge request.
 * @param licenseUrl the url to the license agreement.
 * @param applicationDisplayName the display name to the application.
 */
internal class StepUpConfigurationInternal(
    policyNames: List<String>,
    licenseUrl: String?,
    applicationDisplayName: String?
) : BaseFlowConfiguration() {
    companion object {}

    override val flowType = FlowType.STEP_UP

    init {
        bundle.apply {
            // Bundle takes only an ArrayList, so the list is copied into one. An empty list is
            // still stored under the key.
            putStringArrayList(
                "ARG_POLICY_NAMES",
                ArrayList(policyNames)
            )

            // A null display name is stored as a null entry.
            putString(
                "ARG_ONE_INTUIT_ACCOUNT_APP_NAME",
                applicationDisplayName
            )
        }

        licenseAgreementUrl = licenseUrl
    }
}
