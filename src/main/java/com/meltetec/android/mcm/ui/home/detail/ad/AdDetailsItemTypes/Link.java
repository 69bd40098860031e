/*
 * Holds a URL and its title for a LINK row.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes;

import android.content.Context;

import com.meltetec.android.mcm.R;

public class Link extends BaseAdDetailsItem {

    public Link(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String url;
    public String title;

    public String url() {
        return url;
    }

    public String title() {
        return title;
    }

    /**
     * Compares the URL with the localized empty-link placeholder, so a URL equal to that text
     * counts as absent; url must be non-null.
     */
    public boolean hasUrl(Context context) {
        return !url.equals(context.getString(R.string.ad_detail_empty_link));
    }

    @Override
    public Type type() {
        return Type.LINK;
    }
}
