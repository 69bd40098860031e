/*
 * Holds total clicks, unique clicks and a click rate as an immutable value with value-based
 * equality, hashing and text form. The nested Builder collects the three values, setting one bit
 * per setter, and build creates the object only after all three have arrived. The accessors carry
 * JSON key names, and uniqueClicks is tagged "unique_subscriber_clicks" rather than a key that
 * mirrors its method name.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Report_ReportDetail_Clicks extends Report_ReportDetail.Clicks {

    private final int clicksTotal;
    private final int uniqueClicks;
    private final double clickRate;

    /**
     * No checks are made on the values, so a clickRate that is NaN or outside 0 to 1 is stored
     * unchanged.
     */
    public $AutoValue_Report_ReportDetail_Clicks(
            int clicksTotal,
            int uniqueClicks,
            double clickRate) {
        this.clicksTotal = clicksTotal;
        this.uniqueClicks = uniqueClicks;
        this.clickRate = clickRate;
    }

    @SerializedName("clicks_total")
    @Override
    public int clicksTotal() {
        return clicksTotal;
    }

    @SerializedName("unique_subscriber_clicks")
    @Override
    public int uniqueClicks() {
        return uniqueClicks;
    }

    @SerializedName("click_rate")
    @Override
    public double clickRate() {
        return clickRate;
    }

    @Override
    public String toString() {
        return "Clicks{"
                + "clicksTotal=" + clicksTotal + ", "
                + "uniqueClicks=" + uniqueClicks + ", "
                + "clickRate=" + clickRate
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Report_ReportDetail.Clicks) {
            Report_ReportDetail.Clicks that = (Report_ReportDetail.Clicks) o;
            // clickRate is compared by exact bit pattern rather than ==, so NaN equals NaN while
            // 0.0 and -0.0 count as different.
            return (this.clicksTotal == that.clicksTotal())
                    && (this.uniqueClicks == that.uniqueClicks())
                    && (Double.doubleToLongBits(this.clickRate) == Double.doubleToLongBits(that.clickRate()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.clicksTotal;
        h *= 1000003;
        h ^= this.uniqueClicks;
        h *= 1000003;
        // The long expression XORs the high and low 32-bit halves of clickRate's bits. The
        // compound ^= then narrows the result to int, keeping the low 32 bits.
        h ^= (Double.doubleToLongBits(this.clickRate) >>> 32) ^ Double.doubleToLongBits(this.clickRate);
        return h;
    }

    public static class Builder extends Report_ReportDetail.Clicks.Builder {
        private int clicksTotal;
        private int uniqueClicks;
        private double clickRate;
        /**
         * Bit 0 is clicksTotal, bit 1 is uniqueClicks and bit 2 is clickRate. A setter may be
         * called again: the last value wins and the bit stays set.
         */
        private byte set$0;
        @Override
        public Report_ReportDetail.Clicks.Builder clicksTotal(int clicksTotal) {
            this.clicksTotal = clicksTotal;
            set$0 |= (1 << 0);
            return this;
        }
        @Override
        public Report_ReportDetail.Clicks.Builder uniqueClicks(int uniqueClicks) {
            this.uniqueClicks = uniqueClicks;
            set$0 |= (1 << 1);
            return this;
        }
        @Override
        public Report_ReportDetail.Clicks.Builder clickRate(double clickRate) {
            this.clickRate = clickRate;
            set$0 |= (1 << 2);
            return this;
        }
        @Override
        public Report_ReportDetail.Clicks build() {
            // For example, calling only clicksTotal and clickRate gives set$0 = 1 | 4 = 5, so the
            // message lists " uniqueClicks".
            if (set$0 != 7) {
                StringBuilder missing = new StringBuilder();
                if ((set$0 & (1 << 0)) == 0) {
                    missing.append(" clicksTotal");
                }
                if ((set$0 & (1 << 1)) == 0) {
                    missing.append(" uniqueClicks");
                }
                if ((set$0 & (1 << 2)) == 0) {
                    missing.append(" clickRate");
                }
                throw new IllegalStateException(
                        "Missing required properties:" + missing);
            }
            return new AutoValue_Report_ReportDetail_Clicks(
                    this.clicksTotal,
                    this.uniqueClicks,
                    this.clickRate);
        }
    }

}
