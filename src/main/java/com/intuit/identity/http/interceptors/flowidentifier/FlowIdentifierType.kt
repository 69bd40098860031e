package com.intuit.identity.http.interceptors.flowidentifier

/**
 * How a request gets its intuit_flowid: a new flow id, one made only when none exists yet, or the
 * current one, which must exist.
 */
enum class FlowIdentifierType {
    GenerateFlowIdentifier,
    GenerateFlowIdentifierIfRequired,
    FlowIdentifierRequired
}
