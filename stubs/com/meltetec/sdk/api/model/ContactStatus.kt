// Stand-in for the audience SDK's contact status (the SDK is not served by the registry).
package com.meltetec.sdk.api.model

enum class ContactStatus {
    SUBSCRIBED,
    TRANSACTIONAL,
}
