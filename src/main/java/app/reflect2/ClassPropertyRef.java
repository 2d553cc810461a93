package app.reflect2;

public final class ClassPropertyRef extends MutablePropertyRef {
    /**
     * The owner comes from the script's Java class, and flag bit 0 is cleared.
     */
    public ClassPropertyRef(ClassReference curveLutScript) {
        super(curveLutScript.getJavaClass(), 0);
    }
}
