/*
 * Abstract immutable base for an ad report with fourteen properties: a name, type and status,
 * seven Joda DateTime timestamps, and four nested AdReport parts. It supplies value-based
 * toString, equals and hashCode over all of them, and being abstract it must be subclassed before
 * anything can be built.
 */
package com.meltetec.android.mcm.api.value.ad;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meltetec.android.mcm.api.value.OutreachStatus;
import com.meltetec.android.mcm.api.value.OutreachType;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import org.joda.time.DateTime;

abstract class $AutoValue_AdReport extends AdReport {

  private final String name;
  private final OutreachType type;
  private final OutreachStatus status;
  private final DateTime publishedTime;
  private final DateTime startTime;
  private final DateTime canceledTime;
  private final DateTime updatedTime;
  private final DateTime endTime;
  private final DateTime pausedTime;
  private final DateTime createdTime;
  private final AdReport.ReportSummary reportSummary;
  private final AdReport.Budget budget;
  private final AdReport.Channel channel;
  private final AdReport.AudienceActivity audienceActivity;

  /**
   * Every argument is assigned as given with no null checks, so any property may be null; since
   * seven arguments are DateTime, swapping two timestamps still compiles, so their order must be
   * kept by hand.
   */
  $AutoValue_AdReport(String name, OutreachType type, OutreachStatus status, DateTime publishedTime, DateTime startTime, DateTime canceledTime, DateTime updatedTime, DateTime endTime, DateTime pausedTime, DateTime createdTime, AdReport.ReportSummary reportSummary, AdReport.Budget budget, AdReport.Channel channel, AdReport.AudienceActivity audienceActivity) {
    this.name = name;
    this.type = type;
    this.status = status;
    this.publishedTime = publishedTime;
    this.startTime = startTime;
    this.canceledTime = canceledTime;
    this.updatedTime = updatedTime;
    this.endTime = endTime;
    this.pausedTime = pausedTime;
    this.createdTime = createdTime;
    this.reportSummary = reportSummary;
    this.budget = budget;
    this.channel = channel;
    this.audienceActivity = audienceActivity;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public OutreachType type() {
    return type;
  }

  @Override
  public OutreachStatus status() {
    return status;
  }

  @Override
  public DateTime publishedTime() {
    return publishedTime;
  }

  @Override
  public DateTime startTime() {
    return startTime;
  }

  @Override
  public DateTime canceledTime() {
    return canceledTime;
  }

  @Override
  public DateTime updatedTime() {
    return updatedTime;
  }

  @Override
  public DateTime endTime() {
    return endTime;
  }

  @Override
  public DateTime pausedTime() {
    return pausedTime;
  }

  @Override
  public DateTime createdTime() {
    return createdTime;
  }

  @Override
  public AdReport.ReportSummary reportSummary() {
    return reportSummary;
  }

  @Override
  public AdReport.Budget budget() {
    return budget;
  }

  @Override
  public AdReport.Channel channel() {
    return channel;
  }

  @Override
  public AdReport.AudienceActivity audienceActivity() {
    return audienceActivity;
  }

  @Override
  public String toString() {
    // Timestamps print in DateTime's ISO-8601 form with the zone offset, and null fields print as
    // "null".
    return "AdReport{"
        + "name=" + name + ", "
        + "type=" + type + ", "
        + "status=" + status + ", "
        + "publishedTime=" + publishedTime + ", "
        + "startTime=" + startTime + ", "
        + "canceledTime=" + canceledTime + ", "
        + "updatedTime=" + updatedTime + ", "
        + "endTime=" + endTime + ", "
        + "pausedTime=" + pausedTime + ", "
        + "createdTime=" + createdTime + ", "
        + "reportSummary=" + reportSummary + ", "
        + "budget=" + budget + ", "
        + "channel=" + channel + ", "
        + "audienceActivity=" + audienceActivity
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AdReport is accepted and read through its accessors, so an instance of another subclass
    // with the same values is equal.
    if (o instanceof AdReport) {
      AdReport that = (AdReport) o;
      // DateTime.equals compares both the instant and the chronology, zone included, so the same
      // moment held in two different zones makes two reports unequal.
      return Objects.equals(this.name, that.name())
          && Objects.equals(this.type, that.type())
          && Objects.equals(this.status, that.status())
          && Objects.equals(this.publishedTime, that.publishedTime())
          && Objects.equals(this.startTime, that.startTime())
          && Objects.equals(this.canceledTime, that.canceledTime())
          && Objects.equals(this.updatedTime, that.updatedTime())
          && Objects.equals(this.endTime, that.endTime())
          && Objects.equals(this.pausedTime, that.pausedTime())
          && Objects.equals(this.createdTime, that.createdTime())
          && Objects.equals(this.reportSummary, that.reportSummary())
          && Objects.equals(this.budget, that.budget())
          && Objects.equals(this.channel, that.channel())
          && Objects.equals(this.audienceActivity, that.audienceActivity());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the fourteen fields in the same order equals lists them; a field added to equals must
    // also be added here, or equal objects could end up with different hashes.
    return Objects.hash(name, type, status, publishedTime, startTime, canceledTime, updatedTime, endTime, pausedTime, createdTime, reportSummary, budget, channel, audienceActivity);
  }
}
