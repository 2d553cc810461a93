/*
 * Builds and caches one object per component class, handing each component the application context
 * and creating its declared dependencies before the component itself. getInstance lazily creates
 * one shared registry. resolveInstance instantiates a component class through its no-argument
 * constructor and recursively resolves each dependency that is not cached yet. It then calls
 * create with the application context and stores the result. The caller supplies the set of
 * classes under construction, which lets a dependency cycle be detected. Resolution and registry
 * creation share the single static lock.
 */
package app.init;

import android.content.Context;
import androidx.tracing.Trace;


import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * A Context-aware registry that initializes dependencies for components
 * and caches instances.
 */
public final class InitializerRegistry {
  public static final Object lock = new Object();
  /**
   * Volatile so a thread that sees a non-null value on the unlocked fast path also sees a fully
   * constructed registry.
   */
  public static volatile InitializerRegistry instance;

  public final Context appContext;
  public final HashSet<Class> initializingClasses;
  public final HashMap<Class, Object> instances;

  public InitializerRegistry(
      Context appContext) {
    // Only the application context is kept, so components get the app-wide context whichever
    // Context the first caller passes.
    this.appContext = appContext.getApplicationContext();
    this.initializingClasses = new HashSet<>();
    this.instances = new HashMap<>();
  }

  public static InitializerRegistry getInstance(
      Context context) {
    InitializerRegistry result = instance;
    if (result == null) {
      synchronized (InitializerRegistry.lock) {
        // Re-read under the lock because another thread may have created the registry between the
        // first check and acquiring the lock; once one exists, later callers' contexts are
        // ignored.
        result = instance;
        if (result == null) {
          instance = result = new InitializerRegistry(context);
        }
      }
    }
    return result;
  }

  /**
   * Returns the cached instance for the given component class, creating it
   * (and, first, any of its dependencies that are not cached yet) when needed.
   */
  public final Object resolveInstance(
      Class concrete,
      HashSet<Class> initializing) {
    // Recursive calls for dependencies take this same lock again, which works because Java
    // monitors are reentrant.
    synchronized (InitializerRegistry.lock) {
      boolean tracing = Trace.isEnabled();
      try {
        if (tracing) {
          Trace.beginSection(concrete.getSimpleName());
        }
        // A class already in the set was reached again through its own dependencies: resolving A
        // adds A, its dependency B adds B, and B's dependency A is found here.
        if (initializing.contains(concrete)) {
          throw new IllegalStateException(
              String.format(
                  "Cannot initialize %s. Cycle detected.",
                  concrete.getName()));
        }
        if (!instances.containsKey(concrete)) {
          initializing.add(concrete);
          try {
            // Needs an accessible no-argument constructor; any reflection failure lands in the
            // catch below.
            @SuppressWarnings("unchecked")
            final Component<Object> component =
                (Component<Object>) concrete.getDeclaredConstructor().newInstance();
            final List<Class<? extends Component<?>>> dependencies =
                component.getDependencies();
            if (!dependencies.isEmpty()) {
              for (Class dependency : dependencies) {
                // Dependencies are resolved only so they are cached first; their objects are not
                // passed to create, which receives only the context.
                if (!instances.containsKey(dependency)) {
                  resolveInstance(dependency, initializing);
                }
              }
            }
            Object result = component.create(appContext);
            initializing.remove(concrete);
            instances.put(concrete, result);
            return result;
          } catch (Throwable t) {
            // Every failure is wrapped, including a cycle exception thrown by a nested call and
            // anything thrown by create.
            throw new InitializationException(t);
          }
        }
        return instances.get(concrete);
      } finally {
        Trace.endSection();
      }
    }
  }
}
