/*
 * Runs the start screen: it shows the saved score and hint count, opens the categories, info and
 * hints screens from its buttons, and handles the database on first run and after an update. On
 * first run, marked by "FirstTime" in "FirstTimeRun", it creates the character database and stores
 * the app's version code under "code" in "VersionCode". On later runs, a version code higher than
 * the stored one asks whether to keep progress, either moving updatable fields into a rebuilt
 * database or resetting everything. onResume refreshes the score and hint labels so changes made
 * on other screens appear on return.
 */
package cp.cq.rs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

public class Main extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		
		SharedPreferences codePrefs = getSharedPreferences("VersionCode", MODE_PRIVATE);
		int code = codePrefs.getInt("code", -1);
		
		// -1 means no code is stored yet, as on the first launch, where the first-run block
		// further down stores it; the update check is skipped then.
		if(code != -1)
		{
			// versionCode stays -1 if the lookup fails, so the update prompt appears only when the
			// installed code can be read and exceeds the stored one.
			int versionCode = -1;
			try {
			    versionCode = this.getPackageManager().
			        getPackageInfo(this.getPackageName(), 0).versionCode;   
			} catch (PackageManager.NameNotFoundException e) {
			    e.printStackTrace();
			}
			if(versionCode > code)
			{
				SharedPreferences.Editor editor_code = codePrefs.edit();
				try {
				    versionCode = this.getPackageManager().
				        getPackageInfo(this.getPackageName(), 0).versionCode;   
				} catch (PackageManager.NameNotFoundException e) {
				    e.printStackTrace();
				}
				// The new code is stored before the dialog appears, so the prompt shows once per
				// update even if the user leaves without answering.
				editor_code.putInt("code", versionCode);
				editor_code.commit();
				
				new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("New Version")
				.setMessage("Do you want to maintain your progress?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton)
				{
					CharacterDatabase db = new CharacterDatabase(Main.this);
					// The old fields must be read and the database closed before reCreate replaces
					// it; the saved DB_Update_Array is then written into the new database.
					db.openReadable();		//opens old db
					DB_Update_Array updateFields = db.getUpdatableFields();
					db.close();
					db.reCreate();      //creates new db then inserts old data
					db.openWritable();
					db.UpdateFields(updateFields);
					db.close();
				
				}}).setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton)
				{
					// Progress is not kept: the new database replaces the old one, and the score,
					// the category progress and "hint_used" start again, as Delete Progress does.
					new CharacterDatabase(Main.this).reCreate();
					getSharedPreferences("Scores", MODE_PRIVATE).edit().putInt("score", 0).commit();
					SharedPreferences.Editor progress = getSharedPreferences("CategoryProgress", MODE_PRIVATE).edit();
					for(int i = 1; i <= 4; i++) progress.putString("cat_prog_" + i, "0/50");
					progress.commit();
					getSharedPreferences("Hints", MODE_PRIVATE).edit().putInt("hint_used", 0).commit();
					((TextView)findViewById(R.id.txtScore)).setText("Score: 0");
				}}).show();
				
			}
			
		
		}

		
		ImageButton imbtnPlay = (ImageButton)findViewById(R.id.imbtnPlay);
		imbtnPlay.setOnClickListener(new ImageButton.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				startActivity(new Intent(Main.this, Categories.class));
				
			}
		});
		
		ImageButton imbtnInfo = (ImageButton)findViewById(R.id.imbtnInfo);
		imbtnInfo.setOnClickListener(new ImageButton.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				startActivity(new Intent(Main.this, Info.class));
				
			}
		});
		
		ImageButton imbtnHints = (ImageButton)findViewById(R.id.imbtnHint);
		imbtnHints.setOnClickListener(new ImageButton.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				startActivity(new Intent(Main.this, Hints.class));
				
			}
		});

		SharedPreferences prefs = getSharedPreferences("FirstTimeRun", MODE_PRIVATE);
		// Defaults to true, so a missing key counts as the first run.
		boolean firstTime = prefs.getBoolean("FirstTime", true);
		SharedPreferences prefsS = getSharedPreferences("Scores", MODE_PRIVATE);
    	int score = prefsS.getInt("score", 0);
    	TextView txt = (TextView)findViewById(R.id.txtScore);
    	txt.setText("Score: " + score);
    	SharedPreferences prefsH = getSharedPreferences("Hints", MODE_PRIVATE);
    	int hint = prefsH.getInt("hint", 0);
    	TextView txtH = (TextView)findViewById(R.id.txtHints);
    	txtH.setText("Hints: " + hint);
    	if (firstTime) {		//First time run.. create a new db
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("FirstTime", false);
			editor.commit();
			
	        CharacterDatabase db = new CharacterDatabase(this.getApplicationContext());
	        db.create();
	        db.openReadable();
	        db.close();
	        
	        // Stored as 1 if the package lookup fails.
	        int versionCode = 1;
			try {
			    versionCode = this.getPackageManager().
			        getPackageInfo(this.getPackageName(), 0).versionCode;   
			} catch (PackageManager.NameNotFoundException e) {
			    e.printStackTrace();
			}
	        SharedPreferences.Editor editor_code = codePrefs.edit();
			editor_code.putInt("code", versionCode);
			editor_code.commit();
	        
	     }
	}
	

	@Override
    protected void onResume() {
		super.onResume();
    	// Re-reads both counts each time the screen returns, since the Hints and Info screens
    	// change them while this activity is paused.
    	SharedPreferences prefs = getSharedPreferences("Scores", MODE_PRIVATE);
    	int score = prefs.getInt("score", 0);
    	TextView txt = (TextView)findViewById(R.id.txtScore);
    	txt.setText("Score: " + score);
    	SharedPreferences prefsH = getSharedPreferences("Hints", MODE_PRIVATE);
    	int hint = prefsH.getInt("hint", 0);
    	TextView txtH = (TextView)findViewById(R.id.txtHints);
    	txtH.setText("Hints: " + hint);    	
	}
}
