/*
 * Wraps one Outreach as a pager list row and turns its raw fields into display text: the title,
 * type labels, counts, rates, revenue and a date line that depends on the status. status()
 * computes an effective status by remapping some raw statuses according to type and status reason;
 * elapsedTimeSinceCompleted switches on that value, while dateText switches on the raw
 * outreachStatus(). Report figures fall back to zero whenever reportSummary is null. Each item
 * builds its own formatters with the default locale.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import android.content.Context;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.OldDeliveryStatus;
import com.meltetec.android.mcm.api.value.OutreachStatus;
import com.meltetec.android.mcm.api.value.OutreachType;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.DateFormatter.DateFormatType;
import com.meltetec.android.mcm.core.ElapsedTimeFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;
import com.meltetec.android.mcm.core.NumberTruncationFormatter.Mode;
import com.meltetec.android.mcm.pager.external.PagerItem;
import com.meltetec.android.mcm.pager.external.PagerListUiItem;
import com.meltetec.android.mcm.util.StringUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import org.joda.time.DateTime;

import timber.log.Timber;

public class OutreachesUiItem extends PagerListUiItem<Outreach> {
  /**
   * The formatter fields are public and non-final, so callers can replace them. The locale is
   * captured when the item is built, so an existing item does not see a later change of the
   * default locale.
   */
  public DateFormatter dateFormatter = new DateFormatter();
  public NumberFormatter numberFormatter = new NumberFormatter(Locale.getDefault());
  public NumberTruncationFormatter numberTruncationFormatter = new NumberTruncationFormatter(Locale.getDefault());
  /**
   * Types listed here count as viewable only when the record's showReport flag is set; see
   * canViewOutreach.
   */
  public HashSet<OutreachType> outreachesWithNoDetailsScreen =
      new HashSet<>(Arrays.asList(OutreachType.SOCIAL_POST, OutreachType.VARIATE, OutreachType.AB_SPLIT));

  public OutreachesUiItem(final PagerItem outreach) {
    super(outreach);
  }

  /**
   * Falls back to the localized "untitled" string whenever StringUtils.isEmpty reports the name
   * empty.
   */
  public String title(final Context context) {
    final String name = rawItem().name();

    if (StringUtils.isEmpty(name)) {
      return context.getString(R.string.untitled);
    } else {
      return name;
    }
  }

  public final String shortenedTypeString(final Context context) {
    return context.getString(outreachType().stringResId());
  }

  /**
   * Google and Facebook get ad-specific labels. Every other type uses the short label from its own
   * string resource.
   */
  public String typeString(final Context context) {
    switch (outreachType()) {
      case GOOGLE:
        return context.getString(R.string.type_google_ad);
      case FACEBOOK:
        return context.getString(R.string.type_facebook_ad);

      default:
        return shortenedTypeString(context);
    }
  }

  /**
   * Uses fromOutreach on the wrapped record, not Outreach's private fromString parse of type().
   */
  public OutreachType outreachType() {
    return OutreachType.Companion.fromOutreach(rawItem());
  }

  public OutreachStatus outreachStatus() { return OutreachStatus.Companion.fromOutreach(rawItem()); }

  /**
   * For example, a SOCIAL_POST with a known status is viewable only when showReport is true, while
   * an EMAIL-type row with a known status is viewable regardless of showReport. Any row with an
   * UNKNOWN status or type is never viewable.
   */
  public boolean canViewOutreach() {
    return !isUnknownOutreach() && (outreachHasDetailsScreen(outreachType()) || rawItem().showReport());
  }

  private boolean outreachHasDetailsScreen(final OutreachType outreachType) {
    return !outreachesWithNoDetailsScreen.contains(outreachType);
  }

  private boolean isUnknownOutreach() {
    return outreachStatus() == OutreachStatus.UNKNOWN || outreachType() == OutreachType.UNKNOWN;
  }

  /**
   * Picks a prefix string and a timestamp from the effective status(), so ACTIVE ads land on
   * PUBLISHED and ACTIVE automations fall to the default branch through SENDING. The current time
   * is read once, before formatting.
   */
  public String elapsedTimeSinceCompleted(final Context context) {
    final DateTime currentTime = DateTime.now();

    final int completedTextId;
    final DateTime completedTime;

    switch (status()) {
      case COMPLETE:
        completedTextId = R.string.campaign_item_completed_prefix;
        completedTime = rawItem().endTime();
        break;
      case UNPUBLISHED:
        completedTextId = R.string.campaign_item_unpublished_prefix;
        completedTime = rawItem().updatedAt();
        break;
      case CANCELED:
        completedTextId = R.string.campaign_item_cancelled_user_prefix;
        completedTime = rawItem().canceledAt();
        break;
      case SENT:
        completedTextId = R.string.campaign_item_sent_at;

        // Postcards count from when they went to the printer; every other sent type counts from
        // publishedTime.
        if (OutreachType.POSTCARD.equals(outreachType())) {
          completedTime = rawItem().sentToPrinterAt();
        } else {
          completedTime = rawItem().publishedTime();
        }
        break;
      case PUBLISHED:
        completedTextId = R.string.campaign_item_updated_prefix;
        completedTime = rawItem().updatedAt();
        break;
      // Any other status reuses the completed prefix with updatedAt.
      default:
        completedTextId = R.string.campaign_item_completed_prefix;
        completedTime = rawItem().updatedAt();
        break;
    }

    // A null timestamp is logged and gives an empty string rather than reaching the formatter.
    if (completedTime == null) {
      Timber.e("Completed time was null. Could not calculate elapsed time.");
      return "";
    }

    // The elapsed-time text fills the placeholder in the chosen prefix string.
    final String formattedTime = ElapsedTimeFormatter.formatElapsedTime(context, completedTime, currentTime);
    return context.getString(completedTextId, formattedTime);
  }

  /**
   * Reads 0 when there is no report summary, so the count and plural helpers below never
   * dereference null.
   */
  public int subscribes() {
    return hasReportSummary() ? rawItem().reportSummary().subscribes() : 0;
  }

  public int totalResponses() { return rawItem().totalResponses(); }

  public String subscribesCountString() {
    return numberFormatter.number(subscribes());
  }

  public String subscribesString(final Context context) {
    // Only the plural word, chosen by count; the number itself comes from subscribesCountString.
    return context.getResources().getQuantityString(R.plurals.subscribes, subscribes());
  }

  public final int visits() {
    return hasReportSummary() ? rawItem().reportSummary().visits() : 0;
  }

  public String visitsCountString() {
    return numberFormatter.number(visits());
  }

  public String visitsString(final Context context) {
    return context.getResources().getQuantityString(R.plurals.visits, visits());
  }

  /**
   * clicked and delivered come from top-level counters on the record, not from the report summary.
   */
  public String clickedString() {
    return numberFormatter.number(rawItem().clicked());
  }

  public String deliveredString() {
    return numberFormatter.number(rawItem().delivered());
  }

  public final int clicks() {
    return hasReportSummary() ? rawItem().reportSummary().clicks() : 0;
  }

  public String clicksCountString() {
    return numberFormatter.number(clicks());
  }

  public String clicksString(final Context context) {
    return context.getResources().getQuantityString(R.plurals.clicks, clicks());
  }

  /**
   * The rate is 0.0 without a summary, and the formatted text comes from that value.
   */
  public String percentOpens() {
    return numberFormatter.percent(opensRate(), false, 1, false, true);
  }

  /**
   * Without a summary this returns the literal "0" and skips the formatter. Otherwise the count is
   * truncated to at most 5 significant digits.
   */
  public String impressions() {
    final Outreach.ReportSummary reportSummary = rawItem().reportSummary();
    if (reportSummary == null)
      return "0";
    else
      return numberTruncationFormatter.truncate(reportSummary.impressions(), Mode.NUMBER, 5);
  }

  public String percentClicks() {
    return numberFormatter.percent(clicksRate(), false, 1, false, true);
  }

  public double opensRate() {
    final Outreach.ReportSummary reportSummary = rawItem().reportSummary();
    return reportSummary == null ? 0.0 : reportSummary.openRate();
  }

  public double clicksRate() {
    final Outreach.ReportSummary reportSummary = rawItem().reportSummary();
    return reportSummary == null ? 0.0 : reportSummary.clickRate();
  }

  /**
   * The checks run in order and the first match wins. ACTIVE Facebook or Google becomes PUBLISHED,
   * and ACTIVE automation becomes SENDING. Only after that does a status reason of exactly
   * "compliance" force REJECTED, so an ACTIVE Google ad with that reason still shows PUBLISHED.
   */
  public OutreachStatus status() {
    String statusReason = rawItem().statusReason();
    OutreachStatus outreachStatus = outreachStatus();
    OutreachType outreachType = outreachType();

    if (outreachStatus == OutreachStatus.ACTIVE && (outreachType == OutreachType.FACEBOOK || outreachType == OutreachType.GOOGLE)) {
      return OutreachStatus.PUBLISHED;
    }

    if (outreachStatus == OutreachStatus.ACTIVE && outreachType == OutreachType.AUTOMATION) {
      return OutreachStatus.SENDING;
    }

    if (statusReason != null && statusReason.equals("compliance")) {
      return OutreachStatus.REJECTED;
    }

    return outreachStatus;
  }

  public boolean hasReportSummary() {
    return rawItem().reportSummary() != null;
  }

  /**
   * 0.0 when either the summary or its ecommerce block is missing.
   */
  public double totalRevenue() {
    final Outreach.ReportSummary reportSummary = rawItem().reportSummary();
    return reportSummary == null || reportSummary.ecommerce() == null ? 0.0 : reportSummary.ecommerce().totalRevenue();
  }

  /**
   * Uses the formatter's default currency when there is no ecommerce block or its currency code is
   * null; otherwise it formats in the given code.
   */
  public String revenueString() {
    final Outreach.ReportSummary reportSummary = rawItem().reportSummary();
    if (reportSummary == null || reportSummary.ecommerce() == null) {
      return numberFormatter.currency(totalRevenue());
    }
    final String currencyCode = reportSummary.ecommerce().currencyCode();
    return currencyCode == null ?
        numberFormatter.currency(totalRevenue()) :
        numberFormatter.currency(currencyCode, totalRevenue());
  }

  public String truncatedRevenueString(final int maximumSignificantDigits) {
    // The revenue is narrowed to float before being truncated in currency mode.
    return numberTruncationFormatter.truncate((float)totalRevenue(), Mode.CURRENCY, maximumSignificantDigits);
  }

  /**
   * Social posts show their published time in MEDIUM format, and every other type shows its last
   * update.
   */
  public final String publishedString(final Context context, final OutreachType outreachType) {
    if (outreachType == OutreachType.SOCIAL_POST) {
      return context.getString(
              R.string.campaign_item_published_prefix,
              dateFormatter.plainTextStringFromDate(context, rawItem().publishedTime(), DateFormatType.MEDIUM, false, true));
    } else {
      return context.getString(
              R.string.campaign_item_updated_prefix,
              dateFormatter.plainTextStringFromDate(context, rawItem().updatedAt(), DateFormatType.OUTREACHES_DATE, false, true));
    }
  }

  @Override public int itemLayout() {
    return R.layout.view_outreach_item;
  }

  public Outreach.Recipients recipients() {
    return rawItem().recipients();
  }

  /**
   * Switches on the raw outreachStatus(), not the remapped status(). Each branch pairs a localized
   * prefix with the timestamp that fits that state.
   */
  public String dateText(final Context context) {

    final OutreachStatus status = outreachStatus();
    final OutreachType type = outreachType();

    switch (status) {
      case COMPLETE:
        return context.getString(R.string.campaign_item_completed_prefix, dateFormatter.plainTextStringFromDate(context, rawItem().endTime(),
            DateFormatType.OUTREACHES_DATE, false, false));
      case SENT:
        if (type == OutreachType.POSTCARD) {
          return context.getString(R.string.campaign_item_sent_at,
              dateFormatter.plainTextStringFromDate(context, rawItem().sentToPrinterAt(), DateFormatType.OUTREACHES_DATE, false, true));
        } else {
          return context.getString(R.string.campaign_item_sent_prefix,
              dateFormatter.plainTextStringFromDate(context, rawItem().publishedTime(), DateFormatType.OUTREACHES_DATE, false, true));
        }
      case UNPUBLISHED:
        return context.getString(R.string.campaign_item_unpublished_prefix,
            dateFormatter.plainTextStringFromDate(context, rawItem().updatedAt(), DateFormatType.OUTREACHES_DATE, false, true));
      case CANCELED:
        return context.getString(R.string.campaign_item_cancelled_user_prefix,
            dateFormatter.plainTextStringFromDate(context, rawItem().canceledAt(), DateFormatType.OUTREACHES_DATE, false, false));
      case PUBLISHED:
        return publishedString(context, type);
      case DRAFT:
      case DRAFT_AUTORESPONDER:
        return context.getString(R.string.campaign_item_draft_prefix,
            dateFormatter.plainTextStringFromDate(context, rawItem().createTime(), DateFormatType.OUTREACHES_DATE, false, false));
      case SCHEDULED:
        // A scheduled social post with no start time falls back to its publish time.
        DateTime startTime = rawItem().startTime();
        if (startTime == null && type == OutreachType.SOCIAL_POST) {
          startTime = rawItem().publishedTime();
        }
        return context.getString(R.string.campaign_item_scheduled_prefix,
            dateFormatter.plainTextStringFromDate(context, startTime, DateFormatType.OUTREACHES_DATE, false, true));
      case PAUSED:
        // Without an update time, only the plain paused label is shown.
        if (rawItem().updatedAt() == null) {
          return context.getString(R.string.campaign_item_status_paused);
        }
        final int pauseResId;
        // Customer journeys read as "updated" rather than "paused".
        if (type == OutreachType.CUSTOMER_JOURNEY) {
          pauseResId = R.string.campaign_item_updated_prefix;
        } else {
          pauseResId = R.string.campaign_item_paused_prefix;
        }
        return context.getString(pauseResId,
            dateFormatter.plainTextStringFromDate(context, rawItem().updatedAt(), DateFormatType.OUTREACHES_DATE, false, false));
      case PENDING:
        return context.getString(R.string.campaign_item_pending_prefix,
            dateFormatter.plainTextStringFromDate(context, rawItem().updatedAt(), DateFormatType.OUTREACHES_DATE, false, true));
      case SENDING:
      case ACTIVE:
        // Uses the first non-null of startTime, publishedTime and createTime.
        DateTime activeStartTime = rawItem().startTime() != null ?
            rawItem().startTime() : rawItem().publishedTime() != null ?
            rawItem().publishedTime() :
            rawItem().createTime();

        // Only these five types show an active-since date; any other type shows the plain
        // "sending" label.
        if (type == OutreachType.AUTOMATION || type == OutreachType.RSS || type == OutreachType.TRANSACTIONAL
            || type == OutreachType.GOOGLE || type == OutreachType.FACEBOOK) {
          return context.getString(R.string.campaign_item_active_prefix,
              dateFormatter.plainTextStringFromDate(context, activeStartTime, DateFormatType.OUTREACHES_DATE, false, true));
        }
        return context.getString(R.string.campaign_item_sending);
      case CANCELING:
        final OldDeliveryStatus deliveryStatus = rawItem().deliveryStatus();
        // The canceling label appears only when the delivery status exists and is enabled;
        // otherwise an error is logged and the text is empty.
        if (deliveryStatus != null && deliveryStatus.enabled()) {
          return context.getString(R.string.campaign_item_canceling_prefix);
        } else {
          Timber.e("Campaign with status Canceling did not have a delivery status of enabled");
          return "";
        }
      case REJECTED:
        return context.getString(R.string.campaign_item_rejected_prefix);
      case SOME_PAUSED:
        return context.getString(R.string.campaign_item_partially_paused_prefix,
            dateFormatter.plainTextStringFromDate(context, rawItem().updatedAt(), DateFormatType.OUTREACHES_DATE, false, false));
      case PARTIAL_REJECTED:
        return context.getString(R.string.campaign_item_partially_published_prefix,
            dateFormatter.plainTextStringFromDate(context, rawItem().publishedTime(), DateFormatType.OUTREACHES_DATE, false, false));
      case DISCONNECTED:
        return context.getString(R.string.campaign_item_not_connected_prefix);
      case PROCESSING:
        return context.getString(R.string.campaign_item_order_processing);
      case ARCHIVED:
        return context.getString(R.string.campaign_item_archived_prefix,
            dateFormatter.plainTextStringFromDate(context, rawItem().updatedAt(), DateFormatType.OUTREACHES_DATE, false, true));
      // Statuses with no case here are logged and give an empty string.
      default:
        Timber.e("Unknown Campaign Status");
        return "";
    }
  }
}
