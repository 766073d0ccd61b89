// Stand-in for a banner ad: an empty view that loads nothing.
package unnamed;

import android.content.Context;
import android.view.View;

public class BannerView extends View {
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
