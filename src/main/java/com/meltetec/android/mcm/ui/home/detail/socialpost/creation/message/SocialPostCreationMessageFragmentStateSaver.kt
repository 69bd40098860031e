/*
 * Copies the two saved fields of SocialPostCreationMessageFragment into a Bundle and back under
 * the keys Message and MessageTextLimit. It does this through an InjectionHelper that is created
 * with this class's name and an empty bundler map.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.message

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

@Suppress("UNCHECKED_CAST")
class `SocialPostCreationMessageFragment$$StateSaver`<T : SocialPostCreationMessageFragment>(): Injector.Object<T>() {

        companion object {
    private val BUNDLERS = HashMap<String, Bundler<*>>()

    private val HELPER = InjectionHelper("com.meltetec.android.mcm.ui.home.detail.socialpost.creation.message.SocialPostCreationMessageFragment\$\$StateSaver", BUNDLERS)
}

override fun save(target: T, state: Bundle) {
    HELPER.putString(state, "Message", target.message)
    HELPER.putInt(state, "MessageTextLimit", target.messageTextLimit)
}

/**
 * This must read the same keys that save writes, or the value is lost on restore.
 */
override fun restore(target: T, state: Bundle) {
    target.message = HELPER.getString(state, "Message")
    target.messageTextLimit = HELPER.getInt(state, "MessageTextLimit")
}
}
