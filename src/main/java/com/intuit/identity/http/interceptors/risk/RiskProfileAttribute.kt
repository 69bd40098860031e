/*
 * Marks a request for risk profiling and carries the calling context.
 */
package com.intuit.identity.http.interceptors.risk

import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext

data class RiskProfileAttribute(val context: RiskProfilerCallingContext)
