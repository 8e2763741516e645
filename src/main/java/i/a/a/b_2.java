package i.a.a;

import java.io.Serializable;

import org.joda.time.Chronology;
import org.joda.time.DateTimeField;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadableDateTime;
import org.joda.time.base.BaseDateTime;
import org.joda.time.field.AbstractReadableInstantFieldProperty;

public final class b_2 extends BaseDateTime
        implements ReadableDateTime, Serializable {

    public b_2() {
    }

    public b_2(long instant, Chronology chronology) {
        super(instant, chronology);
    }

    public static b_2 s() {
        return (new b_2());
    }

    public b_2 a
            (DateTimeZone fieldType)
    {
        // The result keeps this instant; only the chronology, moved to the zone fieldType, is
        // replaced.
        return b(getChronology().withZone(fieldType));
    }

    public b_2 b
            (Chronology newChronology) {
        // The chronology is passed through DateTimeUtils.getChronology before the comparison. If the
        // result is the very same instance as getChronology(), this object is returned and no copy is made.
        newChronology = DateTimeUtils.getChronology(newChronology);

        return (newChronology == getChronology() ? this : new b_2
                (getMillis(), newChronology));
    }

    public a_2 q() {
        return new a_2(this, getChronology().dayOfYear());
    }

    public a_2 r() {
        return new a_2(this, getChronology().year());
    }

    /**
     * Pairs one date-time with one field. getChronology() and getMillis() read the chronology and instant from that
     * date-time each time they are called.
     */
    public final static class a_2
            extends AbstractReadableInstantFieldProperty {

        private b_2 b;
        private DateTimeField c;

        a_2
                (b_2 dateTime,
                        DateTimeField field) {
            b = dateTime;
            c = field;
        }

        @Override
        protected Chronology getChronology() {
            return b.getChronology();
        }

        @Override
        public DateTimeField getField() {
            return c;
        }

        @Override
        protected long getMillis() {
            return b.getMillis();
        }
    }
}
