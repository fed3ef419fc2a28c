/*
 * Stand-in for the banner-ad wrapper. Ad services are not rebuilt here: it keeps the calls that
 * Main makes and shows no ad, leaving the banner slot empty.
 */
package gdtong;

import android.content.Context;
import android.widget.RelativeLayout;

public class Constants {
	public Constants(Context context) {
	}

	public void showBannerAD(RelativeLayout adViewLayout) {
	}
}
