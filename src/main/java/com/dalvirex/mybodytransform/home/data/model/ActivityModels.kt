/*
 * Request and answer shapes for an activity event's detail, read and written through Gson. Fields
 * marked SerializedName use the JSON key given there and the others use their own name, so
 * renaming an unannotated property changes its wire name.
 */
package com.dalvirex.mybodytransform.home.data.model

import com.google.gson.annotations.SerializedName

data class ActivityDetailRequest(val eventId: String)

/**
 * Adds one entry to the event: its type id, its value and its stored path.
 */
data class AddActivityDetailRequest(val eventId: String, val info: Info) {
    data class Info(val dataTypeId: Int, val dataTypeValue: String, val dataTypePath: String)
}

/** The answer's status and message, and the categories of the activity event. */
data class ActivityDetailDataModel(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String,
    @SerializedName("categories") val items: List<ActivityCateDataModel>?
) {
    /**
     * Every field is nullable, which fits Gson leaving absent keys as null.
     */
    data class ActivityCateDataModel(
        val id: String?,
        val name: String?,
        val description: String?,
        @SerializedName("imageUrl") val imageUrl: String?,
        val icon: String?,
        val link: String?,
        val color: String?,
        @SerializedName("status") val status: Int?,
        @SerializedName("isLocked") val isLocked: Boolean?,
        @SerializedName("dataTypeList") val dataTypes: List<DataTypeDataModel>?
    )
}

data class AddActivityDetailDataModel(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String
)
