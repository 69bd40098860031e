/*
 * Turns a Campaign from the API into the strings and numbers the widget displays. Rates fall back
 * to 0 when the campaign has no report summary. The percent strings are formatted from those same
 * rates, so a campaign without a summary shows zero opens and clicks. Text that needs resources
 * takes a Context, while rates, send time and id come straight from the wrapped campaign.
 */
package com.meltetec.android.mcm.widgets.recentcampaign;

import android.content.Context;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.Campaign;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.pager.external.PagerItem;
import com.meltetec.android.mcm.pager.external.PagerListUiItem;
import com.meltetec.android.mcm.util.StringUtils;

import java.util.Locale;

public class RecentCampaignWidgetUiItem extends PagerListUiItem<Campaign> {
    public DateFormatter dateFormatter = new DateFormatter();
    /**
     * Formats numbers in the device's default locale, taken at construction.
     */
    public NumberFormatter numberFormatter = new NumberFormatter(Locale.getDefault());

    public RecentCampaignWidgetUiItem(final Campaign item) {
        super(item);
    }

    public String title(final Context context) {
        final String title = rawItem().settings()
                .title();
        // A title that StringUtils.isEmpty rejects falls back to the untitled string.
        if (StringUtils.isEmpty(title)) {
            return context.getString(R.string.untitled);
        } else {
            return title;
        }
    }

    public String percentOpens() {
        // Uses the same formatter arguments as percentClicks, so both bars read alike.
        return numberFormatter.percent(opensRate(), false, 1, false, true);
    }

    public String percentClicks() {
        return numberFormatter.percent(clicksRate(), false, 1, false, true);
    }

    public double opensRate() {
        final Campaign.ReportSummary reportSummary = rawItem().reportSummary();

        if (reportSummary == null) {
            return 0;
        }

        return reportSummary.openRate();
    }

    public double clicksRate() {
        final Campaign.ReportSummary reportSummary = rawItem().reportSummary();

        if (reportSummary == null) {
            return 0;
        }

        return reportSummary.clickRate();
    }

    public String subscriberCount(final Context context) {
        // The recipient count is turned into a string and inserted into the recipients format
        // resource.
        return context.getString(R.string.recent_campaign_send_count_recipients, String.valueOf(rawItem().recipients()
                .recipientCount()));
    }

    public String sentTime() {
        return new DateFormatter().mdhmaString(rawItem().sendTime());
    }

    @Override
    public int itemLayout() {
        // Layout used when this item appears in a pager list rather than in the widget.
        return R.layout.view_outreach_item;
    }

    public String id() {
        return rawItem().id();
    }
}
