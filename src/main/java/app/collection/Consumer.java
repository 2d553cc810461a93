/*
 * Callback interface that receives one value through accept and returns nothing.
 */
package app.collection;

public interface Consumer<T> {
    void accept(T t);
}
