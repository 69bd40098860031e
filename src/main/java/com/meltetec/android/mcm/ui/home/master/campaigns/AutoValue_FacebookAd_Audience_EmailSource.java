/*
 * Converts the EmailSource value, four strings and one boolean, to and from a JSON object with
 * Gson. name and type are written and matched under keys from realFieldNames, which the
 * constructor derives from the Gson naming strategy. is_segment, segment_type and list_name are
 * fixed keys in both directions. One cached String adapter serves all four string members and a
 * Boolean adapter serves isSegment, each fetched from the shared Gson on first use. read accepts
 * any key order, skips unknown keys and treats null values as absent.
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

/**
 * Concrete EmailSource value built by read(). Its constructor hands the five arguments to the
 * superclass in declaration order, and read() must pass them in that same order.
 */
@SuppressWarnings("ALL")
public final class AutoValue_FacebookAd_Audience_EmailSource extends $AutoValue_FacebookAd_Audience_EmailSource {

  public AutoValue_FacebookAd_Audience_EmailSource(
      String name,
      String type,
      boolean isSegment,
      String segmentType,
      String listName) {
    super(name, type, isSegment, segmentType, listName);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FacebookAd.Audience.EmailSource> {

    public final Gson gson;
    /**
     * Holds translated keys for all five fields, but write and read consult it only for name and
     * type. For example, under UPPER_CAMEL_CASE isSegment maps to IsSegment yet is still written
     * as is_segment.
     */
    public final Map<String, String> realFieldNames;
    /**
     * Shared by every String member, so whichever member is handled first stores the adapter for
     * the rest.
     */
    public volatile TypeAdapter<String> string_adapter;
    public volatile TypeAdapter<Boolean> boolean__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldsList = new ArrayList<>();
      fieldsList.add("name");
      fieldsList.add("type");
      fieldsList.add("isSegment");
      fieldsList.add("segmentType");
      fieldsList.add("listName");
      // write and read both look up name and type in this map, so it must be built before either
      // runs.
      realFieldNames = renameFields(fieldsList, gson.fieldNamingStrategy());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, FacebookAd.Audience.EmailSource object) throws IOException {
      // A null object becomes JSON null, the counterpart of read's NULL check.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("name"));
      if (object.name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.name());
      }
      jsonWriter.name(realFieldNames.get("type"));
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.type());
      }
      jsonWriter.name("is_segment");
      // isSegment is a primitive, so it has no null branch and is always written as true or false.
      TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
      if (boolean__adapter == null) {
        this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
      }
      // The boolean is boxed to Boolean for the delegate adapter.
      boolean__adapter.write(jsonWriter, object.isSegment());
      jsonWriter.name("segment_type");
      if (object.segmentType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.segmentType());
      }
      jsonWriter.name("list_name");
      if (object.listName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.listName());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public FacebookAd.Audience.EmailSource read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String name = null;
      String type = null;
      // Primitive default: if is_segment is absent or null, the value built has isSegment false.
      boolean isSegment = false;
      String segmentType = null;
      String listName = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped. For is_segment this keeps the false default
        // instead of unboxing a null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "segment_type": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            segmentType = string_adapter.read(jsonReader);
            continue;
          }
          case "list_name": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            listName = string_adapter.read(jsonReader);
            continue;
          }
          case "is_segment": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
            }
            // Unboxes the delegate's result. The NULL check above keeps a JSON null from reaching
            // this unboxing.
            isSegment = boolean__adapter.read(jsonReader);
            continue;
          }
          default: {
            // The strategy-dependent keys are tried in order, name then type. With IDENTITY a key
            // type fills type, and any other unmatched key is skipped.
            if (realFieldNames.get("name").equals(_name)) {
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
              }
              name = string_adapter.read(jsonReader);
            } else if (realFieldNames.get("type").equals(_name)) {
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
              }
              type = string_adapter.read(jsonReader);
            } else {
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      // Absent keys give null strings and false, so {} yields an EmailSource with four null
      // strings and isSegment false.
      return new AutoValue_FacebookAd_Audience_EmailSource(name, type, isSegment, segmentType, listName);
    }

    /**
     * Same translation as the other adapters, except the reflection fallback looks up fields on
     * this file's superclass. Under LOWER_CASE_WITH_UNDERSCORES, segmentType becomes segment_type
     * and listName becomes list_name.
     */
    public static Map<String, String> renameFields(ArrayList<String> _fields, FieldNamingStrategy _fieldNamingPolicy) {
      Map<String, String> _newNames = new HashMap<>();    
      for (String _f : _fields) {
        if (_fieldNamingPolicy instanceof FieldNamingPolicy) switch ((FieldNamingPolicy) _fieldNamingPolicy) {
          case IDENTITY:
            _newNames.put(_f, _f);
            break;
          case UPPER_CAMEL_CASE:
            _newNames.put(_f, upperCaseFirstLetter(_f));
            break;
          case UPPER_CAMEL_CASE_WITH_SPACES:
            _newNames.put(_f, upperCaseFirstLetter(separateCamelCase(_f, " ")));
            break;
          case LOWER_CASE_WITH_UNDERSCORES:
            _newNames.put(_f, separateCamelCase(_f, "_").toLowerCase(Locale.ENGLISH));
            break;
          case LOWER_CASE_WITH_DASHES:
            _newNames.put(_f, separateCamelCase(_f, "-").toLowerCase(Locale.ENGLISH));
            break;
          case LOWER_CASE_WITH_DOTS:
            _newNames.put(_f, separateCamelCase(_f, ".").toLowerCase(Locale.ENGLISH));
            break;
          default:
            _newNames.put(_f, _f);
            break;
        }
        else {
          try{
            _newNames.put(_f, _fieldNamingPolicy.translateName($AutoValue_FacebookAd_Audience_EmailSource.class.getDeclaredField(_f)));
          }catch(NoSuchFieldException e){
            _newNames.put(_f, _f);
          }
        }
      }
      return _newNames;
    }

    /**
     * For example, isSegment with a dot gives is.Segment, which the caller lowercases to
     * is.segment. Consecutive capitals each get a separator, so aBC gives a_B_C.
     */
    public static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0; i < name.length(); i++) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * indexOfSubstring is one past the character being replaced. With ('N', "name", 1) the result
     * is "Name".
     */
    public static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? (firstCharacter + srcString.substring(indexOfSubstring))
          : String.valueOf(firstCharacter);
    }

    /**
     * Leading non-letters are copied into fieldNameBuilder, and the uppercased character with the
     * remainder is appended after them. For example, listName gives ListName, and under
     * UPPER_CAMEL_CASE_WITH_SPACES "list Name" gives "List Name".
     */
    public static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int length = name.length();
      while (index < length - 1) {
        if (!Character.isLetter(firstCharacter)) {
          fieldNameBuilder.append(firstCharacter);
          firstCharacter = name.charAt(++index);
        } else {
          break;
        }
      }
      if (!Character.isUpperCase(firstCharacter)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return name;
      }
    }

  }
}
