// Shell for a library internal that BannerAdHelper's unreached class-level roles name (not served; never called).
package params;

public interface Param {
}
