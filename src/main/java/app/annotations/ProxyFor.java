/*
 * Runtime annotation on types or fields naming a class; nullSafe is true unless set otherwise.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface ProxyFor {
    Class<?> value();

    boolean nullSafe() default true;
}
