// Stand-in for a banner ad: an empty layout that takes no room and loads nothing.
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

public class BannerView extends LinearLayout {
	public BannerView(Context context) {
		super(context);
	}

	public void setAdSize(BannerSize size) {
	}

	public void setAdUnitId(String unitId) {
	}

	public void loadAd(AdLoadRequest request) {
	}
}
