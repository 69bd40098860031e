/*
 * Carries a creation date, already a string, and a draft flag for a FOOTER row; both fields are
 * public and may be reassigned.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes;

public class Footer extends BaseAdDetailsItem {

    public String createdDate;
    public boolean isDraft;

    public Footer(String createdDate, boolean isDraft) {
        this.createdDate = createdDate;
        this.isDraft = isDraft;
    }

    public String createdDate() {
        return createdDate;
    }

    public boolean isDraft() {
        return isDraft;
    }

    @Override
    public Type type() {
        return Type.FOOTER;
    }
}
