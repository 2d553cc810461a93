// Stand-in for the value type a copied BiConsumer lambda in app.tasks.SwitchRunnable receives (type only).
package filters;

public final class ValueCollector {
}
