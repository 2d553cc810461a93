// Stand-in for Kotlin's KotlinReflectionNotSupportedError under the name app.reflect2.MutablePropertyRef imports: hands on to Kotlin's own.
package unsupported;

import kotlin.jvm.KotlinReflectionNotSupportedError;

public final class ReflectionNotSupportedError extends KotlinReflectionNotSupportedError {
}
