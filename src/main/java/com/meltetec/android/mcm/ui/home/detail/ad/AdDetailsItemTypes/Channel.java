/*
 * Holds which of three channels an ad uses, for a CHANNEL row; the flags are public and mutable,
 * so the accessors reflect any later assignment.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes;

public class Channel extends BaseAdDetailsItem {

    public Channel(boolean instagram, boolean facebook, boolean google) {
        this.instagram = instagram;
        this.facebook = facebook;
        this.google = google;
    }

    public boolean instagram;
    public boolean facebook;
    public boolean google;

    public boolean hasInstagram() {
        return instagram;
    }

    public boolean hasFacebook() {
        return facebook;
    }

    /**
     * True when at least one flag is set; all three false gives false.
     */
    public boolean hasChannel() {
        return instagram || facebook || google;
    }

    public boolean hasGoogle() {
        return google;
    }

    @Override
    public Type type() {
        return Type.CHANNEL;
    }
}
