// Stand-in for a banner ad: an empty layout that takes no room and loads nothing.
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

public class BannerAdView extends LinearLayout {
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
