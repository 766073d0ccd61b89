// Stand-in for the RevMob banner: an empty view.
package com.revmob;

import android.content.Context;
import android.view.View;

public class RevMobBanner extends View {
	public RevMobBanner(Context context) {
		super(context);
	}
}
