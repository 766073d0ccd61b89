// Stand-in for the RevMob banner: an empty layout, so it takes no room.
package com.revmob;

import android.content.Context;
import android.widget.LinearLayout;

public class RevMobBanner extends LinearLayout {
	public RevMobBanner(Context context) {
		super(context);
	}
}
