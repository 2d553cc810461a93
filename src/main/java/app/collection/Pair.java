/*
 * Immutable two-value holder whose equality, hash and text form depend on both fields, with null
 * fields allowed.
 */
package app.collection;

public final class Pair<F, S> {

    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Pair) {
            Pair p = (Pair) o;
            return ObjectUtils.equal(p.first, first) &&
                    ObjectUtils.equal(p.second, second);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // XOR of the two hashes, with null counting as 0, so swapped equal values collide.
        return (first == null ? 0 : first.hashCode()) ^
                (second == null ? 0 : second.hashCode());
    }

    @Override
    public final String toString() {
        return "Pair{" + first +
                " " + second + "}";
    }
}
