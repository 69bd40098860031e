/*
 * Immutable record of a postcard outreach as Gson reads it from JSON. Annotated properties take
 * their snake_case key names, while id, webId, name, status and audience match keys spelled
 * exactly as the property names. The nested Audience is filled from the audience object in the
 * same way.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class Postcard(
  val id: String,
  val webId: Int,
  val name: String,
  @SerializedName("max_budget") val maxBudget: String,
  @SerializedName("create_time") val createTime: DateTime,
  @SerializedName("updated_at") val updatedAt: DateTime,
  @SerializedName("estimated_delivery_date") val estimatedDeliveryDate: DateTime,
  @SerializedName("estimated_mailing_date") val estimatedMailingDate: DateTime,
  @SerializedName("estimated_delivery_description") val estimatedDeliveryDescription: String,
  @SerializedName("credit_recharge_amount_in_usd") val creditRechargeAmount: Int,
  @SerializedName("total_sent") val totalSent: Int,
  @SerializedName("automation_strategy") val automationStrategy: AutomationStrategy,
  @SerializedName("automation_strategy_description") val automationStrategyDescription: String,
  val status: OutreachStatus,
  @SerializedName("status_reason") val statusReason: String,
  val audience: Audience
) {
  /**
   * Fields of the nested audience JSON object; description matches its key by property name.
   */
  data class Audience(
    @SerializedName("list_id") val listId: String,
    val description: String,
    @SerializedName("ecommerce_store_name") val ecommerceStoreName: String
  )
}
