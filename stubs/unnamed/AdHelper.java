// Stand-in for an ad helper: its ad layout is an empty LinearLayout and no ad is set up.
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

public class AdHelper {
	public LinearLayout createAdLayout(Context context) {
		return new LinearLayout(context);
	}

	public void setupAds(Context context) {
	}
}
