/*
 * An immutable automation value of six fields (an id, a status and four nested parts), with
 * field-by-field equals, hashCode and toString, plus a mutable Builder. The Builder starts empty
 * or copies all six fields from an existing Automation. Each setter overwrites one field and
 * returns the Builder, and build() passes the six values in constructor order to
 * AutoValue_Automation.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_Automation extends Automation {

  private final String id;
  private final OutreachStatus status;
  private final Automation.Settings settings;
  private final Automation.Recipients recipients;
  private final Automation.TriggerSettings triggerSettings;
  private final Automation.ReportSummary reportSummary;

  $AutoValue_Automation(String id, OutreachStatus status, Automation.Settings settings, Automation.Recipients recipients, Automation.TriggerSettings triggerSettings, Automation.ReportSummary reportSummary) {
    this.id = id;
    this.status = status;
    this.settings = settings;
    this.recipients = recipients;
    this.triggerSettings = triggerSettings;
    this.reportSummary = reportSummary;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public OutreachStatus status() {
    return status;
  }

  @Override
  public Automation.Settings settings() {
    return settings;
  }

  @Override
  public Automation.Recipients recipients() {
    return recipients;
  }

  @Override
  public Automation.TriggerSettings triggerSettings() {
    return triggerSettings;
  }

  @Override
  public Automation.ReportSummary reportSummary() {
    return reportSummary;
  }

  @Override
  public String toString() {
    // Nested parts appear through their own toString, and unset ones appear as null.
    return "Automation{"
        + "id=" + id + ", "
        + "status=" + status + ", "
        + "settings=" + settings + ", "
        + "recipients=" + recipients + ", "
        + "triggerSettings=" + triggerSettings + ", "
        + "reportSummary=" + reportSummary
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Automation, so a different implementation with equal fields is equal to this
    // one.
    if (o instanceof Automation) {
      Automation that = (Automation) o;
      // Objects.equals tolerates null on either side; for the four nested parts, equality goes
      // only as deep as each part's own equals.
      return Objects.equals(this.id, that.id())
          && Objects.equals(this.status, that.status())
          && Objects.equals(this.settings, that.settings())
          && Objects.equals(this.recipients, that.recipients())
          && Objects.equals(this.triggerSettings, that.triggerSettings())
          && Objects.equals(this.reportSummary, that.reportSummary());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Objects.hash counts a null field as 0, so a value with unset parts still hashes without
    // error.
    return Objects.hash(id, status, settings, recipients, triggerSettings, reportSummary);
  }

  /**
   * Every field here is a reference, so nothing is unboxed at build(), and unset fields reach the
   * value as null.
   */
  static class Builder extends Automation.Builder {
    private String id;
    private OutreachStatus status;
    private Automation.Settings settings;
    private Automation.Recipients recipients;
    private Automation.TriggerSettings triggerSettings;
    private Automation.ReportSummary reportSummary;

    Builder() {
    }

    /**
     * Copies the nested parts by reference, so the copy and the source share the same Settings,
     * Recipients, TriggerSettings and ReportSummary objects.
     */
    Builder(Automation source) {
      this.id = source.id();
      this.status = source.status();
      this.settings = source.settings();
      this.recipients = source.recipients();
      this.triggerSettings = source.triggerSettings();
      this.reportSummary = source.reportSummary();
    }

    @Override
    public Automation.Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * Setters are listed in a different order from the fields; only build() fixes the order of the
     * constructor arguments.
     */
    @Override
    public Automation.Builder reportSummary(ReportSummary reportSummary) {
      this.reportSummary = reportSummary;
      return this;
    }

    @Override
    public Automation.Builder status(OutreachStatus status) {
      this.status = status;
      return this;
    }

    @Override
    public Automation.Builder settings(Settings settings) {
      this.settings = settings;
      return this;
    }

    @Override
    public Automation.Builder triggerSettings(TriggerSettings triggerSettings) {
      this.triggerSettings = triggerSettings;
      return this;
    }

    @Override
    public Automation.Builder recipients(Recipients recipients) {
      this.recipients = recipients;
      return this;
    }

    @Override
    public Automation build() {
      // Arguments go in the constructor's order (id, status, settings, recipients,
      // triggerSettings, reportSummary), whatever order the setters were called in.
      return new AutoValue_Automation(this.id, this.status, this.settings, this.recipients, this.triggerSettings, this.reportSummary);
    }
  }
}
