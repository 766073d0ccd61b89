// Stand-in for an ad helper: its banner is an empty view and no interstitial is loaded.
package unnamed;

import android.content.Context;
import android.view.View;

public class AdsHelper {
	public FullScreenAd interstitial;
	public String interstitialUnitId = "";

	public View createBanner(Context context) {
		return new View(context);
	}

	public void loadInterstitial(Context context) {
	}
}
