/*
 * Converts the three UserDetailRequest.UserType constants to and from a single JSON value. write
 * picks a value index for the constant and hands it to nameWriter. read asks nameReader which
 * value index the input matches and returns the matching constant.
 */
package com.dalvirex.mybodytransform.userdetail.data.model;

import app.json.adapter.NameSelector;
import app.json.adapter.NameWriter;
import app.json.adapter.ReflectiveAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class UserTypeAdapter extends TypeAdapter implements ReflectiveAdapter {

    private Gson gson;

    private NameSelector nameReader;

    private NameWriter nameWriter;

    public UserTypeAdapter(Gson gson, NameSelector nameReader, NameWriter nameWriter) {

        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }

        // Constants are compared by reference. A UserType constant with no branch here falls
        // through to -1, so a new constant needs its own ITEM_ index and branch.
        nameWriter.writeValue(writer, instance == UserDetailRequest.UserType.PC
                                      ? ITEM_PC
                                      : instance == UserDetailRequest.UserType.CUSTOMER
                                        ? ITEM_CUSTOMER
                                        : instance == UserDetailRequest.UserType.MEMBER
                                          ? ITEM_MEMBER
                                          : -1);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {

        // No null check comes first, so a JSON null is handled by selectValue.
        switch (nameReader.selectValue(reader)) {
            case ITEM_PC:
                return UserDetailRequest.UserType.PC;

            case ITEM_CUSTOMER:
                return UserDetailRequest.UserType.CUSTOMER;

            case ITEM_MEMBER:
                return UserDetailRequest.UserType.MEMBER;
        }

        // Any index matching no case yields null instead of an exception.
        return null;
    }

    /**
     * ITEM_ indexes must match the ones nameReader and nameWriter use for the value texts.
     */
    private static final int ITEM_CUSTOMER = 15;

    private static final int ITEM_MEMBER = 44;

    private static final int ITEM_PC = 57;
}
