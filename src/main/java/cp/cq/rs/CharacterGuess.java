/*
 * Shows one character picture and checks typed guesses against its accepted names. The entry is
 * loaded from the database by the category and position passed in the intent; a correct guess
 * marks it guessed, adds points, bumps the category progress counter and closes the screen, while
 * a wrong one adds to the miss count and costs 20 points. Scores, hints and progress live in
 * SharedPreferences files named Scores, Hints and CategoryProgress. Characters already guessed
 * show their list of answers and reject further guesses.
 */
package cp.cq.rs;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class CharacterGuess extends Activity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	setContentView(R.layout.characterguess);
    	AdView ad = (AdView) findViewById(R.id.adGuess);
		AdRequest adreq = new AdRequest();
		ad.loadAd(adreq);
    	int pos;
    	int category;
    	
    	// Without extras there is nothing to show, so the activity finishes at once.
    	Bundle b = getIntent().getExtras();
    	if (b != null){
    		pos = b.getInt("position");
    		category = b.getInt("Category");
    		CharacterDatabase db = new CharacterDatabase(this);
    		db.openReadable();
    		final CharacterEntry entry = db.getEntry(category, pos);
    		// The entry is copied out and the database closed; each later write reopens it
    		// writable.
    		db.close();
    		boolean isCorrect;
    		if (entry.getIsGuessed()==1) isCorrect = true;
    		else isCorrect = false;
    		

    		ImageButton imbtnAnswers = (ImageButton) findViewById(R.id.imbtnAnswers);
    		TextView txtCorrect = (TextView) findViewById(R.id.txtCorrect);
    		txtCorrect.setText("         ");
    		
    		// Accepted names are stored hyphen-separated in one column; the first one is what a
    		// hint fills in.
    		final String answers[] = entry.getName().split("-");
    		
    		int drawableId;
    		
    		ImageView iv = (ImageView) findViewById(R.id.imCharacterGuess);
    		final EditText txt = (EditText) findViewById(R.id.txtCharacterText);
    		ImageButton ib = (ImageButton) findViewById(R.id.imbtnCharacterCheck);
    		ImageButton imbtnUseHints = (ImageButton) findViewById(R.id.imbtnUseHint);
    		
    		txt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					
					return false;
				}   			
		    });
    		//if is guessed the button shows the correct answers
    		if (isCorrect){
    			imbtnAnswers.setOnClickListener(new View.OnClickListener() {					
					public void onClick(View v) {
						Dialog d = new Dialog(CharacterGuess.this);
						d.setContentView(R.layout.answers);
						d.setTitle("Answers");
						
						TextView txtAns = (TextView) d.findViewById(R.id.txtAnswers);
						txtAns.setText(getPrettyAnswers(answers));
						d.show();
					}
				});
    			txtCorrect.setTextColor(Color.rgb(0, 200, 0));
    		}
    		
    		else{
    			imbtnAnswers.setVisibility(View.GONE);
    		}
    				
    		// Final copy so the click listeners can read whether the character was already guessed
    		// when the screen opened.
    		final boolean answered = isCorrect;
    		
    		ib.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(answered != true){
					boolean wrong = true;
					for(String answer : answers) {
						// Comparison ignores case and all spaces, so typed text matches an answer
						// when both are equal after lowercasing and removing spaces.
						String strAnswer = txt.getText().toString().toLowerCase().replace(" ", "");
						String strGuess = answer.toLowerCase().replace(" ", "");
						if (strAnswer.equals(strGuess) && answered!= true){
							int score = 100;
							
							db.openWritable();
							db.updateEntryGuessed(entry.getId());
							db.close();
							wrong = false;
							// Answers containing a space are worth 200 points instead of 100.
							if (answer.contains(" ")) score = 200;
							updateScore("Scores", "score", score);
							CustomToast.showCustomToast(CharacterGuess.this, R.drawable.check_25, "Correct you won "+score+" points!");
							SharedPreferences prefs = getSharedPreferences("CategoryProgress", MODE_PRIVATE);
							// Progress is stored as text such as 7/50; the first number goes up by
							// one and the total is kept, and with nothing stored yet 0/50 becomes
							// 1/50.
							String[] temp = prefs.getString("cat_prog_"+category, "0/50").split("/");
							SharedPreferences.Editor editor = prefs.edit();
							editor.putString("cat_prog_"+category, ""+(Integer.parseInt(temp[0])+1)+"/"+temp[1]);
							editor.commit();
							// Returns to the grid, which rebuilds itself in onResume and so shows
							// the new state.
							finish();
							
						}
					}
					// wrong stays true only if no answer matched, so each failed check costs 20
					// points and adds one to the row's miss count.
					if (wrong == true && answered!= true){
						db.openWritable();
						db.updateEntryGuessTimes(entry.getId());
						db.close();
						
						int sc = updateScore("Scores", "score", -20);
						CustomToast.showCustomToast(CharacterGuess.this, R.drawable.error_25, "You lost 20 points, you have: "+sc+" points");
					}
				} else{CustomToast.showCustomToast(CharacterGuess.this, R.drawable.equal_25, "You've already answered this character!");}
			}
		});
    		
    		drawableId=getResources().getIdentifier(entry.getId(), "drawable",getPackageName());
    		iv.setImageResource(drawableId);
    		
    		SharedPreferences hintPrefs = getSharedPreferences("Hints", MODE_PRIVATE);
    		// Both counts are read once when the screen opens; each hint use writes the remaining
    		// count minus one and the used count plus one.
    		final int hints = hintPrefs.getInt("hint", 0);
    		final int hintsUsed = hintPrefs.getInt("hint_used",0);
    		
    		
    		imbtnUseHints.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				
					if (answered) CustomToast.showCustomToast(CharacterGuess.this, R.drawable.equal_25, "You've already answered this character!");
					else if (hints > 0){
						SharedPreferences.Editor editor = hintPrefs.edit();
						editor.putInt("hint", hints-1);
						editor.commit();
						SharedPreferences.Editor edit_times = hintPrefs.edit();
						edit_times.putInt("hint_used", hintsUsed+1);
						edit_times.commit();
						// A hint only fills in the first accepted answer; the player must still
						// press check to score it.
						txt.setText(answers[0]);
						CustomToast.showCustomToast(CharacterGuess.this, R.drawable.lens_25, "Make sure you check your answer");
					} else{
						CustomToast.showCustomToast(CharacterGuess.this, R.drawable.sad_25, "Not enough Hints");
					}
				
			}
		});
    	} else finish();
}

	//override BACK BUTTON
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Finishes on back, then still passes the key on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return super.onKeyDown(keyCode, event);
		}
	
	/**
	 * Adds a signed amount to the stored value and returns the new total, e.g. 100 stored with -20
	 * gives 80; there is no lower bound, so scores can go negative.
	 */
	private int updateScore(String prefsName, String keyname, int newScore){
		SharedPreferences scorePrefs = getSharedPreferences(prefsName, MODE_PRIVATE);
		int score = scorePrefs.getInt(keyname, 0);
		SharedPreferences.Editor editor = scorePrefs.edit();
		editor.putInt(keyname, score+newScore);
		editor.commit();
		return score+newScore;
	}
	
	//Help Function to print answers in a dialog
	private final String getPrettyAnswers(String[] answers){
		String result="";
		
		for (int i=0;i<answers.length;i++){
			result = result + (i+1)+".) "+answers[i]+"\n";
		}
		return result;
	}
}
