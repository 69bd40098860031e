/*
 * Stores flow settings in a Bundle through Kotlin property delegates, so a subclass property's
 * reads and writes go straight to bundle entries under fixed keys. Each typed delegate is an inner
 * class that passes getter and setter lambdas over the owning instance's bundle to PropDelegate.
 * deletable() wraps a delegate so that assigning null removes the key. Subclasses must supply
 * flowType, while licenseAgreementUrl is a plain field and is not kept in the bundle.
 */
package com.intuit.identity

import android.os.Bundle
import android.os.Parcelable
import com.intuit.identity.compat.parcelableLegacy
import com.intuit.identity.compat.serializableLegacy
import java.io.Serializable
import kotlin.reflect.KProperty

/**
 * Base configuration model applied to all authentication flows.
 *
 * @property licenseAgreementUrl Optional URL to the License Agreement.
 * @property bundle A [Bundle] where delegated properties are stored under their keys
 */
abstract class BaseFlowConfiguration internal constructor(
    open val bundle: Bundle = Bundle()
) {
    internal enum class FlowType {
        SIGN_IN,
        SIGN_UP,
        RECAPTCHA,
        STEP_UP,
        BIOMETRIC_REGISTRATION
    }

    /**
     * Each concrete configuration names its flow by overriding this.
     */
    internal abstract val flowType: FlowType


    /**
     * Reads go through parcelableLegacy and give null when the key is absent.
     */
    inner class ParcelablePropDelegate<T : Parcelable>(
        key: String
    ) : PropDelegate<T?>(
        key,
        getter = { bundle.parcelableLegacy(key) },
        setter = { bundle.putParcelable(key, it) }
    )

    inner class StringPropDelegate(
        key: String
    ) : PropDelegate<String?>(
        key,
        getter = { bundle.getString(key) },
        setter = { bundle.putString(key, it) }
    )

    /**
     * getInt returns 0 for an absent key, so an unset property reads as 0, not null.
     */
    inner class IntPropDelegate(
        key: String
    ) : PropDelegate<Int>(
        key,
        getter = { bundle.getInt(key) },
        setter = { bundle.putInt(key, it) }
    )

    /**
     * An absent key reads as defaultValue, which is false unless the caller passes another value.
     */
    inner class BooleanPropDelegate(
        key: String,
        defaultValue: Boolean = false
    ) : PropDelegate<Boolean>(
        key,
        getter = { bundle.getBoolean(key, defaultValue) },
        setter = { bundle.putBoolean(key, it) }
    )

    inner class StringArrayListPropDelegate(
        key: String
    ) : PropDelegate<ArrayList<String>?>(
        key,
        getter = { bundle.getStringArrayList(key) },
        setter = { bundle.putStringArrayList(key, it) }
    )

    /**
     * An absent or null entry reads as default, so the property type stays non-null.
     */
    inner class SerializablePropDelegate<T : Serializable>(
        key: String,
        default: T
    ) : PropDelegate<T>(
        key,
        getter = {
            @Suppress("UNCHECKED_CAST")
            bundle.serializableLegacy(key) ?: default
        },
        setter = { bundle.putSerializable(key, it) }
    )

    /**
     * Because it is inner, the lambdas reach the owning configuration's bundle; thisRef and
     * property are ignored, so the key alone decides which entry is read or written.
     */
    open inner class PropDelegate<T>(
        val key: String,
        val getter: () -> T,
        val setter: (T) -> Unit
    ) {
        operator fun getValue(
            thisRef: Any?,
            property: KProperty<*>
        ): T = getter()

        operator fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: T
        ) = setter(value)

        // Returns a new delegate with the same key and getter whose setter removes the key on null
        // instead of storing null. For example, assigning null to a deletable string property
        // leaves containsKey(key) false.
        fun deletable(): PropDelegate<T> = PropDelegate<T>(
            key,
            getter,
            { value ->
                if(value == null) {
                    // Removing the key means later reads see an absent entry.
                    bundle.remove(key)
                } else {
                    setter(value)
                }
            }
        )
    }

    /** The License Agreement URL. */
    var licenseAgreementUrl: String? = null
}
