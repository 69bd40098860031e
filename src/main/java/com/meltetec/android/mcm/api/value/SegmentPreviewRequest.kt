/*
 * Builds a segment preview request and carries it as one match mode plus a list of conditions.
 * Each condition holds a type, a field, an operation, a value and an optional extra. Gson maps
 * conditionType to condition_type through SerializedName, and the class is also passed between
 * Android components as a Parcelable. The three factory methods each wrap a single condition under
 * the "all" match mode. Parcelling is nested: the request writes its Options, and Options writes
 * the match string, a count, then each Condition in turn. The creators read these back in exactly
 * that order, so the write and read sequences must stay aligned.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SegmentPreviewRequest(
    val options: Options
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SegmentPreviewRequest> = Creator()

        /**
         * Produces one SignupSource condition of the form "source source_is Website", with no
         * extra.
         */
        fun createWebsiteAudiencePreviewRequest(): SegmentPreviewRequest {
            val conditions = Options.Condition(
                SIGNUP_SOURCE_CONDITION_TYPE,
                SOURCE_FIELD,
                SOURCE_IS_OPERATION,
                WEBSITE_VALUE,
                null
            )
            val options = Options(OPTIONS_MATCH_ALL, listOf(conditions))
            return SegmentPreviewRequest(options)
        }

        /**
         * The value stays the fixed "Import" and the given importId travels in extra; the
         * condition type and field are the same as in the website request.
         */
        fun createImportHistoryAudiencePreviewRequest(importId: String): SegmentPreviewRequest {
            val conditions = Options.Condition(
                IMPORT_HISTORY_CONDITION_TYPE,
                IMPORT_HISTORY_FIELD,
                SOURCE_IS_OPERATION,
                IMPORT_SOURCE_VALUE,
                importId
            )
            val options = Options(OPTIONS_MATCH_ALL, listOf(conditions))
            return SegmentPreviewRequest(options)
        }

        /**
         * webId becomes its decimal string, so 42 is sent as the value "42" of a signup_on
         * condition on landing_page.
         */
        fun createLandingPageAudiencePreviewRequest(webId: Int): SegmentPreviewRequest {
            val conditions = Options.Condition(
                LANDING_PAGE_CONDITION_TYPE,
                LANDING_PAGE_FIELD,
                SIGNUP_ON_OPERATION,
                webId.toString(),
                null
            )
            val options = Options(OPTIONS_MATCH_ALL, listOf(conditions))
            return SegmentPreviewRequest(options)
        }

        private const val WEBSITE_VALUE = "Website"
        private const val IMPORT_SOURCE_VALUE = "Import"

        /**
         * Holds the same string as SIGNUP_SOURCE_CONDITION_TYPE but is kept as its own constant
         * for the import request.
         */
        private const val IMPORT_HISTORY_CONDITION_TYPE = "SignupSource"
        private const val SIGNUP_SOURCE_CONDITION_TYPE = "SignupSource"
        private const val LANDING_PAGE_CONDITION_TYPE = "LandingPageActivity"

        private const val IMPORT_HISTORY_FIELD = "source"
        private const val LANDING_PAGE_FIELD = "landing_page"
        private const val SOURCE_FIELD = "source"

        private const val SOURCE_IS_OPERATION = "source_is"
        private const val SIGNUP_ON_OPERATION = "signup_on"
        /**
         * Every request built by the factory methods above uses this match mode.
         */
        private const val OPTIONS_MATCH_ALL = "all"
    }

    data class Options(
        val match: String,
        val conditions: List<Condition>
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(match)
            // The count is written before the entries so createFromParcel knows how many
            // conditions to read; an empty list writes 0 and reads back as an empty list.
            parcel.writeInt(conditions.size)
            conditions.forEach { condition ->
                condition.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Options> = Creator()
        }

        class Creator : Parcelable.Creator<Options> {

            override fun createFromParcel(
                parcel: Parcel
            ): Options {
                // The cast throws if this position holds null; match is non-null when written, so
                // a parcel written by writeToParcel always has a string here.
                val match = parcel.readString() as String
                val conditionSize = parcel.readInt()
                val conditions = ArrayList<Condition>(conditionSize)
                for (x in 0 until conditionSize) {
                    // Each condition is read inline through Condition.CREATOR, which consumes five
                    // strings, the same number Condition.writeToParcel writes.
                    conditions.add(Condition.CREATOR.createFromParcel(parcel))
                }
                return Options(match, conditions)
            }

            override fun newArray(size: Int): Array<Options?> {
                return arrayOfNulls(size)
            }
        }

        data class Condition(
            @SerializedName("condition_type") val conditionType: String,
            val field: String,
            val op: String,
            val value: String,
            val extra: String?
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The order conditionType, field, op, value, extra must match the reads in
                // Condition.Creator.
                parcel.writeString(conditionType)
                parcel.writeString(field)
                parcel.writeString(op)
                parcel.writeString(value)
                // extra may be null, and writeString and readString both carry null through.
                parcel.writeString(extra)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField val CREATOR: Parcelable.Creator<Condition> = Creator()
            }

            class Creator : Parcelable.Creator<Condition> {

                override fun createFromParcel(parcel: Parcel): Condition {
                    // The first four reads are cast to non-null String and throw on null; only the
                    // fifth, extra, may stay null.
                    return Condition(
                        parcel.readString() as String, // conditionType
                        parcel.readString() as String, // field
                        parcel.readString() as String, // op
                        parcel.readString() as String, // value
                        parcel.readString() // extra nullable
                    )
                }

                override fun newArray(size: Int): Array<Condition?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }


    // Parcelable implementation below

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The request has no fields of its own, so its parcel content is exactly the Options
        // encoding.
        options.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SegmentPreviewRequest> {
        override fun createFromParcel(parcel: Parcel): SegmentPreviewRequest {
            // Reads match, the count and the conditions through Options.CREATOR, mirroring
            // writeToParcel.
            return SegmentPreviewRequest(Options.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SegmentPreviewRequest?> {
            return arrayOfNulls(size)
        }
    }

}
