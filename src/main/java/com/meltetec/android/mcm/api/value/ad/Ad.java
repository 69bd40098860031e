package com.meltetec.android.mcm.api.value.ad;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * What every ad outreach (Facebook, Google) shares: its identity, dates, budget, the feedback on
 * why it needs attention, and the site it promotes.
 */
public abstract class Ad {

  public abstract String id();

  public abstract String name();

  public abstract String type();

  public abstract String status();

  @SerializedName("published_time") public abstract DateTime publishedTime();

  @SerializedName("create_time") public abstract DateTime createTime();

  @SerializedName("start_time") public abstract DateTime startTime();

  @SerializedName("end_time") public abstract DateTime endTime();

  @SerializedName("needs_attention") public abstract boolean needsAttention();

  public abstract Budget budget();

  public abstract Feedback feedback();

  public abstract AdSite site();

  public abstract static class Budget {
    public abstract int duration();

    @SerializedName("total_amount") public abstract double totalAmount();

    @SerializedName("currency_code") public abstract String currencyCode();

    public static TypeAdapter<Budget> typeAdapter(Gson gson) {
      return new AutoValue_Ad_Budget.GsonTypeAdapter(gson).nullSafe();
    }
  }

  /**
   * The reasons given per part of the ad; each is null when that part is fine.
   */
  public abstract static class Feedback {
    public abstract String content();

    public abstract String audience();

    public abstract String budget();

    public abstract String unknown();

    public abstract String compliance();

    public static TypeAdapter<Feedback> typeAdapter(Gson gson) {
      return new AutoValue_Ad_Feedback.GsonTypeAdapter(gson).nullSafe();
    }
  }
}
