package com.a.a.d.a.c;

import com.a.a.b.g_2;
import com.a.a.c.ab;
import com.a.a.c.ac;

import java.io.IOException;

import org.b.a.s;

/**
 * Serializes s values either as one formatted string or as an array of four numbers.
 */
public final class k extends g {
    public k() {
        this(com.a.a.d.a.a.a_2.g_3, 0);
    }

    private k(com.a.a.d.a.a.b_2 formatConfig, int formatFeatures) {
        super(s.class, formatConfig, ab.WRITE_DATES_AS_TIMESTAMPS, 3, formatFeatures);
    }

    @Override
    public final g a(com.a.a.d.a.a.b_2 formatConfig, int formatFeatures) {
        return new k(formatConfig, formatFeatures);
    }

    @Override
    public final void a(Object obj, g_2 gen, ac provider) throws IOException {
        s value = (s) obj;
        if (b(provider) == 1) {
            gen.b(a.a(provider).a(value));
            return;
        }
        // Otherwise written as an array of four numeric fields
        gen.f();
        // Element order is c.m(), c.j(), c.g(), c.d(); changing it changes the array layout the
        // output carries.
        gen.c(new s.a_2(value, value.c.m()).d());
        gen.c(new s.a_2(value, value.c.j()).d());
        gen.c(new s.a_2(value, value.c.g()).d());
        gen.c(new s.a_2(value, value.c.d()).d());
        gen.h();
    }
}
