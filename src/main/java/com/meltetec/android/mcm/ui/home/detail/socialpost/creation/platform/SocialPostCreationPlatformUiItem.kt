/*
 * Builds, from a SocialNetworks value, which of Twitter, Instagram and Facebook can be posted to
 * and which profiles each one offers. Each profile is wrapped as a SocialPostProfileProvider for
 * list cells.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.platform

import com.meltetec.android.mcm.api.value.SocialNetworks
import java.io.Serializable
import java.util.ArrayList

class SocialPostCreationPlatformUiItem(private val socialNetworks: SocialNetworks) : Serializable {

    /**
     * Elvis binds tighter than &&, so this reads as isConnected && (hasPermissions ?: false), and
     * a null permission flag counts as disabled.
     */
    fun twitterEnabled() = socialNetworks.twitter.isConnected && socialNetworks.twitter.hasPermissions ?: false
    fun instagramEnabled() = socialNetworks.instagram.isConnected && socialNetworks.instagram.hasPermissions ?: false
    fun facebookEnabled() = socialNetworks.facebook.isConnected && socialNetworks.facebook.hasPermissions ?: false

    /**
     * Builds the whole profile list on each call just to test it for emptiness.
     */
    fun hasTwitterProfiles() = twitterProfiles().isNotEmpty()
    fun hasInstagramProfiles() = instagramProfiles().isNotEmpty()
    fun hasFacebookProfiles() = facebookProfiles().isNotEmpty()

    /**
     * A null profiles list gives an empty result. Each call makes new provider objects, which
     * compare by reference, so a selection only matches items taken from the same list.
     */
    fun twitterProfiles(): ArrayList<SocialPostProfileProvider> {
        val twitterList: ArrayList<SocialPostProfileProvider> = ArrayList()
        socialNetworks.twitter.profiles?.forEach {
            twitterList.add(SocialPostProfileProvider(it.label, it.foreignProfileId))
        }
        return twitterList
    }

    fun instagramProfiles(): ArrayList<SocialPostProfileProvider> {
        val instagramList: ArrayList<SocialPostProfileProvider> = ArrayList()
        socialNetworks.instagram.profiles?.forEach {
            instagramList.add(SocialPostProfileProvider(it.label, it.foreignProfileId))
        }
        return instagramList
    }

    fun facebookProfiles(): ArrayList<SocialPostProfileProvider> {
        val facebookList: ArrayList<SocialPostProfileProvider> = ArrayList()
            socialNetworks.facebook.profiles?.forEach {
            facebookList.add(SocialPostProfileProvider(it.label, it.foreignProfileId))
        }
        return facebookList
    }
}
