package com.meltetec.android.mcm.api.value.ad;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meltetec.android.mcm.api.value.OutreachStatus;
import com.meltetec.android.mcm.api.value.OutreachType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * The constructor passes all fourteen properties to the base class in declaration order.
 */
public final class AutoValue_AdReport extends $AutoValue_AdReport {

  public AutoValue_AdReport(
      String name,
      OutreachType type,
      OutreachStatus status,
      DateTime publishedTime,
      DateTime startTime,
      DateTime canceledTime,
      DateTime updatedTime,
      DateTime endTime,
      DateTime pausedTime,
      DateTime createdTime,
      AdReport.ReportSummary reportSummary,
      AdReport.Budget budget,
      AdReport.Channel channel,
      AdReport.AudienceActivity audienceActivity) {
    super(
        name,
        type,
        status,
        publishedTime,
        startTime,
        canceledTime,
        updatedTime,
        endTime,
        pausedTime,
        createdTime,
        reportSummary,
        budget,
        channel,
        audienceActivity);
  }

  /**
   * Reads and writes AdReport as a JSON object. Keys for name, type, status, budget and channel
   * follow the Gson naming strategy. The other nine keys are fixed literals and do not change with
   * the strategy.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<AdReport> {

    private final Gson gson;
    /**
     * Each adapter is fetched from Gson on first use and then cached. Every use copies the
     * volatile field into a local, so the null check and the call see the same reference. A race
     * only means the adapter is fetched twice.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<OutreachType> outreachTypeAdapter;
    private volatile TypeAdapter<OutreachStatus> outreachStatusAdapter;
    private volatile TypeAdapter<DateTime> dateTimeAdapter;
    private volatile TypeAdapter<AdReport.ReportSummary> reportSummaryAdapter;
    private volatile TypeAdapter<AdReport.Budget> budgetAdapter;
    private volatile TypeAdapter<AdReport.Channel> channelAdapter;
    private volatile TypeAdapter<AdReport.AudienceActivity> audienceActivityAdapter;
    /**
     * Maps each Java property name to its JSON key under the configured strategy. It is filled
     * once in the constructor and only read after that.
     */
    private final Map<String, String> realFieldNames;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // Every property is listed, including the fixed-key ones, so get() never returns null. Only
      // five of the entries are looked up.
      ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("name");
      fieldNames.add("type");
      fieldNames.add("status");
      fieldNames.add("publishedTime");
      fieldNames.add("startTime");
      fieldNames.add("canceledTime");
      fieldNames.add("updatedTime");
      fieldNames.add("endTime");
      fieldNames.add("pausedTime");
      fieldNames.add("createdTime");
      fieldNames.add("reportSummary");
      fieldNames.add("budget");
      fieldNames.add("channel");
      fieldNames.add("audienceActivity");
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    /**
     * Reproduces each built-in FieldNamingPolicy by hand. For example, under
     * LOWER_CASE_WITH_UNDERSCORES, reportSummary maps to report_summary.
     */
    private static Map<String, String> renameFields(
        ArrayList<String> fieldNames,
        FieldNamingStrategy strategy) {
      Map<String, String> fieldNameMap = new HashMap<>();
      for (String fieldName : fieldNames) {
        boolean useDefault = false;
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case IDENTITY:
              fieldNameMap.put(fieldName, fieldName);
              break;
            case UPPER_CAMEL_CASE:
              fieldNameMap.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              fieldNameMap.put(
                  fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              fieldNameMap.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              fieldNameMap.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              fieldNameMap.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            // Any policy constant not listed above keeps the Java name unchanged.
            default: {
              fieldNameMap.put(fieldName, fieldName);
            }
          }
        } else {
          // A custom strategy needs a Field, so the field is looked up reflectively on the base
          // class by property name.
          useDefault = true;
        }

        if (useDefault) {
          try {
            fieldNameMap.put(fieldName, strategy.translateName($AutoValue_AdReport.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            fieldNameMap.put(fieldName, fieldName);
          }
        }
      }
      return fieldNameMap;
    }

    /**
     * Puts the separator before each uppercase letter except the first character. For example,
     * createdTime with "_" gives created_Time, which the caller lowercases to created_time.
     */
    private static String separateCamelCase(String name, String separator) {
    	StringBuilder translation = new StringBuilder();
    	int length = name.length();
    	for (int i = 0; i < length; i++) {
      		char character = name.charAt(i);
      		if (Character.isUpperCase(character) && translation.length() != 0) {
        		translation.append(separator);
      		}
      		translation.append(character);
    	}
    	return translation.toString();
  	}

  	/**
  	 * Returns first followed by rest from startIndex, or just first when startIndex is at or past
  	 * the end. For example, ('N', "name", 1) gives "Name".
  	 */
  	private static String modifyString(char first, String rest, int startIndex) {
    	return (startIndex < rest.length()) ? first + rest.substring(startIndex) : String.valueOf(first);
	}

  	/**
  	 * Uppercases the first letter and keeps any leading non-letters, so status gives Status and
  	 * _foo gives _Foo. A name whose first letter is already uppercase comes back unchanged. An
  	 * empty name throws at charAt(0).
  	 */
  	private static String upperCaseFirstLetter(String name) {
    	StringBuilder fieldNameBuilder = new StringBuilder();
    	int index = 0;
    	char firstCharacter = name.charAt(index);
    	int length = name.length();

    	// The loop never moves past the last character, so index stays a valid position for
    	// charAt.
    	while (index < length - 1) {
      		if (Character.isLetter(firstCharacter)) {
        		break;
      		}

      		fieldNameBuilder.append(firstCharacter);
            index++;
            firstCharacter = name.charAt(index);
    	}

      	if (Character.isUpperCase(firstCharacter)) {
        	return name;
      	} else {
        	char modified = Character.toUpperCase(firstCharacter);
            // The loop keeps index < length, so startIndex is always index + 1, the text right
            // after the letter.
            fieldNameBuilder.append(modifyString(modified, name, index + ((index < length) ? 1 : 0 )));
            return fieldNameBuilder.toString();
      }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, AdReport object) throws IOException {
      // A null report writes JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys are written in declaration order. A null property writes an explicit JSON null rather
      // than leaving the key out.
      jsonWriter.name(realFieldNames.get("name"));
      if (object.name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.name());
      }
      jsonWriter.name(realFieldNames.get("type"));
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<OutreachType> outreachTypeAdapter = this.outreachTypeAdapter;
        if (outreachTypeAdapter == null) {
          outreachTypeAdapter = this.gson.getAdapter(OutreachType.class);
          this.outreachTypeAdapter = outreachTypeAdapter;
        }
        outreachTypeAdapter.write(jsonWriter, object.type());
      }
      jsonWriter.name(realFieldNames.get("status"));
      if (object.status() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<OutreachStatus> outreachStatusAdapter = this.outreachStatusAdapter;
        if (outreachStatusAdapter == null) {
          outreachStatusAdapter = this.gson.getAdapter(OutreachStatus.class);
          this.outreachStatusAdapter = outreachStatusAdapter;
        }
        outreachStatusAdapter.write(jsonWriter, object.status());
      }
      // Fixed key, independent of the naming strategy. read() matches the same literal, so change
      // both together.
      jsonWriter.name("published_time");
      if (object.publishedTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          dateTimeAdapter = this.gson.getAdapter(DateTime.class);
          this.dateTimeAdapter = dateTimeAdapter;
        }
        dateTimeAdapter.write(jsonWriter, object.publishedTime());
      }
      jsonWriter.name("start_time");
      if (object.startTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          dateTimeAdapter = this.gson.getAdapter(DateTime.class);
          this.dateTimeAdapter = dateTimeAdapter;
        }
        dateTimeAdapter.write(jsonWriter, object.startTime());
      }
      // canceledTime is keyed canceled_at, not canceled_time. updatedTime and pausedTime also use
      // _at, and createdTime uses create_time.
      jsonWriter.name("canceled_at");
      if (object.canceledTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          dateTimeAdapter = this.gson.getAdapter(DateTime.class);
          this.dateTimeAdapter = dateTimeAdapter;
        }
        dateTimeAdapter.write(jsonWriter, object.canceledTime());
      }
      jsonWriter.name("updated_at");
      if (object.updatedTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          dateTimeAdapter = this.gson.getAdapter(DateTime.class);
          this.dateTimeAdapter = dateTimeAdapter;
        }
        dateTimeAdapter.write(jsonWriter, object.updatedTime());
      }
      jsonWriter.name("end_time");
      if (object.endTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          dateTimeAdapter = this.gson.getAdapter(DateTime.class);
          this.dateTimeAdapter = dateTimeAdapter;
        }
        dateTimeAdapter.write(jsonWriter, object.endTime());
      }
      jsonWriter.name("paused_at");
      if (object.pausedTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          dateTimeAdapter = this.gson.getAdapter(DateTime.class);
          this.dateTimeAdapter = dateTimeAdapter;
        }
        dateTimeAdapter.write(jsonWriter, object.pausedTime());
      }
      jsonWriter.name("create_time");
      if (object.createdTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          dateTimeAdapter = this.gson.getAdapter(DateTime.class);
          this.dateTimeAdapter = dateTimeAdapter;
        }
        dateTimeAdapter.write(jsonWriter, object.createdTime());
      }
      jsonWriter.name("report_summary");
      if (object.reportSummary() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AdReport.ReportSummary> reportSummaryAdapter = this.reportSummaryAdapter;
        if (reportSummaryAdapter == null) {
          reportSummaryAdapter = this.gson.getAdapter(AdReport.ReportSummary.class);
          this.reportSummaryAdapter = reportSummaryAdapter;
        }
        reportSummaryAdapter.write(jsonWriter, object.reportSummary());
      }
      // budget and channel go back to keys derived from the strategy.
      jsonWriter.name(realFieldNames.get("budget"));
      if (object.budget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AdReport.Budget> budgetAdapter = this.budgetAdapter;
        if (budgetAdapter == null) {
          budgetAdapter = this.gson.getAdapter(AdReport.Budget.class);
          this.budgetAdapter = budgetAdapter;
        }
        budgetAdapter.write(jsonWriter, object.budget());
      }
      jsonWriter.name(realFieldNames.get("channel"));
      if (object.channel() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AdReport.Channel> channelAdapter = this.channelAdapter;
        if (channelAdapter == null) {
          channelAdapter = this.gson.getAdapter(AdReport.Channel.class);
          this.channelAdapter = channelAdapter;
        }
        channelAdapter.write(jsonWriter, object.channel());
      }
      jsonWriter.name("audience_activity");
      if (object.audienceActivity() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AdReport.AudienceActivity> audienceActivityAdapter = this.audienceActivityAdapter;
        if (audienceActivityAdapter == null) {
          audienceActivityAdapter = this.gson.getAdapter(AdReport.AudienceActivity.class);
          this.audienceActivityAdapter = audienceActivityAdapter;
        }
        audienceActivityAdapter.write(jsonWriter, object.audienceActivity());
      }
      jsonWriter.endObject();
    }

    @Override
    public AdReport read(JsonReader jsonReader) throws IOException {
      // A JSON null reads as a null report.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String name = null;
      OutreachType type = null;
      OutreachStatus status = null;
      DateTime publishedTime = null;
      DateTime startTime = null;
      DateTime canceledTime = null;
      DateTime updatedTime = null;
      DateTime endTime = null;
      DateTime pausedTime = null;
      DateTime createdTime = null;
      AdReport.ReportSummary reportSummary = null;
      AdReport.Budget budget = null;
      AdReport.Channel channel = null;
      AdReport.AudienceActivity audienceActivity = null;
      // Properties absent from the input stay null. For a duplicate key, the last value wins.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null value is consumed and skipped, so the property stays null as if the key were
        // absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Fields with a fixed serialized name are matched literally; the rest follow the naming strategy.
        switch (_name) {
          case "published_time": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              dateTimeAdapter = this.gson.getAdapter(DateTime.class);
              this.dateTimeAdapter = dateTimeAdapter;
            }
            publishedTime = dateTimeAdapter.read(jsonReader);
            break;
          }
          case "start_time": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              dateTimeAdapter = this.gson.getAdapter(DateTime.class);
              this.dateTimeAdapter = dateTimeAdapter;
            }
            startTime = dateTimeAdapter.read(jsonReader);
            break;
          }
          case "canceled_at": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              dateTimeAdapter = this.gson.getAdapter(DateTime.class);
              this.dateTimeAdapter = dateTimeAdapter;
            }
            canceledTime = dateTimeAdapter.read(jsonReader);
            break;
          }
          case "updated_at": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              dateTimeAdapter = this.gson.getAdapter(DateTime.class);
              this.dateTimeAdapter = dateTimeAdapter;
            }
            updatedTime = dateTimeAdapter.read(jsonReader);
            break;
          }
          case "end_time": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              dateTimeAdapter = this.gson.getAdapter(DateTime.class);
              this.dateTimeAdapter = dateTimeAdapter;
            }
            endTime = dateTimeAdapter.read(jsonReader);
            break;
          }
          case "paused_at": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              dateTimeAdapter = this.gson.getAdapter(DateTime.class);
              this.dateTimeAdapter = dateTimeAdapter;
            }
            pausedTime = dateTimeAdapter.read(jsonReader);
            break;
          }
          case "create_time": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              dateTimeAdapter = this.gson.getAdapter(DateTime.class);
              this.dateTimeAdapter = dateTimeAdapter;
            }
            createdTime = dateTimeAdapter.read(jsonReader);
            break;
          }
          case "report_summary": {
            TypeAdapter<AdReport.ReportSummary> reportSummaryAdapter = this.reportSummaryAdapter;
            if (reportSummaryAdapter == null) {
              reportSummaryAdapter = this.gson.getAdapter(AdReport.ReportSummary.class);
              this.reportSummaryAdapter = reportSummaryAdapter;
            }
            reportSummary = reportSummaryAdapter.read(jsonReader);
            break;
          }
          case "audience_activity": {
            TypeAdapter<AdReport.AudienceActivity> audienceActivityAdapter = this.audienceActivityAdapter;
            if (audienceActivityAdapter == null) {
              audienceActivityAdapter = this.gson.getAdapter(AdReport.AudienceActivity.class);
              this.audienceActivityAdapter = audienceActivityAdapter;
            }
            audienceActivity = audienceActivityAdapter.read(jsonReader);
            break;
          }
          // The literal cases above are checked first. A strategy-derived key equal to one of
          // those literals would be read as that fixed field instead.
          default: {
            if (realFieldNames.get("name").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = this.gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              name = stringAdapter.read(jsonReader);
              break;
            }
            if (realFieldNames.get("type").equals(_name)) {
              TypeAdapter<OutreachType> outreachTypeAdapter = this.outreachTypeAdapter;
              if (outreachTypeAdapter == null) {
                outreachTypeAdapter = this.gson.getAdapter(OutreachType.class);
                this.outreachTypeAdapter = outreachTypeAdapter;
              }
              type = outreachTypeAdapter.read(jsonReader);
              break;
            }
            if (realFieldNames.get("status").equals(_name)) {
              TypeAdapter<OutreachStatus> outreachStatusAdapter = this.outreachStatusAdapter;
              if (outreachStatusAdapter == null) {
                outreachStatusAdapter = this.gson.getAdapter(OutreachStatus.class);
                this.outreachStatusAdapter = outreachStatusAdapter;
              }
              status = outreachStatusAdapter.read(jsonReader);
              break;
            }
            if (realFieldNames.get("budget").equals(_name)) {
              TypeAdapter<AdReport.Budget> budgetAdapter = this.budgetAdapter;
              if (budgetAdapter == null) {
                budgetAdapter = this.gson.getAdapter(AdReport.Budget.class);
                this.budgetAdapter = budgetAdapter;
              }
              budget = budgetAdapter.read(jsonReader);
              break;
            }
            if (realFieldNames.get("channel").equals(_name)) {
              TypeAdapter<AdReport.Channel> channelAdapter = this.channelAdapter;
              if (channelAdapter == null) {
                channelAdapter = this.gson.getAdapter(AdReport.Channel.class);
                this.channelAdapter = channelAdapter;
              }
              channel = channelAdapter.read(jsonReader);
              break;
            }
            // Unknown keys are skipped, so extra fields in the input do not fail the parse.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Arguments must follow declaration order. A reordering would silently swap same-typed
      // values, such as the seven DateTimes.
      return new AutoValue_AdReport(
          name,
          type,
          status,
          publishedTime,
          startTime,
          canceledTime,
          updatedTime,
          endTime,
          pausedTime,
          createdTime,
          reportSummary,
          budget,
          channel,
          audienceActivity);
    }

  }

}
