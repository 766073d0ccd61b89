// Stand-in for a full-screen ad: loads and shows nothing.
package unnamed;

import android.content.Context;

public class FullScreenAd {
	public FullScreenAd(Context context) {
	}

	public void setUnitId(String unitId) {
	}

	public void loadAd(AdLoadRequest request) {
	}

	public void setAdListener(InterstitialListener listener) {
	}
}
