/*
 * Turns Joda periods into JSON strings through a formatter built from the held
 * JacksonJodaPeriodFormat. Jackson calls createContextual for a property before use. When that
 * property carries a format override, it derives a format with the requested shape and locale and
 * returns a fresh serializer holding it; otherwise it returns the same instance. serialize then
 * prints the value with a formatter created for the current provider.
 */
package com.a.a.d.a.c;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.ContextualSerializer;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.fasterxml.jackson.datatype.joda.cfg.FormatConfig;
import com.fasterxml.jackson.datatype.joda.cfg.JacksonJodaPeriodFormat;

import java.io.IOException;

import org.joda.time.ReadablePeriod;

/**
 * Serializes ReadablePeriod values as a single formatted string. The format held in periodFormat can be replaced per
 * property.
 */
public final class PeriodSerializer extends StdSerializer<ReadablePeriod> implements ContextualSerializer {
    /**
     * Final and set only in the constructor, so each contextual variant is a separate instance
     * rather than a change to a shared one.
     */
    protected final JacksonJodaPeriodFormat periodFormat;

    public PeriodSerializer() {
        this(FormatConfig.DEFAULT_PERIOD_FORMAT);
    }

    private PeriodSerializer(JacksonJodaPeriodFormat format) {
        super(ReadablePeriod.class);
        this.periodFormat = format;
    }

    @Override
    public final JsonSerializer<?> createContextual(SerializerProvider provider, BeanProperty property) throws JsonMappingException {
        // A null property has no per-property annotations to consult, so the serializer is
        // returned unchanged.
        if (property != null) {
            JsonFormat.Value formatValue = findFormatOverrides(provider, property, handledType());
            if (formatValue != null) {
                // Numeric and array shapes map to TRUE, string shape to FALSE, others leave the format unchanged
                Boolean shapeFlag;
                if (formatValue.getShape().isNumeric()) {
                    shapeFlag = Boolean.TRUE;
                } else if (formatValue.getShape() == JsonFormat.Shape.STRING) {
                    shapeFlag = Boolean.FALSE;
                } else if (formatValue.getShape() == JsonFormat.Shape.ARRAY) {
                    shapeFlag = Boolean.TRUE;
                } else {
                    shapeFlag = null;
                }
                // The shape flag is applied before the locale, and each with-call yields the
                // format the next step builds on; a null flag carries the current format forward
                // untouched.
                JacksonJodaPeriodFormat withShape = shapeFlag != null ? periodFormat.withUseTimestamp(shapeFlag) : periodFormat;
                formatValue.getPattern().trim();
                JacksonJodaPeriodFormat updated = withShape.withLocale(formatValue.getLocale());
                // This is an identity comparison: a new serializer is made only when the derived
                // format is a different object, otherwise this instance is returned below.
                if (updated != this.periodFormat) {
                    return new PeriodSerializer(updated);
                }
            }
        }
        return this;
    }

    @Override
    public final void serialize(ReadablePeriod value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        // Writes a string in every case, whatever shape createContextual selected.
        gen.writeString(periodFormat.createFormatter(provider).print(value));
    }
}
