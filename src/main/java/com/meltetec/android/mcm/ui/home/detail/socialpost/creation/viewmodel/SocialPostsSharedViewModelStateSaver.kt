/*
 * Copies the six @State fields of SocialPostsSharedViewModel into a Bundle and back through an
 * InjectionHelper that stores typed entries by key. save and restore must use the same key for
 * each field. brand and platformMap are lateinit, so save needs both set first.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.viewmodel

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.api.value.Brand
import com.meltetec.android.mcm.ui.socialposts.SocialPostCreationProfileUiItem

/**
 * Saves and restores the [com.evernote.android.state.State] fields of [SocialPostsSharedViewModel].
 * The state library finds this class by its name.
 */
open class `SocialPostsSharedViewModel$$StateSaver`<T : SocialPostsSharedViewModel> : Injector.Object<T>() {
    companion object {
        /**
         * Stays empty here, since no field uses a custom Bundler.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()

        /**
         * The \$ escapes keep the literal $$ of this class's name in the string.
         */
        private val HELPER = InjectionHelper(
            "com.meltetec.android.mcm.ui.home.detail.socialpost.creation.viewmodel.SocialPostsSharedViewModel\$\$StateSaver",
            BUNDLERS)
    }

    override fun restore(target: T, state: Bundle) {
        target.brand = HELPER.getParcelable(state,
            "brand") as Brand
        
        target.imageSizeLimit = HELPER.getInt(state, "ImageSizeLimit")
        
        // Keys drop the "is" prefix and are capitalised, so isImageSizeValid is stored under
        // ImageSizeValid.
        target.isImageSizeValid = HELPER.getBoolean(state, "ImageSizeValid")
        
        target.message = HELPER.getString(state, "Message")
        
        // The cast checks only the HashMap type at run time, not its key and value types.
        target.platformMap = HELPER.getSerializable(state,
            "platformMap") as HashMap<String, SocialPostCreationProfileUiItem>
        
        target.textLimit = HELPER.getInt(state, "TextLimit")
    }

    override fun save(target: T, state: Bundle) {
        
        HELPER.putParcelable(state,
            "brand", target.brand)
        
        HELPER.putInt(state, "ImageSizeLimit", target.imageSizeLimit)
        
        HELPER.putBoolean(state, "ImageSizeValid", target.isImageSizeValid)
        
        HELPER.putString(state, "Message", target.message)
        
        HELPER.putSerializable(state,
            "platformMap", target.platformMap
        )
        
        HELPER.putInt(state, "TextLimit", target.textLimit)
    }
}
