/*
 * Immutable description of one merge field: an id, tag, name, type, required flag, default value,
 * options and help text. A mutable Builder sets these one at a time, or copies them from an
 * existing field, and build() passes them to AutoValue_ListMergeFieldsResponse_MergeField. equals,
 * hashCode and toString use all eight values in declaration order. No value is validated anywhere,
 * and only required can never be null in the built object's field.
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_ListMergeFieldsResponse_MergeField extends ListMergeFieldsResponse.MergeField {

  private final String id;
  private final String tag;
  private final String name;
  private final MergeFieldType type;
  private final boolean required;
  /**
   * defaultValue is typed Object, so equality depends on the equals of whatever class is stored,
   * and toString prints that object's own toString.
   */
  private final Object defaultValue;
  private final ListMergeFieldsResponse.MergeField.Options options;
  private final String helpText;

  /**
   * Every argument is assigned as given, with no checks or copies. required is a primitive, so it
   * is false unless the caller passes true.
   */
  $AutoValue_ListMergeFieldsResponse_MergeField(String id, String tag, String name, MergeFieldType type, boolean required, Object defaultValue, ListMergeFieldsResponse.MergeField.Options options, String helpText) {
    this.id = id;
    this.tag = tag;
    this.name = name;
    this.type = type;
    this.required = required;
    this.defaultValue = defaultValue;
    this.options = options;
    this.helpText = helpText;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String tag() {
    return tag;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public MergeFieldType type() {
    return type;
  }

  @Override
  public boolean required() {
    return required;
  }

  @Override
  public Object defaultValue() {
    return defaultValue;
  }

  @Override
  public ListMergeFieldsResponse.MergeField.Options options() {
    return options;
  }

  @Override
  public String helpText() {
    return helpText;
  }

  @Override
  public String toString() {
    return "MergeField{"
        + "id=" + id + ", "
        + "tag=" + tag + ", "
        + "name=" + name + ", "
        + "type=" + type + ", "
        + "required=" + required + ", "
        + "defaultValue=" + defaultValue + ", "
        + "options=" + options + ", "
        + "helpText=" + helpText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ListMergeFieldsResponse.MergeField) {
      ListMergeFieldsResponse.MergeField that = (ListMergeFieldsResponse.MergeField) o;
      // required is boxed to Boolean for comparison. defaultValue and options rely on their own
      // equals methods.
      return Objects.equals(this.id, that.id())
          && Objects.equals(this.tag, that.tag())
          && Objects.equals(this.name, that.name())
          && Objects.equals(this.type, that.type())
          && Objects.equals(this.required, that.required())
          && Objects.equals(this.defaultValue, that.defaultValue())
          && Objects.equals(this.options, that.options())
          && Objects.equals(this.helpText, that.helpText());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // required enters as a boxed Boolean, which hashes to 1231 for true and 1237 for false. Null
    // references add 0 at their position.
    return Objects.hash(id, tag, name, type, required, defaultValue, options, helpText);
  }

  /**
   * The Builder is mutable, unsynchronized and unchecked. Setters overwrite earlier values and
   * return this. build() may be called repeatedly, and each call yields a new object from the
   * current values.
   */
  static class Builder extends ListMergeFieldsResponse.MergeField.Builder {
    private String id;
    private String tag;
    private String name;
    private MergeFieldType type;
    /**
     * Boxed Boolean rather than boolean, so an unset flag stays null until required(...) is called
     * or a source is copied.
     */
    private Boolean required;
    private Object defaultValue;
    private ListMergeFieldsResponse.MergeField.Options options;
    private String helpText;

    Builder() {
    }

    /**
     * All eight values are copied from source, so every field, including required, starts set.
     * References such as options and defaultValue are shared, not cloned.
     */
    Builder(ListMergeFieldsResponse.MergeField source) {
      this.id = source.id();
      this.tag = source.tag();
      this.name = source.name();
      this.type = source.type();
      // source.required() returns a primitive, which is autoboxed here.
      this.required = source.required();
      this.defaultValue = source.defaultValue();
      this.options = source.options();
      this.helpText = source.helpText();
    }

    @Override
    public ListMergeFieldsResponse.MergeField.Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public ListMergeFieldsResponse.MergeField.Builder tag(String tag) {
      this.tag = tag;
      return this;
    }

    @Override
    public ListMergeFieldsResponse.MergeField.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public ListMergeFieldsResponse.MergeField.Builder type(MergeFieldType type) {
      this.type = type;
      return this;
    }

    @Override
    public ListMergeFieldsResponse.MergeField.Builder required(boolean required) {
      // The primitive argument is autoboxed into the Boolean field.
      this.required = required;
      return this;
    }

    @Override
    public ListMergeFieldsResponse.MergeField.Builder defaultValue(Object defaultValue) {
      this.defaultValue = defaultValue;
      return this;
    }

    @Override
    public ListMergeFieldsResponse.MergeField.Builder options(Options options) {
      this.options = options;
      return this;
    }

    @Override
    public ListMergeFieldsResponse.MergeField.Builder helpText(String helpText) {
      this.helpText = helpText;
      return this;
    }

    @Override
    public ListMergeFieldsResponse.MergeField build() {
      // The current values are passed on unchecked. required is still the boxed Boolean at this
      // point, and it is null if neither required(...) nor the copy constructor set it.
      return new AutoValue_ListMergeFieldsResponse_MergeField(this.id, this.tag, this.name, this.type, this.required, this.defaultValue, this.options, this.helpText);
    }
  }
}
