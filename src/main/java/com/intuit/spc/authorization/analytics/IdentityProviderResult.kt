package com.intuit.spc.authorization.analytics

/**
 * Result of an identity provider request.
 * @property value result value to be used in parameters when processing or consuming anUser model.
 */
enum class IdentityProviderResult(val value: String) {
    /**
     * The identity provider request was completed, the AnUser model can be consumed.
     */
    Complete("complete"),

    /**
     * The identity provider sign in requires user interaction. Additional UI must be shown to resume and complete the
     * sign in request and produce an Intuit Identity AnUser model.
     */
    RequireUI("requireUI"),

    /**
     * The identity provider doesn't support user interaction so sign in flow will not be handled.
     */
    RequireWebUI("requireWebUI")
}
