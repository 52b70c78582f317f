// Stand-in for the ad SDK's AdView: no registry serves that SDK and ads are not rebuilt here.
// Layouts inflate it as a plain view; loadAd shows no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
