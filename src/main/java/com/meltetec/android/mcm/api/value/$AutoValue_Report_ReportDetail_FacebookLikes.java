/*
 * Wraps a single unique-likes count as an immutable value whose equality, hash and text form
 * depend on that one int. It comes with a Builder that insists the count is set before building.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Report_ReportDetail_FacebookLikes extends Report_ReportDetail.FacebookLikes {

    private final int uniqueLikes;

    public $AutoValue_Report_ReportDetail_FacebookLikes(int uniqueLikes) {
        this.uniqueLikes = uniqueLikes;
    }

    @SerializedName("unique_likes")
    @Override
    public int uniqueLikes() {
        return uniqueLikes;
    }

    @Override
    public String toString() {
        return "FacebookLikes{"
                + "uniqueLikes=" + uniqueLikes
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Report_ReportDetail.FacebookLikes) {
            Report_ReportDetail.FacebookLikes that = (Report_ReportDetail.FacebookLikes) o;
            return (this.uniqueLikes == that.uniqueLikes());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, uniqueLikes = 5 gives h = 1000003 ^ 5 = 1000006.
        int h = 1;
        h *= 1000003;
        h ^= this.uniqueLikes;
        return h;
    }

    public static class Builder extends Report_ReportDetail.FacebookLikes.Builder {
        private int uniqueLikes;
        /**
         * Only bit 0 is used. Without it, build could not tell an unset count from an explicit 0.
         */
        private byte set$0;
        @Override
        public Report_ReportDetail.FacebookLikes.Builder uniqueLikes(int uniqueLikes) {
            this.uniqueLikes = uniqueLikes;
            set$0 |= (1 << 0);
            return this;
        }
        @Override
        public Report_ReportDetail.FacebookLikes build() {
            // Calling build with no setter call throws "Missing required properties: uniqueLikes".
            if (set$0 != 1) {
                StringBuilder missing = new StringBuilder();
                if ((set$0 & (1 << 0)) == 0) {
                    missing.append(" uniqueLikes");
                }
                throw new IllegalStateException(
                        "Missing required properties:" + missing);
            }
            return new AutoValue_Report_ReportDetail_FacebookLikes(
                    this.uniqueLikes);
        }
    }

}
