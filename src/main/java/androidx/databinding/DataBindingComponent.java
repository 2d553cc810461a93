package androidx.databinding;

/**
 * The binding-adapter component interface (the build tools would generate it); the app's layouts
 * use no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
