package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evernote.android.state.State
import com.meltetec.android.mcm.api.value.Brand
import com.meltetec.android.mcm.api.value.SocialPostContent
import com.meltetec.android.mcm.api.value.SocialPostCreateRequest
import com.meltetec.android.mcm.ui.socialposts.SocialPostCreationProfileUiItem

/**
 * platformMap and brand are lateinit: reading them before they are assigned throws
 * UninitializedPropertyAccessException.
 */
class SocialPostsSharedViewModel: ViewModel() {
    val socialPostsRequestReadyLiveData = MutableLiveData<SocialPostsRequestReady>()

    @State
    var imageSizeLimit: Int = 0

    @State
    var isImageSizeValid: Boolean = false

    @State
    var message: String = ""

    @State
    lateinit var platformMap: HashMap<String, SocialPostCreationProfileUiItem>

    @State
    lateinit var brand: Brand

    @State
    var textLimit: Int = 0

    /**
     * Limits depend on which keys are present, not on which profiles are selected. With no known
     * key, both limits become 0.
     */
    fun setSocialPostLimits(platformMap: HashMap<String, SocialPostCreationProfileUiItem>) {
        this.platformMap = platformMap
        // the first platform present in the map, checked in the order Twitter, Facebook, Instagram, sets the limits
        textLimit = if (platformMap.containsKey(SocialPostPlatformType.TWITTER.platform))
            SocialPostPlatformType.TWITTER.textLimit
        else if (platformMap.containsKey(SocialPostPlatformType.FACEBOOK.platform))
            SocialPostPlatformType.FACEBOOK.textLimit
        else if (platformMap.containsKey(SocialPostPlatformType.INSTAGRAM.platform))
            SocialPostPlatformType.INSTAGRAM.textLimit
        else 0

        // This uses the same order as textLimit, so both limits come from one platform. For
        // example, instagram plus facebook gives 500 and 4 * 1024 * 1024.
        imageSizeLimit = if (platformMap.containsKey(SocialPostPlatformType.TWITTER.platform))
            SocialPostPlatformType.TWITTER.sizeLimit
        else if (platformMap.containsKey(SocialPostPlatformType.FACEBOOK.platform))
            SocialPostPlatformType.FACEBOOK.sizeLimit
        else if (platformMap.containsKey(SocialPostPlatformType.INSTAGRAM.platform))
            SocialPostPlatformType.INSTAGRAM.sizeLimit
        else 0
    }

    fun isTwitterPost(): Boolean {
        val profile = platformMap[SocialPostPlatformType.TWITTER.platform]
        // A missing key and an unselected profile both give false.
        return profile?.isSelected == true
    }

    fun isInstagramPost(): Boolean {
        val profile = platformMap[SocialPostPlatformType.INSTAGRAM.platform]
        return profile?.isSelected == true
    }

    fun isFacebookPost(): Boolean {
        val profile = platformMap[SocialPostPlatformType.FACEBOOK.platform]
        return profile?.isSelected == true
    }

    /**
     * Needs platformMap and brand set first. With no selected profile, the request has an empty
     * content list.
     */
    fun generateSocialPostsCreateRequest(): SocialPostCreateRequest {
        // build the content item list for the request from the selected profiles.
        val socialPostCreateRequest = SocialPostCreateRequest("", mutableListOf())
        // filter selected platform profiles
        val filteredProfiles =
            platformMap
                .filter {
                    it.value.isSelected
                }
        // create a list of the selected content items
        val contentItems =
            filteredProfiles
                .map {
                    // Each entry takes its platform from the map key and its profile from
                    // foreignProfileId. Text and images are filled in below.
                    SocialPostContent(
                        it.key,
                        it.value.foreignProfileId,
                        "",
                        mutableListOf()
                    )
                }

        socialPostCreateRequest.content = contentItems

        socialPostCreateRequest.content.forEach {
            // set the shared message on all content entries
            it.text = message
        }

        val id = brand.id
        // replace the image file ids of every content entry with the brand id
        socialPostCreateRequest.content.forEach {
            it.imageFileIds?.clear()
            it.imageFileIds?.add(id.toInt())
        }

        return socialPostCreateRequest
    }

    fun subscribeToSocialPostEvents(
        owner: LifecycleOwner,
        eventLiveData: MutableLiveData<SocialPostsRequestReady>,
        handler: (SocialPostsRequestReady) -> Unit
    ) {

        // The observer is removed with the owner's lifecycle. Null values never reach the handler.
        eventLiveData.observe(owner) { event: SocialPostsRequestReady? ->
            event?.let {
                handler(event)
            }
        }

    }
}
