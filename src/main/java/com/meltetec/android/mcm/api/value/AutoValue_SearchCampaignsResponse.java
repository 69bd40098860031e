/*
 * Converts a campaign search response, which holds a list of results, to and from JSON with Gson
 * streaming. The JSON key for the list comes from the Gson instance's field naming strategy and is
 * computed once in the constructor. The list itself goes to a List<Result> adapter that is fetched
 * lazily from the same Gson instance and cached. Reading ignores unknown keys and null values, and
 * defaults the list to an empty one.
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

final class AutoValue_SearchCampaignsResponse extends $AutoValue_SearchCampaignsResponse {

  public AutoValue_SearchCampaignsResponse(List<Result> results) {
    super(results);
  }

  @SuppressWarnings("unchecked")
  public static final class GsonTypeAdapter extends TypeAdapter<SearchCampaignsResponse> {

    private final Map<String, String> realFieldNames;

    /**
     * This field is cached on first use. The parameterized type lets Gson pick an adapter that
     * converts each element as a SearchCampaignsResponse.Result.
     */
    private volatile TypeAdapter<List<SearchCampaignsResponse.Result>> resultsAdapter;

    private final Gson gson;
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("results");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter out, SearchCampaignsResponse value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(this.realFieldNames.get("results"));
      // A null list is written as an explicit JSON null under the key rather than left out.
      if (value.results() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<SearchCampaignsResponse.Result>> tmpAdapter = resultsAdapter;
        if (tmpAdapter == null) {
          // getParameterized yields a TypeToken of wildcard type, so this cast is unchecked. The
          // class-level SuppressWarnings covers it.
          this.resultsAdapter = tmpAdapter = (TypeAdapter<List<SearchCampaignsResponse.Result>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, SearchCampaignsResponse.Result.class));
        }
        tmpAdapter.write(out, value.results());
      }
      out.endObject();
    }

    @Override
    public SearchCampaignsResponse read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Because the list starts empty, a missing or null "results" member produces an empty list,
      // not null.
      List<Result> results_ = Collections.emptyList();
      while (in.hasNext()) {
        String _name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // There is a single key and it depends on the strategy, so there are no fixed cases. Every
        // name falls to default and is compared with the translated key: "results" under
        // LOWER_CASE_WITH_UNDERSCORES, but "Results" under UPPER_CAMEL_CASE.
        switch (_name) {
          default: {
                        if (realFieldNames.get("results").equals(_name)) {
              TypeAdapter<List<SearchCampaignsResponse.Result>> tmpAdapter = resultsAdapter;
              if (tmpAdapter == null) {
                this.resultsAdapter = tmpAdapter = (TypeAdapter<List<SearchCampaignsResponse.Result>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, SearchCampaignsResponse.Result.class));
              }
              results_ = tmpAdapter.read(in);
              break;
            }
            // An unknown key has its whole value skipped so the reader stays aligned. A repeated
            // "results" key replaces the earlier list.
            in.skipValue();
            break;
          }
        }
      }
      in.endObject();
      return new AutoValue_SearchCampaignsResponse(
          results_);
    }

    /**
     * Built-in FieldNamingPolicy constants are reproduced by the helpers below, and unlisted
     * constants keep the name. A custom strategy gets the reflected superclass field, and the
     * plain name is used if that field does not exist.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy strategy) {
      Map<String, String> realFieldNames = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE:
              realFieldNames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              realFieldNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              realFieldNames.put(fieldName, fieldName);
              break;
          }
        } else {
          try {
            realFieldNames.put(fieldName, strategy.translateName($AutoValue_SearchCampaignsResponse.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            realFieldNames.put(fieldName, fieldName);
          }
        }
      }
      return realFieldNames;
    }

    /**
     * "results" has no capitals, so it passes through unchanged. A name like "campaignId" with "_"
     * would give "campaign_Id" before lowercasing.
     */
    private static String separateCamelCase(String name, String separator) {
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
     * Returns only the character when i is past the end of name.
     */
    private static String modifyString(char upperCase, String name, int i) {
      return (i < name.length()) ? (upperCase + name.substring(i)) : String.valueOf(upperCase);
    }

    /**
     * Uppercases the first letter after any leading non-letters, which are copied as they are. For
     * example, "results" becomes "Results", and a name already starting with a capital is returned
     * unchanged. name must be non-empty because charAt(0) is read first.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int limit = name.length() - 1;
      while (index < limit && (!Character.isLetter(firstCharacter))) {
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      if (Character.isUpperCase(firstCharacter)) {
        return name;
      } else {
        char modifiedChar = Character.toUpperCase(firstCharacter);
        fieldNameBuilder.append(modifyString(modifiedChar, name, index+1));
        return fieldNameBuilder.toString();
      }
    }
  }

}
