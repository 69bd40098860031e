/*
 * Turns a GoogleAd into display strings for an ad detail screen: the business name, budget
 * figures, link URLs and display-ad image URLs. rawBudget feeds budgetPerDay, while budget()
 * formats the total itself, both in the budget's currency. The content methods read the ad's list
 * of display ads.
 */
package com.meltetec.android.mcm.ui.home.detail.ad;

import android.content.Context;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.ad.Ad;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd;
import com.meltetec.android.mcm.util.StringUtils;

import java.util.ArrayList;
import java.util.Locale;

public class GoogleAdUiItem extends AdUiItem<GoogleAd> {

    public GoogleAdUiItem(GoogleAd ad) {
        super(ad);
    }

    /**
     * Uses the audience's business name as the site label, or the empty-site placeholder when no
     * audience is set.
     */
    public String site(Context context) {
        GoogleAd.Audience audience = ad.audience();
        if (audience == null) {
            return context.getString(R.string.ad_detail_empty_site);
        } else {
            return audience.businessName();
        }
    }

    /**
     * Returns zero when no budget is set, so budgetPerDay divides zero rather than reading a
     * missing budget.
     */
    public final double rawBudget() {
        if (ad.budget() == null) {
            return 0;
        } else {
            return ad.budget()
                    .totalAmount();
        }
    }

    public String budget() {
        Ad.Budget budget = ad.budget();
        if (budget == null) {
            return "0";
        }
        NumberFormatter numberFormatter = new NumberFormatter(Locale.getDefault());
        // Whole amounts are shown without decimals, others with two
        int fractionDigits = budget.totalAmount() % 1 == 0 ? 1 : 0;
        // For 120.0 the whole-number branch passes 0 decimals; for 120.25 it passes 2.
        return numberFormatter.currency(budget.currencyCode(),
                budget.totalAmount(),
                fractionDigits == 0 ? 2 : 0);
    }

    /**
     * Divides the total by seven and formats it with the two-argument currency call, which leaves
     * decimals to NumberFormatter; a total of 70 formats 10. With no budget the per-day resource
     * shows "0".
     */
    public String budgetPerDay(Context context) {
        double budget = rawBudget() / 7;
        String formattedBudget = ad.budget() == null ? "0" : new NumberFormatter(Locale.getDefault()).currency(ad.budget()
                .currencyCode(), budget);
        return context.getString(R.string.google_ad_detail_budget_per_day, formattedBudget);
    }

    /**
     * Adds one truncated link per display ad; no content or no display-ad list gives an empty
     * array.
     */
    @Override
    public String[] linkUrls(Context context) {
        ArrayList<String> linkUrls = new ArrayList<>();
        if (ad.content() != null && ad.content()
                .displayAds() != null) {
            for (GoogleAd.Content.DisplayAd displayAd : ad.content()
                    .displayAds()) {
                linkUrls.add(StringUtils.truncateUrl(displayAd.linkUrl()));
            }
        }
        return linkUrls.toArray(new String[linkUrls.size()]);
    }

    /**
     * Returns the first display ad's image, so content must hold at least one display ad; no
     * content gives null.
     */
    public String mainImageUrl() {
        if (ad.content() == null) {
            return null;
        }
        return ad.content()
                .displayAds()
                .get(0)
                .imageUrl();
    }

    /**
     * Unlike linkUrls, this expects a non-null display-ad list whenever content exists; image URLs
     * are added untruncated, in list order.
     */
    public ArrayList<String> contentUrls() {
        ArrayList<String> contentUrls = new ArrayList<>();
        if (ad.content() == null) {
            return contentUrls;
        }

        for (GoogleAd.Content.DisplayAd displayAd : ad.content()
                .displayAds()) {
            contentUrls.add(displayAd.imageUrl());
        }

        return contentUrls;
    }
}
