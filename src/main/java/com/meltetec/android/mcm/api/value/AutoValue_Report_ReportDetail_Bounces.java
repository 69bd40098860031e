/*
 * Converts a bounce-count value made of three ints to and from a JSON object whose keys are the
 * fixed snake_case strings hard_bounces, soft_bounces and syntax_errors. The outer class only
 * forwards its constructor arguments to its superclass, and the nested Gson adapter does the
 * streaming. The write method emits the three keys in a fixed order. The read method accepts the
 * keys in any order, ignores unknown keys and null values, and then builds a new instance. A
 * single Integer adapter, fetched from the supplied Gson on first use, serves every field and
 * every call.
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
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class AutoValue_Report_ReportDetail_Bounces extends $AutoValue_Report_ReportDetail_Bounces {

  /**
   * The parameters are primitives, so no count can be null, and they go straight to the superclass
   * constructor unchanged.
   */
  public AutoValue_Report_ReportDetail_Bounces(
      final int hardBounces,
      final int softBounces,
      final int syntaxErrors) {
    super(hardBounces, softBounces, syntaxErrors);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Report_ReportDetail.Bounces> {
    private final Gson gson;
    /**
     * Null until the first read or write. It is volatile so a value stored by one thread is
     * visible to others, and a race between threads can at most call getAdapter more than once.
     */
    private volatile TypeAdapter<Integer> intAdapter;
    /**
     * Holds, for each Java property name, the name the Gson naming strategy produces. For example,
     * hardBounces maps to hard_bounces under LOWER_CASE_WITH_UNDERSCORES.
     */
    private final Map<String, String> realFieldNames;

    /**
     * The naming strategy is read once, here at construction, so a Gson instance's policy is fixed
     * for the adapter's lifetime.
     */
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("hardBounces");
      fieldNames.add("softBounces");
      fieldNames.add("syntaxErrors");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, Report_ReportDetail.Bounces object) throws IOException {
      // A null value is written as a JSON null, not an empty object, and read turns that null back
      // into a null reference.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("hard_bounces");
      // The volatile field is copied into a local so that the null check and the call use the same
      // adapter. Each key below repeats this pattern.
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, object.hardBounces());
      jsonWriter.name("soft_bounces");
      TypeAdapter<Integer> intAdapter1 = this.intAdapter;
      if (intAdapter1 == null) {
        intAdapter1 = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter1;
      }
      intAdapter1.write(jsonWriter, object.softBounces());
      jsonWriter.name("syntax_errors");
      TypeAdapter<Integer> intAdapter2 = this.intAdapter;
      if (intAdapter2 == null) {
        intAdapter2 = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter2;
      }
      intAdapter2.write(jsonWriter, object.syntaxErrors());
      jsonWriter.endObject();
    }

    @Override
    public Report_ReportDetail.Bounces read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the whole object yields null without entering the object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // A key that is absent, or present with a JSON null, leaves its count at 0, so a missing
      // count reads the same as a real zero.
      int hardBounces = 0;
      int softBounces = 0;
      int syntaxErrors = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // The null is consumed here, before the switch, so the Integer adapter never returns null
        // into an int local, where unboxing would throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key appears more than once, each occurrence overwrites the last, so the final value
        // wins.
        switch (_name) {
        case "hard_bounces": {
          TypeAdapter<Integer> intAdapter = this.intAdapter;
          if (intAdapter == null) {
            intAdapter = gson.getAdapter(Integer.class);
            this.intAdapter = intAdapter;
          }
          hardBounces = intAdapter.read(jsonReader);
          break;
        }
        case "soft_bounces": {
          TypeAdapter<Integer> intAdapter1 = this.intAdapter;
          if (intAdapter1 == null) {
            intAdapter1 = gson.getAdapter(Integer.class);
            this.intAdapter = intAdapter1;
          }
          softBounces = intAdapter1.read(jsonReader);
          break;
        }
        case "syntax_errors": {
          TypeAdapter<Integer> intAdapter2 = this.intAdapter;
          if (intAdapter2 == null) {
            intAdapter2 = gson.getAdapter(Integer.class);
            this.intAdapter = intAdapter2;
          }
          syntaxErrors = intAdapter2.read(jsonReader);
          break;
        }
        // The whole value of an unknown key is skipped, including any nested object or array, so
        // the reader lands on the next name.
        default: {
          jsonReader.skipValue();
        }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Report_ReportDetail_Bounces(
          hardBounces,
          softBounces,
          syntaxErrors);
    }

    /**
     * Built-in FieldNamingPolicy values are reproduced with the string helpers. For example,
     * LOWER_CASE_WITH_DASHES turns syntaxErrors into syntax-Errors and then syntax-errors. Any
     * policy not listed, such as IDENTITY, keeps the name as it is.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy strategy) {
      Map<String, String> map = new HashMap<>();
      for (String name : fieldNames) {
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE:
              map.put(name, upperCaseFirstLetter(name));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              map.put(name, upperCaseFirstLetter(separateCamelCase(name, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              map.put(name, separateCamelCase(name, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              map.put(name, separateCamelCase(name, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              map.put(name, separateCamelCase(name, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              map.put(name, name);
              break;
          }
        } else {
          // A custom strategy receives the declared field of
          // $AutoValue_Report_ReportDetail_Bounces, looked up by reflection. If no such field
          // exists, the name is kept unchanged.
          try {
            map.put(name, strategy.translateName($AutoValue_Report_ReportDetail_Bounces.class.getDeclaredField(name)));
          } catch (NoSuchFieldException unused) {
            map.put(name, name);
          }
        }
      }
      return map;
    }

    /**
     * Inserts the separator before each uppercase character except one at the very start, and
     * keeps the case of every character. For example, softBounces with a space gives soft Bounces.
     */
    static private String separateCamelCase(String name, String separator) {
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
     * Returns firstCharacter followed by the rest of srcString from indexOfSubstring onward. If
     * the index is at or past the end, it returns the character alone. For example, ('H',
     * hardBounces, 1) gives HardBounces.
     */
    static private String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < (srcString.length())) ? firstCharacter + srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
    }

    /**
     * Uppercases the first letter and keeps any leading non-letters, so _x becomes _X and
     * hardBounces becomes HardBounces. A name whose first letter is already uppercase comes back
     * unchanged. An empty name makes charAt(0) throw.
     */
    static private String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      // The loop stops one short of the end so that charAt(index + 1) stays in range. If every
      // earlier character is a non-letter, the last character becomes the one to uppercase.
      for (int length = name.length(); index < length - 1; index++) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(index + 1);
      }
      if (Character.isUpperCase(firstCharacter)) {
        return name;
      } else {
        firstCharacter = Character.toUpperCase(firstCharacter);
        // Passing index + 1 drops the prefix and the original first letter from name. The prefix
        // is then put back in front from the builder.
        name = modifyString(firstCharacter, name, index + 1);
        return fieldNameBuilder.append(name).toString();
      }
    }
  }
}
