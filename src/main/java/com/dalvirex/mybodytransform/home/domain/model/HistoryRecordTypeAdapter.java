/*
 * Converts EventDetailDomainModel to and from a JSON object for Gson, writing headline, subtitle,
 * caption, note, category, visible and sections in that order. Names are written and matched
 * through integer indices handled by the injected NameWriter and NameSelector, with each index
 * paired to one field in both write and read. The sections list is delegated to adapters from the
 * shared Gson instance, which in turn handle each section.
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

public final class HistoryRecordTypeAdapter extends TypeAdapter<EventDetailDomainModel> implements ReflectiveAdapter {
    /**
     * Collaborators are fixed at construction: gson for nested adapters, fieldSelector for mapping
     * read names to indices, and nameWriter for writing names by index.
     */
    private Gson gson;
    private NameSelector fieldSelector;
    private NameWriter nameWriter;

    public HistoryRecordTypeAdapter(Gson gson, NameSelector fieldSelector, NameWriter nameWriter) {
        this.gson = gson;
        this.fieldSelector = fieldSelector;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter writer, EventDetailDomainModel value) throws IOException {
        // A null model writes JSON null, and read turns a JSON null back into a null model, so the
        // two directions stay symmetric.
        if (value == null) {
            writer.nullValue();
            return;
        }
        Gson gson = this.gson;
        NameWriter nameWriter = this.nameWriter;
        writer.beginObject();
        /** Serialize [headline] for EventDetailDomainModel */
        if ((Object) value != value.headline) {
            nameWriter.writeName(writer, 40);
            writer.value(value.headline);
        }
        /** Serialize [subtitle] for EventDetailDomainModel */
        if ((Object) value != value.subtitle) {
            nameWriter.writeName(writer, 24);
            writer.value(value.subtitle);
        }
        /** Serialize [caption] for EventDetailDomainModel */
        if ((Object) value != value.caption) {
            nameWriter.writeName(writer, 19);
            writer.value(value.caption);
        }
        /** Serialize [note] for EventDetailDomainModel */
        if ((Object) value != value.note) {
            nameWriter.writeName(writer, 60);
            writer.value(value.note);
        }
        /** Serialize [category] for EventDetailDomainModel */
        if ((Object) value != value.category) {
            nameWriter.writeName(writer, 41);
            writer.value(value.category);
        }
        /** Serialize [visible] for EventDetailDomainModel */
        if ((Object) value != value.visible) {
            nameWriter.writeName(writer, 35);
            // visible is written as a Boolean object, matching read, which fills it through Gson's
            // Boolean adapter and can leave it null.
            writer.value(value.visible);
        }
        /** Serialize [sections] for EventDetailDomainModel */
        if ((Object) value != value.sections) {
            nameWriter.writeName(writer, 39);
            // HistoryListType supplies the full List<EventDetailSection> type, so the lookup is
            // not limited to the raw List.
            HistoryListType type = new HistoryListType();
            List<EventDetailDomainModel.EventDetailSection> v = value.sections;
            RuntimeTypeAdapters.<List<EventDetailDomainModel.EventDetailSection>>getRuntimeAdapter(gson, type, v).write(writer, v);
        }
        writer.endObject();
    }

    @Override
    public final EventDetailDomainModel read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        EventDetailDomainModel target = new EventDetailDomainModel();
        Gson gson = this.gson;
        NameSelector fieldSelector = this.fieldSelector;
        reader.beginObject();
        while (reader.hasNext()) {
            // notNull is taken from the value token that follows the name, before any branch reads
            // it.
            int pos = fieldSelector.selectName(reader);
            boolean notNull = reader.peek() != JsonToken.NULL;
            // Every case follows the same pattern: a JSON null clears the field and consumes the
            // token, and anything else is read into it. Unknown indices fall to default, and their
            // values are skipped whole, nested ones included.
            switch (pos) {
            case 19:
                if (notNull) {
                    // For the string fields, a boolean token becomes the text true or false,
                    // numbers arrive as their text through nextString, and an object or array
                    // makes nextString throw.
                    target.caption = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                } else {
                    target.caption = null;
                    reader.nextNull();
                }
                break;
            case 24:
                if (notNull) {
                    target.subtitle = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                } else {
                    target.subtitle = null;
                    reader.nextNull();
                }
                break;
            case 35:
                if (notNull) {
                    // visible goes through the Boolean adapter Gson returns rather than a direct
                    // nextBoolean call.
                    target.visible = gson.<Boolean>getAdapter(Boolean.class).read(reader);
                } else {
                    target.visible = null;
                    reader.nextNull();
                }
                break;
            case 39:
                if (notNull) {
                    // Each element is handled by whatever adapter gson returns for
                    // EventDetailSection.
                    target.sections = gson.<List<EventDetailDomainModel.EventDetailSection>>getAdapter(new HistoryListType()).read(reader);
                } else {
                    target.sections = null;
                    reader.nextNull();
                }
                break;
            case 40:
                if (notNull) {
                    target.headline = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                } else {
                    target.headline = null;
                    reader.nextNull();
                }
                break;
            case 41:
                if (notNull) {
                    target.category = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                } else {
                    target.category = null;
                    reader.nextNull();
                }
                break;
            case 60:
                if (notNull) {
                    target.note = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                } else {
                    target.note = null;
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
