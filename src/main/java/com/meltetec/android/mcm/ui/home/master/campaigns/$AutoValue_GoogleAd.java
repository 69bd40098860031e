/*
 * Holds one Google ad as seventeen final values and gives them value semantics. The values run
 * from identity and status strings through four Joda DateTimes, budget, feedback and site, three
 * boolean flags, and the nested Channel, Audience and Content. The constructor stores each
 * argument as given, and the accessors return them unchanged. equals compares every value with any
 * GoogleAd through its accessors, so nested values are compared with their own equals. hashCode
 * hashes the same seventeen values in the same order, which keeps equal ads hashing alike, and
 * toString prints every value, nesting the child objects' own toString output.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meltetec.android.mcm.api.value.ad.Ad;
import com.meltetec.android.mcm.api.value.ad.AdSite;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import org.joda.time.DateTime;

abstract class $AutoValue_GoogleAd extends GoogleAd {

  private final String id;
  private final String name;
  private final String type;
  private final String status;
  /**
   * Any of these four times may be null, and nothing here orders them, so an endTime before
   * startTime is stored as given.
   */
  private final org.joda.time.DateTime publishedTime;
  private final org.joda.time.DateTime createTime;
  private final org.joda.time.DateTime startTime;
  private final org.joda.time.DateTime endTime;
  /**
   * Budget and feedback use the Ad types from the api package, not the Budget type nested in
   * GoogleAd.
   */
  private final Ad.Budget budget;
  private final Ad.Feedback feedback;
  private final AdSite site;
  /**
   * hasContent and hasAudience are passed in separately from content and audience, and this class
   * does not derive one from the other.
   */
  private final boolean hasContent;
  private final boolean hasAudience;
  private final boolean needsAttention;
  private final com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Channel channel;
  private final com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Audience audience;
  private final com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Content content;

  /**
   * Arguments are stored without checks. A caller that swaps two arguments of the same type, such
   * as startTime and endTime, gets no error.
   */
  $AutoValue_GoogleAd(String id, String name, String type, String status, org.joda.time.DateTime publishedTime, org.joda.time.DateTime createTime, org.joda.time.DateTime startTime, org.joda.time.DateTime endTime, Ad.Budget budget, Ad.Feedback feedback, AdSite site, boolean hasContent, boolean hasAudience, boolean needsAttention, com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Channel channel, com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Audience audience, com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Content content) {
    this.id = id;
    this.name = name;
    this.type = type;
    this.status = status;
    this.publishedTime = publishedTime;
    this.createTime = createTime;
    this.startTime = startTime;
    this.endTime = endTime;
    this.budget = budget;
    this.feedback = feedback;
    this.site = site;
    this.hasContent = hasContent;
    this.hasAudience = hasAudience;
    this.needsAttention = needsAttention;
    this.channel = channel;
    this.audience = audience;
    this.content = content;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String name() {
    return name;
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
  public org.joda.time.DateTime publishedTime() {
    return publishedTime;
  }

  @Override
  public org.joda.time.DateTime createTime() {
    return createTime;
  }

  @Override
  public org.joda.time.DateTime startTime() {
    return startTime;
  }

  @Override
  public org.joda.time.DateTime endTime() {
    return endTime;
  }

  @Override
  public Ad.Budget budget() {
    return budget;
  }

  @Override
  public Ad.Feedback feedback() {
    return feedback;
  }

  @Override
  public AdSite site() {
    return site;
  }

  @Override
  public boolean hasContent() {
    return hasContent;
  }

  @Override
  public boolean hasAudience() {
    return hasAudience;
  }

  @Override
  public boolean needsAttention() {
    return needsAttention;
  }

  @Override
  public com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Channel channel() {
    return channel;
  }

  @Override
  public com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Audience audience() {
    return audience;
  }

  @Override
  public com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Content content() {
    return content;
  }

  @Override
  public String toString() {
    // Nested values print through their own toString; for example, a channel built on
    // $AutoValue_GoogleAd_Channel shows as channel=Channel{googleAdNetwork=true}. The DateTimes
    // print in Joda's ISO form.
    return "GoogleAd{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "type=" + type + ", "
        + "status=" + status + ", "
        + "publishedTime=" + publishedTime + ", "
        + "createTime=" + createTime + ", "
        + "startTime=" + startTime + ", "
        + "endTime=" + endTime + ", "
        + "budget=" + budget + ", "
        + "feedback=" + feedback + ", "
        + "site=" + site + ", "
        + "hasContent=" + hasContent + ", "
        + "hasAudience=" + hasAudience + ", "
        + "needsAttention=" + needsAttention + ", "
        + "channel=" + channel + ", "
        + "audience=" + audience + ", "
        + "content=" + content
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any GoogleAd, not just this class, by reading the other object's accessors.
    if (o instanceof GoogleAd) {
      GoogleAd that = (GoogleAd) o;
      // Joda's DateTime equality compares both the instant and the chronology with its zone, so
      // the same moment held in two zones makes two ads unequal.
      return Objects.equals(this.id, that.id())
          && Objects.equals(this.name, that.name())
          && Objects.equals(this.type, that.type())
          && Objects.equals(this.status, that.status())
          && Objects.equals(this.publishedTime, that.publishedTime())
          && Objects.equals(this.createTime, that.createTime())
          && Objects.equals(this.startTime, that.startTime())
          && Objects.equals(this.endTime, that.endTime())
          && Objects.equals(this.budget, that.budget())
          && Objects.equals(this.feedback, that.feedback())
          && Objects.equals(this.site, that.site())
          && Objects.equals(this.hasContent, that.hasContent())
          && Objects.equals(this.hasAudience, that.hasAudience())
          && Objects.equals(this.needsAttention, that.needsAttention())
          && Objects.equals(this.channel, that.channel())
          && Objects.equals(this.audience, that.audience())
          && Objects.equals(this.content, that.content());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes all seventeen values in the equals order. The nested objects contribute their own
    // hashCode, so for equal ads to hash alike, each nested type's hashCode must agree with its
    // equals.
    return Objects.hash(id, name, type, status, publishedTime, createTime, startTime, endTime, budget, feedback, site, hasContent, hasAudience, needsAttention, channel, audience, content);
  }
}
