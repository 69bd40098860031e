/*
 * Converts a click-statistics value, made of two int counts and a double rate, to and from a JSON
 * object keyed by the fixed strings clicks_total, unique_subscriber_clicks and click_rate. The
 * outer class only passes its constructor arguments to its superclass. The nested Gson adapter
 * writes the keys in a fixed order and reads them in any order, skipping unknown keys and nulls.
 * An Integer adapter and a Double adapter are each fetched lazily from the supplied Gson and
 * cached, so both counts share the first and the rate uses the second.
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

final class AutoValue_Report_ReportDetail_Clicks extends $AutoValue_Report_ReportDetail_Clicks {

  /**
   * All three arguments are primitives, so a constructed value never holds a null, and the rate is
   * kept as a double rather than rounded.
   */
  public AutoValue_Report_ReportDetail_Clicks(
      final int clicksTotal,
      final int uniqueClicks,
      final double clickRate) {
    super(clicksTotal, uniqueClicks, clickRate);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Report_ReportDetail.Clicks> {
    private final Gson gson;
    /**
     * Used only for click_rate. It is cached separately from intAdapter because Gson supplies a
     * distinct adapter per boxed type.
     */
    private volatile TypeAdapter<Double> doubleAdapter;
    /**
     * Both lazily filled caches are volatile, so a concurrent first use can at most fetch an
     * adapter twice, and a stored adapter is seen by every thread.
     */
    private volatile TypeAdapter<Integer> intAdapter;
    /**
     * Maps property names to the names the naming strategy yields, for example clickRate to
     * click_rate under LOWER_CASE_WITH_UNDERSCORES.
     */
    private final Map<String, String> realFieldNames;

    /**
     * The list order fixes the order in which renameFields visits the names, and the strategy is
     * sampled only once, here.
     */
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("clicksTotal");
      fieldNames.add("uniqueClicks");
      fieldNames.add("clickRate");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, Report_ReportDetail.Clicks object) throws IOException {
      // A null object becomes a JSON null, which read maps back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("clicks_total");
      // Reading the volatile field once into a local keeps the check and the write on the same
      // adapter.
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, object.clicksTotal());
      jsonWriter.name("unique_subscriber_clicks");
      TypeAdapter<Integer> intAdapter1 = this.intAdapter;
      if (intAdapter1 == null) {
        intAdapter1 = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter1;
      }
      intAdapter1.write(jsonWriter, object.uniqueClicks());
      jsonWriter.name("click_rate");
      TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
      if (doubleAdapter == null) {
        doubleAdapter = gson.getAdapter(Double.class);
        this.doubleAdapter = doubleAdapter;
      }
      // The double is boxed to Double before it reaches the Gson adapter.
      doubleAdapter.write(jsonWriter, object.clickRate());
      jsonWriter.endObject();
    }

    @Override
    public Report_ReportDetail.Clicks read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null without calling beginObject.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Missing or null keys leave these defaults, so an absent rate reads as 0.0 and an absent
      // count as 0.
      int clicksTotal = 0;
      int uniqueClicks = 0;
      double clickRate = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // The null is consumed before dispatch, so neither adapter returns null, which could not
        // unbox into the primitive locals.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys may arrive in any order, and a duplicate key overwrites the earlier value.
        switch (_name) {
        case "clicks_total": {
          TypeAdapter<Integer> intAdapter = this.intAdapter;
          if (intAdapter == null) {
            intAdapter = gson.getAdapter(Integer.class);
            this.intAdapter = intAdapter;
          }
          clicksTotal = intAdapter.read(jsonReader);
          break;
        }
        case "unique_subscriber_clicks": {
          TypeAdapter<Integer> intAdapter1 = this.intAdapter;
          if (intAdapter1 == null) {
            intAdapter1 = gson.getAdapter(Integer.class);
            this.intAdapter = intAdapter1;
          }
          uniqueClicks = intAdapter1.read(jsonReader);
          break;
        }
        case "click_rate": {
          TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
          if (doubleAdapter == null) {
            doubleAdapter = gson.getAdapter(Double.class);
            this.doubleAdapter = doubleAdapter;
          }
          clickRate = doubleAdapter.read(jsonReader);
          break;
        }
        // The whole value of an unmatched key is skipped, nested structure included, so the loop
        // stays aligned on names.
        default: {
          jsonReader.skipValue();
        }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Report_ReportDetail_Clicks(
          clicksTotal,
          uniqueClicks,
          clickRate);
    }

    /**
     * Each built-in policy is mimicked with the helpers below. For example,
     * UPPER_CAMEL_CASE_WITH_SPACES turns clicksTotal into clicks Total and then Clicks Total. Any
     * other policy keeps the name.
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
          // A non-enum strategy receives the reflected declared field of
          // $AutoValue_Report_ReportDetail_Clicks. If the lookup fails, the plain name is stored.
          try {
            map.put(name, strategy.translateName($AutoValue_Report_ReportDetail_Clicks.class.getDeclaredField(name)));
          } catch (NoSuchFieldException unused) {
            map.put(name, name);
          }
        }
      }
      return map;
    }

    /**
     * A separator goes before each uppercase character but never at position zero, because the
     * builder is still empty there. For example, uniqueClicks with an underscore becomes
     * unique_Clicks.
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
     * With indexOfSubstring at or beyond the length, only the character is returned, which avoids
     * a substring that would be empty.
     */
    static private String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < (srcString.length())) ? firstCharacter + srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
    }

    /**
     * Returns name unchanged when its first letter is already uppercase. Otherwise it uppercases
     * that letter and keeps any leading non-letters, so clickRate becomes ClickRate. An empty
     * string makes charAt(0) throw.
     */
    static private String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      // The loop bound of length - 1 keeps charAt(index + 1) in range. The loop exits at the first
      // letter, with index pointing at it.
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
        // Skipping to index + 1 removes both the collected prefix and the old first letter from
        // name before the builder prepends the prefix.
        name = modifyString(firstCharacter, name, index + 1);
        return fieldNameBuilder.append(name).toString();
      }
    }
  }
}
