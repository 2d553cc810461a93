// Shell for a library internal that BannerAdHelper's unreached class-level roles name (not served; never called).
package transform;

import params.Param;
import state.State;

public interface Transformer {
    State transform(State input, Param param);
}
