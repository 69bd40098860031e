package com.intuit.identity

/**
 * The population of identities an app signs in to: Intuit's customers or its workforce. Sign-in
 * and sign-up requests name it by [namespaceId].
 */
enum class IdentityTenant {
    IntuitCustomer,
    IntuitWorkforce;

    val namespaceId: String
        get() = name
}
