/*
 * Immutable AutoValue value types that Gson fills from a campaign report JSON object, nested in
 * the shape of that JSON. The top-level report holds a summary, A/B variate settings with their
 * combinations, recipients with optional segment conditions, and settings. Each type exposes a
 * static typeAdapter(Gson) that returns its generated Gson adapter, so reading the top-level
 * object reads each nested one through its own adapter. Where no @SerializedName is present, the
 * accessor name itself is the JSON key.
 */
package com.meltetec.android.mcm.ui.home.detail.report;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.meltetec.android.mcm.api.value.OutreachStatus;
import com.meltetec.android.mcm.api.value.OutreachType;
import com.meltetec.android.mcm.api.value.ResendShortcutEligibility;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

@Deprecated
@AutoValue
abstract public class Campaign_ReportDetail {

  abstract public OutreachStatus status();
  abstract public String id();
  abstract public OutreachType type();
  abstract public boolean resendable();

  @Nullable
  @SerializedName("resend_shortcut_eligibility")
  abstract public ResendShortcutEligibility resendShortcutEligibility();
  @SerializedName("web_id")
  abstract public int webId();
  @SerializedName("archive_url")
  abstract public String archiveUrl();
  /**
   * Gson has no built-in Joda DateTime support, so the Gson passed to typeAdapter must have a
   * DateTime adapter registered for this field and for VariateSettings.sendTimes.
   */
  @SerializedName("send_time")
  abstract public DateTime sendTime();
  @SerializedName("parent_campaign_id")
  abstract public String parentCampaignId();
  @SerializedName("variate_settings")
  abstract public VariateSettings variateSettings();
  @SerializedName("report_summary")
  abstract public ReportSummary reportSummary();
  abstract public Recipients recipients();

  abstract public Settings settings();

  /**
   * The top-level adapter is wrapped in nullSafe(), so a JSON null yields a null report; none of
   * the nested typeAdapter methods add this wrapper.
   */
  public static TypeAdapter<Campaign_ReportDetail> typeAdapter(Gson gson) {
    return new AutoValue_Campaign_ReportDetail.GsonTypeAdapter(gson).nullSafe();
  }

  @AutoValue
  abstract public static class ReportSummary implements Serializable {
    @AutoValue.Builder
    public abstract static class Builder {

      abstract ReportSummary build();
    }

    /**
     * This builder is created from the generated $AutoValue_ class, while typeAdapter uses the
     * AutoValue_ subclass that carries the Gson adapter.
     */
    public static Builder builder() {
      return new $AutoValue_Campaign_ReportDetail_ReportSummary.Builder();
    }

    @SerializedName("open_rate")
    abstract public double openRate();
    @SerializedName("click_rate")
    abstract public double clickRate();

    public static TypeAdapter<ReportSummary> typeAdapter(Gson gson) {
      return new AutoValue_Campaign_ReportDetail_ReportSummary.GsonTypeAdapter(gson);
    }
  }

  @AutoValue
  abstract public static class VariateSettings implements Serializable {
    /**
     * The accessor keeps the snake_case name, and the annotation spells out the same JSON key.
     */
    @SerializedName("test_size")
    abstract public int test_size();
    @SerializedName("winning_campaign_id")
    public abstract String winningCampaignId();
    @SerializedName("winning_combination_id")
    public abstract String winningCombinationId();
    @SerializedName("subject_lines")
    public abstract List<String> subjectLines();
    @SerializedName("from_names")
    public abstract List<String> fromNames();
    @SerializedName("reply_to_addresses")
    public abstract List<String> replyToAddresses();
    @SerializedName("send_times")
    public abstract List<DateTime> sendTimes();
    /**
     * These two lists have no annotation, so they are read from the "contents" and "combinations"
     * keys.
     */
    public abstract List<String> contents();
    public abstract List<Combination> combinations();

    @AutoValue
    public abstract static class Combination implements Serializable {
      public abstract String id();
      abstract public int recipients();
      @SerializedName("subject_line")
      public abstract int subjectLine();
      @SerializedName("from_name")
      abstract public int fromName();
      @SerializedName("reply_to")
      abstract public int replyTo();
      @SerializedName("send_time")
      abstract public int sendTime();
      @SerializedName("content_description")
      public abstract int contentDescription();

      public static TypeAdapter<Combination> typeAdapter(Gson gson) {
        return new AutoValue_Campaign_ReportDetail_VariateSettings_Combination.GsonTypeAdapter(gson);
      }
    }

    public static TypeAdapter<VariateSettings> typeAdapter(Gson gson) {
      return new AutoValue_Campaign_ReportDetail_VariateSettings.GsonTypeAdapter(gson);
    }
  }

  @AutoValue
  abstract public static class Recipients implements Serializable {
    @SerializedName("list_name")
    abstract public String listName();
    @SerializedName("list_is_active")
    abstract public boolean listIsActive();
    /**
     * May be null when the recipients are not limited by a segment.
     */
    @SerializedName("segment_opts")
    @Nullable abstract public SegmentOpts segmentOpts();

    @AutoValue
    abstract public static class SegmentOpts implements Serializable {
      /**
       * Both properties are read from keys with the same names, "match" and "conditions".
       */
      abstract public String match();
      abstract public List<Conditions> conditions();

      @AutoValue
      abstract public static class Conditions {
        @SerializedName("condition_type")
        abstract public String conditionType();
        abstract public String field();
        abstract public String op();

        public static TypeAdapter<Conditions> typeAdapter(Gson gson) {
          return new AutoValue_Campaign_ReportDetail_Recipients_SegmentOpts_Conditions.GsonTypeAdapter(gson);
        }
      }

      public static TypeAdapter<SegmentOpts> typeAdapter(Gson gson) {
        return new AutoValue_Campaign_ReportDetail_Recipients_SegmentOpts.GsonTypeAdapter(gson);
      }
    }

    public static TypeAdapter<Recipients> typeAdapter(Gson gson) {
      return new AutoValue_Campaign_ReportDetail_Recipients.GsonTypeAdapter(gson);
    }
  }

  @AutoValue
  abstract public static class Settings implements Serializable {
    @SerializedName("subject_line") abstract public String subjectLine();

    public static TypeAdapter<Settings> typeAdapter(Gson gson) {
      return new AutoValue_Campaign_ReportDetail_Settings.GsonTypeAdapter(gson);
    }
    /**
     * Builds a Settings directly without JSON; the AutoValue constructor rejects a null
     * subjectLine.
     */
    public static Settings create(String subjectLine) {
      return new AutoValue_Campaign_ReportDetail_Settings(subjectLine);
    }
  }
}
