/*
 * Holds an ad's report as decoded from JSON by Gson, where each @SerializedName maps a snake_case
 * key onto a property, and carries it between Android components as a Parcelable. Writing runs
 * top-down: AdReport.writeToParcel writes its own fields, then calls each nested type's
 * writeToParcel on the same Parcel. Reading mirrors this, with each secondary Parcel constructor
 * consuming values in exactly the order its writeToParcel produced them. Each nullable nested
 * object is preceded by an int flag, 1 when present and 0 when absent. pertinentTime picks one of
 * the report's timestamps according to its status.
 */
package com.meltetec.android.mcm.api.value.ad

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachStatus.*
import com.meltetec.android.mcm.api.value.OutreachType
import org.joda.time.DateTime

/**
 * Every timestamp and audienceActivity is nullable, so reading code must expect a missing value.
 * reportSummary, budget and channel are non-null and are written to the parcel without a flag.
 */
data class AdReport(
        val name: String,
        val type: OutreachType,
        val status: OutreachStatus,
        @SerializedName("published_time") val publishedTime: DateTime?,
        @SerializedName("start_time") val startTime: DateTime?,
        @SerializedName("canceled_at") val canceledTime: DateTime?,
        @SerializedName("updated_at") val updatedTime: DateTime?,
        @SerializedName("end_time") val endTime: DateTime?,
        @SerializedName("paused_at") val pausedTime: DateTime?,
        @SerializedName("create_time") val createdTime: DateTime?,
        @SerializedName("report_summary") val reportSummary: ReportSummary,
        val budget: Budget,
        val channel: Channel,
        @SerializedName("audience_activity") val audienceActivity: AudienceActivity?
) : Parcelable {
    /**
     * Reads fields in the same order as writeToParcel; reordering either side shifts every later
     * read. readString()!! throws if a null string was read. valueOf throws
     * IllegalArgumentException when the stored name matches no enum constant. readSerializable
     * gives back null for a timestamp that was written as null.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            OutreachType.valueOf(source.readString()!!),
            OutreachStatus.valueOf(source.readString()!!),
            source.readSerializable() as DateTime?,
            source.readSerializable() as DateTime?,
            source.readSerializable() as DateTime?,
            source.readSerializable() as DateTime?,
            source.readSerializable() as DateTime?,
            source.readSerializable() as DateTime?,
            source.readSerializable() as DateTime?,
            ReportSummary(source),
            Budget(source),
            Channel(source),
            if (source.readInt() == 0) {
                // A flag of 0 means writeToParcel found audienceActivity null, so nothing more was
                // written for it.
                null
            } else {
                // A nonzero flag means the activity's list sizes and items follow at the current
                // parcel position.
                AudienceActivity(source)
            }
    )

    /**
     * Derives the correct datetime to use depending on [status].
     */
    fun pertinentTime(): DateTime? {
        // Each status uses its own fallback chain, and the result can still be null when every
        // field in the chain is null. For example, ACTIVE with startTime null and publishedTime
        // set returns publishedTime. The else branch returns createdTime for any status not
        // listed.
        return when (status) {
            ACTIVE -> startTime ?: publishedTime

            PENDING,
            SENT -> publishedTime

            // Both paused states prefer pausedTime and fall back to updatedTime when no pause time
            // was sent.
            PAUSED,
            SOME_PAUSED -> pausedTime ?: updatedTime

            // Statuses that have no time of their own report the last update.
            REJECTED,
            DRAFT,
            CANCELING,
            DISCONNECTED,
            DRAFT_AUTORESPONDER -> updatedTime

            COMPLETE -> endTime

            CANCELED -> canceledTime

            SCHEDULED -> startTime

            // SENDING has the longest chain. If startTime and publishedTime are both null but
            // createdTime is set, createdTime is returned.
            SENDING -> startTime ?: publishedTime ?: createdTime

            PARTIAL_REJECTED -> publishedTime

            else -> createdTime
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * Nested objects are written inline through their own writeToParcel rather than with
     * writeParcelable. No class name is stored, so the reader must already know which type comes
     * next.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(type.name)
        writeString(status.name)
        // Joda DateTime is Serializable, and writeSerializable also accepts null, so absent times
        // round-trip as null.
        writeSerializable(publishedTime)
        writeSerializable(startTime)
        writeSerializable(canceledTime)
        writeSerializable(updatedTime)
        writeSerializable(endTime)
        writeSerializable(pausedTime)
        writeSerializable(createdTime)
        // Non-nullable nested objects get no presence flag, so their fields follow straight after
        // createdTime.
        reportSummary.writeToParcel(dest, flags)
        budget.writeToParcel(dest, flags)
        channel.writeToParcel(dest, flags)
        // let returns the Unit from writeToParcel, which is non-null, so the elvis writeInt(0)
        // runs only when audienceActivity is null.
        audienceActivity?.let {
            writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: writeInt(0)
    }

    /**
     * Aggregate metrics for the report. Counts are Ints, rates and returns are Doubles, and the
     * money amounts sit in optional wrapper objects.
     */
    data class ReportSummary(
            val reach: Int,
            val impressions: Int,
            val clicks: Int,
            @SerializedName("unique_clicks") val uniqueClicks: Int,
            @SerializedName("click_rate") val clickRate: Double,
            val likes: Int,
            val comments: Int,
            val shares: Int,
            @SerializedName("return_on_investment") val returnOnInvestment: Double,
            @SerializedName("cost_per_click") val costPerClick: CostPerClick?,
            @SerializedName("total_orders") val totalOrders: Int,
            @SerializedName("total_products_sold") val totalProductsSold: Int,
            @SerializedName("first_time_buyers") val firstTimeBuyers: Int,
            @SerializedName("total_cost") val totalCost: TotalCost?,
            @SerializedName("average_order_amount") val averageOrder: AverageOrder?,
            @SerializedName("average_daily_budget") val averageDailyBudget: AverageDailyBudget?,
            val ecommerce: Ecommerce?
    ) : Parcelable {
        /**
         * The reads interleave readInt and readDouble to match the write order exactly. Each
         * optional wrapper is preceded by its own 1/0 flag.
         */
        constructor(source: Parcel) : this(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readDouble(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readDouble(),
                if (source.readInt() == 0) {
                    // A flag of 0 means costPerClick was null when written.
                    null
                } else {
                    CostPerClick(source)
                },
                source.readInt(),
                source.readInt(),
                source.readInt(),
                if (source.readInt() == 0) {
                    null
                } else {
                    TotalCost(source)
                },
                if (source.readInt() == 0) {
                    null
                } else {
                    AverageOrder(source)
                },
                if (source.readInt() == 0) {
                    null
                } else {
                    AverageDailyBudget(source)
                },
                if (source.readInt() == 0) {
                    null
                } else {
                    Ecommerce(source)
                }
        )

        override fun describeContents() = 0

        /**
         * Each nullable wrapper uses the same pattern: flag 1 followed by its fields, or a lone 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(reach)
            writeInt(impressions)
            writeInt(clicks)
            writeInt(uniqueClicks)
            writeDouble(clickRate)
            writeInt(likes)
            writeInt(comments)
            writeInt(shares)
            writeDouble(returnOnInvestment)
            // writeInt(0) runs only when costPerClick is null, because the let block returns
            // non-null Unit.
            costPerClick?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            // These three counts sit between the costPerClick and totalCost flags, and the
            // constructor reads them at the same point.
            writeInt(totalOrders)
            writeInt(totalProductsSold)
            writeInt(firstTimeBuyers)
            totalCost?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            averageOrder?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            averageDailyBudget?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            ecommerce?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
        }

        /**
         * Holds a single revenue total, written and read as one double.
         */
        data class Ecommerce(@SerializedName("total_revenue") val totalRevenue: Double) : Parcelable {
            constructor(source: Parcel) : this(
                    source.readDouble()
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeDouble(totalRevenue)
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Ecommerce> = object : Parcelable.Creator<Ecommerce> {
                    override fun createFromParcel(source: Parcel): Ecommerce =
                            Ecommerce(source)

                    // arrayOfNulls gives an array of the requested size with every slot null,
                    // which is what newArray must return.
                    override fun newArray(size: Int): Array<Ecommerce?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Same single-double layout as Ecommerce, holding the average order amount.
         */
        data class AverageOrder(val amount: Double) : Parcelable {
            constructor(source: Parcel) : this(
                    source.readDouble()
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeDouble(amount)
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<AverageOrder> = object : Parcelable.Creator<AverageOrder> {
                    override fun createFromParcel(source: Parcel): AverageOrder =
                            AverageOrder(source)

                    override fun newArray(size: Int): Array<AverageOrder?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Same single-double layout, holding the average daily budget amount.
         */
        data class AverageDailyBudget(val amount: Double) : Parcelable {
            constructor(source: Parcel) : this(
                    source.readDouble()
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeDouble(amount)
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<AverageDailyBudget> = object : Parcelable.Creator<AverageDailyBudget> {
                    override fun createFromParcel(source: Parcel): AverageDailyBudget =
                            AverageDailyBudget(source)

                    override fun newArray(size: Int): Array<AverageDailyBudget?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Same single-double layout, holding the total cost amount.
         */
        data class TotalCost(val amount: Double) : Parcelable {
            constructor(source: Parcel) : this(
                    source.readDouble()
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeDouble(amount)
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<TotalCost> = object : Parcelable.Creator<TotalCost> {
                    override fun createFromParcel(source: Parcel): TotalCost =
                            TotalCost(source)

                    override fun newArray(size: Int): Array<TotalCost?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Same single-double layout, holding the cost per click amount.
         */
        data class CostPerClick(val amount: Double) : Parcelable {
            constructor(source: Parcel) : this(
                    source.readDouble()
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeDouble(amount)
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<CostPerClick> = object : Parcelable.Creator<CostPerClick> {
                    override fun createFromParcel(source: Parcel): CostPerClick =
                            CostPerClick(source)

                    override fun newArray(size: Int): Array<CostPerClick?> = arrayOfNulls(size)
                }
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<ReportSummary> = object : Parcelable.Creator<ReportSummary> {
                override fun createFromParcel(source: Parcel): ReportSummary =
                        ReportSummary(source)

                override fun newArray(size: Int): Array<ReportSummary?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * A total budget and its currency code. The code is written as a string and read back with !!,
     * so a null read throws.
     */
    data class Budget(
            @SerializedName("total_amount") val totalAmount: Double,
            @SerializedName("currency_code") val currencyCode: String
    ) : Parcelable {
        /**
         * Reads the double first and then the string, matching writeToParcel.
         */
        constructor(source: Parcel) : this(
                source.readDouble(),
                source.readString()!!
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeDouble(totalAmount)
            writeString(currencyCode)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Budget> = object : Parcelable.Creator<Budget> {
                override fun createFromParcel(source: Parcel): Budget = Budget(source)

                override fun newArray(size: Int): Array<Budget?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Placement switches stored as ints because the code uses writeInt for booleans. On reading,
     * any nonzero value becomes true.
     */
    data class Channel(
            @SerializedName("fb_placement_feed") val fbPlacementFeed: Boolean,
            @SerializedName("fb_placement_audience") val fbPlacementAudience: Boolean,
            @SerializedName("ig_placement_feed") val igPlacementFeed: Boolean
    ) : Parcelable {
        constructor(source: Parcel) : this(
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            // Writes 1 for true and 0 for false, in the order feed, audience, then the third flag.
            // The constructor reads them back in that same order.
            writeInt((if (fbPlacementFeed) 1 else 0))
            writeInt((if (fbPlacementAudience) 1 else 0))
            writeInt((if (igPlacementFeed) 1 else 0))
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Channel> = object : Parcelable.Creator<Channel> {
                override fun createFromParcel(source: Parcel): Channel = Channel(source)

                override fun newArray(size: Int): Array<Channel?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Three dated series: impressions, clicks and revenue. The impressions series is always
     * written and read first, then clicks, then revenue.
     */
    data class AudienceActivity(
            @SerializedName("impressions") val audienceActivityImpressions: List<Impressions>,
            @SerializedName("clicks") val audienceActivityClicks: List<Clicks>,
            @SerializedName("revenue") val audienceActivityRevenue: List<Revenue>
    ) : Parcelable {
        // Each list is stored as its size followed by the items, without per-item markers
        constructor(source: Parcel) : this(
                List(source.readInt()) { Impressions.CREATOR.createFromParcel(source) },
                List(source.readInt()) { Clicks.CREATOR.createFromParcel(source) },
                List(source.readInt()) { Revenue.CREATOR.createFromParcel(source) }
        )

        override fun describeContents() = 0

        /**
         * Each size is written just before its items. The constructor's List(size) builder then
         * calls createFromParcel that many times, and a size of 0 gives an empty list.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(audienceActivityImpressions.size)
            audienceActivityImpressions.forEach { it.writeToParcel(this, flags) }
            writeInt(audienceActivityClicks.size)
            audienceActivityClicks.forEach { it.writeToParcel(this, flags) }
            writeInt(audienceActivityRevenue.size)
            audienceActivityRevenue.forEach { it.writeToParcel(this, flags) }
        }

        /**
         * One impressions count for a date. The date is non-null, so the as DateTime cast in the
         * constructor throws if a null was read.
         */
        data class Impressions(
                val date: DateTime,
                val impressions: Int
        ) : Parcelable {
            /**
             * Reads the serialized date first, then the int count.
             */
            constructor(source: Parcel) : this(
                    source.readSerializable() as DateTime,
                    source.readInt()
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeSerializable(date)
                writeInt(impressions)
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Impressions> = object : Parcelable.Creator<Impressions> {
                    override fun createFromParcel(source: Parcel): Impressions = Impressions(source)

                    override fun newArray(size: Int): Array<Impressions?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * One clicks count for a date, using the same date-then-int layout as Impressions.
         */
        data class Clicks(
                val date: DateTime,
                val clicks: Int
        ) : Parcelable {
            constructor(source: Parcel) : this(
                    source.readSerializable() as DateTime,
                    source.readInt()
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeSerializable(date)
                writeInt(clicks)
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Clicks> = object : Parcelable.Creator<Clicks> {
                    override fun createFromParcel(source: Parcel): Clicks = Clicks(source)

                    override fun newArray(size: Int): Array<Clicks?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * One revenue amount for a date. It uses a double rather than an int after the date, so it
         * is not interchangeable with the other two item types.
         */
        data class Revenue(
                val date: DateTime,
                val revenue: Double
        ) : Parcelable {
            constructor(source: Parcel) : this(
                    source.readSerializable() as DateTime,
                    source.readDouble()
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeSerializable(date)
                writeDouble(revenue)
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Revenue> = object : Parcelable.Creator<Revenue> {
                    override fun createFromParcel(source: Parcel): Revenue = Revenue(source)

                    override fun newArray(size: Int): Array<Revenue?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * The creator for AudienceActivity, which delegates to the Parcel constructor above.
         */
        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<AudienceActivity> = object : Parcelable.Creator<AudienceActivity> {
                override fun createFromParcel(source: Parcel): AudienceActivity =
                        AudienceActivity(source)

                override fun newArray(size: Int): Array<AudienceActivity?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The top-level creator. createFromParcel runs the whole nested read chain through the
     * AdReport Parcel constructor.
     */
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AdReport> = object : Parcelable.Creator<AdReport> {
            override fun createFromParcel(source: Parcel): AdReport = AdReport(source)

            // Returns an array of the given size with all slots null, for the framework to fill.
            override fun newArray(size: Int): Array<AdReport?> = arrayOfNulls(size)
        }
    }
}
