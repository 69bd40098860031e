/*
 * Gson reads this enum from the strings audience_from_name, profile and both, and toUnknownType
 * supplies UNKNOWN; as a Parcelable it travels as its constant name.
 */
package com.meltetec.android.mcm.api.value.inbox

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

enum class FromNameSetting: PossiblyUnknownEnum<FromNameSetting>, Parcelable {
    @SerializedName("audience_from_name")
    AUDIENCE_FROM_NAME,
    @SerializedName("profile")
    PROFILE,
    @SerializedName("both")
    BOTH,
    UNKNOWN;

    override fun toUnknownType(): FromNameSetting {
        return UNKNOWN
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    /**
     * Enum constants are single shared instances, so a value set here is seen through every
     * reference to that constant.
     */
    var stringArgs : Array<String>? = null

    class Creator : Parcelable.Creator<FromNameSetting> {
        override fun createFromParcel(parcel: Parcel): FromNameSetting {
            // Reads back the name that writeToParcel stored; this throws if the string is null or
            // matches no constant.
            return FromNameSetting.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FromNameSetting?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FromNameSetting> = Creator()
    }
}
