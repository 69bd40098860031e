/*
 * Holds the four launch values for NavigationActivity and converts them to and from a Bundle under
 * the keys "toCreateList", "currentTab", "destination" and "destinationArgs". toBundle writes
 * every value whose type it can store, and fromBundle falls back to the constructor defaults for
 * any missing key.
 */
package com.meltetec.android.mcm.shell

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.meltetec.android.mcm.ui.home.master.HomeSection

import java.io.Serializable

data class NavigationActivityArgs(
    val toCreateList: Boolean = false,
    val currentTab: HomeSection = HomeSection.HOMEPAGE,
    val destination: Int = -1,
    val destinationArgs: Bundle? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("toCreateList", this.toCreateList)
        // Which branch runs depends only on the class types: HomeSection is stored as Parcelable
        // if it implements that, otherwise as Serializable; if it implements neither, no
        // currentTab is written and fromBundle falls back to HOMEPAGE.
        if (Parcelable::class.java.isAssignableFrom(HomeSection::class.java)) {
            result.putParcelable("currentTab", this.currentTab as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HomeSection::class.java)) {
            result.putSerializable("currentTab", this.currentTab as Serializable)
        }
        result.putInt("destination", this.destination)
        // Bundle is Parcelable, so this always takes the first branch; a null destinationArgs is
        // stored as a null entry and is read back as null.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putParcelable("destinationArgs", this.destinationArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putSerializable("destinationArgs", this.destinationArgs as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NavigationActivityArgs {
            // Setting the class loader lets the nested HomeSection and Bundle values be unparceled
            // with this app's classes.
            bundle.classLoader = NavigationActivityArgs::class.java.classLoader
            return NavigationActivityArgs(
                if (bundle.containsKey("toCreateList")) bundle.getBoolean("toCreateList") else false,
                if (bundle.containsKey("currentTab")) {
                    if (Parcelable::class.java.isAssignableFrom(HomeSection::class.java) || Serializable::class.java.isAssignableFrom(
                            HomeSection::class.java
                        )
                    ) {
                        // A key that is present with a null value throws IllegalArgumentException
                        // instead of falling back to HOMEPAGE, and a value of another type fails
                        // the cast with ClassCastException.
                        bundle.get("currentTab") as HomeSection? ?: throw IllegalArgumentException("Argument \"currentTab\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(
                            HomeSection::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else HomeSection.HOMEPAGE,
                if (bundle.containsKey("destination")) bundle.getInt("destination") else -1,
                if (bundle.containsKey("destinationArgs")) {
                    if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) || Serializable::class.java.isAssignableFrom(
                            Bundle::class.java
                        )
                    ) {
                        bundle.get("destinationArgs") as Bundle?
                    } else {
                        throw UnsupportedOperationException(
                            Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else null
            )
        }
    }
}
