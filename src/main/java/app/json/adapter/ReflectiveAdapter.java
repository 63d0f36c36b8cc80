package app.json.adapter;

/**
 * Marks the generated model adapters; RuntimeTypeAdapters treats them like Gson's reflective ones.
 */
public interface ReflectiveAdapter {
}
