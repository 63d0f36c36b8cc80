package com.a.a.d.a.c;

import com.a.a.b.g_2;
import com.a.a.c.ac;
import com.a.a.c.l_2;
import com.a.a.c.o;

import java.io.IOException;

import org.b.a.ak;

/**
 * Serializes ak values as a single formatted string. The format held in a can be replaced per
 * property.
 */
public final class l extends h implements com.a.a.c.j.j {
    protected final com.a.a.d.a.a.d_2 a;

    public l() {
        this(com.a.a.d.a.a.a_2.k);
    }

    private l(com.a.a.d.a.a.d_2 format) {
        super(ak.class);
        this.a = format;
    }

    @Override
    public final o<?> a(ac provider, com.a.a.c.d_2 property) throws l_2 {
        // Without a property, or when it carries no format value, the shared instance is returned
        // unchanged.
        if (property != null) {
            com.a.a.a.k.d_2 formatValue = a(provider, property, a());
            if (formatValue != null) {
                com.a.a.d.a.a.d_2 current = this.a;
                // Numeric and array shapes map to TRUE, string shape to FALSE, others leave the format unchanged
                Boolean shapeFlag;
                if (formatValue.b.isNumeric()) {
                    shapeFlag = Boolean.TRUE;
                } else if (formatValue.b == com.a.a.a.k.c_2.STRING) {
                    shapeFlag = Boolean.FALSE;
                } else if (formatValue.b == com.a.a.a.k.c_2.ARRAY) {
                    shapeFlag = Boolean.TRUE;
                } else {
                    shapeFlag = null;
                }
                com.a.a.d.a.a.d_2 withShape = shapeFlag != null ? current.a(shapeFlag) : current;
                formatValue.a.trim();
                com.a.a.d.a.a.d_2 updated = withShape.a(formatValue.c);
                // A new serializer is built only when the format object changes identity;
                // otherwise this instance is reused.
                if (updated != this.a) {
                    return new l(updated);
                }
            }
        }
        return this;
    }

    @Override
    public final void a(Object obj, g_2 gen, ac provider) throws IOException {
        ak value = (ak) obj;
        gen.b(a.a(provider).a(value));
    }
}
