package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * The GSON version of a Mailchimp Campaign. Represents a status object containing various
 * campaign status metrics.
 */
@AutoValue
public abstract class Campaign_ResendNonOpeners implements Serializable {

  /* Represents the summary counts for a campaign. */
  public abstract Recipients recipients();

  /* The number of emails either scheduled to be sent or already sent. */
  @SerializedName("emails_sent")
  public abstract int emailsSent();

  /* The campaign settings used for the resend. */
  public abstract Settings settings();

  /* The status of a resend. */
  public abstract String status();

  /**
   * Parsing depends on whatever adapter the Gson instance provides for Joda DateTime.
   */
  @SerializedName("send_time")
  public abstract DateTime sendTime();

  /* Summary statistics for a campaign. These numbers represent the most updated unique email
  * campaign metrics. */
  @SerializedName("report_summary")
  public abstract ReportSummary reportSummary();

  /* Whether the campaign's blocks need to be refreshed. */
  @SerializedName("needs_block_refresh")
  public abstract boolean needsBlockRefresh();

  /* Whether this is a Regular, Plain Text, ABTest, RSS, Variate or Resend. */
  public abstract String type();

  /* The ID used in the Mailchimp web application. */
  @SerializedName("web_id")
  public abstract long webId();

  /**
   * Nested types implement Serializable too, because Java serialization of the outer object also
   * writes these fields. Example for openRate: 50 opens over 200 deliveries gives 0.25.
   */
  @AutoValue
  public static abstract class ReportSummary implements Serializable {
    public static TypeAdapter<ReportSummary> typeAdapter(Gson gson) {
      return new AutoValue_Campaign_ResendNonOpeners_ReportSummary.GsonTypeAdapter(gson);
    }

    /* The number of times a campaign has been opened divided by the total number of successful
     * deliveries. */
    @SerializedName("open_rate")
    public abstract double openRate();
  }

  @AutoValue
  public static abstract class Settings implements Serializable {
    public static TypeAdapter<Settings> typeAdapter(Gson gson) {
      return new AutoValue_Campaign_ResendNonOpeners_Settings.GsonTypeAdapter(gson);
    }

    public abstract String title();

    /**
     * Kept as a long, matching webId on the outer class.
     */
    @SerializedName("template_id")
    public abstract long templateId();
  }

  /**
   * recipientCount is a primitive int, so it can never be null.
   */
  @AutoValue
  public static abstract class Recipients implements Serializable {
    public static TypeAdapter<Recipients> typeAdapter(Gson gson) {
      return new AutoValue_Campaign_ResendNonOpeners_Recipients.GsonTypeAdapter(gson);
    }

    /* Count of the recipients on the associated list. Formatted as an integer. */
    @SerializedName("recipient_count")
    public abstract int recipientCount();
  }

  /**
   * nullSafe() covers the outer object only; the nested adapters above are not wrapped.
   */
  public static TypeAdapter<Campaign_ResendNonOpeners> typeAdapter(Gson gson) {
    return new AutoValue_Campaign_ResendNonOpeners.GsonTypeAdapter(gson).nullSafe();
  }
}
