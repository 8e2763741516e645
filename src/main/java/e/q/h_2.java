package e.q;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Each static method forwards its arguments unchanged to a same-named method of r, k, j_2, i_2, n
 * or o. Overloads sharing a name differ only by parameter types, so a change of argument type can
 * pick a different target.
 */
public final class h_2 extends r {

    public static <T> int a(Iterable<? extends T> $receiver, int index) {
        return k.a($receiver, index);
    }

    public static String a(Iterable $receiver, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, e.u.c.b_2 transform, int mask, Object obj) {
        return r.a($receiver, separator, prefix, postfix, limit, truncated, transform, mask, obj);
    }


    public static <T> ArrayList<T> a(T... elements) {
        return j_2.a(elements);
    }

    /**
     * A call with no arguments binds here, not to the varargs a(T...), because Java prefers a
     * non-varargs match.
     */
    public static <T> List<T> a() {
        return j_2.a();
    }


    public static <T> List<T> a(Iterable<? extends Iterable<? extends T>> $receiver) {
        return k.a($receiver);
    }

    public static <T> List<T> a(Iterable<? extends T> $receiver, Comparator<? super T> comparator) {
        return r.a($receiver, comparator);
    }


    /**
     * A call with a single argument binds here rather than to a(T...), for the same reason. Only
     * an explicit array or two or more arguments reach the varargs form.
     */
    public static <T> List<T> a(T element) {
        return i_2.a(element);
    }


    public static <T> List<T> a(List<? extends T> $receiver, e.v.d_2 indices) {
        return r.a($receiver, indices);
    }

    public static <T> void a(List<T> $receiver, Comparator<? super T> comparator) {
        n.a($receiver, comparator);
    }

    public static <T> boolean a(Iterable<? extends T> $receiver, T element) {
        return r.a($receiver, element);
    }

    public static <T> boolean a(List<T> $receiver, e.u.c.b_2<? super T, Boolean> predicate) {
        return o.a($receiver, predicate);
    }

    public static int[] a(Collection<Integer> $receiver) {
        return r.a($receiver);

    }

    public static <T> e.x.b_2<T> b(Iterable<? extends T> $receiver) {
        return r.b($receiver);
    }

    public static <T> List<T> b(Collection<? extends T> $receiver) {
        return r.b($receiver);
    }

    public static <T> List<T> b(List<? extends T> $receiver) {
        return j_2.b($receiver);
    }

    public static <T> Set<T> b(Iterable<? extends T> $receiver, Iterable<? extends T> other) {
        return r.b($receiver, other);
    }

    /**
     * This never returns normally: the throw after the call ends it in an exception every time, so
     * callers cannot go on past it.
     */
    public static void b() {
        j_2.b();
        throw null;
    }

    public static <T> List<T> c(Iterable<? extends T> $receiver) {
        return r.c($receiver);
    }

    public static <T> List<T> c(T... elements) {
        return j_2.c(elements);
    }

    public static <T> Set<T> c(Iterable<? extends T> $receiver, Iterable<? extends T> other) {
        return r.c($receiver, other);
    }

    /**
     * Same as b(): this always ends in an exception.
     */
    public static void c() {
        j_2.c();
        throw null;
    }

    public static <T> T d(Iterable<? extends T> $receiver) {
        return r.d($receiver);

    }

    public static <T> T d(List<? extends T> $receiver) {
        return r.d($receiver);

    }

    public static Float e(Iterable<Float> $receiver) {
        return r.e($receiver);
    }

    public static <T> T e(List<? extends T> $receiver) {
        return r.e($receiver);
    }


    public static <T> T f(Iterable<? extends T> $receiver) {
        return r.f($receiver);
    }

    public static <T> T f(List<? extends T> $receiver) {
        return r.f($receiver);
    }

    public static <T> T g(List<? extends T> $receiver) {
        return r.g($receiver);
    }

    public static <T extends Comparable<? super T>> List<T> g(Iterable<? extends T> $receiver) {
        return r.g($receiver);
    }

    public static <T> List<T> i(Iterable<? extends T> $receiver) {
        return r.i($receiver);

    }
}
