/*
 * The letter a covers unrelated operations: sizing, joining, list building, flattening, sorting,
 * slicing, searching and removal. So the target is fixed by the argument count and the static
 * argument types chosen at the call site.
 */
package e.q;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

/**
 * Each static method forwards its arguments unchanged to the matching function of Kotlin's
 * CollectionsKt. Overloads sharing a name differ only by parameter types, so a change of argument type can
 * pick a different target.
 */
public final class h_2 {

    public static <T> int a(Iterable<? extends T> $receiver, int index) {
        return CollectionsKt.collectionSizeOrDefault($receiver, index);
    }

    /**
     * Worked case: mask 6 sets bits 2 and 4, so prefix and postfix become empty while separator,
     * limit, truncated and transform come from the arguments. A limit of -1 means no limit. With
     * mask 0 every argument is used as given.
     */
    public static String a(Iterable $receiver, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object obj) {
        // The mask's bits stand for the arguments left at their defaults.
        return CollectionsKt.joinToString($receiver, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, (mask & 8) != 0 ? -1 : limit, (mask & 16) != 0 ? "..." : truncated,
                (mask & 32) != 0 ? null : transform);
    }


    /**
     * Java tries non-varargs overloads first, so this one is reached only with two or more
     * arguments (or none, which goes to a() instead).
     */
    public static <T> ArrayList<T> a(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static <T> List<T> a() {
        return CollectionsKt.emptyList();
    }


    /**
     * When the single argument is an Iterable of Iterables, this overload is more specific than
     * a(T element), so it flattens rather than wrapping the argument in a one-element list.
     */
    public static <T> List<T> a(Iterable<? extends Iterable<? extends T>> $receiver) {
        return CollectionsKt.flatten($receiver);
    }

    public static <T> List<T> a(Iterable<? extends T> $receiver, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith($receiver, comparator);
    }


    public static <T> List<T> a(T element) {
        return CollectionsKt.listOf(element);
    }


    public static <T> List<T> a(List<? extends T> $receiver, IntRange indices) {
        return CollectionsKt.slice($receiver, indices);
    }

    /**
     * Given a List, this overload wins over the Iterable one above: the list is sorted in place
     * and nothing is returned. To get a new sorted list, pass the list typed as an Iterable.
     */
    public static <T> void a(List<T> $receiver, Comparator<? super T> comparator) {
        CollectionsKt.sortWith($receiver, comparator);
    }

    public static <T> boolean a(Iterable<? extends T> $receiver, T element) {
        return CollectionsKt.contains($receiver, element);
    }

    /**
     * With a List and a Function1, this overload is chosen over the contains overload above, so
     * the list is modified.
     */
    public static <T> boolean a(List<T> $receiver, Function1<? super T, Boolean> predicate) {
        return CollectionsKt.removeAll($receiver, predicate);
    }

    public static int[] a(Collection<Integer> $receiver) {
        return CollectionsKt.toIntArray($receiver);

    }

    public static <T> Sequence<T> b(Iterable<? extends T> $receiver) {
        return CollectionsKt.asSequence($receiver);
    }

    public static <T> List<T> b(Collection<? extends T> $receiver) {
        return CollectionsKt.toMutableList($receiver);
    }

    /**
     * A List argument picks this overload over the Collection one, so it never reaches
     * toMutableList unless it is typed as a Collection.
     */
    public static <T> List<T> b(List<? extends T> $receiver) {
        return CollectionsKt.optimizeReadOnlyList($receiver);
    }

    public static <T> Set<T> b(Iterable<? extends T> $receiver, Iterable<? extends T> other) {
        return CollectionsKt.intersect($receiver, other);
    }

    public static void b() {
        // This method never returns normally; if the Kotlin call returned, the throw null would
        // still raise a NullPointerException.
        CollectionsKt.throwCountOverflow();
        throw null;
    }

    public static <T> List<T> c(Iterable<? extends T> $receiver) {
        return CollectionsKt.distinct($receiver);
    }

    /**
     * With one Iterable argument, c(Iterable) is chosen instead, so c(someList) removes duplicates
     * rather than wrapping the list.
     */
    public static <T> List<T> c(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> Set<T> c(Iterable<? extends T> $receiver, Iterable<? extends T> other) {
        return CollectionsKt.subtract($receiver, other);
    }

    public static void c() {
        CollectionsKt.throwIndexOverflow();
        throw null;
    }

    public static <T> T d(Iterable<? extends T> $receiver) {
        // Unlike the OrNull variants, an empty input raises NoSuchElementException here instead of
        // yielding null.
        return CollectionsKt.first($receiver);

    }

    public static <T> T d(List<? extends T> $receiver) {
        return CollectionsKt.first($receiver);

    }

    public static Float e(Iterable<Float> $receiver) {
        return CollectionsKt.maxOrNull($receiver);
    }

    public static <T> T e(List<? extends T> $receiver) {
        return CollectionsKt.firstOrNull($receiver);
    }


    public static <T> T f(Iterable<? extends T> $receiver) {
        return CollectionsKt.last($receiver);
    }

    public static <T> T f(List<? extends T> $receiver) {
        return CollectionsKt.last($receiver);
    }

    public static <T> T g(List<? extends T> $receiver) {
        return CollectionsKt.lastOrNull($receiver);
    }

    public static <T extends Comparable<? super T>> List<T> g(Iterable<? extends T> $receiver) {
        return CollectionsKt.sorted($receiver);
    }

    public static <T> List<T> i(Iterable<? extends T> $receiver) {
        return CollectionsKt.toList($receiver);

    }
}
