/*
 * Holds a link URL and an image URL in final fields with value semantics. Accessors return them,
 * equals matches any Attachment with the same two strings, hashCode hashes both, and toString
 * prints them.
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_FacebookAd_Content_Attachment extends FacebookAd.Content.Attachment {

  private final String linkUrl;
  private final String imageUrl;

  $AutoValue_FacebookAd_Content_Attachment(String linkUrl, String imageUrl) {
    this.linkUrl = linkUrl;
    this.imageUrl = imageUrl;
  }

  @Override
  public String linkUrl() {
    return linkUrl;
  }

  @Override
  public String imageUrl() {
    return imageUrl;
  }

  @Override
  public String toString() {
    return "Attachment{"
        + "linkUrl=" + linkUrl + ", "
        + "imageUrl=" + imageUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FacebookAd.Content.Attachment) {
      FacebookAd.Content.Attachment that = (FacebookAd.Content.Attachment) o;
      // Strings compare by content and case, and null equals only null, so an attachment with a
      // null image URL differs from one whose image URL is empty.
      return Objects.equals(this.linkUrl, that.linkUrl())
          && Objects.equals(this.imageUrl, that.imageUrl());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equals, so equal attachments hash alike and lists of them
    // compare consistently.
    return Objects.hash(linkUrl, imageUrl);
  }
}
