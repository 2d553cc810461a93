package app.reflect2;

public final class ClassPropertyRef extends MutablePropertyRef {
    /**
     * The owner comes from ownerRef's Java class, and flag bit 0 is cleared.
     */
    public ClassPropertyRef(ClassReference ownerRef) {
        super(ownerRef.getJavaClass(), 0);
    }
}
