/*
 * Turns the JSON response of SmsAttributedRevenueSumByDateQuery into its nested data classes and
 * back, with one adapter object per class. The path runs Data, Orders, Aggregate and then a list
 * of Bucket, each Bucket holding a currency, a Metric and a list of Bucket1, whose Metric1 mirrors
 * Metric. Every fromJson loops on selectName, stores the field whose index comes back, stops at
 * any other result, and then throws through missingField for a required field it never saw. Every
 * toJson writes all fields in RESPONSE_NAMES order. Child objects go through obj(), which opens
 * and closes their JSON object around the child adapter.
 */
package com.intuit.cdp.sms.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.intuit.cdp.sms.SmsAttributedRevenueSumByDateQuery

/**
 * Groups the adapters under one name; they keep no state beyond each call's locals, so one
 * instance serves every response.
 */
public object SmsAttributedRevenueSumByDateQuery_ResponseAdapter {
  public object Data : Adapter<SmsAttributedRevenueSumByDateQuery.Data> {
    /**
     * selectName returns a name's index in this list and the when branches test that index, so the
     * list order and the branch numbers must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("orders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedRevenueSumByDateQuery.Data {
      // Null marks a field not yet read; a field that appears twice keeps its last value.
      var _orders: SmsAttributedRevenueSumByDateQuery.Orders? = null

      // The loop ends at the first selectName result that is not 0, which the else branch catches.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _orders = Orders.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"orders":{"aggregate":{"buckets":[]}}} yields
      // Data(Orders(Aggregate(emptyList()))); with no orders, missingField throws instead.
      return SmsAttributedRevenueSumByDateQuery.Data(
        orders = _orders ?: missingField(reader, "orders")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SmsAttributedRevenueSumByDateQuery.Data,
    ) {
      // Every field is written, since none is nullable here, so the output always carries each
      // name the reader requires.
      writer.name("orders")
      Orders.obj().toJson(writer, customScalarAdapters, value.orders)
    }
  }

  public object Orders : Adapter<SmsAttributedRevenueSumByDateQuery.Orders> {
    public val RESPONSE_NAMES: List<String> = listOf("aggregate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedRevenueSumByDateQuery.Orders {
      var _aggregate: SmsAttributedRevenueSumByDateQuery.Aggregate? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _aggregate = Aggregate.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Reaching this with aggregate unset means the loop ended before any aggregate name, as with
      // an empty {} object, and missingField then throws.
      return SmsAttributedRevenueSumByDateQuery.Orders(
        aggregate = _aggregate ?: missingField(reader, "aggregate")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SmsAttributedRevenueSumByDateQuery.Orders,
    ) {
      writer.name("aggregate")
      // Writing mirrors reading: the same Aggregate adapter, wrapped in obj(), emits the nested
      // object.
      Aggregate.obj().toJson(writer, customScalarAdapters, value.aggregate)
    }
  }

  public object Aggregate : Adapter<SmsAttributedRevenueSumByDateQuery.Aggregate> {
    public val RESPONSE_NAMES: List<String> = listOf("buckets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedRevenueSumByDateQuery.Aggregate {
      var _buckets: List<SmsAttributedRevenueSumByDateQuery.Bucket>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies Bucket's object adapter to each element; an
          // empty array gives an empty list, which counts as present.
          0 -> _buckets = Bucket.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Presence is checked, not length: "buckets":[] passes, while an absent buckets throws.
      return SmsAttributedRevenueSumByDateQuery.Aggregate(
        buckets = _buckets ?: missingField(reader, "buckets")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SmsAttributedRevenueSumByDateQuery.Aggregate,
    ) {
      writer.name("buckets")
      // Writes the list back as an array of Bucket objects, in list order.
      Bucket.obj().list().toJson(writer, customScalarAdapters, value.buckets)
    }
  }

  public object Bucket : Adapter<SmsAttributedRevenueSumByDateQuery.Bucket> {
    /**
     * Three names, so selectName results 0, 1 and 2 map to currency, metric and buckets.
     */
    public val RESPONSE_NAMES: List<String> = listOf("currency", "metric", "buckets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedRevenueSumByDateQuery.Bucket {
      var _currency: String? = null
      var _metric: SmsAttributedRevenueSumByDateQuery.Metric? = null
      var _buckets: List<SmsAttributedRevenueSumByDateQuery.Bucket1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // currency is read as a plain string, with no check of its form.
          0 -> _currency = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _metric = Metric.obj().fromJson(reader, customScalarAdapters)
          // The inner buckets use Bucket1, a different element type from the outer Bucket list,
          // and Bucket1 has no buckets of its own, so the nesting stops at this second level.
          2 -> _buckets = Bucket1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three fields are required, so a Bucket that lacks any one of them throws even when the
      // other two were read.
      return SmsAttributedRevenueSumByDateQuery.Bucket(
        currency = _currency ?: missingField(reader, "currency"),
        metric = _metric ?: missingField(reader, "metric"),
        buckets = _buckets ?: missingField(reader, "buckets")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SmsAttributedRevenueSumByDateQuery.Bucket,
    ) {
      writer.name("currency")
      StringAdapter.toJson(writer, customScalarAdapters, value.currency)

      writer.name("metric")
      // metric goes out before buckets, so the written order follows RESPONSE_NAMES.
      Metric.obj().toJson(writer, customScalarAdapters, value.metric)

      writer.name("buckets")
      Bucket1.obj().list().toJson(writer, customScalarAdapters, value.buckets)
    }
  }

  public object Metric : Adapter<SmsAttributedRevenueSumByDateQuery.Metric> {
    /**
     * Metric and Metric1 share these names but build different classes, so each level of buckets
     * keeps its own adapter chain.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "homeNetRevenue")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedRevenueSumByDateQuery.Metric {
      var _id: SmsAttributedRevenueSumByDateQuery.Id? = null
      var _homeNetRevenue: SmsAttributedRevenueSumByDateQuery.HomeNetRevenue? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Id.obj().fromJson(reader, customScalarAdapters)
          // homeNetRevenue is two levels deep: {"value":{"value":12.5}} becomes
          // HomeNetRevenue(Value(12.5)).
          1 -> _homeNetRevenue = HomeNetRevenue.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both id and homeNetRevenue are required, so an object with only id throws for
      // homeNetRevenue.
      return SmsAttributedRevenueSumByDateQuery.Metric(
        id = _id ?: missingField(reader, "id"),
        homeNetRevenue = _homeNetRevenue ?: missingField(reader, "homeNetRevenue")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SmsAttributedRevenueSumByDateQuery.Metric,
    ) {
      writer.name("id")
      // id is written as an object that holds count, not as a bare number.
      Id.obj().toJson(writer, customScalarAdapters, value.id)

      writer.name("homeNetRevenue")
      HomeNetRevenue.obj().toJson(writer, customScalarAdapters, value.homeNetRevenue)
    }
  }

  public object Id : Adapter<SmsAttributedRevenueSumByDateQuery.Id> {
    public val RESPONSE_NAMES: List<String> = listOf("count")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedRevenueSumByDateQuery.Id {
      var _count: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // count is read as a Double, so a JSON 3 becomes 3.0.
          0 -> _count = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A count of 0.0 is a read value and passes; only an absent count throws.
      return SmsAttributedRevenueSumByDateQuery.Id(
        count = _count ?: missingField(reader, "count")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SmsAttributedRevenueSumByDateQuery.Id,
    ) {
      writer.name("count")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.count)
    }
  }

  public object HomeNetRevenue : Adapter<SmsAttributedRevenueSumByDateQuery.HomeNetRevenue> {
    public val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedRevenueSumByDateQuery.HomeNetRevenue {
      var _value: SmsAttributedRevenueSumByDateQuery.Value? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The outer value field holds an object, read through Value's adapter, not a number.
          0 -> _value = Value.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The required check covers the outer value object; its inner number is checked by Value's
      // own adapter.
      return SmsAttributedRevenueSumByDateQuery.HomeNetRevenue(
        `value` = _value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SmsAttributedRevenueSumByDateQuery.HomeNetRevenue,
    ) {
      writer.name("value")
      Value.obj().toJson(writer, customScalarAdapters, value.`value`)
    }
  }

  public object Value : Adapter<SmsAttributedRevenueSumByDateQuery.Value> {
    public val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedRevenueSumByDateQuery.Value {
      var _value: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // At this level value is the number itself.
          0 -> _value = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Builds Value from the number alone, the deepest step of the outer path.
      return SmsAttributedRevenueSumByDateQuery.Value(
        `value` = _value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SmsAttributedRevenueSumByDateQuery.Value,
    ) {
      writer.name("value")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.`value`)
    }
  }

  public object Bucket1 : Adapter<SmsAttributedRevenueSumByDateQuery.Bucket1> {
    public val RESPONSE_NAMES: List<String> = listOf("key", "metric")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedRevenueSumByDateQuery.Bucket1 {
      var _key: String? = null
      var _metric: SmsAttributedRevenueSumByDateQuery.Metric1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _metric = Metric1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"key":"k1","metric":{"id":{"count":2},"homeNetRevenue":{"value":{"value":4.5}}}}
      // yields Bucket1(key = "k1", metric = Metric1(Id1(2.0), HomeNetRevenue1(Value1(4.5)))).
      return SmsAttributedRevenueSumByDateQuery.Bucket1(
        key = _key ?: missingField(reader, "key"),
        metric = _metric ?: missingField(reader, "metric")
      )
    }

    /**
     * Output order is key, then metric, matching the index order the reader uses.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SmsAttributedRevenueSumByDateQuery.Bucket1,
    ) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)

      writer.name("metric")
      Metric1.obj().toJson(writer, customScalarAdapters, value.metric)
    }
  }

  public object Metric1 : Adapter<SmsAttributedRevenueSumByDateQuery.Metric1> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "homeNetRevenue")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedRevenueSumByDateQuery.Metric1 {
      // These hold the inner-level types Id1 and HomeNetRevenue1, so Metric's adapters cannot
      // stand in here.
      var _id: SmsAttributedRevenueSumByDateQuery.Id1? = null
      var _homeNetRevenue: SmsAttributedRevenueSumByDateQuery.HomeNetRevenue1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Id1.obj().fromJson(reader, customScalarAdapters)
          1 -> _homeNetRevenue = HomeNetRevenue1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SmsAttributedRevenueSumByDateQuery.Metric1(
        id = _id ?: missingField(reader, "id"),
        homeNetRevenue = _homeNetRevenue ?: missingField(reader, "homeNetRevenue")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SmsAttributedRevenueSumByDateQuery.Metric1,
    ) {
      writer.name("id")
      Id1.obj().toJson(writer, customScalarAdapters, value.id)

      writer.name("homeNetRevenue")
      HomeNetRevenue1.obj().toJson(writer, customScalarAdapters, value.homeNetRevenue)
    }
  }

  public object Id1 : Adapter<SmsAttributedRevenueSumByDateQuery.Id1> {
    public val RESPONSE_NAMES: List<String> = listOf("count")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedRevenueSumByDateQuery.Id1 {
      var _count: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reads count as a Double, the same way Id does, for the inner buckets.
          0 -> _count = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SmsAttributedRevenueSumByDateQuery.Id1(
        count = _count ?: missingField(reader, "count")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SmsAttributedRevenueSumByDateQuery.Id1,
    ) {
      writer.name("count")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.count)
    }
  }

  public object HomeNetRevenue1 : Adapter<SmsAttributedRevenueSumByDateQuery.HomeNetRevenue1> {
    public val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedRevenueSumByDateQuery.HomeNetRevenue1 {
      var _value: SmsAttributedRevenueSumByDateQuery.Value1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = Value1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws when the inner value object is absent, before any Value1 is built.
      return SmsAttributedRevenueSumByDateQuery.HomeNetRevenue1(
        `value` = _value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SmsAttributedRevenueSumByDateQuery.HomeNetRevenue1,
    ) {
      writer.name("value")
      // Writes the nested object through Value1, which ends the inner-bucket path at its number.
      Value1.obj().toJson(writer, customScalarAdapters, value.`value`)
    }
  }

  public object Value1 : Adapter<SmsAttributedRevenueSumByDateQuery.Value1> {
    public val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedRevenueSumByDateQuery.Value1 {
      var _value: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This is the last step of the inner path: the number becomes Value1's value.
      return SmsAttributedRevenueSumByDateQuery.Value1(
        `value` = _value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SmsAttributedRevenueSumByDateQuery.Value1,
    ) {
      writer.name("value")
      // DoubleAdapter writes a JSON number, so 4.5 goes out as 4.5.
      DoubleAdapter.toJson(writer, customScalarAdapters, value.`value`)
    }
  }
}
