/*
 * Bundles an IdentityClient with the AppSessionController that the factory builds beside it.
 */
package com.intuit.identity.internal

import com.intuit.identity.IdentityClient
import com.intuit.identity.internal.session.AppSessionController

class AppTokenDependencies(
    val identityClient: IdentityClient,
    internal val appSessionController: AppSessionController
)
