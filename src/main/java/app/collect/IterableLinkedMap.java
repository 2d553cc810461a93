/*
 * Keeps entries in a doubly linked list in insertion order: put appends at the tail, remove
 * unlinks in place, and findNode walks from head unless a subclass overrides it. Iterators
 * registered in activeIterators hear of each removal before the node is unlinked, so they can step
 * off it while its links still hold. equals, hashCode and toString all read through iterator().
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

public class IterableLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {

    public Node<K, V> head;

    public Node<K, V> tail;

    /**
     * Weak keys drop an iterator once nothing else holds it; the Boolean is unused. iterator()
     * adds each one it makes, even those made inside equals, hashCode and toString.
     */
    public final WeakHashMap<RemovalListener<K, V>, Boolean> activeIterators = new WeakHashMap<>();

    public int size = 0;

    public Node<K, V> findNode(K key) {
        Node<K, V> cur = head;
        while (cur != null) {
            if (cur.key.equals(key)) {
                break;
            }
            cur = cur.next;
        }
        return cur;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof IterableLinkedMap)) {
            return false;
        }

        var other = (IterableLinkedMap<?, ?>) o;

        // Equal only with the same entries in the same order, so A=1,B=2 differs from B=2,A=1; any
        // IterableLinkedMap qualifies, including an IndexedLinkedMap.
        if (size != other.size) {
            return false;
        }

        var thisIterator = iterator();
        var otherIterator = other.iterator();

        while (thisIterator.hasNext() && otherIterator.hasNext()) {
            var thisEntry = thisIterator.next();
            var otherEntry = otherIterator.next();
            if ((thisEntry == null && otherEntry != null) ||
                    (thisEntry != null && !thisEntry.equals(otherEntry))) {
                return false;
            }
        }

        return !(thisIterator.hasNext() || otherIterator.hasNext());
    }

    public V remove(K key) {
        var node = findNode(key);

        if (node == null) {
            return null;
        }

        size--;

        // Listeners run before unlinking because their onRemoved logic reads node.prev and
        // node.next, which are cleared below.
        if (!activeIterators.isEmpty()) {
            for (var removalListener : activeIterators.keySet()) {
                removalListener.onRemoved(node);
            }
        }

        // Example: in A<->B<->C, removing B sets A.next to C and C.prev to A; removing an end node
        // moves head or tail instead.
        var prev = node.prev;

        if (prev != null) {
            prev.next = node.next;
        } else {
            head = node.next;
        }

        var next = node.next;

        if (next != null) {
            next.prev = prev;
        } else {
            tail = prev;
        }

        node.prev = node.next = null;

        return node.value;
    }

    @Override
    public final int hashCode() {
        int result = 0;

        var iterator = iterator();

        while (iterator.hasNext()) {
            // The sum ignores order yet agrees with equals, since maps equal in order hold the
            // same entries.
            result += iterator.next().hashCode();
        }

        return result;
    }

    /**
     * An existing key keeps its value, which is returned unchanged; a new key is appended at the
     * tail and null is returned.
     */
    public V put(K key, V value) {
        var temp = findNode(key);

        if (temp != null) {
            return temp.value;
        }

        var node = new Node<>(key, value);

        size++;

        if (tail == null) {
            head = tail = node;
        } else {
            tail.next = node;
            node.prev = tail;
            tail = node;
        }

        return null;
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // The iterator fixes the current tail as its end, so entries put after this call are not
        // visited by it.
        var it = new AscendingIterator<>(head, tail);
        activeIterators.put(it, Boolean.FALSE);
        return it;
    }

    @Override
    public final String toString() {
        var sb = new StringBuilder("[");

        var iterator = iterator();

        while (iterator.hasNext()) {
            sb.append(iterator.next().toString());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }

        sb.append("]");

        return sb.toString();
    }

    /**
     * Walks from cursor to end inclusive: cursor is the next node to return, or null once
     * finished, and nextNode and prevNode set the direction.
     */
    public static abstract class BaseNodeIterator<K, V> implements Iterator<Map.Entry<K, V>>, RemovalListener<K, V> {

        public Node<K, V> cursor;

        public Node<K, V> end;

        public BaseNodeIterator(Node<K, V> cursor, Node<K, V> end) {
            this.end = end;
            this.cursor = cursor;
        }

        @Override
        public final void onRemoved(Node<K, V> node) {
            // the removed node was the only one left to visit
            if (end == node) {
                if (node == cursor) {
                    cursor = end = null;
                }
            }
            // Otherwise a removed end moves back one step. Example: ascending with cursor B and
            // end C, removing C makes B the end, so iteration stops after B.
            if (end == node) {
                end = prevNode(end);
            }

            // A removed cursor that is not the end moves on to the following node.
            if (cursor == node) {
                cursor = cursor == end || end == null
                        ? null
                        : nextNode(cursor);
            }
        }

        @Override
        public final boolean hasNext() {
            return cursor != null;
        }

        @Override
        public final Map.Entry<K, V> next() {
            // Precondition: hasNext() is true. The entry returned is the list node itself.
            var nextNode = cursor;
            cursor = cursor == end || end == null
                    ? null
                    : nextNode(cursor);
            return nextNode;
        }

        public abstract Node<K, V> nextNode(Node<K, V> node);

        public abstract Node<K, V> prevNode(Node<K, V> node);

    }

    public static final class AscendingIterator<K, V> extends IterableLinkedMap.BaseNodeIterator<K, V> {
        public AscendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public final Node<K, V> nextNode(Node<K, V> node) {
            return node.next;
        }

        @Override
        public final Node<K, V> prevNode(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * Follows live next links from the current head rather than fixed ends, so later-appended
     * nodes are still reached; it is told of removals when added to activeIterators, which
     * iterator() does not do.
     */
    public final class ForwardIterator implements Iterator<Node<K, V>>, RemovalListener<K, V> {

        /**
         * True until the first next(), which returns head; current is the last node returned.
         */
        public boolean atStart = true;

        public Node<K, V> current;

        @Override
        public final void onRemoved(Node<K, V> node) {
            // step back so that next() continues after the removed node
            if (current == node) {
                // Example: after A is returned, removing A sets current to A.prev; when that is
                // null atStart turns true, so next() returns the new head.
                atStart = (current = current.prev) == null;
            }
        }

        @Override
        public final boolean hasNext() {
            // Removing the node after current needs no step: unlinking already updates
            // current.next.
            return atStart ? head != null : current != null && current.next != null;
        }

        @Override
        public final Node<K, V> next() {
            if (atStart) {
                atStart = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }
    }

    /**
     * Walks prev links; prevNode returns next, so onRemoved pulls a removed end back toward the
     * start.
     */
    public static final class DescendingIterator<K, V> extends IterableLinkedMap.BaseNodeIterator<K, V> {
        public DescendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public final Node<K, V> nextNode(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public final Node<K, V> prevNode(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Fixed key and value; setValue throws, hashCode XORs the key and value hashes, and equals
     * accepts only another Node.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {

        public final K key;

        public final V value;

        public Node<K, V> next;

        public Node<K, V> prev;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Node<?, ?>)) {
                return false;
            }

            var other = (Node<?, ?>) o;

            return Objects.equals(key, other.key) && Objects.equals(value, other.value);
        }

        @Override
        public final K getKey() {
            return key;
        }

        @Override
        public final V getValue() {
            return value;
        }

        @Override
        public final int hashCode() {
            return Objects.hashCode(key) ^ Objects.hashCode(value);
        }

        @Override
        public final V setValue(V o) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }
    }

    public interface RemovalListener<K, V> {
        void onRemoved(Node<K, V> node);
    }
}
