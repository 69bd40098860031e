/*
 * Marks a HEADER row; it carries no data beyond its type.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes;

public class Header extends BaseAdDetailsItem {

    @Override
    public Type type() {
        return Type.HEADER;
    }
}
