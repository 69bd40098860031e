/*
 * Holds a link URL, an image URL and a list of attachments with value semantics. equals compares
 * all three with any Content through its accessors, hashCode hashes them, and toString prints them
 * using the list's own toString.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_FacebookAd_Content extends FacebookAd.Content {

  private final String linkUrl;
  private final String imageUrl;
  private final List<FacebookAd.Content.Attachment> attachments;

  $AutoValue_FacebookAd_Content(String linkUrl, String imageUrl, List<FacebookAd.Content.Attachment> attachments) {
    this.linkUrl = linkUrl;
    this.imageUrl = imageUrl;
    // The list is kept by reference, not copied. The accessor therefore hands back the caller's
    // list, and any later change to that list also changes the equals and hashCode results for
    // this object.
    this.attachments = attachments;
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
  public List<FacebookAd.Content.Attachment> attachments() {
    return attachments;
  }

  @Override
  public String toString() {
    return "Content{"
        + "linkUrl=" + linkUrl + ", "
        + "imageUrl=" + imageUrl + ", "
        + "attachments=" + attachments
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FacebookAd.Content) {
      FacebookAd.Content that = (FacebookAd.Content) o;
      // List equality runs element by element in order, using each Attachment's equals, so the
      // same attachments in another order make the contents unequal. A null list equals only a
      // null list.
      return Objects.equals(this.linkUrl, that.linkUrl())
          && Objects.equals(this.imageUrl, that.imageUrl())
          && Objects.equals(this.attachments, that.attachments());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(linkUrl, imageUrl, attachments);
  }
}
