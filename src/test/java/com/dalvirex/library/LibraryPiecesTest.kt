/*
 * Tests two Jackson serializers for Joda types and the DefaultLogger level rules under
 * Robolectric. The mapper registers the serializers explicitly, so the output depends only on them
 * and on the mapper's default features. LocalTime is checked both as a timestamp array and as a
 * string. Period is checked as a string, both alone and through a property annotated with a number
 * shape. The logger is checked against Android log levels and against a per-tag override set
 * through ShadowLog.
 */
package com.dalvirex.library

import android.util.Log
import com.a.a.d.a.c.LocalTimeSerializer
import com.a.a.d.a.c.PeriodSerializer
import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.module.SimpleModule
import io.a.a.a.DefaultLogger
import org.joda.time.LocalTime
import org.joda.time.Period
import org.joda.time.ReadablePeriod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {

    /**
     * LocalTime is keyed by its class, while the period serializer is registered for the
     * ReadablePeriod interface; the tests expect it to handle Period values too.
     */
    private val mapper = ObjectMapper().registerModule(
        SimpleModule().addSerializer(LocalTime::class.java, LocalTimeSerializer()).addSerializer(ReadablePeriod::class.java, PeriodSerializer())
    )

    /**
     * The NUMBER shape is put on the getter, yet the period test below still expects the ISO
     * string, so this format does not change the output.
     */
    class Holder(@get:JsonFormat(shape = JsonFormat.Shape.NUMBER) val period: Period)

    @Test
    fun localTimeAsArrayOrString() {
        // 9:05:07.250 must give [9,5,7,250] with WRITE_DATES_AS_TIMESTAMPS on, which is Jackson's
        // default, and the zero-padded string with it off.
        val time = LocalTime(9, 5, 7, 250)
        assertEquals("[9,5,7,250]", mapper.writeValueAsString(time))
        assertEquals("\"09:05:07.250\"", mapper.writer().without(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS).writeValueAsString(time))
    }

    @Test
    fun periodAsStringAlsoWithPropertyFormat() {
        val period = Period.hours(1).withMinutes(30)
        assertEquals("\"PT1H30M\"", mapper.writeValueAsString(period))
        assertEquals("{\"period\":\"PT1H30M\"}", mapper.writeValueAsString(Holder(period)))
    }

    @Test
    fun loggerThresholdAndPerTagOverride() {
        // The no-argument logger passes DEBUG but not VERBOSE, and the one built with 0 passes
        // INFO but not DEBUG. A VERBOSE override for tag T then lets both loggers pass lower
        // levels, while tag U keeps the old threshold.
        val debug = DefaultLogger()
        val info = DefaultLogger(0)
        assertTrue(debug.isLoggable("T", Log.DEBUG))
        assertFalse(debug.isLoggable("T", Log.VERBOSE))
        assertFalse(info.isLoggable("T", Log.DEBUG))
        assertTrue(info.isLoggable("T", Log.INFO))
        ShadowLog.setLoggable("T", Log.VERBOSE)
        assertTrue(debug.isLoggable("T", Log.VERBOSE))
        assertTrue(info.isLoggable("T", Log.DEBUG))
        assertFalse(info.isLoggable("U", Log.DEBUG))
        // A warning must reach the log under tag T at WARN level with its message unchanged.
        info.w("T", "warned")
        assertEquals("warned", ShadowLog.getLogsForTag("T").single { it.type == Log.WARN }.msg)
    }
}
