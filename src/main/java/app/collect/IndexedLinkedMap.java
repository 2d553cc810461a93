/*
 * Adds a HashMap from key to node over the parent's insertion-ordered list, so findNode, and with
 * it put and remove, finds keys without walking the list.
 */
package app.collect;

import java.util.HashMap;

public final class IndexedLinkedMap<K, V> extends IterableLinkedMap<K, V> {

    public final HashMap<K, Node<K, V>> indexByKey = new HashMap<>();

    @Override
    public final Node<K, V> findNode(K key) {
        return indexByKey.get(key);
    }

    @Override
    public final V remove(K key) {
        var value = super.remove(key);
        // Dropped only after super.remove, whose lookup goes through this index and would miss the
        // node if it were already gone.
        indexByKey.remove(key);
        return value;
    }

    @Override
    public final V put(K key, V value) {
        var temp = findNode(key);

        if (temp != null) {
            return temp.getValue();
        }

        var map = indexByKey;
        var node = new Node<>(key, value);

        size++;

        if (tail == null) {
            head = tail = node;
        } else {
            tail.next = node;
            node.prev = tail;
            tail = node;
        }

        map.put(key, node);
        return null;
    }
}
