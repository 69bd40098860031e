/*
 * Groups the connection state of three platforms, with one SocialNetworkPlatform each.
 */
package com.meltetec.android.mcm.api.value

data class SocialNetworks(
    val facebook: SocialNetworkPlatform,
    val twitter: SocialNetworkPlatform,
    val instagram: SocialNetworkPlatform
)
