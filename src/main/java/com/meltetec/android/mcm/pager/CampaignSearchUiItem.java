/*
 * Wraps one campaign search result for the pager list and derives what the search row shows: a
 * display title with fallbacks, a type label resource and a status. CampaignSearchViewHolder reads
 * these accessors during binding, and rawItem() supplies the underlying
 * SearchCampaignsResponse.Result.
 */
package com.meltetec.android.mcm.pager;

import android.content.Context;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.OutreachStatus;
import com.meltetec.android.mcm.api.value.OutreachType;
import com.meltetec.android.mcm.api.value.SearchCampaignsResponse;
import com.meltetec.android.mcm.pager.external.PagerItem;
import com.meltetec.android.mcm.pager.external.PagerListUiItem;
import com.meltetec.android.mcm.util.StringUtils;

public class CampaignSearchUiItem extends PagerListUiItem<SearchCampaignsResponse.Result> {

    public CampaignSearchUiItem(PagerItem item) {
        super(item);
    }

    @Override
    public int itemLayout() {
        return R.layout.view_search_result_item;
    }

    /**
     * Prefers the settings title and falls back to the subject line. Only when both are empty per
     * StringUtils.isEmpty does it use the localized untitled string; for example, an empty title
     * with subject "Spring sale" yields "Spring sale".
     */
    public String title(Context context) {

        String displayTitle;
        String settingsTitle = rawItem().campaign().settings().title();
        String settingsSubject = rawItem().campaign().settings().subjectLine();
        if (StringUtils.isEmpty(settingsTitle) && StringUtils.isEmpty(settingsSubject)) {
            displayTitle = context.getString(R.string.untitled);
        } else {
            displayTitle = StringUtils.isEmpty(settingsTitle) ? settingsSubject : settingsTitle;
        }
        return displayTitle;
    }

    /**
     * Returns a string resource id, and CampaignSearchViewHolder treats a result of 0 as meaning
     * no type label.
     */
    public int type() {
        String typeString = rawItem().campaign().type();
        OutreachType type = OutreachType.Companion.fromString(typeString);
        return type.stringResId();
    }

    public OutreachStatus status() {
        return OutreachStatus.Companion.fromCampaign(rawItem().campaign());
    }
}
