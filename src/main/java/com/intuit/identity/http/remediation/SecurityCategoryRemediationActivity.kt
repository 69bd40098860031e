/*
 * Hosts the evaluate-auth challenge screen for a security-category step-up.
 * SecurityCategoryRemediationHandler puts two extras on the launch intent. createFragment reads
 * them to give the fragment the category's target AAL and the first evaluate-auth result.
 */
package com.intuit.identity.http.remediation

import androidx.fragment.app.Fragment
import com.intuit.identity.SecurityCategory
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.iip.common.requireParcelableExtra
import com.intuit.iip.common.requireSerializableExtra
import com.intuit.spc.authorization.handshake.internal.http.data.UpdatePasswordFlow
import com.intuit.spc.authorization.ui.challenge.evaluateauth.EvaluateAuthChallengeFragment
import com.intuit.spc.authorization.ui.challenge.evaluateauth.EvaluateAuthContext

class SecurityCategoryRemediationActivity : ChallengeFragmentRemediationActivity() {
    /**
     * The key must match the string the handler writes. Both extras are read through delegates
     * when first used.
     */
    val targetSecurityCategory: SecurityCategory by requireSerializableExtra<SecurityCategory>("TargetSecurityCategory")
    internal val initialEvaluateAuthResult: AuthResult by requireParcelableExtra<AuthResult>("InitialEvaluateAuthResult")

    /**
     * The password-update flow and evaluate-auth context are both fixed to STEP_UP. Only the
     * target AAL and the initial result change per request.
     */
    override fun createFragment(): Fragment = EvaluateAuthChallengeFragment.newInstance(
        EvaluateAuthChallengeFragment.Config(
            targetAal = targetSecurityCategory.targetAal,
            updatePasswordFlow = UpdatePasswordFlow.STEP_UP,
            evaluateAuthContext = EvaluateAuthContext.STEP_UP,
            initialEvaluateAuthResult = initialEvaluateAuthResult,
        )
    )

    companion object
}
