/*
 * Models one survey question read from JSON, with Gson field names. It offers helpers that
 * summarize contact counts, the rating and option popularity, and that classify the kind of
 * question. The question and its nested merge field can also be passed through an Android Parcel.
 * writeToParcel and createFromParcel must stay in lockstep. Each nullable non-string field is
 * preceded by an int flag, 1 for present and 0 for absent. Nested options, contact counts and the
 * merge field use their own parcel formats, so changing any of them shifts every field read after
 * it.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.IllegalFormatException

data class SurveyQuestion(
    val id: String,
    @SerializedName("survey_id")
    val surveyId: String,
    val query: String,
    val type: SurveyQuestionType,
    @SerializedName("total_responses")
    val totalResponses: Int,
    @SerializedName("is_required")
    val isRequired: Boolean,
    @SerializedName("has_other")
    val hasOther: Boolean,
    @SerializedName("other_label")
    val otherLabel: String?,
    @SerializedName("range_low_label")
    val rangeLowLabel: String?,
    @SerializedName("range_high_label")
    val rangeHighLabel: String?,
    val options: List<SurveyQuestionOption>?,
    @SerializedName("subscribe_checkbox_enabled")
    val subscribeCheckboxEnabled: Boolean?,
    @SerializedName("subscribe_checkbox_label")
    val subscribeCheckboxLabel: String?,
    @SerializedName("contact_counts")
    val contactCounts: SurveyQuestionContactCounts?,
    @SerializedName("average_rating")
    val averageRating: Double?,
    @SerializedName("merge_field")
    val mergeField: MergeField?
) : Parcelable {

    /**
     * A question without contact counts reports zero here and in the two helpers below, never
     * null.
     */
    fun knownEmailCount(): Int = contactCounts?.known ?: 0

    fun unknownEmailCount(): Int = contactCounts?.unknown ?: 0

    fun newEmailCount(): Int = contactCounts?.new ?: 0

    /**
     * Formats with two decimals using the default locale, so 4.333 gives "4.33", and the separator
     * may be a comma in some locales; a null rating gives "0.0".
     */
    fun averageRatingString(): String {
        return if (averageRating != null) {
            try {
                String.format("%.2f", averageRating)
            } catch (ex: IllegalFormatException) {
                "0.0"
            }
        } else {
            return "0.0"
        }
    }

    /**
     * Returns the largest option count, or null when options is null or empty.
     */
    fun countOfMostPopularAnswer(): Int? {
        return options?.maxByOrNull { it.count }?.count
    }

    /**
     * A contact-information question counts as open text only when its merge field is TEXT or
     * ADDRESS; with no merge field it does not.
     */
    fun isOpenTextQuestion(): Boolean {
        return type == SurveyQuestionType.TEXT ||
                (type == SurveyQuestionType.CONTACT_INFORMATION &&
                        (mergeField?.type == MergeFieldType.TEXT || mergeField?.type == MergeFieldType.ADDRESS))
    }

    /**
     * A contact-information question is treated as pick-one only when its merge field type is
     * RADIO.
     */
    fun isPickOneQuestion(): Boolean {
        return type == SurveyQuestionType.PICK_ONE || (type == SurveyQuestionType.CONTACT_INFORMATION &&
                mergeField?.type == MergeFieldType.RADIO)
    }

    data class MergeField(
        val id: String,
        val type: MergeFieldType,
        val label: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes id, type name and label in the order createFromParcel reads them. The inner calls
         * resolve to dest through the outer apply. The type travels as its enum name, so renaming
         * a constant makes older parcels fail in valueOf.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                with(writeString(id)) {
                writeString(type.name)
                writeString(label)
            }
            }
        }

        companion object CREATOR : Parcelable.Creator<MergeField> {
            override fun createFromParcel(parcel: Parcel): MergeField {
                // id and type are read with !!, so a null in either throws; only label may be
                // null.
                return MergeField(
                    parcel.readString()!!,
                    MergeFieldType.valueOf(parcel.readString()!!),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MergeField?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            with(writeString(id)) {
                writeString(surveyId)
                writeString(query)
                writeString(type.name)
                writeInt(totalResponses)
                // Booleans travel as 1 or 0 and are restored with != 0.
                writeInt(if (isRequired) 1 else 0)
                writeInt(if (hasOther) 1 else 0)
                writeString(otherLabel)
                writeString(rangeLowLabel)
                writeString(rangeHighLabel)
                // Two options write 1, 2, then each option in list order; a null list writes only
                // 0.
                options?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { option ->
                        option.writeToParcel(dest, flags)
                    }
                } ?: run {
                    writeInt(0)
                }
                // The nullable Boolean takes three shapes: null writes 0, true writes 1 then 1,
                // and false writes 1 then 0.
                subscribeCheckboxEnabled?.let {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                } ?: run {
                    writeInt(0)
                }
                writeString(subscribeCheckboxLabel)
                contactCounts?.let {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                } ?: run {
                    writeInt(0)
                }
                averageRating?.let {
                    writeInt(1)
                    writeDouble(it)
                } ?: run {
                    writeInt(0)
                }
                mergeField?.let {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                } ?: run {
                    writeInt(0)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SurveyQuestion> {
        override fun createFromParcel(parcel: Parcel): SurveyQuestion {
            // Kotlin evaluates these arguments left to right, which matches the write order. Each
            // optional field reads its flag first and reads the value only when the flag is
            // nonzero.
            return SurveyQuestion(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                SurveyQuestionType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map {
                    SurveyQuestionOption.CREATOR.createFromParcel(
                        parcel
                    )
                } as ArrayList<SurveyQuestionOption>,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else SurveyQuestionContactCounts.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else MergeField.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Supplies a null-filled array of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<SurveyQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
