// Stand-in for Kotlin's PackageReference: the owner of a top-level declaration, by its Java class.
package app.reflect2;

public final class PackageOwner implements JavaClassProvider {
    public final Class<?> jClass;

    public PackageOwner(Class<?> jClass) {
        this.jClass = jClass;
    }

    @Override
    public Class<?> getJavaClass() {
        return jClass;
    }
}
