package model

import com.google.gson.annotations.SerializedName

/** A push's data as FCM delivers it: each field under its FCM data key, every value a string. */
data class PushMessage(
    val type: String? = null,
    val title: String? = null,
    val body: String? = null,
    val messageId: String? = null,
    val messageDeliveryId: String? = null,
    val pushType: String? = null,
    @SerializedName("delivery_id_type") val deliveryIdType: String? = null,
)
