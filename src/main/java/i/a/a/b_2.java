package i.a.a;

import java.io.Serializable;

public final class b_2 extends i.a.a.r.c_2
        implements o, Serializable {

    public b_2() {
    }

    public b_2(long instant, i.a.a.a_2 chronology) {
        super(instant, chronology);
    }

    public static b_2 s() {
        return (new b_2());
    }

    public b_2 a
            (f_2 fieldType)
    {
        // The result keeps this instant; only the chronology given by c().a(fieldType) is
        // replaced.
        return b(c().a(fieldType));
    }

    public b_2 b
            (i.a.a.a_2 newChronology) {
        // The chronology is passed through e_2.a before the comparison. If the result is the very
        // same instance as c(), this object is returned and no copy is made.
        newChronology = e_2.a(newChronology);

        return (newChronology == c() ? this : new b_2
                (b(), newChronology));
    }

    public a_2 q() {
        return new a_2(this, c().e());
    }

    public a_2 r() {
        return new a_2(this, c().w());
    }

    /**
     * Pairs one date-time with one field. b() and f() read the chronology and instant from that
     * date-time each time they are called.
     */
    public final static class a_2
            extends i.a.a.t.a_2 {

        private b_2 b;
        private c_2 c;

        a_2
                (b_2 dateTime,
                        c_2 field) {
            b = dateTime;
            c = field;
        }

        @Override
        protected i.a.a.a_2 b() {
            return b.c();
        }

        @Override
        public c_2 c() {
            return c;
        }

        @Override
        protected long f() {
            return b.b();
        }
    }
}
