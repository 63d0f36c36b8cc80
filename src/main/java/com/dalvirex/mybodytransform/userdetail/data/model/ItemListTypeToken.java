package com.dalvirex.mybodytransform.userdetail.data.model;

import com.dalvirex.mybodytransform.userdetail.domain.model.TicketTypeDomainModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Respective type-token used in invoking #getAdapter(TypeToken) onto
 * Gson instance for serializing/deserializing [Generic] mapping
 *  <pre> List<Item> </pre>
 */
public final class ItemListTypeToken extends TypeToken<List<TicketTypeDomainModel.Item>> {
}
