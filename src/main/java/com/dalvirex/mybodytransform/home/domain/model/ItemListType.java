/*
 * Subclassing TypeToken captures List<DataTypeDomainModel> so Gson can find its generic adapter.
 */
package com.dalvirex.mybodytransform.home.domain.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ItemListType extends TypeToken<List<DataTypeDomainModel>> {}
