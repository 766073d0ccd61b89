// Stand-in for a banner ad: an empty view that loads nothing.
package unnamed;

import android.content.Context;
import android.view.View;

public class BannerAdView extends View {
	public BannerAdView(Context context) {
		super(context);
	}

	public void setAdSize(BannerAdSize size) {
	}

	public void setAdUnitId(String unitId) {
	}

	public void loadAd(BannerAdRequest request) {
	}
}
