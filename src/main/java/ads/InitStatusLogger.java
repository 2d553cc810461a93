/*
 * Receives the Mobile Ads SDK initialization result and walks each adapter entry of its status
 * map, formatting the adapter name with its description and latency.
 */
package ads;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class InitStatusLogger implements OnInitializationCompleteListener {
	public final void onInitializationComplete(InitializationStatus _initStatus) {
		Map<String, AdapterStatus> _statusMap = _initStatus.getAdapterStatusMap();
	
		for (String _adapter : _statusMap.keySet()) {
			AdapterStatus _status = _statusMap.get(_adapter);
			// %d fits the latency because getLatency returns an int.
			String.format("Adapter name: %s, Description: %s, Latency: %d", _adapter, _status.getDescription(), _status.getLatency());
		}
	}
}
