/*
 * Shows the information screen: an ad banner, a button that opens this app's store page, a button
 * that shows the rules in a dialog, and a button that wipes saved progress after a Yes/No
 * confirmation. The reset rebuilds the character database through CharacterDatabase.reCreate and
 * writes starting values into the "Scores", "CategoryProgress" and "Hints" preferences that the
 * main screen reads.
 */
package cp.cq.rs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Info extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.info);
		
		final String packageName = this.getPackageName();
		ImageButton imbtnRateme = (ImageButton)findViewById(R.id.imbtnRateMe);
		imbtnRateme.setOnClickListener(new ImageButton.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The market: scheme is handled by an installed store app; when no app accepts the
				// intent, startActivity throws ActivityNotFoundException, which is caught so the
				// tap does nothing.
				Uri uri = Uri.parse("market://details?id=" + packageName);
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
				    startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
				    // no market app installed, ignore
				}
			}
		});
		
		ImageButton imbtnRules = (ImageButton)findViewById(R.id.imbtnRules);
		imbtnRules.setOnClickListener(new ImageButton.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// A new rules dialog is built on each tap.
				final Dialog d = new Dialog(Info.this);
		        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        d.setContentView(R.layout.rules);
		        d.show();
				
			}
		});
		
		ImageButton imbtnDelete = (ImageButton)findViewById(R.id.imbtnDeleteProgress);
		imbtnDelete.setOnClickListener(new ImageButton.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Nothing is deleted until Yes is pressed; No passes a null listener, which only
				// closes the dialog.
				new AlertDialog.Builder(Info.this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("Delete Progress")
				.setMessage("Are you sure you want to delete progress?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton)
				{
				  	CharacterDatabase db = new CharacterDatabase(Info.this);
				  	db.reCreate();
				  	
				  	SharedPreferences prefs = getSharedPreferences("Scores", MODE_PRIVATE);
			    	SharedPreferences.Editor editor = prefs.edit();
			    	editor.putInt("score", 0);
			    	editor.commit();
			    	
			    	// Writes "0/50" for the four keys cat_prog_1 to cat_prog_4, one per category.
			    	for(int i = 1; i <= 4; i++)
			    	{

			    		SharedPreferences progressPrefs = getSharedPreferences("CategoryProgress", MODE_PRIVATE);
				    	SharedPreferences.Editor progressEditor = progressPrefs.edit();
				    	progressEditor.putString("cat_prog_" + i, "0/50");
				    	progressEditor.commit();
			    	}

			    	SharedPreferences hintPrefs = getSharedPreferences("Hints", MODE_PRIVATE);
			    	SharedPreferences.Editor edit_times = hintPrefs.edit();
			    	// Only the used-hint count is reset; the available hints under "hint" keep
			    	// their value.
			    	edit_times.putInt("hint_used", 0);
			    	edit_times.commit();	
			    	
			    	final Dialog d = new Dialog(Info.this);
			        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
			        d.setContentView(R.layout.ok);
			        // The ok layout must contain button1; tapping it dismisses this confirmation
			        // dialog.
			        Button btn = (Button)d.findViewById(R.id.button1);
			        btn.setOnClickListener(new Button.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							d.dismiss();
						}
					});
			        d.show();
			    	
				}}).setNegativeButton("No", null).show();			
				
			}
		});
		
    	TextView txtfb = (TextView)findViewById(R.id.txtUrlFeedback);
		txtfb.setText(" ");
		
		AdView ad = (AdView) findViewById(R.id.ad);
	    AdRequest adreq = new AdRequest();
    	ad.loadAd(adreq);
		
	}

}
