// Stand-in for Minecraft's DefaultedList (class_2371): a fixed-size list whose cleared slots hold the default.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> list;
    private final E fallback;

    private class_2371(List<E> list, E fallback) {
        this.list = list;
        this.fallback = fallback;
    }

    public static <E> class_2371<E> method_10213(int size, E fallback) {
        return new class_2371<>(new ArrayList<>(Collections.nCopies(size, fallback)), fallback);
    }

    @Override public E get(int i) { return list.get(i); }
    /**
     * Unlike the game's list, a null element is stored here rather than rejected.
     */
    @Override public E set(int i, E e) { return list.set(i, e); }
    @Override public int size() { return list.size(); }
    @Override public void clear() { Collections.fill(list, fallback); }
}
