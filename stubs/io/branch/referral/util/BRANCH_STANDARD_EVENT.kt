// Stand-in for the Branch attribution SDK's standard events (not served by the registry).
package io.branch.referral.util

enum class BRANCH_STANDARD_EVENT {
    COMPLETE_REGISTRATION,
    LOGIN,
}
