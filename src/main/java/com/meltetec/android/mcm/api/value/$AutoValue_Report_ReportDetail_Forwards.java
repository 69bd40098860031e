/*
 * Holds a forward count and a forwards-opens count as an immutable pair with value-based equals,
 * hashCode and toString. The nested Builder collects both counts, setting one bit each, and build
 * creates the object only once both are present. Setters may be called in any order and more than
 * once: the last value wins and its bit stays set.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Report_ReportDetail_Forwards extends Report_ReportDetail.Forwards {

    private final int forwardsCount;
    private final int forwardsOpens;

    /**
     * No relation between the two counts is checked, so forwardsOpens may be smaller or larger
     * than forwardsCount.
     */
    public $AutoValue_Report_ReportDetail_Forwards(
            int forwardsCount,
            int forwardsOpens) {
        this.forwardsCount = forwardsCount;
        this.forwardsOpens = forwardsOpens;
    }

    @SerializedName("forwards_count")
    @Override
    public int forwardsCount() {
        return forwardsCount;
    }

    @SerializedName("forwards_opens")
    @Override
    public int forwardsOpens() {
        return forwardsOpens;
    }

    @Override
    public String toString() {
        return "Forwards{"
                + "forwardsCount=" + forwardsCount + ", "
                + "forwardsOpens=" + forwardsOpens
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Report_ReportDetail.Forwards implementation is read through its accessors, so
        // equality does not depend on the concrete class.
        if (o instanceof Report_ReportDetail.Forwards) {
            Report_ReportDetail.Forwards that = (Report_ReportDetail.Forwards) o;
            return (this.forwardsCount == that.forwardsCount())
                    && (this.forwardsOpens == that.forwardsOpens());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is order sensitive: h = ((1000003 ^ forwardsCount) * 1000003) ^ forwardsOpens,
        // so swapping the two counts usually changes it.
        int h = 1;
        h *= 1000003;
        h ^= this.forwardsCount;
        h *= 1000003;
        h ^= this.forwardsOpens;
        return h;
    }

    public static class Builder extends Report_ReportDetail.Forwards.Builder {
        private int forwardsCount;
        private int forwardsOpens;
        /**
         * Bit 0 marks forwardsCount and bit 1 marks forwardsOpens.
         */
        private byte set$0;
        @Override
        public Report_ReportDetail.Forwards.Builder forwardsCount(int forwardsCount) {
            this.forwardsCount = forwardsCount;
            set$0 |= (1 << 0);
            return this;
        }
        @Override
        public Report_ReportDetail.Forwards.Builder forwardsOpens(int forwardsOpens) {
            this.forwardsOpens = forwardsOpens;
            set$0 |= (1 << 1);
            return this;
        }
        @Override
        public Report_ReportDetail.Forwards build() {
            // 3 means both bits are set. For example, setting only forwardsOpens gives set$0 = 2
            // and the message " forwardsCount".
            if (set$0 != 3) {
                StringBuilder missing = new StringBuilder();
                if ((set$0 & (1 << 0)) == 0) {
                    missing.append(" forwardsCount");
                }
                if ((set$0 & (1 << 1)) == 0) {
                    missing.append(" forwardsOpens");
                }
                throw new IllegalStateException(
                        "Missing required properties:" + missing);
            }
            return new AutoValue_Report_ReportDetail_Forwards(
                    this.forwardsCount,
                    this.forwardsOpens);
        }
    }

}
