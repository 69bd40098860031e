/*
 * Converts a SubReports value to and from a JSON object through Gson streaming; it holds a list of
 * Report_ReportDetail entries, a parent campaign id and an item total. The list's key comes from
 * the naming map built in the constructor, while the id and the total use the literal keys
 * campaign_id and total_items in both directions. Three nested adapters, for the list, for String
 * and for Integer, are fetched from the Gson instance on first use and cached in volatile fields.
 * read starts from defaults, so missing or null members give an empty list, a null id and a total
 * of 0.
 */
package com.meltetec.android.mcm.api.value;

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

/**
 * Value type built by read; when the JSON has no usable reports member, it receives an empty list
 * rather than null.
 */
final class AutoValue_SubReports extends $AutoValue_SubReports {
  public AutoValue_SubReports(List<Report_ReportDetail> reports, String parentCampaignId, int totalItems) {
    super(reports, parentCampaignId, totalItems);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SubReports> {
    private final Map<String, String> realFieldNames;
    private final Gson gson;
    /**
     * Cached List<Report_ReportDetail> adapter; it is created from a parameterized TypeToken
     * because a List class literal alone carries no element type.
     */
    private volatile TypeAdapter<List<Report_ReportDetail>> newReportsAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Integer> intAdapter;

    public GsonTypeAdapter (Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("reports");
      fieldNames.add("parentCampaignId");
      fieldNames.add("totalItems");
      this.gson = gson;
      // Mapped names are computed for all three properties, for example "parentCampaignId" to
      // "parent_campaign_id" under LOWER_CASE_WITH_UNDERSCORES, but write and read look up only
      // the "reports" entry.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, SubReports object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(this.realFieldNames.get("reports"));
      // A null list is written as a JSON null, while read turns a null or missing list into an
      // empty one, so a null list comes back empty after a round trip.
      if (object.reports() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Report_ReportDetail>> newReportsAdapter = this.newReportsAdapter;
        if (newReportsAdapter == null) {
          newReportsAdapter = this.newReportsAdapter = (TypeAdapter<List<Report_ReportDetail>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Report_ReportDetail.class));
        }
        newReportsAdapter.write(jsonWriter, object.reports());
      }
      // This key is fixed and differs from the property name, so no naming strategy changes it.
      jsonWriter.name("campaign_id");
      if (object.parentCampaignId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.parentCampaignId());
      }
      jsonWriter.name("total_items");
      // The total is an int and is always written; it is autoboxed for the Integer adapter.
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = this.intAdapter = this.gson.getAdapter(Integer.class);
      }
      intAdapter.write(jsonWriter, object.totalItems());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public SubReports read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // The default is an immutable empty list rather than null, so a response without reports
      // still has a non-null list; code must not add elements to it.
      List<Report_ReportDetail> reports = Collections.emptyList();
      String parentCampaignId = null;
      // An absent or null total_items leaves this at 0.
      int totalItems = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Nulls are skipped before the switch, which also keeps a null total_items from being
        // unboxed into the int local, where it would throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // The fixed keys are checked first; a key that matches neither reaches default and is
          // compared with the derived reports key.
          case "total_items": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = this.intAdapter = this.gson.getAdapter(Integer.class);
            }
            totalItems = intAdapter.read(jsonReader);
            continue;
          }
          case "campaign_id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            parentCampaignId = stringAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Under the default naming policy the derived key is "reports"; under UPPER_CAMEL_CASE
            // it is "Reports".
            if (this.realFieldNames.get("reports").equals(_name)) {
              TypeAdapter<List<Report_ReportDetail>> newReportsAdapter = this.newReportsAdapter;
              if (newReportsAdapter == null) {
                newReportsAdapter = this.newReportsAdapter = (TypeAdapter<List<Report_ReportDetail>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Report_ReportDetail.class));
              }
              // The list adapter builds each element with whatever adapter the Gson instance has
              // for Report_ReportDetail.
              reports = newReportsAdapter.read(jsonReader);
            } else {
              // Every other member is consumed whole, so the reader lands on the next name or the
              // end of the object.
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      // An empty object {} yields an empty list, a null campaign id and a total of 0.
      return new AutoValue_SubReports(reports, parentCampaignId, totalItems);
    }

    // Maps each property name to its JSON name under the given naming strategy.
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy strategy) {
      Map<String, String> renamed = new HashMap<>();
      for (String fieldName : fieldNames) {
        // Enum policies are resolved by the switch; every case ends with continue, so the
        // reflection call below runs only for other strategies.
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE: {
              renamed.put(fieldName, upperCaseFirstLetter(fieldName));
              continue;
            }
            case UPPER_CAMEL_CASE_WITH_SPACES: {
              renamed.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              continue;
            }
            case LOWER_CASE_WITH_UNDERSCORES: {
              renamed.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              continue;
            }
            case LOWER_CASE_WITH_DASHES: {
              renamed.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              continue;
            }
            case LOWER_CASE_WITH_DOTS: {
              renamed.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              continue;
            }
            // Policy constants without a case of their own, such as identity, keep the property
            // name as it is.
            default: {
              renamed.put(fieldName, fieldName);
              continue;
            }
          }
        }
        try {
          // The field is looked up on the superclass by property name, and a missing field falls
          // back to the plain name.
          renamed.put(fieldName, strategy.translateName($AutoValue_SubReports.class.getDeclaredField(fieldName)));
        } catch (NoSuchFieldException e) {
          renamed.put(fieldName, fieldName);
        }
      }
      return renamed;
    }

    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      int length = name.length();
      for (int index = 0; index < length; index++) {
        char character = name.charAt(index);
        // With the separator "-", "totalItems" becomes "total-Items", which the caller lowercases
        // to "total-items".
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      // The bound check keeps substring from running past the end when the first letter was also
      // the last character.
      if (indexOfSubstring < srcString.length()) {
        return firstCharacter + srcString.substring(indexOfSubstring);
      }
      return String.valueOf(firstCharacter);
    }

    private static String upperCaseFirstLetter(String name) {
      StringBuilder prefix = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(0);
      int length = name.length();
      // Leading non-letters are kept unchanged
      for (; index < length - 1 && !Character.isLetter(firstCharacter); index++, firstCharacter = name.charAt(index)) {
        prefix.append(firstCharacter);
      }
      // Example "totalItems" under UPPER_CAMEL_CASE: 't' is not uppercase, index becomes 1, and
      // the result is "T" + "otalItems" = "TotalItems". A name with a leading non-letter such as
      // "_x" keeps the "_" and becomes "_X".
      if (!Character.isUpperCase(firstCharacter)) {
        char upperCased = Character.toUpperCase(firstCharacter);
        index++;
        name = prefix.append(modifyString(upperCased, name, index)).toString();
      }
      return name;
    }
  }
}
