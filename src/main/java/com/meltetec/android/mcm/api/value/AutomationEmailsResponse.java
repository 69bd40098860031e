/*
 * Immutable Gson-mapped response listing the emails of an automation. Each `Email` carries
 * identifiers, start time, position, send count, status, delay, report summary and settings. Each
 * level has its own AutoValue builder and a type adapter that is not wrapped with `nullSafe`.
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
public abstract class AutomationEmailsResponse implements Serializable {

  public static TypeAdapter<AutomationEmailsResponse> typeAdapter(Gson gson) {
    return new AutoValue_AutomationEmailsResponse.GsonTypeAdapter(gson);
  }

  public static AutomationEmailsResponse.Builder builder() {
    return new $AutoValue_AutomationEmailsResponse.Builder();
  }

  /**
   * Not marked nullable, so the builder needs this list set before `build()`.
   */
  public abstract List<Email> emails();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder emails(List<Email> emails);

    public abstract AutomationEmailsResponse build();
  }

  @AutoValue
  public static abstract class Email implements Serializable {

    public static TypeAdapter<Email> typeAdapter(Gson gson) {
      return new AutoValue_AutomationEmailsResponse_Email.GsonTypeAdapter(gson);
    }

    public static Email.Builder builder() {
      return new $AutoValue_AutomationEmailsResponse_Email.Builder();
    }

    public abstract String id();

    /**
     * Plain `int` fields such as this one hold 0 in Java when not explicitly set, unlike the
     * object-typed fields.
     */
    @SerializedName("web_id") public abstract int webId();

    @SerializedName("start_time") public abstract DateTime startTime();

    @SerializedName("position") public abstract int position();

    @SerializedName("emails_sent") public abstract int emailsSent();

    /**
     * Typed directly as `OutreachStatus`, so conversion from JSON is left to whatever adapter
     * `Gson` has for that type.
     */
    public abstract OutreachStatus status();

    public abstract Delay delay();

    @SerializedName("report_summary") public abstract ReportSummary reportSummary();

    public abstract Settings settings();

    @AutoValue
    public abstract static class Settings implements Serializable {

      public static TypeAdapter<Settings> typeAdapter(Gson gson) {
        return new AutoValue_AutomationEmailsResponse_Email_Settings.GsonTypeAdapter(gson);
      }

      public static Builder builder() {
        return new $AutoValue_AutomationEmailsResponse_Email_Settings.Builder();
      }

      public abstract String title();

      @AutoValue.Builder
      public abstract static class Builder {
        public abstract Builder title(String title);
        public abstract Settings build();
      }
    }

    @AutoValue
    public abstract static class ReportSummary implements Serializable {

      public static TypeAdapter<ReportSummary> typeAdapter(Gson gson) {
        return new AutoValue_AutomationEmailsResponse_Email_ReportSummary.GsonTypeAdapter(gson);
      }

      public static ReportSummary.Builder builder() {
        return new $AutoValue_AutomationEmailsResponse_Email_ReportSummary.Builder();
      }

      @SerializedName("open_rate") public abstract double openRate();

      @SerializedName("click_rate") public abstract double clickRate();

      @AutoValue.Builder
      public abstract static class Builder {
        public abstract Builder openRate(double openRate);

        public abstract Builder clickRate(double clickRate);

        public abstract ReportSummary build();
      }
    }

    @AutoValue
    public abstract static class Delay implements Serializable {

      public static TypeAdapter<Delay> typeAdapter(Gson gson) {
        return new AutoValue_AutomationEmailsResponse_Email_Delay.GsonTypeAdapter(gson);
      }

      public static Delay.Builder builder() {
        return new $AutoValue_AutomationEmailsResponse_Email_Delay.Builder();
      }

      /**
       * The only delay field in this response; amount and type are not mapped here.
       */
      @SerializedName("full_description") public abstract String fullDescription();

      @AutoValue.Builder
      public abstract static class Builder {

        public abstract Builder fullDescription(String fullDescription);

        public abstract Delay build();
      }
    }

    @AutoValue.Builder
    public abstract static class Builder {

      /**
       * All setters other than `position` take non-nullable values, matching the non-nullable
       * properties above.
       */
      public abstract Builder id(String id);

      public abstract Builder webId(int webId);

      public abstract Builder startTime(DateTime startTime);

      public abstract Builder position(@Nullable Integer position);

      public abstract Builder emailsSent(int emailsSent);

      public abstract Builder status(OutreachStatus status);

      public abstract Builder delay(Delay delay);

      public abstract Builder reportSummary(ReportSummary reportSummary);

      public abstract Builder settings(Settings settings);

      public abstract Email build();
    }
  }
}
