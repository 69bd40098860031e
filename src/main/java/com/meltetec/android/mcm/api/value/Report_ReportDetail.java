/*
 * Campaign report detail read from JSON: identifying fields and headline counts, plus optional
 * nested blocks for delivery status, clicks, forwards, likes, ecommerce, opens, bounces and a time
 * series. Each nested value type has its own Gson adapter and builder, and the outer builder
 * assembles them when code creates a report directly. The two is...Enabled helpers turn optional
 * blocks into yes/no answers and treat an absent block as disabled. The report and each nested
 * value type implement Serializable.
 */
package com.meltetec.android.mcm.api.value;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

@AutoValue
@Deprecated
public abstract class Report_ReportDetail implements Serializable {
  public static TypeAdapter<Report_ReportDetail> typeAdapter(Gson gson) {
    // nullSafe makes a JSON null for the whole report read as a null object without reaching the
    // generated adapter.
    return new AutoValue_Report_ReportDetail.GsonTypeAdapter(gson).nullSafe();
  }

  public static Builder builder() {
    return new $AutoValue_Report_ReportDetail.Builder();
  }

  /**
   * Read from the plain id key but exposed as campaignId.
   */
  @SerializedName("id") public abstract String campaignId();
  @SerializedName("campaign_title") public abstract String campaignTitle();
  @SerializedName("send_time") public abstract DateTime sendTime();
  @SerializedName("emails_sent") public abstract int emailsSent();
  @SerializedName("abuse_reports") public abstract int abuseReports();
  public abstract int unsubscribed();
  /**
   * Uses the deprecated OldDeliveryStatus shape; isDeliveryStatusEnabled reads its enabled flag.
   */
  @SerializedName("delivery_status") public abstract @Nullable OldDeliveryStatus deliveryStatus();
  public abstract @Nullable Clicks clicks();
  public abstract @Nullable Forwards forwards();
  @SerializedName("facebook_likes") public abstract @Nullable FacebookLikes facebookLikes();
  public abstract @Nullable Ecommerce ecommerce();
  public abstract @Nullable Opens opens();
  public abstract @Nullable Bounces bounces();
  public abstract @Nullable OutreachType type();
  @SerializedName("list_id") public abstract @Nullable String listId();

  /**
   * The JSON key is timeseries, written as one word.
   */
  @SerializedName("timeseries") public abstract @Nullable List<TimeSeries> timeSeries();

  /**
   * True only when the ecommerce block exists and reports a positive order count or positive
   * revenue. For example, 0 orders and 12.5 revenue give true, while both at 0, or a null block,
   * give false. The null check comes first, so the && short-circuit stops before ecommerce() is
   * dereferenced.
   */
  public boolean isEcommEnabled() {
    return ecommerce() != null && (ecommerce().totalOrders() > 0 || ecommerce().totalRevenue() > 0);
  }

  /**
   * A missing delivery status block means disabled; otherwise the block's own enabled flag
   * decides.
   */
  public boolean isDeliveryStatusEnabled() {
    return deliveryStatus() != null && deliveryStatus().enabled();
  }

  @AutoValue
  public abstract static class TimeSeries implements Serializable {
    public static TypeAdapter<TimeSeries> typeAdapter(Gson gson) {
      return new AutoValue_Report_ReportDetail_TimeSeries.GsonTypeAdapter(gson);
    }

    /**
     * Arguments go in property order: timestamp, emails sent, recipient clicks, unique opens, then
     * proxy-excluded unique opens. A null timestamp is rejected by the AutoValue constructor.
     */
    public static TimeSeries create(DateTime timestamp, int emailsSent, int recipientClicks, int uniqueOpens, int proxyExcludedUniqueOpens) {
      return new AutoValue_Report_ReportDetail_TimeSeries(timestamp, emailsSent, recipientClicks, uniqueOpens, proxyExcludedUniqueOpens);
    }

    public abstract DateTime timestamp();
    @SerializedName("emails_sent") public abstract int emailsSent();
    /**
     * The JSON key is recipients_clicks, with a plural the accessor name drops.
     */
    @SerializedName("recipients_clicks") public abstract int recipientClicks();
    @SerializedName("unique_opens") public abstract int uniqueOpens();
    @SerializedName("proxy_excluded_unique_opens") public abstract int proxyExcludedUniqueOpens();
  }

  @AutoValue
  public abstract static class Bounces implements Serializable {
    public static TypeAdapter<Bounces> typeAdapter(Gson gson) {
      return new AutoValue_Report_ReportDetail_Bounces.GsonTypeAdapter(gson);
    }

    /**
     * build() throws IllegalStateException unless all three counts were set, since AutoValue
     * treats primitive properties as required.
     */
    public static Builder builder() {
      return new $AutoValue_Report_ReportDetail_Bounces.Builder();
    }

    @SerializedName("hard_bounces") public abstract int hardBounces();
    @SerializedName("soft_bounces") public abstract int softBounces();
    @SerializedName("syntax_errors") public abstract int syntaxErrors();

    @AutoValue.Builder
    public abstract static class Builder {
      public abstract Builder hardBounces(int hardBounces);
      public abstract Builder softBounces(int softBounces);
      public abstract Builder syntaxErrors(int syntaxErrors);
      public abstract Bounces build();
    }
  }

  @AutoValue
  public abstract static class Forwards implements Serializable {
    public static TypeAdapter<Forwards> typeAdapter(Gson gson) {
      return new AutoValue_Report_ReportDetail_Forwards.GsonTypeAdapter(gson);
    }

    /**
     * build() requires both counts to have been set.
     */
    public static Builder builder() {
      return new $AutoValue_Report_ReportDetail_Forwards.Builder();
    }

    @SerializedName("forwards_count") public abstract int forwardsCount();
    @SerializedName("forwards_opens") public abstract int forwardsOpens();

    @AutoValue.Builder
    public abstract static class Builder {
      public abstract Builder forwardsCount(int forwardsCount);
      public abstract Builder forwardsOpens(int forwardsOpens);
      public abstract Forwards build();
    }
  }

  @AutoValue
  public abstract static class Opens implements Serializable {
    public static TypeAdapter<Opens> typeAdapter(Gson gson) {
      return new AutoValue_Report_ReportDetail_Opens.GsonTypeAdapter(gson);
    }

    /**
     * build() throws IllegalStateException unless all six figures were set.
     */
    public static Builder builder() {
      return new $AutoValue_Report_ReportDetail_Opens.Builder();
    }

    @SerializedName("opens_total") public abstract int opensTotal();
    @SerializedName("unique_opens") public abstract int uniqueOpens();
    @SerializedName("open_rate") public abstract double openRate();
    @SerializedName("proxy_excluded_unique_opens") public abstract int proxyExcludedUniqueOpens();
    @SerializedName("proxy_excluded_opens") public abstract int proxyExcludedOpens();
    @SerializedName("proxy_excluded_open_rate") public abstract double proxyExcludedOpenRate();

    @AutoValue.Builder
    public abstract static class Builder {
      public abstract Builder opensTotal(int opensTotal);
      public abstract Builder uniqueOpens(int uniqueOpens);
      public abstract Builder openRate(double openRate);
      public abstract Builder proxyExcludedUniqueOpens(int proxyExcludedUniqueOpens);
      public abstract Builder proxyExcludedOpens(int proxyExcludedOpens);
      public abstract Builder proxyExcludedOpenRate(double proxyExcludedOpenRate);
      public abstract Opens build();
    }
  }

  @AutoValue
  public abstract static class Clicks implements Serializable {
    public static TypeAdapter<Clicks> typeAdapter(Gson gson) {
      return new AutoValue_Report_ReportDetail_Clicks.GsonTypeAdapter(gson);
    }

    /**
     * build() requires all three figures, including the double clickRate.
     */
    public static Builder builder() {
      return new $AutoValue_Report_ReportDetail_Clicks.Builder();
    }

    @SerializedName("clicks_total") public abstract int clicksTotal();
    /**
     * Read from unique_subscriber_clicks, although the accessor is named uniqueClicks.
     */
    @SerializedName("unique_subscriber_clicks") public abstract int uniqueClicks();
    @SerializedName("click_rate") public abstract double clickRate();

    @AutoValue.Builder
    public abstract static class Builder {
      public abstract Builder clicksTotal(int clicksTotal);
      public abstract Builder uniqueClicks(int uniqueClicks);
      public abstract Builder clickRate(double clickRate);
      public abstract Clicks build();
    }
  }

  @AutoValue
  public abstract static class FacebookLikes implements Serializable {
    public static TypeAdapter<FacebookLikes> typeAdapter(Gson gson) {
      return new AutoValue_Report_ReportDetail_FacebookLikes.GsonTypeAdapter(gson);
    }

    /**
     * build() requires uniqueLikes to have been set.
     */
    public static Builder builder() {
      return new $AutoValue_Report_ReportDetail_FacebookLikes.Builder();
    }

    @SerializedName("unique_likes") public abstract int uniqueLikes();

    @AutoValue.Builder
    public abstract static class Builder {
      public abstract Builder uniqueLikes(int uniqueLikes);
      public abstract FacebookLikes build();
    }
  }

  @AutoValue
  public abstract static class Ecommerce implements Serializable {
    public static TypeAdapter<Ecommerce> typeAdapter(Gson gson) {
      return new AutoValue_Report_ReportDetail_Ecommerce.GsonTypeAdapter(gson);
    }

    /**
     * build() requires all three properties, and currencyCode must also be non-null.
     */
    public static Builder builder() {
      return new $AutoValue_Report_ReportDetail_Ecommerce.Builder();
    }

    /**
     * The order count is a double here, which isEcommEnabled compares against 0.
     */
    @SerializedName("total_orders") public abstract double totalOrders();
    @SerializedName("total_revenue") public abstract double totalRevenue();
    @SerializedName("currency_code") public abstract String currencyCode();

    @AutoValue.Builder
    public abstract static class Builder {
      public abstract Builder totalOrders(double totalOrders);
      public abstract Builder totalRevenue(double totalRevenue);
      public abstract Builder currencyCode(String currencyCode);
      public abstract Ecommerce build();
    }
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder campaignId(String campaignId);
    public abstract Builder campaignTitle(String campaignTitle);
    public abstract Builder sendTime(DateTime sendTime);
    public abstract Builder emailsSent(int emailsSent);
    public abstract Builder abuseReports(int abuseReports);
    public abstract Builder unsubscribed(int unsubscribed);
    public abstract Builder deliveryStatus(OldDeliveryStatus deliveryStatus);
    public abstract Builder clicks(Clicks clicks);
    public abstract Builder forwards(Forwards forwards);
    public abstract Builder facebookLikes(FacebookLikes facebookLikes);
    public abstract Builder ecommerce(Ecommerce ecommerce);
    public abstract Builder opens(Opens opens);
    public abstract Builder bounces(Bounces bounces);
    public abstract Builder type(OutreachType type);
    public abstract Builder listId(String listId);
    public abstract Builder timeSeries(List<TimeSeries> timeSeries);
    public abstract Report_ReportDetail build();
  }
}
