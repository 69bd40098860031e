/*
 * Holds three display strings for one DATA_ITEM row: a category label, a value and a subtitle for
 * that value; the accessors return the public fields as they are, including null.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes;

public class DataItem extends BaseAdDetailsItem {

    public DataItem(String catergoryText, String dataText, String dataSubtitleText) {
        this.catergoryText = catergoryText;
        this.dataText = dataText;
        this.dataSubtitleText = dataSubtitleText;
    }

    public String catergoryText;
    public String dataText;
    public String dataSubtitleText;

    public String catergoryText() {
        return catergoryText;
    }

    public String dataText() {
        return dataText;
    }

    public String dataSubtitleText() {
        return dataSubtitleText;
    }

    @Override
    public Type type() {
        return Type.DATA_ITEM;
    }
}
