/*
 * Holds one automation email's details as an immutable set of ten values: the constructor stores
 * each argument in a final field, and each accessor returns its field unchanged. equals, hashCode
 * and toString are all built from the same ten values in declaration order. As a result, two
 * instances made from equal arguments compare equal, hash alike and print alike. No argument is
 * checked, so any reference field here may be null.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import org.joda.time.DateTime;

/**
 * Kept abstract, so instances are made through a subclass that calls the package-private
 * constructor below.
 */
abstract class $AutoValue_AutomationEmail_AutomationEmailDetail extends AutomationEmail_AutomationEmailDetail {

  private final java.lang.String id;
  private final int webId;
  private final java.lang.String status;
  private final ContentType contentType;
  private final DateTime createTime;
  private final AutomationEmail_AutomationEmailDetail.Delay delay;
  private final AutomationEmail_AutomationEmailDetail.Settings settings;
  private final AutomationEmail_AutomationEmailDetail.Recipients recipients;
  private final boolean needsBlockRefresh;
  private final boolean hasLogoMergeTag;

  /**
   * Stores the arguments as given, with no null checks and no copies, so delay, settings,
   * recipients and createTime are the very objects the caller passed in.
   */
  $AutoValue_AutomationEmail_AutomationEmailDetail(java.lang.String id, int webId, java.lang.String status, ContentType contentType, DateTime createTime, AutomationEmail_AutomationEmailDetail.Delay delay, AutomationEmail_AutomationEmailDetail.Settings settings, AutomationEmail_AutomationEmailDetail.Recipients recipients, boolean needsBlockRefresh, boolean hasLogoMergeTag) {
    this.id = id;
    this.webId = webId;
    this.status = status;
    this.contentType = contentType;
    this.createTime = createTime;
    this.delay = delay;
    this.settings = settings;
    this.recipients = recipients;
    this.needsBlockRefresh = needsBlockRefresh;
    this.hasLogoMergeTag = hasLogoMergeTag;
  }

  @Override
  public java.lang.String id() {
    return id;
  }

  @Override
  public int webId() {
    return webId;
  }

  @Override
  public java.lang.String status() {
    return status;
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
  public AutomationEmail_AutomationEmailDetail.Delay delay() {
    return delay;
  }

  @Override
  public AutomationEmail_AutomationEmailDetail.Settings settings() {
    return settings;
  }

  @Override
  public AutomationEmail_AutomationEmailDetail.Recipients recipients() {
    return recipients;
  }

  @Override
  public boolean needsBlockRefresh() {
    return needsBlockRefresh;
  }

  @Override
  public boolean hasLogoMergeTag() {
    return hasLogoMergeTag;
  }

  @Override
  public String toString() {
    return "AutomationEmail_AutomationEmailDetail{"
        + "id=" + id + ", "
        + "webId=" + webId + ", "
        + "status=" + status + ", "
        + "contentType=" + contentType + ", "
        + "createTime=" + createTime + ", "
        + "delay=" + delay + ", "
        + "settings=" + settings + ", "
        + "recipients=" + recipients + ", "
        + "needsBlockRefresh=" + needsBlockRefresh + ", "
        + "hasLogoMergeTag=" + hasLogoMergeTag
        + "}";
  }

  /**
   * Accepts any AutomationEmail_AutomationEmailDetail, not only this class, and reads the other
   * side through its accessors. Objects.equals boxes webId and the two flags, so a webId of 7
   * matches a webId of 7. createTime uses joda DateTime equality, which also compares the
   * chronology, so the same instant in two time zones does not match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AutomationEmail_AutomationEmailDetail) {
      AutomationEmail_AutomationEmailDetail that = (AutomationEmail_AutomationEmailDetail) o;
      return Objects.equals(this.id, that.id())
          && Objects.equals(this.webId, that.webId())
          && Objects.equals(this.status, that.status())
          && Objects.equals(this.contentType, that.contentType())
          && Objects.equals(this.createTime, that.createTime())
          && Objects.equals(this.delay, that.delay())
          && Objects.equals(this.settings, that.settings())
          && Objects.equals(this.recipients, that.recipients())
          && Objects.equals(this.needsBlockRefresh, that.needsBlockRefresh())
          && Objects.equals(this.hasLogoMergeTag, that.hasLogoMergeTag());
    }
    return false;
  }

  /**
   * Objects.hash folds the ten values left to right as h = 31 * h + hash(value), starting from 1.
   * A null counts as 0, and a boolean hashes to 1231 when true and 1237 when false. int overflow
   * simply wraps, and equal objects still get equal results.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, webId, status, contentType, createTime, delay, settings, recipients, needsBlockRefresh, hasLogoMergeTag);
  }

}
