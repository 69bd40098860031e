/*
 * Tags a request with how its flow identifier should be produced.
 */
package com.intuit.identity.http.interceptors.flowidentifier

data class FlowIdentifierAttribute(
    val flowIdentifierType: FlowIdentifierType,
)
