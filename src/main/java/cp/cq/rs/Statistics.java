/*
 * Shows a full-screen statistics screen with no title bar, containing a list filled by
 * StatisticsAdapter and a banner ad loaded with a default request.
 */
package cp.cq.rs;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Statistics extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, because Android rejects
		// window feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.statistics);
		
		ListView lw = (ListView) findViewById(R.id.listView1);
		StatisticsAdapter statAdapter = new StatisticsAdapter(this);
		lw.setAdapter(statAdapter);
		
		
		AdView ad = (AdView) findViewById(R.id.adStats);
	    AdRequest adreq = new AdRequest();
	    ad.loadAd(adreq);
	}
}
