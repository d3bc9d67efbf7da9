/*
 * Read-only view over another ProtoListView. It forwards size, raw element access and the
 * unmodifiable list to that view, and builds its iterators over itself. It marks itself
 * RandomAccess and returns itself from asReadOnly.
 */
package app.proto;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

@Deprecated
public final class ProtoListWrapper extends AbstractList implements RandomAccess, ProtoListView {
    public final ProtoListView backing;

    public ProtoListWrapper(ProtoListView i) {
        this.backing = i;
    }

    @Override
    public final Object getRaw(int i) {
        return this.backing.getRaw(i);
    }

    @Override
    public final Object get(int i) {
        // get needs backing to be a ProtoArrayList, or the cast throws ClassCastException; getRaw
        // has no such requirement.
        return ((ProtoArrayList) this.backing).get(i);
    }

    @Override
    public final ProtoListView asReadOnly() {
        return this;
    }

    @Override // java.util.AbstractList, java.util.List, java.util.Collection, java.util.AbstractCollection, java.lang.Iterable
    public final Iterator iterator() {
        // The iterator is built over this wrapper rather than directly over backing.
        return new ProtoIterator(this);
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator listIterator(int index) {
        // The starting index is passed unchanged to ProtoListIterator together with this wrapper.
        return new ProtoListIterator(this, index);
    }

    @Override
    public final int size() {
        return this.backing.size();
    }

    @Override
    public final List getUnmodifiableList() {
        return this.backing.getUnmodifiableList();
    }
}
