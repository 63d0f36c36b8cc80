package com.dalvirex.mybodytransform.home.presentation.information.upload

import com.dalvirex.mybodytransform.home.data.model.AddEventDetailRequest
import com.dalvirex.mybodytransform.home.domain.model.EventDetailDomainModel

/**
 * Turns the edited categories of an event into the request that saves them: each entry's value and
 * its stored (uploaded) path.
 */
class EventDetailRequestMapper {
    fun transform(eventId: String, sections: List<EventDetailDomainModel.DataCateListDomainModel>) =
        AddEventDetailRequest(eventId, sections.map { cate ->
            AddEventDetailRequest.DataCate(cate.id, cate.items.map { AddEventDetailRequest.DataType(it.typeId, it.value, it.unit) })
        })
}
