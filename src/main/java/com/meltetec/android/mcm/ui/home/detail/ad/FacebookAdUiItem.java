/*
 * Turns a FacebookAd, the account's default payment method and the amount due into the strings and
 * flags an ad detail screen reads. Most methods read the ad held by the superclass and handle a
 * missing budget, audience, content or feedback by returning null, an empty collection, "0" or a
 * placeholder resource. Currency output goes through doubleToCurrencyString, which takes its
 * currency code from the ad's budget, so both budget() and totalDue() format in that currency.
 * Payment state given at construction drives billingSummary and needsCVV, and the ad's status
 * string decides editability.
 */
package com.meltetec.android.mcm.ui.home.detail.ad;

import android.content.Context;
import android.content.res.Resources;

import com.google.common.collect.Collections2;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.BillingSummary;
import com.meltetec.android.mcm.api.value.OutreachStatus;
import com.meltetec.android.mcm.api.value.ad.AdSite;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.ui.home.master.campaigns.FacebookAd;
import com.meltetec.android.mcm.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

public class FacebookAdUiItem extends AdUiItem<FacebookAd> {

    /**
     * The payment method and amount due are public and non-final, so callers can replace them
     * after construction; hasIntegration is fixed.
     */
    public BillingSummary.Account.DefaultPaymentMethod defaultPaymentMethod;
    public Double totalDue;
    public final boolean hasIntegration;

    public FacebookAdUiItem(FacebookAd ad,
                            BillingSummary.Account.DefaultPaymentMethod defaultPaymentMethod,
                            Double totalDue, boolean hasIntegration) {
        super(ad);
        this.defaultPaymentMethod = defaultPaymentMethod;
        this.totalDue = totalDue;
        this.hasIntegration = hasIntegration;
    }

    /**
     * Passes the budget's duration to DateFormatter.daysFromSeconds; this requires a non-null
     * budget.
     */
    public String duration() {
        return DateFormatter.daysFromSeconds(ad.budget()
                .duration());
    }

    /**
     * A missing channel counts as not Facebook; otherwise either the facebookFeed or the
     * facebookAudience flag is enough.
     */
    public boolean isFacebookChannel() {
        if (ad.channel() == null) {
            return false;
        }
        return ad.channel()
                .facebookFeed() || ad.channel()
                .facebookAudience();
    }

    public boolean hasFacebookIntegration() {
        return this.hasIntegration;
    }

    /**
     * Uses the same null guard as isFacebookChannel, but for the Instagram feed flag alone.
     */
    public boolean instagramFeed() {
        return ad.channel() != null && ad.channel()
                .instagramFeed();
    }

    /**
     * Falls back to the select-audience prompt when no audience or audience type is set; otherwise
     * it resolves the type's own message resource.
     */
    public String audienceTypeString(Context context) {
        FacebookAd.Audience audience = ad.audience();
        if (audience == null || audience.type() == null) {
            return context.getString(R.string.ad_detail_select_audience);
        }
        return context.getString(audience.type()
                .message());
    }

    @Override
    public String status() {
        return ad.status();
    }

    /**
     * Null when either the audience or its type is missing, which audienceListName treats as
     * having no list.
     */
    public FacebookAd.Audience.Type audienceType() {
        return ad.audience() == null ? null : ad.audience()
                .type();
    }

    /**
     * Null without a start time; otherwise DateFormatter builds a medium-format date string.
     */
    public String adStartTime(Context context) {
        if (ad.startTime() == null) {
            return null;
        }
        return new DateFormatter().plainTextStringFromDate(context, ad.startTime(), DateFormatter.DateFormatType.MEDIUM, true, true);
    }

    /**
     * Interest-based audiences and a missing type get null. A connected-site source names the ad's
     * site, or the literal "Site" when none is linked. A Facebook source uses the resource chosen
     * by its source type for this audience type; any other source fills that resource with the
     * email source's list name, which must then be present.
     */
    public String audienceListName(Context context) {
        if (audienceType() == FacebookAd.Audience.Type.InterestBasedAudience ||
                audienceType() == null) {
            return null;
        }

        FacebookAd.Audience audience = ad.audience();
        if (audience == null) {
            return null;
        } else if (audience.sourceType() == FacebookAd.Audience.SourceType.ConnectedSite) {
            AdSite site = ad.site();
            String siteName = site == null ? "Site" : site.getName();
            return context.getString(R.string.ad_audience_website_visitors_subtitle, siteName);
        } else if (audience.sourceType() == FacebookAd.Audience.SourceType.Facebook) {
            return context.getString(audience.sourceType()
                    .messageRes(audienceType()));
        } else {
            return context.getString(audience.sourceType()
                    .messageRes(audienceType()), ad.audience()
                    .emailSource()
                    .listName());
        }
    }


    /**
     * With no budget this returns the plain string "0" with no currency symbol.
     */
    public String budget() {
        if (ad.budget() == null) {
            return "0";
        } else {
            return doubleToCurrencyString(ad.budget()
                    .totalAmount());
        }
    }

    /**
     * Formats any amount passed in, using the currency code of the ad's budget, so the ad must
     * have a budget.
     */
    public final String doubleToCurrencyString(double budget) {
        NumberFormatter numberFormatter = new NumberFormatter(Locale.getDefault());
        // Whole amounts are shown without decimals, others with two
        int fractionDigits = budget % 1 == 0 ? 1 : 0;
        // For example, 50.0 % 1 is 0, so fractionDigits is 1 and 0 decimals are passed; 49.5 gives
        // fractionDigits 0, so 2 decimals are passed.
        return numberFormatter.currency(ad.budget()
                .currencyCode(), budget, fractionDigits == 0 ? 2 : 0);
    }

    public boolean hasContent() {
        return ad.hasContent();
    }

    /**
     * Only budget, audience and content feedback count as actionable.
     */
    public boolean hasActionableFeedback() {
        return budgetFeedback() != null
                || audienceFeedback() != null
                || contentFeedback() != null;
    }

    /**
     * Adds compliance and unknown feedback, so an ad with only compliance feedback has feedback
     * but nothing actionable.
     */
    public boolean hasFeedback() {
        return hasActionableFeedback()
                || complianceFeedback() != null
                || unknownFeedback() != null;
    }

    /**
     * This getter and the four below follow one pattern: null when the ad has no feedback object,
     * otherwise the matching field, which may itself be null.
     */
    public String budgetFeedback() {
        if (ad.feedback() != null) {
            return ad.feedback()
                    .budget();
        }
        return null;
    }

    public String audienceFeedback() {
        if (ad.feedback() != null) {
            return ad.feedback()
                    .audience();
        }
        return null;
    }

    public String contentFeedback() {
        if (ad.feedback() != null) {
            return ad.feedback()
                    .content();
        }
        return null;
    }

    public String complianceFeedback() {
        if (ad.feedback() != null) {
            return ad.feedback()
                    .compliance();
        }
        return null;
    }

    public String unknownFeedback() {
        if (ad.feedback() != null) {
            return ad.feedback()
                    .unknown();
        }
        return null;
    }

    /**
     * Builds the list of displayed links from the ad content and shortens each one with
     * StringUtils.truncateUrl.
     */
    @Override
    public String[] linkUrls(Context context) {
        ArrayList<String> linkUrls = new ArrayList<>();
        if (ad.content() == null) {
            return new String[0];
        } else if (ad.content()
                .attachments() == null || ad.content()
                .attachments()
                .size() == 0) {
            // Without attachments the content's single link is used and skipped when empty, so an
            // empty linkUrl gives an empty array.
            String linkUrl = ad.content()
                    .linkUrl();
            if (!StringUtils.isEmpty(linkUrl)) {
                linkUrls.add(StringUtils.truncateUrl(linkUrl));
            }
        } else {
            // With attachments the content link is ignored and each attachment adds one entry, so
            // three attachments give three entries even when the links repeat.
            for (FacebookAd.Content.Attachment attachment : ad.content()
                    .attachments()) {
                linkUrls.add(StringUtils.truncateUrl(attachment.linkUrl()));
            }

        }
        return linkUrls.toArray(new String[linkUrls.size()]);
    }

    /**
     * Null when there is no content; otherwise the content's own image URL, which contentUrls uses
     * as a fallback.
     */
    public String mainImageUrl() {
        return ad.content() != null
                ? ad.content()
                .imageUrl()
                : null;
    }

    public ArrayList<String> contentUrls() {
        if (ad.content() == null) {
            return new ArrayList<>();
        }
        // Collections2.transform returns a lazy view that maps each attachment to its image URL;
        // copying it into a new ArrayList below gives the caller a list it can change.
        Collection<String> contentUrlsCollection = ad.content()
                .attachments() == null ? new ArrayList<String>() : Collections2.transform(ad.content()
                        .attachments(), FacebookAd.Content.Attachment::imageUrl);
        ArrayList<String> contentUrls = new ArrayList<>(contentUrlsCollection);
        String mainImageUrl = mainImageUrl();
        // The main image is added only when the attachments gave no URLs, so an ad with two
        // attachment images returns those two and not the main image.
        if (contentUrls.size() == 0 && !StringUtils.isEmpty(mainImageUrl)) {
            contentUrls.add(mainImageUrl);
        }
        return contentUrls;
    }

    /**
     * Describes the default payment method in one line: the PayPal email, the card type and its
     * last four digits joined by a space, the Adyen type, or the bank's last four digits; no
     * method or an unlisted type gives the none resource.
     */
    public String billingSummary(Resources resources) {
        if (this.defaultPaymentMethod == null) {
            return resources.getString(R.string.billing_summary_type_none);
        }
        switch (defaultPaymentMethod.paymentType()) {
            case PAYPAL:
                return defaultPaymentMethod.payPalEmail();
            case CREDITCARD:
                return defaultPaymentMethod.credit_card_type() + " " + defaultPaymentMethod.creditCardLast4Digits();
            case ADYEN:
                return defaultPaymentMethod.adyenType();
            case BANK:
                return defaultPaymentMethod.bankLast4Digits();
            default:
                return resources.getString(R.string.billing_summary_type_none);
        }
    }

    /**
     * Formats the amount due in the ad budget's currency; totalDue and the ad's budget must both
     * be non-null.
     */
    public String totalDue() {
        return doubleToCurrencyString(totalDue);
    }

    /**
     * A CVV is needed only for a credit card with a positive amount due; the payment method and
     * the amount must both be set.
     */
    public boolean needsCVV() {
        return defaultPaymentMethod.paymentType() == BillingSummary.Account.DefaultPaymentMethod.Type.CREDITCARD && totalDue > 0;
    }

    /**
     * Parses the status string into an OutreachStatus; only the two draft states and the two
     * rejected states allow editing.
     */
    public boolean isAdEditable() {
        OutreachStatus uiStatus = OutreachStatus.Companion.fromString(ad.status());
        return uiStatus == OutreachStatus.DRAFT
                || uiStatus == OutreachStatus.DRAFT_AUTORESPONDER
                || uiStatus == OutreachStatus.REJECTED
                || uiStatus == OutreachStatus.PARTIAL_REJECTED;
    }
}
