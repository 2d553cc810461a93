// Shell for a library internal that BannerAdHelper's unreached class-level roles name (not served; never called).
package factories;

public interface ObjectFactory {
    Object createDeque();
}
