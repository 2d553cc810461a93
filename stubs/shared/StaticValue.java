// Stand-in for the static value that app.asset.AssetUrlStoreImpl reads (and does not use).
package shared;

public final class StaticValue {
    public static int value;
}
