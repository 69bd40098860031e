/*
 * An immutable holder for a FacebookAd. The constructor stores sixteen values, each accessor
 * returns one of them, and toString, equals and hashCode all cover the same sixteen in the same
 * order. The class is abstract, so instances come from a subclass. equals accepts any FacebookAd
 * and reads the other object through its accessors.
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

abstract class $AutoValue_FacebookAd extends FacebookAd {

  private final String id;
  private final String name;
  private final String type;
  private final String status;
  /**
   * Joda DateTime values are immutable, so holding the references keeps these times fixed.
   */
  private final DateTime publishedTime;
  private final DateTime createTime;
  private final DateTime startTime;
  private final DateTime endTime;
  private final boolean needsAttention;
  private final Ad.Budget budget;
  private final Ad.Feedback feedback;
  private final AdSite site;
  private final FacebookAd.Channel channel;
  private final FacebookAd.Audience audience;
  private final FacebookAd.Content content;
  private final boolean hasContent;

  /**
   * No argument is checked: any reference may be null and is kept as given, not copied. Its
   * accessor then returns null, and toString prints "null".
   */
  $AutoValue_FacebookAd(String id, String name, String type, String status, DateTime publishedTime, DateTime createTime, DateTime startTime, DateTime endTime, boolean needsAttention, Ad.Budget budget, Ad.Feedback feedback, AdSite site, FacebookAd.Channel channel, FacebookAd.Audience audience, FacebookAd.Content content, boolean hasContent) {
    this.id = id;
    this.name = name;
    this.type = type;
    this.status = status;
    this.publishedTime = publishedTime;
    this.createTime = createTime;
    this.startTime = startTime;
    this.endTime = endTime;
    this.needsAttention = needsAttention;
    this.budget = budget;
    this.feedback = feedback;
    this.site = site;
    this.channel = channel;
    this.audience = audience;
    this.content = content;
    this.hasContent = hasContent;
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
  public DateTime publishedTime() {
    return publishedTime;
  }

  @Override
  public DateTime createTime() {
    return createTime;
  }

  @Override
  public DateTime startTime() {
    return startTime;
  }

  @Override
  public DateTime endTime() {
    return endTime;
  }

  @Override
  public boolean needsAttention() {
    return needsAttention;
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
  public FacebookAd.Channel channel() {
    return channel;
  }

  @Override
  public FacebookAd.Audience audience() {
    return audience;
  }

  @Override
  public FacebookAd.Content content() {
    return content;
  }

  @Override
  public boolean hasContent() {
    return hasContent;
  }

  @Override
  public String toString() {
    // Lists every field as name=value, separated by commas, and nested objects print through their
    // own toString, e.g. FacebookAd{id=..., ..., hasContent=false}.
    return "FacebookAd{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "type=" + type + ", "
        + "status=" + status + ", "
        + "publishedTime=" + publishedTime + ", "
        + "createTime=" + createTime + ", "
        + "startTime=" + startTime + ", "
        + "endTime=" + endTime + ", "
        + "needsAttention=" + needsAttention + ", "
        + "budget=" + budget + ", "
        + "feedback=" + feedback + ", "
        + "site=" + site + ", "
        + "channel=" + channel + ", "
        + "audience=" + audience + ", "
        + "content=" + content + ", "
        + "hasContent=" + hasContent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut: an object always equals itself without comparing fields.
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false.
    if (o instanceof FacebookAd) {
      FacebookAd that = (FacebookAd) o;
      // Objects.equals treats two nulls as equal and one null as unequal. The booleans are boxed
      // and compared by value. Reading the other side through its accessors lets any FacebookAd
      // with the same sixteen values compare equal.
      return Objects.equals(this.id, that.id())
          && Objects.equals(this.name, that.name())
          && Objects.equals(this.type, that.type())
          && Objects.equals(this.status, that.status())
          && Objects.equals(this.publishedTime, that.publishedTime())
          && Objects.equals(this.createTime, that.createTime())
          && Objects.equals(this.startTime, that.startTime())
          && Objects.equals(this.endTime, that.endTime())
          && Objects.equals(this.needsAttention, that.needsAttention())
          && Objects.equals(this.budget, that.budget())
          && Objects.equals(this.feedback, that.feedback())
          && Objects.equals(this.site, that.site())
          && Objects.equals(this.channel, that.channel())
          && Objects.equals(this.audience, that.audience())
          && Objects.equals(this.content, that.content())
          && Objects.equals(this.hasContent, that.hasContent());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal ads share a hash. Null fields
    // contribute 0, and the booleans are boxed.
    return Objects.hash(id, name, type, status, publishedTime, createTime, startTime, endTime, needsAttention, budget, feedback, site, channel, audience, content, hasContent);
  }
}
