/*
 * Converts Outreach.ReportSummary values to and from JSON objects with Gson's streaming API.
 * Multi-word properties use fixed snake_case keys such as unique_opens and total_sent, while the
 * single-word ones (opens, clicks, subscribes, visits, ecommerce, impressions, reach) use the key
 * that gson's naming strategy gives them, looked up in realFieldNames, which the constructor
 * fills. Adapters for Integer, Double and Ecommerce are fetched from gson on first use and cached
 * in volatile fields that write and read share. Reading fills twelve locals and builds an
 * AutoValue_Outreach_ReportSummary at the end, so keys that are missing or null keep their
 * defaults.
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class AutoValue_Outreach_ReportSummary extends $AutoValue_Outreach_ReportSummary {
  /**
   * Arguments go to the superclass in this order; ecommerce and totalSent are the only object
   * types, so they are the only ones that can be null.
   */
  public AutoValue_Outreach_ReportSummary(
      final int opens,
      final int uniqueOpens,
      final double openRate,
      final int clicks,
      final int subscriberClicks,
      final double clickRate,
      final int subscribes,
      final int visits,
      final Outreach.ReportSummary.Ecommerce ecommerce,
      final Integer totalSent,
      final int impressions,
      final int reach) {
    super(opens, uniqueOpens, openRate, clicks, subscriberClicks, clickRate, subscribes, visits, ecommerce, totalSent, impressions, reach);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Outreach.ReportSummary> {
    public final Gson gson;
    /**
     * Every one of the twelve property names gets an entry here, keyed by Java name and valued by
     * the JSON key that the naming strategy derives.
     */
    public final Map<String, String> realFieldNames;
    /**
     * Shared by every primitive int property; the numbered locals in write and read are only
     * copies of this one field.
     */
    public volatile TypeAdapter<Integer> int__adapter;
    public volatile TypeAdapter<Double> double__adapter;
    public volatile TypeAdapter<Outreach.ReportSummary.Ecommerce> ecommerce_adapter;
    /**
     * Kept apart from int__adapter for the nullable totalSent, though both are fetched with
     * Integer.class.
     */
    public volatile TypeAdapter<Integer> integer_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("opens");
      fieldNames.add("uniqueOpens");
      fieldNames.add("openRate");
      fieldNames.add("clicks");
      fieldNames.add("subscriberClicks");
      fieldNames.add("clickRate");
      fieldNames.add("subscribes");
      fieldNames.add("visits");
      fieldNames.add("ecommerce");
      fieldNames.add("totalSent");
      fieldNames.add("impressions");
      fieldNames.add("reach");
      // Under the default IDENTITY policy the single-word keys stay opens, clicks and so on; under
      // UPPER_CAMEL_CASE they become Opens, Clicks.
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, Outreach.ReportSummary object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // realFieldNames is consulted only for single-word properties; under UPPER_CAMEL_CASE this
      // writes the key Opens.
      jsonWriter.name(realFieldNames.get("opens"));
      TypeAdapter<Integer> int__adapter = this.int__adapter;
      if (int__adapter == null) {
        this.int__adapter = int__adapter = gson.getAdapter(Integer.class);
      }
      int__adapter.write(jsonWriter, object.opens());
      // Multi-word keys are fixed in snake_case and ignore the naming strategy.
      jsonWriter.name("unique_opens");
      TypeAdapter<Integer> int__adapter_1 = this.int__adapter;
      if (int__adapter_1 == null) {
        this.int__adapter = int__adapter_1 = gson.getAdapter(Integer.class);
      }
      int__adapter_1.write(jsonWriter, object.uniqueOpens());
      jsonWriter.name("open_rate");
      TypeAdapter<Double> double__adapter = this.double__adapter;
      if (double__adapter == null) {
        this.double__adapter = double__adapter = gson.getAdapter(Double.class);
      }
      double__adapter.write(jsonWriter, object.openRate());
      jsonWriter.name(realFieldNames.get("clicks"));
      TypeAdapter<Integer> int__adapter_2 = this.int__adapter;
      if (int__adapter_2 == null) {
        this.int__adapter = int__adapter_2 = gson.getAdapter(Integer.class);
      }
      int__adapter_2.write(jsonWriter, object.clicks());
      jsonWriter.name("subscriber_clicks");
      TypeAdapter<Integer> int__adapter_3 = this.int__adapter;
      if (int__adapter_3 == null) {
        this.int__adapter = int__adapter_3 = gson.getAdapter(Integer.class);
      }
      int__adapter_3.write(jsonWriter, object.subscriberClicks());
      jsonWriter.name("click_rate");
      TypeAdapter<Double> double__adapter_1 = this.double__adapter;
      if (double__adapter_1 == null) {
        this.double__adapter = double__adapter_1 = gson.getAdapter(Double.class);
      }
      double__adapter_1.write(jsonWriter, object.clickRate());
      jsonWriter.name(realFieldNames.get("subscribes"));
      TypeAdapter<Integer> int__adapter_4 = this.int__adapter;
      if (int__adapter_4 == null) {
        this.int__adapter = int__adapter_4 = gson.getAdapter(Integer.class);
      }
      int__adapter_4.write(jsonWriter, object.subscribes());
      jsonWriter.name(realFieldNames.get("visits"));
      TypeAdapter<Integer> int__adapter_5 = this.int__adapter;
      if (int__adapter_5 == null) {
        this.int__adapter = int__adapter_5 = gson.getAdapter(Integer.class);
      }
      int__adapter_5.write(jsonWriter, object.visits());
      jsonWriter.name(realFieldNames.get("ecommerce"));
      // A null ecommerce is written as JSON null without fetching its adapter.
      if (object.ecommerce() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Outreach.ReportSummary.Ecommerce> ecommerce_adapter = this.ecommerce_adapter;
        if (ecommerce_adapter == null) {
          this.ecommerce_adapter = ecommerce_adapter = gson.getAdapter(Outreach.ReportSummary.Ecommerce.class);
        }
        ecommerce_adapter.write(jsonWriter, object.ecommerce());
      }
      jsonWriter.name("total_sent");
      // totalSent is the only nullable number; null becomes JSON null, while the int and double
      // properties always produce a value.
      if (object.totalSent() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.totalSent());
      }
      jsonWriter.name(realFieldNames.get("impressions"));
      TypeAdapter<Integer> int__adapter_6 = this.int__adapter;
      if (int__adapter_6 == null) {
        this.int__adapter = int__adapter_6 = gson.getAdapter(Integer.class);
      }
      int__adapter_6.write(jsonWriter, object.impressions());
      jsonWriter.name(realFieldNames.get("reach"));
      TypeAdapter<Integer> int__adapter_7 = this.int__adapter;
      if (int__adapter_7 == null) {
        this.int__adapter = int__adapter_7 = gson.getAdapter(Integer.class);
      }
      int__adapter_7.write(jsonWriter, object.reach());
      jsonWriter.endObject();
    }

    @Override
    public Outreach.ReportSummary read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults for missing or null keys: 0 for ints, 0.0 for doubles, null for ecommerce and
      // totalSent.
      int opens = 0;
      int uniqueOpens = 0;
      double openRate = 0.0d;
      int clicks = 0;
      int subscriberClicks = 0;
      double clickRate = 0.0d;
      int subscribes = 0;
      int visits = 0;
      Outreach.ReportSummary.Ecommerce ecommerce = null;
      Integer totalSent = null;
      int impressions = 0;
      int reach = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed before dispatch, so the int and double locals are never unboxed
        // from null and keep their defaults.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The fixed multi-word keys are matched here; anything else falls to default, which
        // compares against the strategy-derived names. A repeated key overwrites, so the last
        // value wins.
        switch (_name) {
          case "unique_opens": {
            TypeAdapter<Integer> int__adapter_1 = this.int__adapter;
            if (int__adapter_1 == null) {
              this.int__adapter = int__adapter_1 = gson.getAdapter(Integer.class);
            }
            uniqueOpens = int__adapter_1.read(jsonReader);
            break;
          }
          case "open_rate": {
            TypeAdapter<Double> double__adapter = this.double__adapter;
            if (double__adapter == null) {
              this.double__adapter = double__adapter = gson.getAdapter(Double.class);
            }
            openRate = double__adapter.read(jsonReader);
            break;
          }
          case "subscriber_clicks": {
            TypeAdapter<Integer> int__adapter_3 = this.int__adapter;
            if (int__adapter_3 == null) {
              this.int__adapter = int__adapter_3 = gson.getAdapter(Integer.class);
            }
            subscriberClicks = int__adapter_3.read(jsonReader);
            break;
          }
          case "click_rate": {
            TypeAdapter<Double> double__adapter_1 = this.double__adapter;
            if (double__adapter_1 == null) {
              this.double__adapter = double__adapter_1 = gson.getAdapter(Double.class);
            }
            clickRate = double__adapter_1.read(jsonReader);
            break;
          }
          case "total_sent": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            totalSent = integer_adapter.read(jsonReader);
            break;
          }
          // Names are compared in property order and the first match is taken; a key matching none
          // is skipped whole, nested content included.
          default: {
            // Under IDENTITY or any lower-case policy opens maps to itself, so a key opens lands
            // here; under UPPER_CAMEL_CASE only Opens matches.
            if (realFieldNames.get("opens").equals(_name)) {
              TypeAdapter<Integer> int__adapter = this.int__adapter;
              if (int__adapter == null) {
                this.int__adapter = int__adapter = gson.getAdapter(Integer.class);
              }
              opens = int__adapter.read(jsonReader);
            }
            else if (realFieldNames.get("clicks").equals(_name)) {
              TypeAdapter<Integer> int__adapter_2 = this.int__adapter;
              if (int__adapter_2 == null) {
                this.int__adapter = int__adapter_2 = gson.getAdapter(Integer.class);
              }
              clicks = int__adapter_2.read(jsonReader);
            }
            else if (realFieldNames.get("subscribes").equals(_name)) {
              TypeAdapter<Integer> int__adapter_4 = this.int__adapter;
              if (int__adapter_4 == null) {
                this.int__adapter = int__adapter_4 = gson.getAdapter(Integer.class);
              }
              subscribes = int__adapter_4.read(jsonReader);
            }
            else if (realFieldNames.get("visits").equals(_name)) {
              TypeAdapter<Integer> int__adapter_5 = this.int__adapter;
              if (int__adapter_5 == null) {
                this.int__adapter = int__adapter_5 = gson.getAdapter(Integer.class);
              }
              visits = int__adapter_5.read(jsonReader);
            }
            else if (realFieldNames.get("ecommerce").equals(_name)) {
              TypeAdapter<Outreach.ReportSummary.Ecommerce> ecommerce_adapter = this.ecommerce_adapter;
              if (ecommerce_adapter == null) {
                this.ecommerce_adapter = ecommerce_adapter = gson.getAdapter(Outreach.ReportSummary.Ecommerce.class);
              }
              ecommerce = ecommerce_adapter.read(jsonReader);
            }
            else if (realFieldNames.get("impressions").equals(_name)) {
              TypeAdapter<Integer> int__adapter_6 = this.int__adapter;
              if (int__adapter_6 == null) {
                this.int__adapter = int__adapter_6 = gson.getAdapter(Integer.class);
              }
              impressions = int__adapter_6.read(jsonReader);
            }
            else if (realFieldNames.get("reach").equals(_name)) {
              TypeAdapter<Integer> int__adapter_7 = this.int__adapter;
              if (int__adapter_7 == null) {
                this.int__adapter = int__adapter_7 = gson.getAdapter(Integer.class);
              }
              reach = int__adapter_7.read(jsonReader);
            }
            else jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Argument order must match the constructor exactly; several ints and doubles sit side by
      // side, so swapping two of the same type would still compile.
      return new AutoValue_Outreach_ReportSummary(opens, uniqueOpens, openRate, clicks, subscriberClicks, clickRate, subscribes, visits, ecommerce, totalSent, impressions, reach);
    }
    /**
     * Built-in policies are re-derived with the helpers below, e.g. LOWER_CASE_WITH_DASHES turns
     * uniqueOpens into unique-Opens and then unique-opens. For the single-word names that write
     * and read look up, the policies only change case: UPPER_CAMEL_CASE gives Reach, the
     * lower-case ones give reach.
     */
    private static Map<String, String> renameFields(ArrayList<String> fields, FieldNamingStrategy namingStrategy) {
      Map<String, String> original = new HashMap<>();
      for (String field : fields) {
        if (namingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) namingStrategy) {
            case IDENTITY:
              original.put(field, field);
              break;
            case UPPER_CAMEL_CASE:
              original.put(field, upperCaseFirstLetter(field));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              original.put(field, upperCaseFirstLetter(separateCamelCase(field, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              original.put(field, separateCamelCase(field, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              original.put(field, separateCamelCase(field, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              original.put(field, separateCamelCase(field, ".").toLowerCase(Locale.ENGLISH));
              break;
            // Policy constants not listed above keep the property name unchanged.
            default:
              original.put(field, field);
              break;
          }
        } else {
          try {
            // A custom strategy receives the Field declared on $AutoValue_Outreach_ReportSummary;
            // if no field has that name, the plain name is kept.
            Field originalField = $AutoValue_Outreach_ReportSummary.class.getDeclaredField(field);
            original.put(field, namingStrategy.translateName(originalField));
          } catch (NoSuchFieldException e) {
            original.put(field, field);
          }
        }
      }
      return original;
    }

    /**
     * Example: subscriberClicks with an underscore gives subscriber_Clicks; a leading capital gets
     * no separator because the builder is still empty.
     */
    private static String separateCamelCase(final String name, final String separator) {
      final StringBuilder builder = new StringBuilder();
      final int len = name.length();
      for (int i = 0; i < len; ++i) {
        final char ch = name.charAt(i);
        if (Character.isUpperCase(ch) && builder.length() != 0) {
          builder.append(separator);
        }
        builder.append(ch);
      }
      return builder.toString();
    }

    /**
     * Example: ('O', opens, 1) gives Opens; with offset at or past the end, as for a one-letter
     * name, only first is returned.
     */
    private static String modifyString(char first, String rest, int offset) {
      return (offset < rest.length()) ? (first + rest.substring(offset)) : String.valueOf(first);
    }

    /**
     * s must be non-empty, as charAt(0) would throw. Leading non-letters are copied, but the loop
     * stops on the last char, which is then upper-cased even if it is not a letter; an already
     * upper-case letter returns s unchanged, so Reach stays Reach and reach becomes Reach.
     */
    private static String upperCaseFirstLetter(String s) {
      final StringBuilder builder = new StringBuilder();
      int i = 0;
      char ch = s.charAt(i);
      // Keep leading non-letters, then upper-case the first letter
      for (int len = s.length(); i < len - 1 && !Character.isLetter(ch); ch = s.charAt(++i)) {
        builder.append(ch);
      }
      if (!Character.isUpperCase(ch)) {
        s = builder.append(modifyString(Character.toUpperCase(ch), s, i + 1)).toString();
      }
      return s;
    }
  }

}
