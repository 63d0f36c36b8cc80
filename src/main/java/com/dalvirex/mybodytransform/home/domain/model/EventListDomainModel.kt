package com.dalvirex.mybodytransform.home.domain.model

/**
 * The events of one type in the selected phase, with the answer's status code and message.
 */
data class EventListDomainModel(val code: Int, val message: String, val eventList: List<EventDomainModel>) {
    // The view models read the list under these names too.
    val items: List<EventDomainModel> get() = eventList
    val events: List<EventDomainModel> get() = eventList

    /** status: 0 coming soon, 1 now, 2 done. */
    data class EventDomainModel(
        val eventId: String,
        val title: String,
        val imageUrl: String,
        val status: Int,
        val isUnlocked: Boolean,
        val isPassed: Boolean,
        val message: String
    ) {
        val id: String get() = eventId
        val passed: Boolean get() = isPassed
    }
}

data class AddEventDetailDomainModel(val code: Int, val message: String, val eventId: String)

data class CalculateEventDomainModel(val code: Int, val message: String, val score: String, val level: String)

data class DownloadResultDomainModel(val code: Int, val message: String, val url: String, val downloadCount: Int)
