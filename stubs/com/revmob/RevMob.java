// Stand-in for the RevMob ad SDK: its banner is an empty layout and nothing reaches the network.
package com.revmob;

import android.app.Activity;

public class RevMob {
	public static RevMob start(Activity activity) {
		return new RevMob();
	}

	public RevMobBanner createBanner(Activity activity) {
		return new RevMobBanner(activity);
	}
}
