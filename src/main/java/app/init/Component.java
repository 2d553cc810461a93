package app.init;

import android.content.Context;

import java.util.List;

/**
 * Describes a component that can be initialized with injected dependencies.
 *
 * @param <T> the type of this component.
 */
public interface Component<T> {
  /** Creates an instance of this component with the injected {@link Context}. */
  T create(Context context);

  /**
   * Returns the list of {@link Component} classes that this component depends on.
   */
  List<Class<? extends Component<?>>> getDependencies();
}
