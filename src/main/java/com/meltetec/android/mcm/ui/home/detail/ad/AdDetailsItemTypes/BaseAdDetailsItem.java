/*
 * Names the kinds of rows an ad detail list holds; each subclass reports its kind through type().
 */
package com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes;

public abstract class BaseAdDetailsItem {

    public abstract Type type();

    public enum Type {
        TITLE,
        DATA_ITEM,
        CHANNEL,
        LINK,
        FOOTER,
        HEADER
    }
}
