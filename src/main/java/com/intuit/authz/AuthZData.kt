/*
 * Defines two Gson TypeAdapterFactory values. Each is built by RuntimeTypeAdapterFactory: one over
 * the sealed Authorization.Action and one over the sealed AuthorizationDecision, registering their
 * subclasses.
 */
package com.intuit.authz

import com.google.gson.TypeAdapterFactory

/**
 * Six subtypes are registered: the five fixed action objects plus Custom.
 */
internal val actionRuntimeTypeAdapterFactory: TypeAdapterFactory = RuntimeTypeAdapterFactory
    .of(Authorization.Action::class.java)
    .registerSubtype(Authorization.Action.Create::class.java)
    .registerSubtype(Authorization.Action.Read::class.java)
    .registerSubtype(Authorization.Action.Update::class.java)
    .registerSubtype(Authorization.Action.Delete::class.java)
    .registerSubtype(Authorization.Action.Print::class.java)
    .registerSubtype(Authorization.Action.Custom::class.java)

/**
 * Remediation does not extend AuthorizationDecision, so it is not registered here.
 */
internal val decisionRuntimeTypeAdapterFactory: TypeAdapterFactory = RuntimeTypeAdapterFactory
    .of(AuthorizationDecision::class.java)
    .registerSubtype(AuthorizationDecision.Permit::class.java)
    .registerSubtype(AuthorizationDecision.Deny::class.java)
    .registerSubtype(AuthorizationDecision.Indeterminate::class.java)
