/*
 * Carries the identity environment and caller attributes given to each remediation handler.
 */
package com.intuit.networking.remediation

import com.intuit.identity.IdentityEnvironment

public class RemediationContext internal constructor(
    public val identityEnvironment: IdentityEnvironment,
    public val attributes: List<Any>,
)
