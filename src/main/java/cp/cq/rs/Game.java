/*
 * Shows the characters of one category in a grid and opens the guess screen for the tapped cell,
 * passing its position and the category. The grid and the progress text are rebuilt in onResume,
 * so a guess made on the guess screen shows up on return.
 */
package cp.cq.rs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Game extends Activity{
	
	int category;
	
	/**
	 * First visible grid position at the last tap, restored with setSelection after the adapter is
	 * replaced so the grid keeps its scroll place.
	 */
	private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	setContentView(R.layout.game);
    	AdView ad = (AdView) findViewById(R.id.adGame);
		AdRequest adreq = new AdRequest();
		ad.loadAd(adreq);
		
		Bundle b = getIntent().getExtras();
		// Category arrives from Categories as 1 to 4 and is kept in the field for onResume and
		// showProgress.
		category = b.getInt("Category");
				
		final GridView gv = (GridView) findViewById(R.id.gridGame);
		gv.setAdapter(new GridGame(this, category));
		
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView <?> parent, View view, int position, long id) {
				
				index = gv.getFirstVisiblePosition();
				Intent intent = new Intent(getApplicationContext(), CharacterGuess.class);
				Bundle b = new Bundle();
				b.putInt("position", position);
				b.putInt("Category", category);
				intent.putExtras(b);
				startActivity(intent);
			}
		});
		showProgress();
    }
    
    @Override
	protected void onResume(){
		super.onResume();
		final GridView gv = (GridView) findViewById(R.id.gridGame);
		gv.setAdapter(new GridGame(this, category));
		gv.setSelection(index);
		showProgress();
	}
    
    private void showProgress(){
    	SharedPreferences prefs = getSharedPreferences("CategoryProgress", MODE_PRIVATE);
    	// Shows the stored text as is, e.g. 3/50, or an empty string before the first correct
    	// guess in this category.
    	String overallProgress = prefs.getString("cat_prog_"+category, "");
    	
    	TextView tv = (TextView) findViewById(R.id.txtProgress);
    	tv.setText(overallProgress);
    }
}
