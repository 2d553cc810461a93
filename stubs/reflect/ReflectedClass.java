// Stand-in for kotlin.reflect.KClass as a marker (element type of app.reflect2.Reflection's empty array).
package reflect;

public interface ReflectedClass {
}
