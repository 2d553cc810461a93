// Shell for a library type mapping (not served) that the unreached CurveLutScript.singletonMapEntry names; never called.
package mapping;

// Stands for an unserved library-internal type that dead code (app.util.StringHelpers.singletonMapEntry) stores in a map.
public interface TypeMapping {
}
