/*
 * Writes a RoleTypeDomainModel.RoleTypeInfo as a JSON object holding the int roleType and the text
 * roleTypeName, and reads it back by key index. Unlike the other adapters here, roleType is parsed
 * with nextInt rather than through Gson, so number format errors are converted to
 * JsonSyntaxException in this class. RoleTypeInfoListTypeToken declares lists of this type.
 */
package com.dalvirex.mybodytransform.userdetail.domain.model;

import app.json.adapter.NameSelector;
import app.json.adapter.NameWriter;
import app.json.adapter.ReflectiveAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter for RoleTypeDomainModel.RoleTypeInfo. A JSON null is read and written as null.
 */
public final class RoleTypeInfoTypeAdapter extends TypeAdapter implements ReflectiveAdapter {

    private NameWriter nameWriter;

    private Gson gson;

    private NameSelector nameReader;

    public RoleTypeInfoTypeAdapter(Gson gson, NameSelector nameReader, NameWriter nameWriter) {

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

        RoleTypeDomainModel.RoleTypeInfo it = (RoleTypeDomainModel.RoleTypeInfo) instance;

        writer.beginObject();

        // roleType is written without a guard, so every object carries it.
        nameWriter.writeName(writer, FIELD_NUMBER);
        // roleType is a primitive int, so it is boxed for the writer and is never null; 0 is
        // written as 0.
        writer.value(Integer.valueOf(it.roleType));

        // An object is never its own field, so roleTypeName is always written; nulls are left to the writer's settings.
        if (it != (Object) it.roleTypeName) {

            nameWriter.writeName(writer, FIELD_LABEL);
            writer.value(it.roleTypeName);
        }

        writer.endObject();
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }

        // roleType keeps its constructor value when its key is missing or null.
        RoleTypeDomainModel.RoleTypeInfo instance = new RoleTypeDomainModel.RoleTypeInfo();

        reader.beginObject();

        while (reader.hasNext()) {

            int index = nameReader.selectName(reader);

            JsonToken next = reader.peek();
            boolean notNull = next != JsonToken.NULL;

            switch (index) {

                case FIELD_LABEL: {

                    if (notNull) {
                        instance.roleTypeName = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.roleTypeName = null;
                    break;
                }

                case FIELD_NUMBER: {

                    if (notNull) {

                        // The starting 0 is never stored, because nextInt either returns a value
                        // or throws.
                        int number = 0;

                        try {
                            // nextInt accepts a whole number, including one inside quotes such as
                            // "4", but 4.5 or "abc" throws NumberFormatException. A boolean throws
                            // IllegalStateException, which is not caught here.
                            number = reader.nextInt();
                        } catch (NumberFormatException nfe) {
                            // Rewrapped so callers get a JsonSyntaxException, the same kind of
                            // error Gson's own Integer adapter raises for bad numbers.
                            throw new JsonSyntaxException(nfe);
                        }

                        instance.roleType = number;
                        break;
                    }

                    // A JSON null leaves roleType as the new instance holds it. The token is
                    // consumed after the switch.
                    break;
                }

                default: {
                    reader.skipValue();
                    // Skips unknown keys; continue skips the nextNull below.
                    continue;
                }
            }

            if (!notNull) {
                // Consumes the null left unread by either case.
                reader.nextNull();
            }
        }

        reader.endObject();

        return instance;
    }


    /**
     * Key indexes for nameReader and nameWriter: FIELD_NUMBER carries roleType and FIELD_LABEL
     * carries roleTypeName.
     */
    private static final int FIELD_LABEL = 27;

    private static final int FIELD_NUMBER = 43;
}
