/*
 * Holds the four properties of a static segment condition as an immutable value, with accessors,
 * equals and hashCode over all four properties, and a toString that lists them. The nested Builder
 * collects the properties one at a time and rejects null in each setter. Its build() checks that
 * all four were set and then passes them to the AutoValue_StaticSegmentCondition constructor.
 * Equality is defined against the abstract StaticSegmentCondition type, so the concrete class of
 * the other object does not matter.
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

abstract class $AutoValue_StaticSegmentCondition extends StaticSegmentCondition {

  /**
   * The four fields are stored exactly as the constructor receives them; the constructor itself
   * checks nothing, so non-null values here rely on the Builder having checked them.
   */
  private final String conditionType;
  private final StaticSegmentCondition.Operator operator;
  private final String segmentType;
  private final String staticSegmentId;

  $AutoValue_StaticSegmentCondition(String conditionType, StaticSegmentCondition.Operator operator, String segmentType, String staticSegmentId) {
    this.conditionType = conditionType;
    this.operator = operator;
    this.segmentType = segmentType;
    this.staticSegmentId = staticSegmentId;
  }

  @Override
  public String conditionType() {
    return conditionType;
  }

  @Override
  public StaticSegmentCondition.Operator operator() {
    return operator;
  }

  @Override
  public String segmentType() {
    return segmentType;
  }

  @Override
  public String staticSegmentId() {
    return staticSegmentId;
  }

  @Override
  public String toString() {
    return "StaticSegmentCondition{"
        + "conditionType=" + conditionType + ", "
        + "operator=" + operator + ", "
        + "segmentType=" + segmentType + ", "
        + "staticSegmentId=" + staticSegmentId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is against the abstract parent type and reads the other object through its
    // accessors, so any StaticSegmentCondition implementation with the same four values is equal;
    // Objects.equals lets two nulls match.
    if (o instanceof StaticSegmentCondition) {
      StaticSegmentCondition that = (StaticSegmentCondition) o;
      return Objects.equals(this.conditionType, that.conditionType())
          && Objects.equals(this.operator, that.operator())
          && Objects.equals(this.segmentType, that.segmentType())
          && Objects.equals(this.staticSegmentId, that.staticSegmentId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Objects.hash combines the same four properties that equals compares, so equal conditions
    // always give equal hash codes.
    return Objects.hash(conditionType, operator, segmentType, staticSegmentId);
  }

  /**
   * A field stays null until its setter runs, and build() reads null as "never set".
   */
  static final class Builder extends StaticSegmentCondition.Builder {
    private String conditionType;
    private StaticSegmentCondition.Operator operator;
    private String segmentType;
    private String staticSegmentId;
    Builder() {
    }
    @Override
    public StaticSegmentCondition.Builder conditionType(String conditionType) {
      // Refusing null here keeps null free to mean "unset" for build(); each setter fails at once
      // with the property's name in the message.
      if (conditionType == null) {
        throw new NullPointerException("Null conditionType");
      }
      this.conditionType = conditionType;
      return this;
    }
    @Override
    public StaticSegmentCondition.Builder operator(StaticSegmentCondition.Operator operator) {
      if (operator == null) {
        throw new NullPointerException("Null operator");
      }
      this.operator = operator;
      return this;
    }
    @Override
    public StaticSegmentCondition.Builder segmentType(String segmentType) {
      if (segmentType == null) {
        throw new NullPointerException("Null segmentType");
      }
      this.segmentType = segmentType;
      return this;
    }
    @Override
    public StaticSegmentCondition.Builder staticSegmentId(String staticSegmentId) {
      if (staticSegmentId == null) {
        throw new NullPointerException("Null staticSegmentId");
      }
      this.staticSegmentId = staticSegmentId;
      return this;
    }
    @Override
    public StaticSegmentCondition build() {
      // Collects the name of every unset property so that one exception reports all of them. For
      // example, with only operator set the message is "Missing required properties: conditionType
      // segmentType staticSegmentId", each name added with a leading space.
      String missing = "";
      if (this.conditionType == null) {
        missing += " conditionType";
      }
      if (this.operator == null) {
        missing += " operator";
      }
      if (this.segmentType == null) {
        missing += " segmentType";
      }
      if (this.staticSegmentId == null) {
        missing += " staticSegmentId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when all four properties are non-null.
      return new AutoValue_StaticSegmentCondition(
          this.conditionType,
          this.operator,
          this.segmentType,
          this.staticSegmentId);
    }
  }
}
