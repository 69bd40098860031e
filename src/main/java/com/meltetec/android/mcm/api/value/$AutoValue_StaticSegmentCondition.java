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
    return Objects.hash(conditionType, operator, segmentType, staticSegmentId);
  }
}
