// Stand-in for the static mode flag that a copied lambda in app.tasks.SwitchRunnable reads.
package filters;

public final class CurveLutScript {
    public static int mode;
}
