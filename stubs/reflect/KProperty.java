// Stand-in for kotlin.reflect.KProperty as a marker (see reflect.KCallable).
package reflect;

public interface KProperty extends KCallable {
}
