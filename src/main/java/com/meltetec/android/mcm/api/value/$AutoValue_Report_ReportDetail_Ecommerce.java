/*
 * Holds an order total, a revenue total and a currency code as an immutable value with value-based
 * equals, hashCode and toString. currencyCode is kept non-null: both the constructor and the
 * builder setter throw NullPointerException on null, so equals and hashCode can call methods on it
 * directly. The nested Builder tracks the two doubles with a two-bit mask and tracks the currency
 * code by whether its field is still null. build throws until all three values are present.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Report_ReportDetail_Ecommerce extends Report_ReportDetail.Ecommerce {

    /**
     * totalOrders is a double rather than an int, so it is compared and hashed by bit pattern like
     * the revenue.
     */
    private final double totalOrders;
    private final double totalRevenue;
    private final String currencyCode;

    public $AutoValue_Report_ReportDetail_Ecommerce(
            double totalOrders,
            double totalRevenue,
            String currencyCode) {
        this.totalOrders = totalOrders;
        this.totalRevenue = totalRevenue;
        // Rejecting null here keeps currencyCode non-null for the object's whole life, which
        // equals and hashCode depend on.
        if (currencyCode == null) {
            throw new NullPointerException("Null currencyCode");
        }
        this.currencyCode = currencyCode;
    }

    @SerializedName("total_orders")
    @Override
    public double totalOrders() {
        return totalOrders;
    }

    @SerializedName("total_revenue")
    @Override
    public double totalRevenue() {
        return totalRevenue;
    }

    @SerializedName("currency_code")
    @Override
    public String currencyCode() {
        return currencyCode;
    }

    @Override
    public String toString() {
        return "Ecommerce{"
                + "totalOrders=" + totalOrders + ", "
                + "totalRevenue=" + totalRevenue + ", "
                + "currencyCode=" + currencyCode
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Report_ReportDetail.Ecommerce) {
            Report_ReportDetail.Ecommerce that = (Report_ReportDetail.Ecommerce) o;
            // Both doubles are compared by exact bit pattern, so a revenue of 0.0 and one of -0.0
            // are unequal while NaN equals NaN.
            return (Double.doubleToLongBits(this.totalOrders) == Double.doubleToLongBits(that.totalOrders()))
                    && (Double.doubleToLongBits(this.totalRevenue) == Double.doubleToLongBits(that.totalRevenue()))
                    && (this.currencyCode.equals(that.currencyCode()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (Double.doubleToLongBits(this.totalOrders) >>> 32) ^ Double.doubleToLongBits(this.totalOrders);
        h *= 1000003;
        h ^= (Double.doubleToLongBits(this.totalRevenue) >>> 32) ^ Double.doubleToLongBits(this.totalRevenue);
        h *= 1000003;
        // This call cannot throw, because construction already rejected a null currencyCode.
        h ^= this.currencyCode.hashCode();
        return h;
    }

    public static class Builder extends Report_ReportDetail.Ecommerce.Builder {
        private double totalOrders;
        private double totalRevenue;
        private String currencyCode;
        /**
         * Only bits 0 (totalOrders) and 1 (totalRevenue) are used. currencyCode has no bit, and
         * its presence is judged by the field being non-null.
         */
        private byte set$0;
        @Override
        public Report_ReportDetail.Ecommerce.Builder totalOrders(double totalOrders) {
            this.totalOrders = totalOrders;
            set$0 |= (1 << 0);
            return this;
        }
        @Override
        public Report_ReportDetail.Ecommerce.Builder totalRevenue(double totalRevenue) {
            this.totalRevenue = totalRevenue;
            set$0 |= (1 << 1);
            return this;
        }
        @Override
        public Report_ReportDetail.Ecommerce.Builder currencyCode(String currencyCode) {
            // A null is rejected at the call rather than at build. A rejected call leaves any code
            // set earlier in place.
            if (currencyCode == null) {
                throw new NullPointerException("Null currencyCode");
            }
            this.currencyCode = currencyCode;
            return this;
        }
        @Override
        public Report_ReportDetail.Ecommerce build() {
            // 3 covers both double bits. For example, setting totalRevenue and currencyCode but
            // not totalOrders gives set$0 = 2, so the message lists " totalOrders".
            if (set$0 != 3 || this.currencyCode == null) {
                StringBuilder missing = new StringBuilder();
                if ((set$0 & (1 << 0)) == 0) {
                    missing.append(" totalOrders");
                }
                if ((set$0 & (1 << 1)) == 0) {
                    missing.append(" totalRevenue");
                }
                if (this.currencyCode == null) {
                    missing.append(" currencyCode");
                }
                throw new IllegalStateException(
                        "Missing required properties:" + missing);
            }
            return new AutoValue_Report_ReportDetail_Ecommerce(
                    this.totalOrders,
                    this.totalRevenue,
                    this.currencyCode);
        }
    }

}
