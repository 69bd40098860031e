/*
 * Holds a campaign as an immutable set of sixteen values, plus a mutable Builder for making and
 * copying campaigns. The Builder keeps its primitive-valued fields boxed so that unset ones stay
 * null. Builder(source) copies every value from an existing Campaign so that a few can be changed.
 * build passes the builder's current values, in constructor order, to the concrete subclass.
 * equals, hashCode and toString all use the sixteen fields in declaration order.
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
import org.joda.time.DateTime;

/**
 * Kept abstract, so instances come from a subclass that calls the package-private constructor.
 */
abstract class $AutoValue_Campaign extends Campaign {

  private final String id;
  private final int webId;
  private final String type;
  private final String status;
  private final int emailsSent;
  private final DateTime sendTime;
  private final ContentType contentType;
  private final DateTime createTime;
  private final String archiveUrl;
  private final boolean resendable;
  private final Campaign.Recipients recipients;
  private final Campaign.Settings settings;
  private final Campaign.VariateSettings variateSettings;
  private final Campaign.ReportSummary reportSummary;
  private final ResendShortcutEligibility resendShortcutEligibility;
  private final boolean needsBlockRefresh;

  /**
   * The argument order here has to match the order build uses. Several neighbouring parameters
   * share a type: type and status are both String, and sendTime and createTime are both DateTime.
   * A swap between them would therefore compile unnoticed. No argument is checked for null.
   */
  $AutoValue_Campaign(String id, int webId, String type, String status, int emailsSent, DateTime sendTime, ContentType contentType, DateTime createTime, String archiveUrl, boolean resendable, Campaign.Recipients recipients, Campaign.Settings settings, Campaign.VariateSettings variateSettings, Campaign.ReportSummary reportSummary, ResendShortcutEligibility resendShortcutEligibility, boolean needsBlockRefresh) {
    this.id = id;
    this.webId = webId;
    this.type = type;
    this.status = status;
    this.emailsSent = emailsSent;
    this.sendTime = sendTime;
    this.contentType = contentType;
    this.createTime = createTime;
    this.archiveUrl = archiveUrl;
    this.resendable = resendable;
    this.recipients = recipients;
    this.settings = settings;
    this.variateSettings = variateSettings;
    this.reportSummary = reportSummary;
    this.resendShortcutEligibility = resendShortcutEligibility;
    this.needsBlockRefresh = needsBlockRefresh;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public int webId() {
    return webId;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String status() {
    return status;
  }

  @Override
  public int emailsSent() {
    return emailsSent;
  }

  @Override
  public DateTime sendTime() {
    return sendTime;
  }

  @Override
  public ContentType contentType() {
    return contentType;
  }

  @Override
  public DateTime createTime() {
    return createTime;
  }

  @Override
  public String archiveUrl() {
    return archiveUrl;
  }

  @Override
  public boolean resendable() {
    return resendable;
  }

  @Override
  public Campaign.Recipients recipients() {
    return recipients;
  }

  @Override
  public Campaign.Settings settings() {
    return settings;
  }

  @Override
  public Campaign.VariateSettings variateSettings() {
    return variateSettings;
  }

  @Override
  public Campaign.ReportSummary reportSummary() {
    return reportSummary;
  }

  @Override
  public ResendShortcutEligibility resendShortcutEligibility() {
    return resendShortcutEligibility;
  }

  @Override
  public boolean needsBlockRefresh() {
    return needsBlockRefresh;
  }

  @Override
  public String toString() {
    // Nested values print through their own toString, and null fields print as "null".
    return "Campaign{"
        + "id=" + id + ", "
        + "webId=" + webId + ", "
        + "type=" + type + ", "
        + "status=" + status + ", "
        + "emailsSent=" + emailsSent + ", "
        + "sendTime=" + sendTime + ", "
        + "contentType=" + contentType + ", "
        + "createTime=" + createTime + ", "
        + "archiveUrl=" + archiveUrl + ", "
        + "resendable=" + resendable + ", "
        + "recipients=" + recipients + ", "
        + "settings=" + settings + ", "
        + "variateSettings=" + variateSettings + ", "
        + "reportSummary=" + reportSummary + ", "
        + "resendShortcutEligibility=" + resendShortcutEligibility + ", "
        + "needsBlockRefresh=" + needsBlockRefresh
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Campaign through its accessors and stops at the first unequal field. Primitives
    // are boxed before comparison. sendTime and createTime use joda DateTime equality, which also
    // compares the chronology. Nested values such as recipients and settings use their own equals.
    if (o instanceof Campaign) {
      Campaign that = (Campaign) o;
      return Objects.equals(this.id, that.id())
          && Objects.equals(this.webId, that.webId())
          && Objects.equals(this.type, that.type())
          && Objects.equals(this.status, that.status())
          && Objects.equals(this.emailsSent, that.emailsSent())
          && Objects.equals(this.sendTime, that.sendTime())
          && Objects.equals(this.contentType, that.contentType())
          && Objects.equals(this.createTime, that.createTime())
          && Objects.equals(this.archiveUrl, that.archiveUrl())
          && Objects.equals(this.resendable, that.resendable())
          && Objects.equals(this.recipients, that.recipients())
          && Objects.equals(this.settings, that.settings())
          && Objects.equals(this.variateSettings, that.variateSettings())
          && Objects.equals(this.reportSummary, that.reportSummary())
          && Objects.equals(this.resendShortcutEligibility, that.resendShortcutEligibility())
          && Objects.equals(this.needsBlockRefresh, that.needsBlockRefresh());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the sixteen values as h = 31 * h + hash(value), starting from 1. With this many terms
    // the result routinely overflows and wraps, which still keeps equal campaigns hashing alike.
    // Booleans contribute 1231 for true and 1237 for false.
    return Objects.hash(id, webId, type, status, emailsSent, sendTime, contentType, createTime, archiveUrl, resendable, recipients, settings, variateSettings, reportSummary, resendShortcutEligibility, needsBlockRefresh);
  }

  /**
   * Setters return this and may be called in any order, with the last call winning. Nothing here
   * checks that a field was set before build.
   */
  static class Builder extends Campaign.Builder {
    private String id;
    /**
     * webId, emailsSent, resendable and needsBlockRefresh are boxed so that a builder made with
     * Builder() holds null for each until it is set.
     */
    private Integer webId;
    private String type;
    private String status;
    private Integer emailsSent;
    private DateTime sendTime;
    private ContentType contentType;
    private DateTime createTime;
    private String archiveUrl;
    private Boolean resendable;
    private Campaign.Recipients recipients;
    private Campaign.Settings settings;
    private Campaign.VariateSettings variateSettings;
    private Campaign.ReportSummary reportSummary;
    private ResendShortcutEligibility resendShortcutEligibility;
    private Boolean needsBlockRefresh;

    Builder() {
    }

    /**
     * Copies each value from source by reference. Primitive values are boxed, so a copied builder
     * never holds null for webId, emailsSent, resendable or needsBlockRefresh.
     */
    Builder(Campaign source) {
      this.id = source.id();
      this.webId = source.webId();
      this.type = source.type();
      this.status = source.status();
      this.emailsSent = source.emailsSent();
      this.sendTime = source.sendTime();
      this.contentType = source.contentType();
      this.createTime = source.createTime();
      this.archiveUrl = source.archiveUrl();
      this.resendable = source.resendable();
      this.recipients = source.recipients();
      this.settings = source.settings();
      this.variateSettings = source.variateSettings();
      this.reportSummary = source.reportSummary();
      this.resendShortcutEligibility = source.resendShortcutEligibility();
      this.needsBlockRefresh = source.needsBlockRefresh();
    }

    @Override
    public Campaign.Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public Campaign.Builder webId(int webId) {
      this.webId = webId;
      return this;
    }

    @Override
    public Campaign.Builder sendTime(DateTime sendTime) {
      this.sendTime = sendTime;
      return this;
    }

    @Override
    public Campaign.Builder createTime(DateTime createTime) {
      this.createTime = createTime;
      return this;
    }

    @Override
    public Campaign.Builder type(String type) {
      this.type = type;
      return this;
    }

    @Override
    public Campaign.Builder status(String status) {
      this.status = status;
      return this;
    }

    @Override
    public Campaign.Builder recipients(Recipients recipients) {
      this.recipients = recipients;
      return this;
    }

    @Override
    public Campaign.Builder settings(Settings settings) {
      this.settings = settings;
      return this;
    }

    @Override
    public Campaign.Builder emailsSent(int emailsSent) {
      this.emailsSent = emailsSent;
      return this;
    }

    /**
     * Takes a boxed Boolean, so null can be stored here. By contrast, needsBlockRefresh takes a
     * primitive and always stores true or false.
     */
    @Override
    public Campaign.Builder resendable(Boolean resendable) {
      this.resendable = resendable;
      return this;
    }

    @Override
    public Campaign.Builder resendShortcutEligibility(ResendShortcutEligibility resendShortcutEligibility) {
      this.resendShortcutEligibility = resendShortcutEligibility;
      return this;
    }

    @Override
    public Campaign.Builder contentType(ContentType contentType) {
      this.contentType = contentType;
      return this;
    }

    /**
     * Accepts a primitive boolean, so after this call the builder's needsBlockRefresh is never
     * null.
     */
    @Override
    public Campaign.Builder needsBlockRefresh(boolean needsBlockRefresh) {
      this.needsBlockRefresh = needsBlockRefresh;
      return this;
    }

    @Override
    public Campaign.Builder archiveUrl(String archiveUrl) {
      this.archiveUrl = archiveUrl;
      return this;
    }

    @Override
    public Campaign.Builder variateSettings(VariateSettings variateSettings) {
      this.variateSettings = variateSettings;
      return this;
    }

    @Override
    public Campaign.Builder reportSummary(ReportSummary reportSummary) {
      this.reportSummary = reportSummary;
      return this;
    }

    /**
     * Each call makes a new Campaign from the current values, so a builder can be reused to
     * produce variants. Values left unset are passed on unchanged.
     */
    @Override
    public Campaign build() {
      return new AutoValue_Campaign(this.id, this.webId, this.type, this.status, this.emailsSent, this.sendTime, this.contentType, this.createTime, this.archiveUrl, this.resendable, this.recipients, this.settings, this.variateSettings, this.reportSummary, this.resendShortcutEligibility, this.needsBlockRefresh);
    }
  }
}
