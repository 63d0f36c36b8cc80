package com.dalvirex.mybodytransform.home.domain.model

/**
 * One event's body information as the upload screen edits and stores it (see
 * HistoryRecordTypeAdapter): the answer's status and message, the event, and its categories.
 */
class EventDetailDomainModel {
    @JvmField var headline: String? = null
    @JvmField var subtitle: String? = null
    @JvmField var caption: String? = null
    @JvmField var note: String? = null
    @JvmField var category: String? = null
    @JvmField var visible: Boolean? = null
    @JvmField var sections: List<EventDetailSection> = listOf()

    /**
     * A category of entries; its id is also the row type of the upload list (1 weight,
     * 2 proportion, 3 fat, others body photos).
     */
    open class DataCateListDomainModel {
        @JvmField var id: Int = 0
        @JvmField var title: String? = null
        @JvmField var items: List<DataTypeDomainModel> = listOf()

        val type: Int get() = id
        val dataTypeList: List<DataTypeDomainModel> get() = items
    }

    /** The category under the name HistoryEntryTypeAdapter serves. */
    class EventDetailSection() : DataCateListDomainModel() {
        constructor(id: Int, name: String, dataTypes: List<DataTypeDomainModel>) : this() {
            this.id = id
            title = name
            items = dataTypes
        }
    }
}
