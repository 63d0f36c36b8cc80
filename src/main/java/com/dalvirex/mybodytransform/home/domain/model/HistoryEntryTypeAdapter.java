/*
 * Reads and writes EventDetailSection objects as JSON objects for Gson. Field names pass through
 * the injected NameWriter and NameSelector as integer indices, and one index stands for the same
 * field in both directions, so the indices in write must match the cases in read. Nested item
 * lists are handed to adapters obtained from the shared Gson instance.
 */
package com.dalvirex.mybodytransform.home.domain.model;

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
import java.util.List;

public final class HistoryEntryTypeAdapter extends TypeAdapter<EventDetailDomainModel.EventDetailSection> implements ReflectiveAdapter {
    /**
     * The three collaborators are supplied once at construction: gson resolves nested list
     * adapters, fieldSelector maps incoming names to indices, and nameWriter emits names for
     * indices.
     */
    private Gson gson;
    private NameSelector fieldSelector;
    private NameWriter nameWriter;

    public HistoryEntryTypeAdapter(Gson gson, NameSelector fieldSelector, NameWriter nameWriter) {
        this.gson = gson;
        this.fieldSelector = fieldSelector;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter writer, EventDetailDomainModel.EventDetailSection value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        Gson gson = this.gson;
        NameWriter nameWriter = this.nameWriter;
        // id is written unconditionally and boxed to Integer, so every written object carries an
        // id.
        writer.beginObject();
        /** Serialize [id] for EventDetailSection */
        nameWriter.writeName(writer, 45);
        writer.value(Integer.valueOf(value.id));
        /** Serialize [title] for EventDetailSection */
        if ((Object) value != value.title) {
            nameWriter.writeName(writer, 47);
            writer.value(value.title);
        }
        /** Serialize [items] for EventDetailSection */
        if ((Object) value != value.items) {
            nameWriter.writeName(writer, 4);
            // A new ItemListType carries the declared List<DataTypeDomainModel> type into the
            // adapter lookup.
            ItemListType type = new ItemListType();
            List<DataTypeDomainModel> v = value.items;
            RuntimeTypeAdapters.<List<DataTypeDomainModel>>getRuntimeAdapter(gson, type, v).write(writer, v);
        }
        writer.endObject();
    }

    @Override
    public final EventDetailDomainModel.EventDetailSection read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        // Starts from a freshly constructed section, so keys absent from the input keep whatever
        // the no-argument constructor sets.
        EventDetailDomainModel.EventDetailSection target = new EventDetailDomainModel.EventDetailSection();
        Gson gson = this.gson;
        NameSelector fieldSelector = this.fieldSelector;
        reader.beginObject();
        while (reader.hasNext()) {
            // Each key is mapped to an index and its value is consumed by exactly one branch.
            // Unknown indices skip the value, and a repeated key overwrites the earlier one.
            int pos = fieldSelector.selectName(reader);
            boolean notNull = reader.peek() != JsonToken.NULL;
            switch (pos) {
            case 4:
                if (notNull) {
                    target.items = gson.<List<DataTypeDomainModel>>getAdapter(new ItemListType()).read(reader);
                } else {
                    target.items = null;
                    reader.nextNull();
                }
                break;
            case 45:
                if (notNull) {
                    try {
                        // A null id leaves the field unchanged. A non-integer id throws
                        // NumberFormatException, wrapped in JsonSyntaxException.
                        target.id = reader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new com.google.gson.JsonSyntaxException(e);
                    }
                } else {
                    reader.nextNull();
                }
                break;
            case 47:
                if (notNull) {
                    // Numbers come back as their text, a boolean becomes the text true or false,
                    // and an object or array makes nextString throw.
                    target.title = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                } else {
                    target.title = null;
                    reader.nextNull();
                }
                break;
            default:
                reader.skipValue();
                break;
            }
        }
        reader.endObject();
        return target;
    }
}
