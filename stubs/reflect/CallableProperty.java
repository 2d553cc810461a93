// Stand-in for kotlin.reflect.KProperty1's getter call (callTarget) and invoke, as app.reflect2.MutablePropertyRef implements them.
package reflect;

public interface CallableProperty extends KProperty {
    void callTarget();

    Object invoke(Object obj);
}
