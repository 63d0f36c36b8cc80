/*
 * Requests and answers for a phase's events: listing them, reading one event's detail, sending its
 * filled body information, calculating a result and recording downloads. The answers are read by
 * Gson, which leaves absent keys as null, so their fields are nullable. Where SerializedName is
 * given, the Kotlin name differs from the JSON key; for example, title reads dataCateName.
 */
package com.dalvirex.mybodytransform.home.data.model

import com.google.gson.annotations.SerializedName

data class EventListRequest(val eventTypeId: Int, val phaseId: Int)

data class EventDetailRequest(val eventId: String)

/**
 * The body information of one event: each category with its filled entries.
 */
data class AddEventDetailRequest(val eventId: String, val dataCateList: List<DataCate>) {
    /**
     * One category and its entries, sent under the keys dataCateId and dataTypeList.
     */
    data class DataCate(val dataCateId: Int, val dataTypeList: List<DataType>)
    /**
     * One entry with the same fields as AddActivityDetailRequest.Info.
     */
    data class DataType(val dataTypeId: Int, val dataTypeValue: String, val dataTypePath: String)
}

data class CalculateEventRequest(val eventId: String)

data class DownloadResultRequest(val downloadCount: Int)

/**
 * events may be null as well as empty, so callers need to handle both.
 */
data class EventListDataModel(val status: Int?, val message: String?, val events: List<EventDataModel>?) {
    data class EventDataModel(
        val eventId: String?,
        val title: String?,
        val imageUrl: String?,
        val status: Int?,
        val isUnlocked: Boolean?,
        val isPassed: Boolean?,
        val message: String?
    )
}

data class EventDetailDataModel(
    val status: Int?,
    val message: String?,
    val eventId: String?,
    val eventDetail: String?,
    val messageSubmit: String?,
    val sendFlag: Boolean?,
    val dataCateList: List<DataCateListDataModel>?
) {
    /**
     * id, title and dataTypes are read from the keys dataCateId, dataCateName and dataTypeList.
     */
    data class DataCateListDataModel(
        @SerializedName("dataCateId") val id: Int?,
        @SerializedName("dataCateName") val title: String?,
        @SerializedName("dataTypeList") val dataTypes: List<DataTypeDataModel>?
    )
}

/**
 * One entry of a category: id, name, value, stored path and its full url, and example images.
 */
data class DataTypeDataModel(
    @SerializedName("exImagePath") val exImagePaths: List<String>?,
    @SerializedName("dataTypeId") val typeId: Int?,
    @SerializedName("dataTypeName") val name: String?,
    @SerializedName("dataTypeValue") val value: String?,
    @SerializedName("dataTypeFullPath") val fullPath: String?,
    @SerializedName("dataTypePath") val path: String?
)

/** The answer of add event detail, calculate event and download result. */
data class EventResultDataModel(
    val status: Int?,
    val message: String?,
    val eventId: String?,
    val score: String?,
    val level: String?,
    val url: String?,
    val downloadCount: Int?
)
