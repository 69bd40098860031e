/*
 * Defines the concrete value type for an ad report summary of seventeen metrics, plus a Gson
 * TypeAdapter that writes it as a JSON object and reads it back. The adapter's constructor runs
 * every property name through the Gson instance's field naming strategy once and stores the
 * results in a map that write and read share. Seven properties (reach, impressions, clicks, likes,
 * comments, shares, ecommerce) use those translated keys, while the other ten always use fixed
 * snake_case keys. Element adapters for Integer, Double and the five nested types are fetched from
 * Gson on first use and cached. Reading gathers values into locals with zero or null defaults and
 * passes them all to the constructor at the end.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The class that read() instantiates; it adds no state of its own beyond what the superclass
 * constructor receives.
 */
public final class AutoValue_AdReport_ReportSummary extends $AutoValue_AdReport_ReportSummary {

  /**
   * The parameter order must match both the superclass constructor and the call at the end of
   * read(). Many neighbours share the type int, so swapping two of them would still compile but
   * would silently mix up the metrics.
   */
  public AutoValue_AdReport_ReportSummary(
      final int reach,
      final int impressions,
      final int clicks,
      final int uniqueClicks,
      final double clickRate,
      final int likes,
      final int comments,
      final int shares,
      final double returnOnInvestment,
      final CostPerClick costPerClick,
      final int totalOrders,
      final int totalProductsSold,
      final int firstTimeBuyers,
      final TotalCost totalCost,
      final AverageOrder averageOrder,
      final AverageDailyBudget averageDailyBudget,
      final Ecommerce ecommerce) {
    super(reach, impressions, clicks, uniqueClicks, clickRate, likes, comments, shares, returnOnInvestment, costPerClick, totalOrders, totalProductsSold, firstTimeBuyers, totalCost, averageOrder, averageDailyBudget, ecommerce);
  }

  /**
   * Converts a whole ReportSummary to and from one JSON object, mapping a null summary to the JSON
   * null literal in both directions.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<AdReport.ReportSummary> {

    private final Gson gson;
    /**
     * These are lazily filled caches, marked volatile so that an adapter stored by one thread is
     * visible to others. If two threads race, both simply ask Gson, and each uses the copy it
     * fetched.
     */
    private volatile TypeAdapter<Integer> intAdapter;
    private volatile TypeAdapter<Double> doubleAdapter;
    private volatile TypeAdapter<CostPerClick> costPerClick_adapter;
    private volatile TypeAdapter<TotalCost> totalCost_adapter;
    private volatile TypeAdapter<AverageOrder> averageOrder_adapter;
    private volatile TypeAdapter<AverageDailyBudget> averageDailyBudget_adapter;
    private volatile TypeAdapter<Ecommerce> ecommerce_adapter;
    /**
     * Maps each Java property name to the JSON key the naming strategy produces. It is filled once
     * with all seventeen names, so get() on any of them returns a key. Write and read look it up
     * only for the seven keys that are not hard-coded.
     */
    private final Map<String, String> realFieldNames;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
      // Order is irrelevant here because renameFields stores the results in a HashMap keyed by the
      // original name.
      ArrayList<String> fieldsList = new ArrayList<String>();
      fieldsList.add("reach");
      fieldsList.add("impressions");
      fieldsList.add("clicks");
      fieldsList.add("uniqueClicks");
      fieldsList.add("clickRate");
      fieldsList.add("likes");
      fieldsList.add("comments");
      fieldsList.add("shares");
      fieldsList.add("returnOnInvestment");
      fieldsList.add("costPerClick");
      fieldsList.add("totalOrders");
      fieldsList.add("totalProductsSold");
      fieldsList.add("firstTimeBuyers");
      fieldsList.add("totalCost");
      fieldsList.add("averageOrder");
      fieldsList.add("averageDailyBudget");
      fieldsList.add("ecommerce");
      // Translating in the constructor fixes the key set to the strategy of the Gson passed in,
      // for the adapter's whole life, and spares per-call work.
      this.realFieldNames = renameFields(fieldsList, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter jsonWriter, final AdReport.ReportSummary object)
        throws IOException {
      // A null summary becomes a bare JSON null, with no object braces.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are always emitted in this fixed order, and every one of the seventeen keys is always
      // written.
      jsonWriter.beginObject();
      jsonWriter.name(this.realFieldNames.get("reach"));
      // The volatile field is read once into a local and filled from Gson only when empty. Each
      // later property repeats this read so it reuses whatever is now cached.
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = this.gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      // The primitive int is boxed to Integer for the Gson adapter, so this value is never null.
      intAdapter.write(jsonWriter, object.reach());
      jsonWriter.name(this.realFieldNames.get("impressions"));
      intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = this.gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, object.impressions());
      jsonWriter.name(this.realFieldNames.get("clicks"));
      intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = this.gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, object.clicks());
      // This key is a literal, so the naming strategy does not touch it. For example, under
      // UPPER_CAMEL_CASE the first key becomes "Reach", but this one stays "unique_clicks".
      jsonWriter.name("unique_clicks");
      intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = this.gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, object.uniqueClicks());
      jsonWriter.name("click_rate");
      TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
      if (doubleAdapter == null) {
        doubleAdapter = this.gson.getAdapter(Double.class);
        this.doubleAdapter = doubleAdapter;
      }
      doubleAdapter.write(jsonWriter, object.clickRate());
      jsonWriter.name(this.realFieldNames.get("likes"));
      intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = this.gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, object.likes());
      jsonWriter.name(this.realFieldNames.get("comments"));
      intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = this.gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, object.comments());
      jsonWriter.name(this.realFieldNames.get("shares"));
      intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = this.gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, object.shares());
      jsonWriter.name("return_on_investment");
      doubleAdapter = this.doubleAdapter;
      if (doubleAdapter == null) {
        doubleAdapter = this.gson.getAdapter(Double.class);
        this.doubleAdapter = doubleAdapter;
      }
      doubleAdapter.write(jsonWriter, object.returnOnInvestment());
      jsonWriter.name("cost_per_click");
      // For object-typed members, a null value is written as an explicit JSON null. The key is
      // therefore still present, and read() later skips it, leaving the member null.
      if (object.costPerClick() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<CostPerClick> costPerClick_adapter = this.costPerClick_adapter;
        if (costPerClick_adapter == null) {
          costPerClick_adapter = this.gson.getAdapter(CostPerClick.class);
          this.costPerClick_adapter = costPerClick_adapter;
        }
        costPerClick_adapter.write(jsonWriter, object.costPerClick());
      }
      jsonWriter.name("total_orders");
      intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = this.gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, object.totalOrders());
      jsonWriter.name("total_products_sold");
      intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = this.gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, object.totalProductsSold());
      jsonWriter.name("first_time_buyers");
      intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = this.gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, object.firstTimeBuyers());
      jsonWriter.name("total_cost");
      if (object.totalCost() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<TotalCost> totalCost_adapter = this.totalCost_adapter;
        if (totalCost_adapter == null) {
          totalCost_adapter = this.gson.getAdapter(TotalCost.class);
          this.totalCost_adapter = totalCost_adapter;
        }
        totalCost_adapter.write(jsonWriter, object.totalCost());
      }
      // The JSON key differs from the property name averageOrder. read() must match this same
      // literal, or the value would be dropped on the way back in.
      jsonWriter.name("average_order_amount");
      if (object.averageOrder() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AverageOrder> averageOrder_adapter = this.averageOrder_adapter;
        if (averageOrder_adapter == null) {
          averageOrder_adapter = this.gson.getAdapter(AverageOrder.class);
          this.averageOrder_adapter = averageOrder_adapter;
        }
        averageOrder_adapter.write(jsonWriter, object.averageOrder());
      }
      jsonWriter.name("average_daily_budget");
      if (object.averageDailyBudget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AverageDailyBudget> averageDailyBudget_adapter = this.averageDailyBudget_adapter;
        if (averageDailyBudget_adapter == null) {
          averageDailyBudget_adapter = this.gson.getAdapter(AverageDailyBudget.class);
          this.averageDailyBudget_adapter = averageDailyBudget_adapter;
        }
        averageDailyBudget_adapter.write(jsonWriter, object.averageDailyBudget());
      }
      // Ecommerce is one of the translated keys. Under LOWER_CASE_WITH_UNDERSCORES it stays
      // "ecommerce", while under UPPER_CAMEL_CASE it becomes "Ecommerce".
      jsonWriter.name(this.realFieldNames.get("ecommerce"));
      if (object.ecommerce() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Ecommerce> ecommerce_adapter = this.ecommerce_adapter;
        if (ecommerce_adapter == null) {
          ecommerce_adapter = this.gson.getAdapter(Ecommerce.class);
          this.ecommerce_adapter = ecommerce_adapter;
        }
        ecommerce_adapter.write(jsonWriter, object.ecommerce());
      }
      jsonWriter.endObject();
    }

    @Override
    public AdReport.ReportSummary read(final JsonReader jsonReader) throws IOException {
      // A JSON null is consumed with nextNull so the reader advances past it, and it yields a null
      // summary instead of an object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These defaults stand for any key that is absent. As a result, a missing count and a count
      // of 0 produce the same value.
      int reach = 0;
      int impressions = 0;
      int clicks = 0;
      int uniqueClicks = 0;
      double clickRate = 0.0;
      int likes = 0;
      int comments = 0;
      int shares = 0;
      double returnOnInvestment = 0.0;
      CostPerClick costPerClick = null;
      int totalOrders = 0;
      int totalProductsSold = 0;
      int firstTimeBuyers = 0;
      TotalCost totalCost = null;
      AverageOrder averageOrder = null;
      AverageDailyBudget averageDailyBudget = null;
      Ecommerce ecommerce = null;
      // Keys may arrive in any order. If a key repeats, each occurrence overwrites the local, so
      // the last value wins.
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // An explicit null is skipped before dispatch. This keeps primitive locals at 0 instead of
        // unboxing a null Integer, and object locals stay null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The ten fixed keys are matched first as case labels. A translated name that happened to
        // equal one of these literals would be captured by that case, not by the default branch.
        switch (_name) {
          case "unique_clicks": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = this.gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter;
            }
            // The Integer read is unboxed into the primitive local. A value the adapter cannot
            // parse makes it throw, which aborts the whole read with no partial result.
            uniqueClicks = intAdapter.read(jsonReader);
            continue;
          }
          case "click_rate": {
            TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
            if (doubleAdapter == null) {
              doubleAdapter = this.gson.getAdapter(Double.class);
              this.doubleAdapter = doubleAdapter;
            }
            clickRate = doubleAdapter.read(jsonReader);
            continue;
          }
          case "return_on_investment": {
            TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
            if (doubleAdapter == null) {
              doubleAdapter = this.gson.getAdapter(Double.class);
              this.doubleAdapter = doubleAdapter;
            }
            returnOnInvestment = doubleAdapter.read(jsonReader);
            continue;
          }
          case "cost_per_click": {
            TypeAdapter<CostPerClick> costPerClick_adapter = this.costPerClick_adapter;
            if (costPerClick_adapter == null) {
              costPerClick_adapter = this.gson.getAdapter(CostPerClick.class);
              this.costPerClick_adapter = costPerClick_adapter;
            }
            costPerClick = costPerClick_adapter.read(jsonReader);
            continue;
          }
          case "total_orders": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = this.gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter;
            }
            totalOrders = intAdapter.read(jsonReader);
            continue;
          }
          case "total_products_sold": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = this.gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter;
            }
            totalProductsSold = intAdapter.read(jsonReader);
            continue;
          }
          case "first_time_buyers": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = this.gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter;
            }
            firstTimeBuyers = intAdapter.read(jsonReader);
            continue;
          }
          case "total_cost": {
            TypeAdapter<TotalCost> totalCost_adapter = this.totalCost_adapter;
            if (totalCost_adapter == null) {
              totalCost_adapter = this.gson.getAdapter(TotalCost.class);
              this.totalCost_adapter = totalCost_adapter;
            }
            totalCost = totalCost_adapter.read(jsonReader);
            continue;
          }
          // The JSON key "average_order_amount" fills the averageOrder local, mirroring the key
          // used in write().
          case "average_order_amount": {
            TypeAdapter<AverageOrder> averageOrder_adapter = this.averageOrder_adapter;
            if (averageOrder_adapter == null) {
              averageOrder_adapter = this.gson.getAdapter(AverageOrder.class);
              this.averageOrder_adapter = averageOrder_adapter;
            }
            averageOrder = averageOrder_adapter.read(jsonReader);
            continue;
          }
          case "average_daily_budget": {
            TypeAdapter<AverageDailyBudget> averageDailyBudget_adapter = this.averageDailyBudget_adapter;
            if (averageDailyBudget_adapter == null) {
              averageDailyBudget_adapter = this.gson.getAdapter(AverageDailyBudget.class);
              this.averageDailyBudget_adapter = averageDailyBudget_adapter;
            }
            averageDailyBudget = averageDailyBudget_adapter.read(jsonReader);
            continue;
          }
          // Translated keys are known only at runtime, so they cannot be case labels and are
          // matched here through an equals chain. For example, with UPPER_CAMEL_CASE the key
          // "Likes" matches realFieldNames.get("likes") and fills likes.
          default: {
            if (this.realFieldNames.get("reach").equals(_name)) {
              TypeAdapter<Integer> intAdapter = this.intAdapter;
              if (intAdapter == null) {
                intAdapter = this.gson.getAdapter(Integer.class);
                this.intAdapter = intAdapter;
              }
              reach = intAdapter.read(jsonReader);
            } else if (this.realFieldNames.get("impressions").equals(_name)) {
              TypeAdapter<Integer> intAdapter = this.intAdapter;
              if (intAdapter == null) {
                intAdapter = this.gson.getAdapter(Integer.class);
                this.intAdapter = intAdapter;
              }
              impressions = intAdapter.read(jsonReader);
            } else if (this.realFieldNames.get("clicks").equals(_name)) {
              TypeAdapter<Integer> intAdapter = this.intAdapter;
              if (intAdapter == null) {
                intAdapter = this.gson.getAdapter(Integer.class);
                this.intAdapter = intAdapter;
              }
              clicks = intAdapter.read(jsonReader);
            } else if (this.realFieldNames.get("likes").equals(_name)) {
              TypeAdapter<Integer> intAdapter = this.intAdapter;
              if (intAdapter == null) {
                intAdapter = this.gson.getAdapter(Integer.class);
                this.intAdapter = intAdapter;
              }
              likes = intAdapter.read(jsonReader);
            } else if (this.realFieldNames.get("comments").equals(_name)) {
              TypeAdapter<Integer> intAdapter = this.intAdapter;
              if (intAdapter == null) {
                intAdapter = this.gson.getAdapter(Integer.class);
                this.intAdapter = intAdapter;
              }
              comments = intAdapter.read(jsonReader);
            } else if (this.realFieldNames.get("shares").equals(_name)) {
              TypeAdapter<Integer> intAdapter = this.intAdapter;
              if (intAdapter == null) {
                intAdapter = this.gson.getAdapter(Integer.class);
                this.intAdapter = intAdapter;
              }
              shares = intAdapter.read(jsonReader);
            } else if (this.realFieldNames.get("ecommerce").equals(_name)) {
              TypeAdapter<Ecommerce> ecommerce_adapter = this.ecommerce_adapter;
              if (ecommerce_adapter == null) {
                ecommerce_adapter = this.gson.getAdapter(Ecommerce.class);
                this.ecommerce_adapter = ecommerce_adapter;
              }
              ecommerce = ecommerce_adapter.read(jsonReader);
            } else {
              // Any key this adapter does not know is skipped along with its whole value,
              // including nested objects or arrays. This lets extra fields in the input pass
              // without error.
              jsonReader.skipValue();
            }
          }
        }
      }
      // Closes the object opened by beginObject. It requires every name/value pair to have been
      // consumed, which the loop ensures through reads or skipValue.
      jsonReader.endObject();
      // Every local is passed, whether read or left at its default, in the same order as the
      // constructor's parameters.
      return new AutoValue_AdReport_ReportSummary(
          reach,
          impressions,
          clicks,
          uniqueClicks,
          clickRate,
          likes,
          comments,
          shares,
          returnOnInvestment,
          costPerClick,
          totalOrders,
          totalProductsSold,
          firstTimeBuyers,
          totalCost,
          averageOrder,
          averageDailyBudget,
          ecommerce
      );
    }

    /**
     * Produces an original-to-JSON name map for the given strategy. Built-in FieldNamingPolicy
     * constants are reproduced by hand on the name string, while any other strategy is asked
     * through reflection on the superclass field of the same name.
     */
    private static Map<String, String> renameFields(final ArrayList<String> fieldsList, final FieldNamingStrategy fieldNamingStrategy) {
      final Map<String, String> results = new HashMap<>();
      for (String fieldName : fieldsList) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          final FieldNamingPolicy policy = (FieldNamingPolicy) fieldNamingStrategy;
          switch (policy) {
            // For example, "averageDailyBudget" becomes "AverageDailyBudget".
            case UPPER_CAMEL_CASE:
              results.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            // For example, "averageDailyBudget" first becomes "average Daily Budget" and then
            // "Average Daily Budget".
            case UPPER_CAMEL_CASE_WITH_SPACES:
              results.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            // The separator is inserted before each capital and the result is lowercased
            // afterwards. For example, "totalProductsSold" becomes "total_Products_Sold" and then
            // "total_products_sold".
            case LOWER_CASE_WITH_UNDERSCORES:
              results.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              results.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              results.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            // IDENTITY, and any policy constant not listed above, keeps the name unchanged.
            case IDENTITY:
            default:
              results.put(fieldName, fieldName);
            break;
          }
        } else {
          // A custom strategy receives the actual Field of the superclass, so it can inspect
          // annotations or types as well as the name.
          try {
            results.put(fieldName, fieldNamingStrategy.translateName($AutoValue_AdReport_ReportSummary.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            // If the superclass has no field with this name, the original name is kept, so the map
            // still has an entry for every property.
            results.put(fieldName, fieldName);
          }
        }
      }
      return results;
    }

    /**
     * Case is preserved here; the callers lowercase the result afterwards when the policy needs
     * it.
     */
    private static String separateCamelCase(final String name, final String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        char character = name.charAt(i);
        // The empty-builder check means a leading capital gets no separator. "Reach" with "-"
        // stays "Reach", while "uniqueClicks" becomes "unique-Clicks".
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Returns the new first character followed by the rest of the string from indexOfSubstring.
     * When that index is at or past the end, only the character is returned. For example, ('R',
     * "reach", 1) gives "Reach", and ('X', "x", 1) gives "X".
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
    }

    /**
     * Copies any leading non-letters unchanged, then upper-cases the first letter after them. For
     * example, "_reach" keeps "_" and returns "_Reach".
     */
    private static String upperCaseFirstLetter(final String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      // The bound length - 1 stops the scan on the last character. If no letter is found, that
      // last character is the one passed on to the case check.
      for (int i = index, length = name.length(); i < length - 1; i++) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      // When the character found is not uppercase, it is upper-cased and joined after the copied
      // prefix, skipping past it in the original string. When it is already uppercase, the
      // original name already has the desired form and is returned as is.
      if (!Character.isUpperCase(firstCharacter)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return name;
      }
    }
  }

}
