/*
 * Converts the immutable Audience value to and from a JSON object with Gson. The object holds
 * three nested values: type, emailSource and sourceType. The constructor builds realFieldNames by
 * passing the Java field names through the Gson instance's naming strategy. Only the type key uses
 * that map; the email_source and source_type keys are fixed strings in both write and read. Nested
 * values go to delegate adapters that are fetched lazily from the shared Gson and cached in
 * volatile fields. read accepts keys in any order, skips unknown keys and leaves missing or null
 * members as null.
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
 * Concrete Audience value that read() instantiates. Its constructor passes type, emailSource and
 * sourceType on to the superclass in that order.
 */
@SuppressWarnings("ALL")
public final class AutoValue_FacebookAd_Audience extends $AutoValue_FacebookAd_Audience {

  public AutoValue_FacebookAd_Audience(
      FacebookAd.Audience.Type type,
      FacebookAd.Audience.EmailSource emailSource,
      FacebookAd.Audience.SourceType sourceType) {
    super(type, emailSource, sourceType);
  }

  /**
   * Each instance is bound to one Gson. realFieldNames is fixed at construction, while the three
   * delegate adapters start null and are filled on first use by write or read.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<FacebookAd.Audience> {

    public final Gson gson;
    /**
     * Maps each Java field name to its JSON key under the naming strategy. For example, type stays
     * type under IDENTITY and becomes Type under UPPER_CAMEL_CASE.
     */
    public final Map<String, String> realFieldNames;
    /**
     * Lazily cached delegates. They are volatile so a value stored by one thread is seen by the
     * others, and a race at worst repeats the getAdapter lookup.
     */
    public volatile TypeAdapter<FacebookAd.Audience.Type> type_adapter;
    public volatile TypeAdapter<FacebookAd.Audience.EmailSource> emailSource_adapter;
    public volatile TypeAdapter<FacebookAd.Audience.SourceType> sourceType_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldsList = new ArrayList<>();
      fieldsList.add("type");
      fieldsList.add("emailSource");
      fieldsList.add("sourceType");
      // This must be built before any write or read, since both look up the type key here. List
      // order has no effect because the result is a HashMap.
      realFieldNames = renameFields(fieldsList, gson.fieldNamingStrategy());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, FacebookAd.Audience object) throws IOException {
      // A null Audience becomes JSON null rather than an empty object, which mirrors read's
      // handling of a NULL token.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Only this key follows the naming strategy; the next two are literal. Under
      // UPPER_CAMEL_CASE the output keys are Type, email_source and source_type.
      jsonWriter.name(realFieldNames.get("type"));
      // A null member is written as an explicit null after its name, unless the JsonWriter is set
      // not to serialize nulls, in which case the pair is dropped.
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is copied to a local once, so the null check and the write use the
        // same reference even if another thread stores the field meanwhile.
        TypeAdapter<FacebookAd.Audience.Type> type_adapter = this.type_adapter;
        if (type_adapter == null) {
          this.type_adapter = type_adapter = this.gson.getAdapter(FacebookAd.Audience.Type.class);
        }
        type_adapter.write(jsonWriter, object.type());
      }
      jsonWriter.name("email_source");
      if (object.emailSource() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<FacebookAd.Audience.EmailSource> emailSource_adapter = this.emailSource_adapter;
        if (emailSource_adapter == null) {
          this.emailSource_adapter = emailSource_adapter = this.gson.getAdapter(FacebookAd.Audience.EmailSource.class);
        }
        emailSource_adapter.write(jsonWriter, object.emailSource());
      }
      jsonWriter.name("source_type");
      if (object.sourceType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<FacebookAd.Audience.SourceType> sourceType_adapter = this.sourceType_adapter;
        if (sourceType_adapter == null) {
          this.sourceType_adapter = sourceType_adapter = this.gson.getAdapter(FacebookAd.Audience.SourceType.class);
        }
        sourceType_adapter.write(jsonWriter, object.sourceType());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public FacebookAd.Audience read(JsonReader jsonReader) throws IOException {
      // A JSON null at the top level is consumed and yields a null Audience instead of failing on
      // beginObject.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults for absent keys. Each stays null unless its key appears with a non-null value.
      FacebookAd.Audience.Type type = null;
      FacebookAd.Audience.EmailSource emailSource = null;
      FacebookAd.Audience.SourceType sourceType = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null value is consumed and ignored, so a key sent as null leaves its member
        // at the default and never reaches a delegate adapter.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Literal keys are matched first, and only unmatched names reach the default branch.
        // Duplicate keys are not rejected: a later value overwrites an earlier one.
        switch (_name) {
          case "source_type": {
            TypeAdapter<FacebookAd.Audience.SourceType> sourceType_adapter = this.sourceType_adapter;
            if (sourceType_adapter == null) {
              this.sourceType_adapter = sourceType_adapter = this.gson.getAdapter(FacebookAd.Audience.SourceType.class);
            }
            sourceType = sourceType_adapter.read(jsonReader);
            continue;
          }
          case "email_source": {
            TypeAdapter<FacebookAd.Audience.EmailSource> emailSource_adapter = this.emailSource_adapter;
            if (emailSource_adapter == null) {
              this.emailSource_adapter = emailSource_adapter = this.gson.getAdapter(FacebookAd.Audience.EmailSource.class);
            }
            emailSource = emailSource_adapter.read(jsonReader);
            continue;
          }
          default: {
            // The type key depends on the naming strategy, so it cannot be a switch label and is
            // compared here instead. Under LOWER_CASE_WITH_DASHES the key is still type.
            if (realFieldNames.get("type").equals(_name)) {
              TypeAdapter<FacebookAd.Audience.Type> type_adapter = this.type_adapter;
              if (type_adapter == null) {
                this.type_adapter = type_adapter = this.gson.getAdapter(FacebookAd.Audience.Type.class);
              }
              type = type_adapter.read(jsonReader);
            } else {
              // An unknown key's whole value, including nested objects or arrays, is consumed so
              // the reader stays aligned on the next name.
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      // The value is built even when keys are missing, so {} gives an Audience with three null
      // members.
      return new AutoValue_FacebookAd_Audience(type, emailSource, sourceType);
    }

    /**
     * Applies Gson's built-in FieldNamingPolicy constants by reimplementing their rules here. Any
     * other FieldNamingStrategy is given the field of that name reflected from the superclass. If
     * no such field exists, the Java name is used unchanged.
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
            _newNames.put(_f, _fieldNamingPolicy.translateName($AutoValue_FacebookAd_Audience.class.getDeclaredField(_f)));
          }catch(NoSuchFieldException e){
            _newNames.put(_f, _f);
          }
        }
      }
      return _newNames;
    }

    /**
     * Inserts the separator before each uppercase character except the very first one, since
     * translation is still empty then. For example, emailSource with _ gives email_Source, which
     * the caller lowercases to email_source.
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
     * Joins the new first character with the rest of srcString starting at indexOfSubstring. When
     * that index is at or past the end, only the character is returned, so ('A', "a", 1) gives
     * "A".
     */
    public static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? (firstCharacter + srcString.substring(indexOfSubstring))
          : String.valueOf(firstCharacter);
    }

    /**
     * Uppercases the first letter while keeping any leading non-letters in front. For example,
     * _type gives _Type and sourceType gives SourceType. A name whose first letter is already
     * uppercase is returned as is. The name must be non-empty, since charAt(0) is read first.
     */
    public static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int length = name.length();
      // The loop stops one short of the end so that charAt(++index) stays in range. If every
      // character before the last is a non-letter, the last character is tried whether or not it
      // is a letter.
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
