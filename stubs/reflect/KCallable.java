// Stand-in for kotlin.reflect.KCallable as a marker (the real interface would force its abstract members on the app.reflect2 copies).
package reflect;

public interface KCallable {
}
