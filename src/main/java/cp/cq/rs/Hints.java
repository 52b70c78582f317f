/*
 * Shows a screen with an ad banner and a button that grants three free hints at most once per 24
 * hours. The last grant time is kept in the "LastUpdate" preferences under "time", and the hint
 * count is kept in the "Hints" preferences under "hint", the same count the main screen displays.
 */
package cp.cq.rs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Hints extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.hints);
		
		AdView ad = (AdView) findViewById(R.id.adHint);
	    AdRequest adreq = new AdRequest();
    	ad.loadAd(adreq);		
		
    	ImageButton btnFreeHints = (ImageButton)findViewById(R.id.btnFreeHints);
    	btnFreeHints.setEnabled(true);
    	
    	btnFreeHints.setOnClickListener(new ImageButton.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// free hints can be collected once a day
				SharedPreferences prefs = getSharedPreferences("LastUpdate", MODE_PRIVATE);
		    	long t = prefs.getLong("time", 0);
		    	// DAY_IN_MILLIS is 24 hours. A missing "time" reads as 0, so the first tap always
		    	// grants hints.
		    	if(t + DateUtils.DAY_IN_MILLIS < System.currentTimeMillis() ) 
		    	{
		    		// The new time is saved before the hints are added, and the check compares
		    		// against it: a grant at time T makes every tap before T plus 86,400,000 ms
		    		// show the already-collected message.
		    		t = System.currentTimeMillis();
		    		SharedPreferences.Editor editor = prefs.edit();
		    		editor.putLong("time", t);
		    		editor.commit();
		    		
		    		SharedPreferences hintPrefs = getSharedPreferences("Hints", MODE_PRIVATE);
			    	int hints = hintPrefs.getInt("hint", 0);
			    	SharedPreferences.Editor hintEditor = hintPrefs.edit();
			    	// Adds to whatever count is stored, starting from 0 if none is stored yet.
			    	hintEditor.putInt("hint", hints+3);
			    	hintEditor.commit();
		    		CustomToast.showCustomToast(Hints.this, R.drawable.add_25, "Added 3 free Hints");
		    	}
		    	else
		    	{
		    		CustomToast.showCustomToast(Hints.this, R.drawable.equal_25, "You've already collected your daily hints");
		    	}
				
			}
		});
    	
	}
		
}
