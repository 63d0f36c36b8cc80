package app.json.adapter;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes the entry of the shared name table at an index, as a JSON name or as a string value.
 */
public interface NameWriter {

    void writeName(JsonWriter writer, int index) throws IOException;

    void writeValue(JsonWriter writer, int index) throws IOException;
}
