/*
 * Keeps an email source's name, type, segment flag, segment type and list name in final fields set
 * once by the constructor, and gives them value semantics. The accessors return the fields. equals
 * compares them with any EmailSource through its accessors, so two objects of different subclasses
 * holding the same five values are equal. hashCode hashes the same five values, so equal objects
 * hash alike, and toString prints them all.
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

abstract class $AutoValue_FacebookAd_Audience_EmailSource extends FacebookAd.Audience.EmailSource {

  private final String name;
  private final String type;
  private final boolean isSegment;
  private final String segmentType;
  private final String listName;

  /**
   * Stores each argument as given, with no null check. equals, hashCode and toString all accept
   * null fields, since Objects.equals and Objects.hash treat null as an ordinary value.
   */
  $AutoValue_FacebookAd_Audience_EmailSource(String name, String type, boolean isSegment, String segmentType, String listName) {
    this.name = name;
    this.type = type;
    this.isSegment = isSegment;
    this.segmentType = segmentType;
    this.listName = listName;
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
  public boolean isSegment() {
    return isSegment;
  }

  @Override
  public String segmentType() {
    return segmentType;
  }

  @Override
  public String listName() {
    return listName;
  }

  @Override
  public String toString() {
    return "EmailSource{"
        + "name=" + name + ", "
        + "type=" + type + ", "
        + "isSegment=" + isSegment + ", "
        + "segmentType=" + segmentType + ", "
        + "listName=" + listName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FacebookAd.Audience.EmailSource) {
      FacebookAd.Audience.EmailSource that = (FacebookAd.Audience.EmailSource) o;
      // isSegment is boxed here, so Boolean.equals compares the two flags.
      return Objects.equals(this.name, that.name())
          && Objects.equals(this.type, that.type())
          && Objects.equals(this.isSegment, that.isSegment())
          && Objects.equals(this.segmentType, that.segmentType())
          && Objects.equals(this.listName, that.listName());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, type, isSegment, segmentType, listName);
  }
}
