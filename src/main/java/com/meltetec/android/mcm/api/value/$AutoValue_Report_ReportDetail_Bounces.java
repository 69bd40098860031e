/*
 * Holds an immutable set of three bounce counts (hard, soft and syntax errors) and gives it
 * value-based equals, hashCode and toString over those ints. An instance is made either through
 * the constructor or through the nested Builder. The Builder's setters record each property in a
 * bitmask, and build refuses to create the object until all three have been supplied. Each
 * accessor carries its JSON key name through @SerializedName.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Report_ReportDetail_Bounces extends Report_ReportDetail.Bounces {

    private final int hardBounces;
    private final int softBounces;
    private final int syntaxErrors;

    /**
     * No range checks are made, so negative counts and zero are stored as given.
     */
    public $AutoValue_Report_ReportDetail_Bounces(
            int hardBounces,
            int softBounces,
            int syntaxErrors) {
        this.hardBounces = hardBounces;
        this.softBounces = softBounces;
        this.syntaxErrors = syntaxErrors;
    }

    @SerializedName("hard_bounces")
    @Override
    public int hardBounces() {
        return hardBounces;
    }

    @SerializedName("soft_bounces")
    @Override
    public int softBounces() {
        return softBounces;
    }

    @SerializedName("syntax_errors")
    @Override
    public int syntaxErrors() {
        return syntaxErrors;
    }

    @Override
    public String toString() {
        return "Bounces{"
                + "hardBounces=" + hardBounces + ", "
                + "softBounces=" + softBounces + ", "
                + "syntaxErrors=" + syntaxErrors
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Report_ReportDetail.Bounces implementation is accepted and read through its
        // accessors, so two different subclasses with the same three counts compare equal.
        if (o instanceof Report_ReportDetail.Bounces) {
            Report_ReportDetail.Bounces that = (Report_ReportDetail.Bounces) o;
            return (this.hardBounces == that.hardBounces())
                    && (this.softBounces == that.softBounces())
                    && (this.syntaxErrors == that.syntaxErrors());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying by 1000003 and XOR-ing the value, with int
        // overflow wrapping silently. Because field order matters, swapping the hard and soft
        // counts usually changes the hash.
        int h = 1;
        h *= 1000003;
        h ^= this.hardBounces;
        h *= 1000003;
        h ^= this.softBounces;
        h *= 1000003;
        h ^= this.syntaxErrors;
        return h;
    }

    public static class Builder extends Report_ReportDetail.Bounces.Builder {
        private int hardBounces;
        private int softBounces;
        private int syntaxErrors;
        /**
         * Bits 0, 1 and 2 mark hardBounces, softBounces and syntaxErrors as set. The mask is
         * needed because an unset int field and an explicit 0 hold the same value.
         */
        private byte set$0;
        @Override
        public Report_ReportDetail.Bounces.Builder hardBounces(int hardBounces) {
            this.hardBounces = hardBounces;
            set$0 |= (1 << 0);
            return this;
        }
        @Override
        public Report_ReportDetail.Bounces.Builder softBounces(int softBounces) {
            this.softBounces = softBounces;
            set$0 |= (1 << 1);
            return this;
        }
        @Override
        public Report_ReportDetail.Bounces.Builder syntaxErrors(int syntaxErrors) {
            this.syntaxErrors = syntaxErrors;
            set$0 |= (1 << 2);
            return this;
        }
        @Override
        public Report_ReportDetail.Bounces build() {
            // 7 means all three low bits are set. For example, setting only hardBounces leaves
            // set$0 = 1, and build throws "Missing required properties: softBounces syntaxErrors".
            if (set$0 != 7) {
                StringBuilder missing = new StringBuilder();
                if ((set$0 & (1 << 0)) == 0) {
                    missing.append(" hardBounces");
                }
                if ((set$0 & (1 << 1)) == 0) {
                    missing.append(" softBounces");
                }
                if ((set$0 & (1 << 2)) == 0) {
                    missing.append(" syntaxErrors");
                }
                throw new IllegalStateException(
                        "Missing required properties:" + missing);
            }
            return new AutoValue_Report_ReportDetail_Bounces(
                    this.hardBounces,
                    this.softBounces,
                    this.syntaxErrors);
        }
    }

}
