// Stand-in for the owner class named by app.reflect2.ClassSimpleNameRef's property reference (type only).
package support;

public final class AudioStateSource {
}
