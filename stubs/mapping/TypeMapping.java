package mapping;

// Stands for an unserved library-internal type that dead code (app.util.CurveLutScript.singletonMapEntry) stores in a map.
public interface TypeMapping {
}
