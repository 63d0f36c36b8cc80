/*
 * Writes a TicketTypeDomainModel.Item as a JSON object with two keys and reads such an object
 * back, matching keys by the index nameReader returns. ticketTypeId goes through Gson's Integer
 * handling, and ticketTypeName is kept as text. Unknown keys are skipped. ItemListTypeToken
 * declares lists of this element type for UserDetailTypeAdapter.
 */
package com.dalvirex.mybodytransform.userdetail.domain.model;

import app.json.adapter.NameSelector;
import app.json.adapter.NameWriter;
import app.json.adapter.ReflectiveAdapter;
import app.json.adapter.RuntimeTypeAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter for TicketTypeDomainModel.Item. A JSON null is read and written as null.
 */
public final class ItemTypeAdapter extends TypeAdapter implements ReflectiveAdapter {

    /**
     * Supplies the Integer adapter used on read and the adapter RuntimeTypeAdapters chooses on
     * write.
     */
    private Gson gson;

    private NameSelector nameReader;

    private NameWriter nameWriter;

    public ItemTypeAdapter(Gson gson, NameSelector nameReader, NameWriter nameWriter) {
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

        // An argument of another type throws ClassCastException before anything is written.
        TicketTypeDomainModel.Item it = (TicketTypeDomainModel.Item) instance;

        writer.beginObject();

        // An object is never its own field, so every field is written; nulls are left to the writer's settings.
        if (it != (Object) it.ticketTypeId) {

            nameWriter.writeName(writer, FIELD_ID);
            // ticketTypeId pairs with FIELD_ID on both sides, and ticketTypeName pairs with
            // FIELD_NAME.
            RuntimeTypeAdapters.getRuntimeAdapter(gson, Integer.class, it.ticketTypeId).write(writer, it.ticketTypeId);
        }

        if (it != (Object) it.ticketTypeName) {

            nameWriter.writeName(writer, FIELD_NAME);
            writer.value(it.ticketTypeName);
        }

        writer.endObject();
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }

        // Keys that are absent leave the fields as the Item constructor sets them.
        TicketTypeDomainModel.Item instance = new TicketTypeDomainModel.Item();

        reader.beginObject();

        while (reader.hasNext()) {

            int index = nameReader.selectName(reader);

            JsonToken next = reader.peek();
            boolean notNull = next != JsonToken.NULL;

            switch (index) {

                case FIELD_ID: {

                    if (notNull) {
                        instance.ticketTypeId = (Integer) gson.getAdapter(Integer.class).read(reader);
                        break;
                    }

                    instance.ticketTypeId = null;
                    break;
                }

                case FIELD_NAME: {

                    if (notNull) {
                        // A boolean becomes its text, and numbers arrive through nextString, so 3
                        // is stored as "3".
                        instance.ticketTypeName = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.ticketTypeName = null;
                    break;
                }

                default: {
                    reader.skipValue();
                    // continue skips the nextNull below, since skipValue has already consumed the
                    // value.
                    continue;
                }
            }

            if (!notNull) {
                // Consumes the null that a null case assigned without reading.
                reader.nextNull();
            }
        }

        reader.endObject();

        return instance;
    }

    private static final int FIELD_ID = 5;

    private static final int FIELD_NAME = 16;
}
