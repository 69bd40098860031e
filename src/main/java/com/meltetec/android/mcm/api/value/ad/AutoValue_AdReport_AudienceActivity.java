/*
 * Converts an AdReport.AudienceActivity value to and from a JSON object that holds three lists
 * under the keys "impressions", "clicks" and "revenue". The concrete value class only passes its
 * three lists to the base class. The nested GsonTypeAdapter does the work: write sends each list
 * through a Gson list adapter, and read rebuilds the value from whichever keys are present.
 * Element list adapters are fetched from the owning Gson on first need and cached in volatile
 * fields. The static naming helpers at the bottom build a map from property name to JSON name when
 * the adapter is constructed.
 */
package com.meltetec.android.mcm.api.value.ad;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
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

public final class AutoValue_AdReport_AudienceActivity extends $AutoValue_AdReport_AudienceActivity {

  /**
   * The lists are handed straight to the base constructor, and the read path below supplies empty
   * lists rather than null when a key is absent.
   */
  public AutoValue_AdReport_AudienceActivity(List<AdReport.AudienceActivity.Impressions> audienceActivityImpressions, List<AdReport.AudienceActivity.Clicks> audienceActivityClicks, List<AdReport.AudienceActivity.Revenue> audienceActivityRevenue) {
    super(audienceActivityImpressions, audienceActivityClicks, audienceActivityRevenue);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AdReport.AudienceActivity> {

    /**
     * Owning Gson instance, used to look up each element list adapter the first time it is needed.
     */
    private final Gson gson;
    /**
     * Cached after the first lookup. It is volatile so a reference stored by one thread is visible
     * to others. Two threads racing here may each look the adapter up, and the later store is the
     * one kept.
     */
    private volatile TypeAdapter<List<AdReport.AudienceActivity.Impressions>> list__impressions_adapter;
    private volatile TypeAdapter<List<AdReport.AudienceActivity.Clicks>> list__clicks_adapter;
    private volatile TypeAdapter<List<AdReport.AudienceActivity.Revenue>> list__revenue_adapter;
    /**
     * Maps each property name to its JSON name under the Gson naming strategy, e.g.
     * "audienceActivityClicks" to "audience_activity_clicks" under LOWER_CASE_WITH_UNDERSCORES.
     */
    private final Map<String, String> realFieldNames;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldsList = new ArrayList<String>();
      fieldsList.add("audienceActivityImpressions");
      fieldsList.add("audienceActivityClicks");
      fieldsList.add("audienceActivityRevenue");
      // Computed once per adapter from the strategy the given Gson instance reports.
      realFieldNames = renameFields(fieldsList, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, AdReport.AudienceActivity object) throws IOException {
      // A null value becomes JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys come out in the fixed order impressions, clicks, revenue, and each key is written
      // even when its list is null.
      jsonWriter.beginObject();
      jsonWriter.name("impressions");
      if (object.audienceActivityImpressions() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field into a local means the null check and the write use one
        // reference, even if another thread stores the field meanwhile.
        TypeAdapter<List<AdReport.AudienceActivity.Impressions>> list__impressions_adapter = this.list__impressions_adapter;
        if (list__impressions_adapter == null) {
          // getParameterized builds the List<Impressions> type so Gson picks a list adapter for
          // that element type. getAdapter hands back a wildcard-typed adapter, hence the cast.
          this.list__impressions_adapter = list__impressions_adapter = (TypeAdapter<List<AdReport.AudienceActivity.Impressions>>) gson.getAdapter(TypeToken.getParameterized(List.class, AdReport.AudienceActivity.Impressions.class));
        }
        list__impressions_adapter.write(jsonWriter, object.audienceActivityImpressions());
      }
      jsonWriter.name("clicks");
      if (object.audienceActivityClicks() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<AdReport.AudienceActivity.Clicks>> list__clicks_adapter = this.list__clicks_adapter;
        if (list__clicks_adapter == null) {
          this.list__clicks_adapter = list__clicks_adapter = (TypeAdapter<List<AdReport.AudienceActivity.Clicks>>) gson.getAdapter(TypeToken.getParameterized(List.class, AdReport.AudienceActivity.Clicks.class));
        }
        list__clicks_adapter.write(jsonWriter, object.audienceActivityClicks());
      }
      jsonWriter.name("revenue");
      if (object.audienceActivityRevenue() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<AdReport.AudienceActivity.Revenue>> list__revenue_adapter = this.list__revenue_adapter;
        if (list__revenue_adapter == null) {
          this.list__revenue_adapter = list__revenue_adapter = (TypeAdapter<List<AdReport.AudienceActivity.Revenue>>) gson.getAdapter(TypeToken.getParameterized(List.class, AdReport.AudienceActivity.Revenue.class));
        }
        list__revenue_adapter.write(jsonWriter, object.audienceActivityRevenue());
      }
      jsonWriter.endObject();
    }

    @Override
    public AdReport.AudienceActivity read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null AudienceActivity, mirroring the null case in write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Starting from empty lists means an absent or null key leaves an empty list, never null;
      // e.g. {"clicks":[]} yields empty impressions and revenue lists.
      List<AdReport.AudienceActivity.Impressions> audienceActivityImpressions = Collections.emptyList();
      List<AdReport.AudienceActivity.Clicks> audienceActivityClicks = Collections.emptyList();
      List<AdReport.AudienceActivity.Revenue> audienceActivityRevenue = Collections.emptyList();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and the loop moves on, so the empty-list default stays in
        // place.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys match exactly and case-sensitively. A key repeated in the input overwrites the
        // earlier list.
        switch (_name) {
          case "impressions": {
            TypeAdapter<List<AdReport.AudienceActivity.Impressions>> list__impressions_adapter = this.list__impressions_adapter;
            if (list__impressions_adapter == null) {
              this.list__impressions_adapter = list__impressions_adapter = (TypeAdapter<List<AdReport.AudienceActivity.Impressions>>) gson.getAdapter(TypeToken.getParameterized(List.class, AdReport.AudienceActivity.Impressions.class));
            }
            audienceActivityImpressions = list__impressions_adapter.read(jsonReader);
            break;
          }
          case "clicks": {
            TypeAdapter<List<AdReport.AudienceActivity.Clicks>> list__clicks_adapter = this.list__clicks_adapter;
            if (list__clicks_adapter == null) {
              this.list__clicks_adapter = list__clicks_adapter = (TypeAdapter<List<AdReport.AudienceActivity.Clicks>>) gson.getAdapter(TypeToken.getParameterized(List.class, AdReport.AudienceActivity.Clicks.class));
            }
            audienceActivityClicks = list__clicks_adapter.read(jsonReader);
            break;
          }
          case "revenue": {
            TypeAdapter<List<AdReport.AudienceActivity.Revenue>> list__revenue_adapter = this.list__revenue_adapter;
            if (list__revenue_adapter == null) {
              this.list__revenue_adapter = list__revenue_adapter = (TypeAdapter<List<AdReport.AudienceActivity.Revenue>>) gson.getAdapter(TypeToken.getParameterized(List.class, AdReport.AudienceActivity.Revenue.class));
            }
            audienceActivityRevenue = list__revenue_adapter.read(jsonReader);
            break;
          }
          // An unknown key is skipped together with its whole value, so extra fields in the input
          // do not stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Argument order must follow the constructor: impressions, clicks, revenue.
      return new AutoValue_AdReport_AudienceActivity(audienceActivityImpressions, audienceActivityClicks, audienceActivityRevenue);
    }

    /**
     * For a built-in FieldNamingPolicy, each name is rewritten by the matching case rule; e.g.
     * UPPER_CAMEL_CASE_WITH_SPACES turns "audienceActivityRevenue" into "Audience Activity
     * Revenue". Any other strategy is asked to translate the field declared on the base class, and
     * the plain name is kept when no such field is declared there.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldsList, FieldNamingStrategy fieldNamingPolicy) {
      Map<String, String> realNames = new HashMap<String, String>();
      for (String fieldName : fieldsList) {
        if (fieldNamingPolicy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingPolicy) {
            case LOWER_CASE_WITH_UNDERSCORES:
              realNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              realNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_DASHES:
              realNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            case UPPER_CAMEL_CASE:
              realNames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            default:
              // Policies without a case of their own, such as IDENTITY, keep the name unchanged.
              realNames.put(fieldName, fieldName);
              break;
          }
        } else {
          try {
            // getDeclaredField looks only at fields declared directly on the base class, not at
            // inherited ones.
            realNames.put(fieldName, fieldNamingPolicy.translateName($AutoValue_AdReport_AudienceActivity.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            realNames.put(fieldName, fieldName);
          }
        }
      }
      return realNames;
    }

    /**
     * Inserts the separator before each upper-case character except at the very start, e.g.
     * "audienceActivityClicks" with "-" gives "audience-Activity-Clicks". Changing the case is
     * left to the caller.
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        char character = name.charAt(i);
        // The length check keeps a leading upper-case letter from getting a separator in front of
        // it.
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    private static String modifyString(char firstCharacter, String srcString, int indexOfSubString) {
      // Joins the new first character to the rest of the source from the given index. When the
      // index is past the end, only the character comes back, e.g. ('D', "d", 1) gives "D".
      return indexOfSubString < srcString.length()
          ? (firstCharacter + srcString.substring(indexOfSubString))
          : String.valueOf(firstCharacter);
    }

    // Upper-cases the first letter, keeping any leading non-letter characters.
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      // The name must be non-empty, since charAt(0) throws on an empty string.
      char firstCharacter = name.charAt(index);

      // Copies leading non-letters into the builder and stops at the first letter, or at the last
      // character if none is a letter. For "_date" this leaves "_" in the builder, 'd' in
      // firstCharacter and index at 1.
      for (int limit = name.length() - 1; index < limit; ++index) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(index + 1);
      }

      // If the character found is already upper case, the input is returned unchanged. Otherwise
      // the text from index+1 on is appended, so "_date" becomes "_" + "D" + "ate" = "_Date".
      return Character.isUpperCase(firstCharacter)
          ? name
          : fieldNameBuilder.append(modifyString(Character.toUpperCase(firstCharacter), name, ++index)).toString();
    }

  }

}
