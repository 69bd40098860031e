/*
 * Converts CreateAdRequest values, holding an AdType, a name string and an int budget, to and from
 * JSON objects through Gson. The nested adapter resolves all three JSON keys once, at
 * construction, with renameFields under the Gson instance's naming strategy, and write and read
 * both look keys up in that map. Adapters for AdType, String and Integer are fetched from Gson on
 * first use and cached in volatile fields shared by both directions. How AdType itself is encoded
 * is left to whatever adapter Gson returns for it.
 */
package com.meltetec.android.mcm.api.value.ad;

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

final class AutoValue_CreateAdRequest extends $AutoValue_CreateAdRequest {

  public AutoValue_CreateAdRequest(
      final AdType type,
      final String name,
      final int budget) {
    super(type, name, budget);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CreateAdRequest> {
    /**
     * Maps type, name and budget to their JSON keys: under UPPER_CAMEL_CASE these become Type,
     * Name and Budget, and under the lower-case policies they stay unchanged, as none has a
     * capital letter.
     */
    private final Map<String, String> realFieldNames;

    /**
     * Lazy caches: each use reads the field into a local, fetches from Gson if it is null, and
     * stores the result for later calls.
     */
    private volatile TypeAdapter<AdType> adTypeAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Integer> intAdapter;

    private final Gson gson;
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(final Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("type");
      fieldNames.add("name");
      fieldNames.add("budget");
      this.gson = gson;
      // Must complete before read or write run, since both call methods on realFieldNames.get
      // results without a null check.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter jsonWriter, final CreateAdRequest object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("type"));
      // A null type is written as JSON null; otherwise the AdType adapter from Gson decides its
      // JSON form.
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AdType> adTypeAdapter = this.adTypeAdapter;
        if (adTypeAdapter == null) {
          this.adTypeAdapter = adTypeAdapter = gson.getAdapter(AdType.class);
        }
        adTypeAdapter.write(jsonWriter, object.type());
      }
      jsonWriter.name(realFieldNames.get("name"));
      if (object.name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.name());
      }
      jsonWriter.name(realFieldNames.get("budget"));
      // budget is a primitive int and is always written, boxed through the Integer adapter.
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
      }
      intAdapter.write(jsonWriter, object.budget());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CreateAdRequest read(final JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object gives a null request.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // type and name default to null and budget to 0 when their key is missing or holds JSON
      // null, so a missing budget reads the same as a budget of 0.
      AdType type = null;
      String name = null;
      int budget = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed before the name checks and leave the property at its default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          default: {
            // All keys are compared against translated names, so only a default branch is needed;
            // the first matching check wins.
            if (realFieldNames.get("type").equals(_name)) {
              TypeAdapter<AdType> adTypeAdapter = this.adTypeAdapter;
              if (adTypeAdapter == null) {
                this.adTypeAdapter = adTypeAdapter = gson.getAdapter(AdType.class);
              }
              type = adTypeAdapter.read(jsonReader);
              break;
            }
            if (realFieldNames.get("name").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              name = stringAdapter.read(jsonReader);
              break;
            }
            if (realFieldNames.get("budget").equals(_name)) {
              TypeAdapter<Integer> intAdapter = this.intAdapter;
              if (intAdapter == null) {
                this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
              }
              // The Integer result is unboxed into the int; a null cannot reach this point because
              // JSON nulls were skipped above.
              budget = intAdapter.read(jsonReader);
              break;
            }
            // Unknown keys have their value skipped whole, so extra fields in the input are
            // tolerated.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // If a key is repeated, the last value read is the one passed to the constructor.
      return new AutoValue_CreateAdRequest(type, name, budget);
    }
  }

  @SuppressWarnings("PMD")
  private static Map<String, String> renameFields(final ArrayList<String> fields, final FieldNamingStrategy naming) {
    Map<String, String> fieldMap = new HashMap<String, String>();
    for (String field: fields) {
      if (naming instanceof FieldNamingPolicy) {
        FieldNamingPolicy policy = (FieldNamingPolicy) naming;
        switch (policy) {
          case UPPER_CAMEL_CASE:
            fieldMap.put(field, upperCaseFirstLetter(field));
            break;
          case UPPER_CAMEL_CASE_WITH_SPACES:
            fieldMap.put(field, upperCaseFirstLetter(separateCamelCase(field, " ")));
            break;
          case LOWER_CASE_WITH_UNDERSCORES:
            fieldMap.put(field, separateCamelCase(field, "_").toLowerCase(Locale.ENGLISH));
            break;
          case LOWER_CASE_WITH_DASHES:
            fieldMap.put(field, separateCamelCase(field, "-").toLowerCase(Locale.ENGLISH));
            break;
          case LOWER_CASE_WITH_DOTS:
            // Example: a name with a capital, such as fooBar, becomes foo.Bar and then foo.bar.
            fieldMap.put(field, separateCamelCase(field, ".").toLowerCase(Locale.ENGLISH));
            break;
          case IDENTITY:
          default:
            fieldMap.put(field, field);
        }
      } else {
        try {
          // Only fields declared directly on the superclass are found; a miss falls back to the
          // plain property name.
          Field fld = $AutoValue_CreateAdRequest.class.getDeclaredField(field);
          fieldMap.put(field, naming.translateName(fld));
        } catch (NoSuchFieldException ignore) {
          fieldMap.put(field, field);
        }
      }
    }
    return fieldMap;
  }

  /**
   * Inserts the separator before every uppercase character that is not first; e.g. with a space,
   * fooBar becomes foo Bar.
   */
  private static String separateCamelCase(String name, String separator){
    StringBuilder translation = new StringBuilder();
    for (int i = 0, length = name.length(); i < length; i++) {
      char character = name.charAt(i);
      if (Character.isUpperCase(character) && translation.length() != 0) {
        translation.append(separator);
      }
      translation.append(character);
    }
    return translation.toString();
  }

  /**
   * Returns only firstCharacter when indexOfSubstring is at or past the end, e.g. for a one-letter
   * name.
   */
  private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring){
    return (indexOfSubstring < srcString.length())
        ? (firstCharacter + srcString.substring(indexOfSubstring))
        : String.valueOf(firstCharacter);

  }

  /**
   * Copies leading non-letters, then upper-cases the first letter: name gives Name. Names already
   * starting with a capital come back unchanged. The name must be non-empty, since charAt(0) is
   * read first.
   */
  private static String upperCaseFirstLetter(String name) {
    StringBuilder fieldNameBuilder = new StringBuilder();
    int index = 0;
    char firstCharacter = name.charAt(index);

    // The scan ends at the last character, so index never goes past the end of the name.
    for (int i = 0, length = name.length(); i < length - 1; i++) {
      if (Character.isLetter(firstCharacter)) {
        break;
      }

      fieldNameBuilder.append(firstCharacter);
      firstCharacter = name.charAt(++index);
    }

    if (!Character.isUpperCase(firstCharacter)) {
      name = fieldNameBuilder.append(modifyString(Character.toUpperCase(firstCharacter), name, ++index)).toString();
    }

    return name;
  }
}
