// Stand-in for an ad helper: its banner is an empty layout and no interstitial is loaded.
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class AdsHelper {
	public FullScreenAd interstitial;
	public String interstitialUnitId = "";

	public View createBanner(Context context) {
		return new LinearLayout(context);
	}

	public void loadInterstitial(Context context) {
	}
}
