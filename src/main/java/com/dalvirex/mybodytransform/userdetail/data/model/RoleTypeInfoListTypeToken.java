package com.dalvirex.mybodytransform.userdetail.data.model;

import com.dalvirex.mybodytransform.userdetail.domain.model.RoleTypeDomainModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Respective type-token used in invoking #getAdapter(TypeToken) onto
 * Gson instance for serializing/deserializing [Generic] mapping
 * <pre> List<RoleTypeInfo> </pre>
 */
public final class RoleTypeInfoListTypeToken extends TypeToken<List<RoleTypeDomainModel.RoleTypeInfo>> {
}
