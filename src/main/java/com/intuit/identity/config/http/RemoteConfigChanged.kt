/*
 * Result state holding a newly fetched config and the ETag from its response, if any.
 */
package com.intuit.identity.config.http

import com.intuit.identity.config.IdentityConfig

data class RemoteConfigChanged (val identityConfig: IdentityConfig, val eTag: String?): RemoteConfigState
