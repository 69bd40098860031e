/*
 * Models a place-details JSON reply as nested Gson data classes: the reply holds an optional
 * result, the result a list of address components, and each component its long and short names
 * plus a list of typed tags. Every field is nullable, so a missing key leaves null rather than a
 * value.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

data class GooglePlacesResponse(
    val result: Result?
) {
    data class Result(
        @SerializedName("address_components")
        val addressComponents: List<Address>?
    ) {
        /**
         * types is a list, so one component can carry several tags at once, e.g. LOCALITY and
         * POLITICAL together.
         */
        data class Address(
            @SerializedName("long_name")
            val longName: String?,

            @SerializedName("short_name")
            val shortName: String?,

            val types: List<Type>?
        ) {
            enum class Type : PossiblyUnknownEnum<Type> {
                @SerializedName("street_number")
                STREET_NUMBER,

                @SerializedName("administrative_area_level_1")
                ADMINISTRATIVE_AREA_LEVEL_1,

                @SerializedName("administrative_area_level_2")
                ADMINISTRATIVE_AREA_LEVEL_2,

                @SerializedName("administrative_area_level_3")
                ADMINISTRATIVE_AREA_LEVEL_3,

                @SerializedName("country")
                COUNTRY,

                @SerializedName("locality")
                LOCALITY,

                @SerializedName("postal_code")
                POSTAL_CODE,

                @SerializedName("postal_code_prefix")
                POSTAL_CODE_PREFIX,

                @SerializedName("postal_code_suffix")
                POSTAL_CODE_SUFFIX,

                @SerializedName("route")
                ROUTE,

                @SerializedName("floor")
                FLOOR,

                @SerializedName("room")
                ROOM,

                @SerializedName("political")
                POLITICAL,

                @SerializedName("sublocality")
                SUBLOCALITY,

                @SerializedName("neighborhood")
                NEIGHBORHOOD,

                UNKNOWN;

                override fun toUnknownType() = UNKNOWN
            }
        }
    }
}
