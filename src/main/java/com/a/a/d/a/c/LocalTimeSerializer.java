package com.a.a.d.a.c;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.datatype.joda.cfg.FormatConfig;
import com.fasterxml.jackson.datatype.joda.cfg.JacksonJodaDateFormat;
import com.fasterxml.jackson.datatype.joda.ser.JodaDateSerializerBase;

import java.io.IOException;

import org.joda.time.LocalTime;

/**
 * Serializes LocalTime values either as one formatted string or as an array of four numbers.
 */
public final class LocalTimeSerializer extends JodaDateSerializerBase<LocalTime> {
    public LocalTimeSerializer() {
        this(FormatConfig.DEFAULT_LOCAL_TIMEONLY_PRINTER, 0);
    }

    private LocalTimeSerializer(JacksonJodaDateFormat formatConfig, int formatFeatures) {
        super(LocalTime.class, formatConfig, SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, FORMAT_ARRAY, formatFeatures);
    }

    @Override
    public final JodaDateSerializerBase<LocalTime> withFormat(JacksonJodaDateFormat formatConfig, int formatFeatures) {
        return new LocalTimeSerializer(formatConfig, formatFeatures);
    }

    @Override
    public final void serialize(LocalTime value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        if (_serializationShape(provider) == FORMAT_STRING) {
            gen.writeString(_format.createFormatter(provider).print(value));
            return;
        }
        // Otherwise written as an array of four numeric fields
        gen.writeStartArray();
        // Element order is hour, minute, second, millisecond; changing it changes the array layout
        // the output carries.
        gen.writeNumber(value.hourOfDay().get());
        gen.writeNumber(value.minuteOfHour().get());
        gen.writeNumber(value.secondOfMinute().get());
        gen.writeNumber(value.millisOfSecond().get());
        gen.writeEndArray();
    }
}
