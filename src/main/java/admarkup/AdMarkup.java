/*
 * Abstract serializable base for ad markup, carrying reference ids plus an id and a type code.
 */
package admarkup;

import java.io.Serializable;

public abstract class AdMarkup implements Serializable {
    public String[] referenceIds = new String[0];

    public abstract String getId();
    public abstract int getType();
}
