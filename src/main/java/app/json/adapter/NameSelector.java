package app.json.adapter;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Reads a JSON name (or a string value) and gives its index in the shared name table, -1 if unknown.
 */
public interface NameSelector {

    int selectName(JsonReader reader) throws IOException;

    int selectValue(JsonReader reader) throws IOException;
}
