// Stand-in for an ad manager: its ad layout is an empty LinearLayout and no ad is started.
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.revmob.RevMob;
import com.revmob.RevMobBanner;

public class AdManager {
	public LinearLayout adLayout;
	public RevMob revMob;
	public RevMobBanner revMobBanner;

	public LinearLayout createAdLayout(Context context) {
		adLayout = new LinearLayout(context);
		return adLayout;
	}

	public void startAds(Context context) {
	}
}
