/*
 * Serializes DataTypeDomainModel to a JSON object and back for Gson, writing options, code, label,
 * hint, unit and description in that order. Each field is tied to an integer index. NameWriter
 * turns the index into a name on output, and NameSelector returns the index for a name on input,
 * so the indices in write must match the cases in read. The options list is delegated to list
 * adapters from the shared Gson instance.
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

public final class ItemTypeAdapter extends TypeAdapter<DataTypeDomainModel> implements ReflectiveAdapter {
    /**
     * Set at construction: gson supplies list adapters, and fieldSelector and nameWriter handle
     * index-based names.
     */
    private Gson gson;
    private NameSelector fieldSelector;
    private NameWriter nameWriter;

    public ItemTypeAdapter(Gson gson, NameSelector fieldSelector, NameWriter nameWriter) {
        this.gson = gson;
        this.fieldSelector = fieldSelector;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter writer, DataTypeDomainModel value) throws IOException {
        // A null model becomes JSON null; read mirrors this by returning null for a JSON null.
        if (value == null) {
            writer.nullValue();
            return;
        }
        Gson gson = this.gson;
        NameWriter nameWriter = this.nameWriter;
        writer.beginObject();
        /** Serialize [options] for DataTypeDomainModel */
        if ((Object) value != value.options) {
            nameWriter.writeName(writer, 54);
            // StringListType carries the List<String> type argument into the adapter lookup, which
            // erasure would otherwise drop.
            StringListType type = new StringListType();
            List<String> v = value.options;
            RuntimeTypeAdapters.<List<String>>getRuntimeAdapter(gson, type, v).write(writer, v);
        }
        /** Serialize [code] for DataTypeDomainModel */
        nameWriter.writeName(writer, 23);
        writer.value(Integer.valueOf(value.code));
        /** Serialize [label] for DataTypeDomainModel */
        if ((Object) value != value.label) {
            nameWriter.writeName(writer, 51);
            writer.value(value.label);
        }
        /** Serialize [hint] for DataTypeDomainModel */
        if ((Object) value != value.hint) {
            nameWriter.writeName(writer, 17);
            writer.value(value.hint);
        }
        /** Serialize [unit] for DataTypeDomainModel */
        if ((Object) value != value.unit) {
            nameWriter.writeName(writer, 1);
            writer.value(value.unit);
        }
        /** Serialize [description] for DataTypeDomainModel */
        if ((Object) value != value.description) {
            nameWriter.writeName(writer, 8);
            writer.value(value.description);
        }
        writer.endObject();
    }

    @Override
    public final DataTypeDomainModel read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        // Starting from a new instance means absent keys keep the constructor's values.
        DataTypeDomainModel target = new DataTypeDomainModel();
        Gson gson = this.gson;
        NameSelector fieldSelector = this.fieldSelector;
        reader.beginObject();
        while (reader.hasNext()) {
            // A key seen twice is assigned twice, so the last occurrence wins. Keys whose index
            // has no case are skipped along with their whole value.
            int pos = fieldSelector.selectName(reader);
            boolean notNull = reader.peek() != JsonToken.NULL;
            switch (pos) {
            case 1:
                if (notNull) {
                    // Boolean tokens turn into the text true or false, numeric tokens into their
                    // text via nextString, and objects or arrays make nextString throw.
                    target.unit = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                } else {
                    target.unit = null;
                    reader.nextNull();
                }
                break;
            case 8:
                if (notNull) {
                    target.description = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                } else {
                    target.description = null;
                    reader.nextNull();
                }
                break;
            case 17:
                if (notNull) {
                    target.hint = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                } else {
                    target.hint = null;
                    reader.nextNull();
                }
                break;
            case 23:
                if (notNull) {
                    // A null code only consumes the token and leaves the field unchanged. A
                    // non-integer value throws NumberFormatException, rethrown wrapped in
                    // JsonSyntaxException.
                    try {
                        // nextInt also accepts a numeric string and rejects fractions or
                        // out-of-range values. For example, 7 and "7" both give 7, while 2.5
                        // throws NumberFormatException.
                        target.code = reader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new com.google.gson.JsonSyntaxException(e);
                    }
                } else {
                    reader.nextNull();
                }
                break;
            case 51:
                if (notNull) {
                    target.label = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                            : Boolean.toString(reader.nextBoolean());
                } else {
                    target.label = null;
                    reader.nextNull();
                }
                break;
            case 54:
                if (notNull) {
                    // The list adapter is fetched from gson on every read, and the unchecked cast
                    // relies on that adapter producing a List<String>.
                    TypeAdapter<?> adapter = gson.getAdapter(new StringListType());
                    target.options = (List<String>) adapter.read(reader);
                } else {
                    target.options = null;
                    reader.nextNull();
                }
                break;
            default:
                // skipValue discards the whole value, including nested objects or arrays.
                reader.skipValue();
                break;
            }
        }
        reader.endObject();
        return target;
    }
}
