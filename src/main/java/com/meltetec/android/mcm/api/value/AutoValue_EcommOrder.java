/*
 * Serializes EcommOrder values to a JSON object and parses them back. The object has eight keys
 * and nests a customer, a product list and an outreach value. The constructor derives keys for id,
 * customer, lines and outreach from the Gson naming strategy. Campaign, currency, total and date
 * use fixed snake_case keys. write and read share per-type adapters that are fetched lazily from
 * gson, and nested values go through whatever adapters that Gson instance resolves for their
 * types. read accepts keys in any order and builds a new AutoValue_EcommOrder from what it finds.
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

final class AutoValue_EcommOrder extends $AutoValue_EcommOrder {

  public AutoValue_EcommOrder(
      final String id,
      final EcommCustomer customer,
      final String campaignId,
      final String currencyCode,
      final Double orderTotal,
      final String date,
      final List<EcommProduct> lines,
      final EcommOutreach outreach) {
    super(id, customer, campaignId, currencyCode, orderTotal, date, lines, outreach);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<EcommOrder> {

    /**
     * Holds derived keys for all eight properties, but only id, customer, lines and outreach are
     * looked up.
     */
    private final Map<String, String> realFieldNames;

    /**
     * One cached adapter per property type; this String adapter serves id, campaignId,
     * currencyCode and date.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<EcommCustomer> ecommCustomerAdapter;
    /**
     * Volatile so a value set by one thread is visible to others; a race at most fetches an
     * adapter twice.
     */
    private volatile TypeAdapter<Double> doubleAdapter;
    private volatile TypeAdapter<List<EcommProduct>> listEcommProductAdapter;
    private volatile TypeAdapter<EcommOutreach> ecommOutreachAdapter;

    private final Gson gson;

    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("id");
      fieldNames.add("customer");
      fieldNames.add("campaignId");
      fieldNames.add("currencyCode");
      fieldNames.add("orderTotal");
      fieldNames.add("date");
      fieldNames.add("lines");
      fieldNames.add("outreach");
      this.gson = gson;
      // The names above must match the parent's declared fields for a custom strategy to translate
      // them.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, EcommOrder object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are written in a fixed order, and a null property still gets its key followed by a
      // JSON null.
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("id"));
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.id());
      }
      jsonWriter.name(realFieldNames.get("customer"));
      if (object.customer() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<EcommCustomer> ecommCustomerAdapter = this.ecommCustomerAdapter;
        if (ecommCustomerAdapter == null) {
          // Uses whatever adapter this Gson resolves for EcommCustomer, so the nested customer
          // follows that adapter's key rules.
          ecommCustomerAdapter = gson.getAdapter(EcommCustomer.class);
          this.ecommCustomerAdapter = ecommCustomerAdapter;
        }
        ecommCustomerAdapter.write(jsonWriter, object.customer());
      }
      // This key is fixed whatever the strategy, so under IDENTITY the output mixes customer with
      // campaign_id.
      jsonWriter.name("campaign_id");
      if (object.campaignId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.campaignId());
      }
      jsonWriter.name("currency_code");
      if (object.currencyCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.currencyCode());
      }
      jsonWriter.name("order_total");
      if (object.orderTotal() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
        if (doubleAdapter == null) {
          doubleAdapter = gson.getAdapter(Double.class);
          this.doubleAdapter = doubleAdapter;
        }
        doubleAdapter.write(jsonWriter, object.orderTotal());
      }
      // The date property goes under the fixed key processed_at_foreign, the same label read uses
      // to fill date.
      jsonWriter.name("processed_at_foreign");
      if (object.date() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.date());
      }
      jsonWriter.name(realFieldNames.get("lines"));
      if (object.lines() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<EcommProduct>> listEcommProductAdapter = this.listEcommProductAdapter;
        if (listEcommProductAdapter == null) {
          // getParameterized builds List<EcommProduct> at runtime and getAdapter returns a
          // wildcard-typed adapter, so the cast is unchecked and the method is annotated for it.
          listEcommProductAdapter = (TypeAdapter<List<EcommProduct>>) gson.getAdapter(
              TypeToken.getParameterized(List.class, EcommProduct.class));
          this.listEcommProductAdapter = listEcommProductAdapter;
        }
        listEcommProductAdapter.write(jsonWriter, object.lines());
      }
      jsonWriter.name(realFieldNames.get("outreach"));
      if (object.outreach() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<EcommOutreach> ecommOutreachAdapter = this.ecommOutreachAdapter;
        if (ecommOutreachAdapter == null) {
          ecommOutreachAdapter = gson.getAdapter(EcommOutreach.class);
          this.ecommOutreachAdapter = ecommOutreachAdapter;
        }
        ecommOutreachAdapter.write(jsonWriter, object.outreach());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public EcommOrder read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String id = null;
      EcommCustomer customer = null;
      String campaignId = null;
      String currencyCode = null;
      Double orderTotal = null;
      String date = null;
      // lines starts as an empty list, so an absent or null lines key gives an empty list, not
      // null. Lines written as JSON null therefore read back as empty.
      List<EcommProduct> lines = Collections.emptyList();
      EcommOutreach outreach = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed here, so every other property keeps its null default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Four keys have fixed labels. The default branch tests id, customer, lines and outreach
        // in that order against their derived keys, then skips anything else.
        switch (_name) {
          default: {
            if (realFieldNames.get("id").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              id = stringAdapter.read(jsonReader);
            } else if (realFieldNames.get("customer").equals(_name)) {
              TypeAdapter<EcommCustomer> ecommCustomerAdapter = this.ecommCustomerAdapter;
              if (ecommCustomerAdapter == null) {
                ecommCustomerAdapter = gson.getAdapter(EcommCustomer.class);
                this.ecommCustomerAdapter = ecommCustomerAdapter;
              }
              customer = ecommCustomerAdapter.read(jsonReader);
            } else if (realFieldNames.get("lines").equals(_name)) {
              TypeAdapter<List<EcommProduct>> listEcommProductAdapter = this.listEcommProductAdapter;
              if (listEcommProductAdapter == null) {
                listEcommProductAdapter = (TypeAdapter<List<EcommProduct>>) gson.getAdapter(
                    TypeToken.getParameterized(List.class, EcommProduct.class));
                this.listEcommProductAdapter = listEcommProductAdapter;
              }
              lines = listEcommProductAdapter.read(jsonReader);
            } else if (realFieldNames.get("outreach").equals(_name)) {
              TypeAdapter<EcommOutreach> ecommOutreachAdapter = this.ecommOutreachAdapter;
              if (ecommOutreachAdapter == null) {
                ecommOutreachAdapter = gson.getAdapter(EcommOutreach.class);
                this.ecommOutreachAdapter = ecommOutreachAdapter;
              }
              outreach = ecommOutreachAdapter.read(jsonReader);
            } else {
              jsonReader.skipValue();
            }
            break;
          }
          case "campaign_id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            campaignId = stringAdapter.read(jsonReader);
            break;
          }
          case "currency_code": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            currencyCode = stringAdapter.read(jsonReader);
            break;
          }
          case "order_total": {
            TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
            if (doubleAdapter == null) {
              doubleAdapter = gson.getAdapter(Double.class);
              this.doubleAdapter = doubleAdapter;
            }
            orderTotal = doubleAdapter.read(jsonReader);
            break;
          }
          case "processed_at_foreign": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            date = stringAdapter.read(jsonReader);
            break;
          }
        }
      }
      jsonReader.endObject();
      // A missing required value is not rejected here; the properties are passed as found.
      return new AutoValue_EcommOrder(id, customer, campaignId, currencyCode, orderTotal, date, lines, outreach);
    }

    /**
     * Example: orderTotal with - gives order-Total, which the caller lowercases to order-total.
     */
    private static String separateCamelCase(String input, String separator) {
      StringBuilder translation = new StringBuilder();
      int length = input.length();
      for (int i = 0; i < length; i++) {
        char character = input.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * With index 1 on campaign Id and letter C, returns Campaign Id.
     */
    private static String modifyString(char firstLetter, String srcString, int indexOfSubstring) {
      return indexOfSubstring < srcString.length()
          ? (firstLetter + srcString.substring(indexOfSubstring))
          : String.valueOf(firstLetter);
    }

    /**
     * Under UPPER_CAMEL_CASE_WITH_SPACES, campaign Id starts lowercase and becomes Campaign Id. A
     * single character such as x skips the loop and becomes X. Input must be non-empty.
     */
    private static String upperCaseFirstLetter(String input) {
      StringBuilder result = new StringBuilder();
      int length = input.length();
      int index = 0;
      char firstCharacter = input.charAt(index);
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        result.append(firstCharacter);
        firstCharacter = input.charAt(++index);
      }
      if (Character.isUpperCase(firstCharacter)) {
        return input;
      }
      return result.append(modifyString(Character.toUpperCase(firstCharacter), input, 1+index))
          .toString();
    }

    /**
     * A custom strategy gets the reflected field of $AutoValue_EcommOrder and can use its type or
     * annotations. NoSuchFieldException falls back to the Java name, and unlisted policy constants
     * keep the name.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> renamedFieldNames = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case IDENTITY:
              renamedFieldNames.put(fieldName, fieldName);
              break;
            case UPPER_CAMEL_CASE:
              renamedFieldNames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              renamedFieldNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              renamedFieldNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              renamedFieldNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              renamedFieldNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              renamedFieldNames.put(fieldName, fieldName);
              break;
          }
        } else {
          try {
            renamedFieldNames.put(fieldName, fieldNamingStrategy.translateName($AutoValue_EcommOrder.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            renamedFieldNames.put(fieldName, fieldName);
          }
        }
      }
      return renamedFieldNames;
    }

  }

}
