/*
 * Subclassing TypeToken captures List<String> so Gson can find its generic adapter.
 */
package com.dalvirex.mybodytransform.home.domain.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListType extends TypeToken<List<String>> {}
