package com.dalvirex.mybodytransform.userdetail.data.model;

import com.dalvirex.mybodytransform.userdetail.domain.model.RoleTypeDomainModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Respective type-token used in invoking #getAdapter(TypeToken) onto
 * Gson instance for serializing/deserializing [Generic] mapping
 * <pre> List<Reading> </pre>
 */
public final class MeasureListTypeToken extends TypeToken<List<RoleTypeDomainModel.Reading>> {
}
