/*
 * Declares the Google ad value type and its channel, audience, content and budget parts, each
 * property tied to a JSON key by @SerializedName or by its method name. Each part has a static
 * typeAdapter that wraps its matching GsonTypeAdapter with nullSafe, so JSON null and null values
 * pass through as null.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.meltetec.android.mcm.api.value.ad.Ad;

import java.util.List;

import org.joda.time.DateTime;

public abstract class GoogleAd extends Ad {

  public abstract Channel channel();
  public abstract Audience audience();
  public abstract Content content();
  /**
   * Both flags are primitive booleans read from "has_audience" and "has_content", so neither can
   * be null.
   */
  @SerializedName("has_audience") public abstract boolean hasAudience();
  @SerializedName("has_content") public abstract boolean hasContent();

  public static TypeAdapter<GoogleAd> typeAdapter(Gson gson) {
    return new AutoValue_GoogleAd.GsonTypeAdapter(gson).nullSafe();
  }

  public abstract static class Channel {
    @SerializedName("google_ad_network") public abstract boolean googleAdNetwork();

    public static TypeAdapter<Channel> typeAdapter(Gson gson) {
      return new AutoValue_GoogleAd_Channel.GsonTypeAdapter(gson).nullSafe();
    }
  }

  public abstract static class Audience {
    @SerializedName("business_name") public abstract String businessName();

    public static TypeAdapter<Audience> typeAdapter(Gson gson) {
      return new AutoValue_GoogleAd_Audience.GsonTypeAdapter(gson).nullSafe();
    }
  }

  public abstract static class Content {
    /**
     * Each element of the "display_ads" array is read by the DisplayAd adapter, whose keys match
     * the names annotated below.
     */
    @SerializedName("display_ads") public abstract List<DisplayAd> displayAds();

    public static TypeAdapter<Content> typeAdapter(Gson gson) {
      return new AutoValue_GoogleAd_Content.GsonTypeAdapter(gson).nullSafe();
    }

    public abstract static class DisplayAd {
      @SerializedName("short_headline") public abstract String shortHeadline();
      @SerializedName("long_headline") public abstract String longHeadline();
      @SerializedName("image_url") public abstract String imageUrl();
      @SerializedName("link_url") public abstract String linkUrl();
      @SerializedName("logo_url") public abstract String logoUrl();
      @SerializedName("description") public abstract String description();
      @SerializedName("business_name") public abstract String businessName();
      /**
       * Approval arrives as a JSON string, not a boolean, so callers have to compare its text.
       */
      @SerializedName("is_approved") public abstract String isApproved();
      /**
       * Both timestamps are parsed by whatever DateTime adapter the Gson instance provides.
       */
      @SerializedName("published_at") public abstract DateTime publishedAt();
      @SerializedName("reviewed_at") public abstract DateTime reviewedAt();

      public static TypeAdapter<DisplayAd> typeAdapter(Gson gson) {
        return new AutoValue_GoogleAd_Content_DisplayAd.GsonTypeAdapter(gson).nullSafe();
      }
    }
  }

  /**
   * Budget is not returned by any GoogleAd accessor here; it has its own typeAdapter for reading
   * it on its own.
   */
  public static abstract class Budget {

    @SerializedName("is_billed_weekly") public abstract boolean billedWeekly();
    /**
     * The amount is held as a float with currency_code as a separate string, so callers pair the
     * two when formatting.
     */
    @SerializedName("total_amount") public abstract float totalAmount();
    @SerializedName("currency_code") public abstract String currencyCode();
    public abstract int duration();

    public static TypeAdapter<Budget> typeAdapter(Gson gson) {
      return new AutoValue_GoogleAd_Budget.GsonTypeAdapter(gson).nullSafe();
    }
  }
}
