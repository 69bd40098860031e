/*
 * Holds one display ad's ten values with value semantics: the headlines, the image, link and logo
 * URLs, the description, the business name, an approval value kept as a string, and the published
 * and reviewed times. The constructor stores each argument unchecked and the accessors return
 * them. equals compares all ten with any DisplayAd through its accessors, hashCode hashes the same
 * ten in the same order, and toString prints them.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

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

abstract class $AutoValue_GoogleAd_Content_DisplayAd extends GoogleAd.Content.DisplayAd {

  private final String shortHeadline;
  private final String longHeadline;
  private final String imageUrl;
  private final String linkUrl;
  private final String logoUrl;
  private final String description;
  private final String businessName;
  /**
   * isApproved is a String rather than a boolean, so it is compared as text: "true" and "TRUE"
   * make two display ads unequal, and null is a distinct value.
   */
  private final String isApproved;
  /**
   * Either time may be null, and no order between publishedAt and reviewedAt is checked.
   */
  private final DateTime publishedAt;
  private final DateTime reviewedAt;

  $AutoValue_GoogleAd_Content_DisplayAd(String shortHeadline, String longHeadline, String imageUrl, String linkUrl, String logoUrl, String description, String businessName, String isApproved, DateTime publishedAt, DateTime reviewedAt) {
    this.shortHeadline = shortHeadline;
    this.longHeadline = longHeadline;
    this.imageUrl = imageUrl;
    this.linkUrl = linkUrl;
    this.logoUrl = logoUrl;
    this.description = description;
    this.businessName = businessName;
    this.isApproved = isApproved;
    this.publishedAt = publishedAt;
    this.reviewedAt = reviewedAt;
  }

  @Override
  public String shortHeadline() {
    return shortHeadline;
  }

  @Override
  public String longHeadline() {
    return longHeadline;
  }

  @Override
  public String imageUrl() {
    return imageUrl;
  }

  @Override
  public String linkUrl() {
    return linkUrl;
  }

  @Override
  public String logoUrl() {
    return logoUrl;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public String businessName() {
    return businessName;
  }

  @Override
  public String isApproved() {
    return isApproved;
  }

  @Override
  public DateTime publishedAt() {
    return publishedAt;
  }

  @Override
  public DateTime reviewedAt() {
    return reviewedAt;
  }

  @Override
  public String toString() {
    // Strings print raw with no quoting, so a null field shows as null and an empty one shows as
    // nothing after the equals sign.
    return "DisplayAd{"
        + "shortHeadline=" + shortHeadline + ", "
        + "longHeadline=" + longHeadline + ", "
        + "imageUrl=" + imageUrl + ", "
        + "linkUrl=" + linkUrl + ", "
        + "logoUrl=" + logoUrl + ", "
        + "description=" + description + ", "
        + "businessName=" + businessName + ", "
        + "isApproved=" + isApproved + ", "
        + "publishedAt=" + publishedAt + ", "
        + "reviewedAt=" + reviewedAt
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GoogleAd.Content.DisplayAd) {
      GoogleAd.Content.DisplayAd that = (GoogleAd.Content.DisplayAd) o;
      // The two Joda DateTimes compare by instant and chronology, so the same moment in two zones
      // counts as different. A time that differs by one millisecond also makes the ads unequal.
      return Objects.equals(this.shortHeadline, that.shortHeadline())
          && Objects.equals(this.longHeadline, that.longHeadline())
          && Objects.equals(this.imageUrl, that.imageUrl())
          && Objects.equals(this.linkUrl, that.linkUrl())
          && Objects.equals(this.logoUrl, that.logoUrl())
          && Objects.equals(this.description, that.description())
          && Objects.equals(this.businessName, that.businessName())
          && Objects.equals(this.isApproved, that.isApproved())
          && Objects.equals(this.publishedAt, that.publishedAt())
          && Objects.equals(this.reviewedAt, that.reviewedAt());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Must list the same ten values as equals so that equal display ads hash alike.
    return Objects.hash(shortHeadline, longHeadline, imageUrl, linkUrl, logoUrl, description, businessName, isApproved, publishedAt, reviewedAt);
  }
}
