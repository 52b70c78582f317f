/*
 * Builds a ten-row statistics list in which each row pairs a tile image with a text line and a
 * progress bar. Per-category guessed counts are read once from preferences when the adapter is
 * built. Score and hint counts come from preferences, and error and perfect counts come from
 * CharacterDatabase; these are read again each time their row is built. A row's position alone
 * decides which statistic it shows, so the order of imageIds must match the branches in getView.
 */
package cp.cq.rs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StatisticsAdapter extends BaseAdapter {
    private Context context;
    /**
     * getCount uses the length of this array, so an entry added here without a matching branch in
     * getView gets a tile with the layout's default text.
     */
    private int[] imageIds = {
    	R.drawable.score_tile, 		
    	R.drawable.hints_tile,    	
    	R.drawable.hints_used_tile, 
        R.drawable.error_tile,
        R.drawable.perfect_tile,        
        R.drawable.total_characters_tile,
        R.drawable.tv_series_tile,
        R.drawable.anime_tile,
        R.drawable.videogames_tile,
        R.drawable.movies_tile
        
    };
    /**
     * Holds the guessed counts for categories 1 to 4 at indexes 0 to 3. They feed rows 6 to 9 and
     * are summed for row 5.
     */
    private int[] category_progress;
        
    public StatisticsAdapter(Context c) {
        context = c;
        category_progress = new int[4];
        // stored as "guessed/total"; only the guessed count is kept
        for (int cat = 1; cat <= 4; cat++) {
          SharedPreferences prefs = context.getSharedPreferences("CategoryProgress", Context.MODE_PRIVATE);
          String overallProgress = prefs.getString("cat_prog_" + cat, "0/50");
          // Only the part before the slash is kept, so "12/50" gives 12 and the default "0/50"
          // gives 0. A non-numeric first part throws NumberFormatException.
          category_progress[cat - 1] = Integer.parseInt(overallProgress.split("/")[0]);
        }      
    }
    
    public int getCount() {
        return imageIds.length;
    }
    
    public Object getItem(int position) {
        return imageIds[position];
    }
    
    public long getItemId(int position) {
        return position;
    }
    
    // inflate a statistics tile for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
    	LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	
        // A new tile is inflated on every call, and convertView is not reused.
        View gridView = inflater.inflate(R.layout.stat_tile, null);
        
        ImageView imV = (ImageView) gridView.findViewById(R.id.imVi);
        
        imV.setImageResource(imageIds[position]);
        TextView txtDesc = (TextView) gridView.findViewById(R.id.txtCatProgress);
        
        ProgressBar pb = (ProgressBar) gridView.findViewById(R.id.progressBar);
        
        // 50 matches a single category's total. Rows 4 and 5 raise the maximum to 200.
        pb.setMax(50);
        
        if (position == 0) {
        	SharedPreferences scorePrefs = context.getSharedPreferences("Scores", Context.MODE_PRIVATE);
        	int score = scorePrefs.getInt("score", 0);
        	txtDesc.setText("Actual Score: " + score);
        	// Rows 0 to 3 hide the bar and show only text.
        	pb.setVisibility(ProgressBar.GONE);
        }
        
        else if (position == 1) {
        	SharedPreferences hintPrefs = context.getSharedPreferences("Hints", Context.MODE_PRIVATE);
        	int hints = hintPrefs.getInt("hint", 0);
        	txtDesc.setText("Hints Available: " + hints);
        	pb.setVisibility(ProgressBar.GONE);
        }
        else if (position == 2) {
        	SharedPreferences hintPrefs = context.getSharedPreferences("Hints", Context.MODE_PRIVATE);
        	int hintsUsed = hintPrefs.getInt("hint_used", 0);
        	txtDesc.setText("Hints used: " + hintsUsed);
        	pb.setVisibility(ProgressBar.GONE);
        }
        else if (position == 3) {
        	CharacterDatabase db = new CharacterDatabase(context);
			// The database is opened and closed within this call, each time this row is bound.
			db.openReadable();
			int val = db.getErrorAmount(); 
			db.close();
        	txtDesc.setText("Error Amount: " + val);
        	pb.setVisibility(ProgressBar.GONE);
        }
        
        else if (position == 4) {
        	CharacterDatabase db = new CharacterDatabase(context);
			db.openReadable();
			int perfects = db.getPerfect();
			db.close();
			txtDesc.setText("Perfects: " +  perfects );
			pb.setMax(200);
			pb.setProgress(perfects);
        }
        
        else if (position == 5) {
        	pb.setMax(200);
        	int value = 0;
        	for (int i = 0; i < category_progress.length; i++) {
        		value += category_progress[i];
        	}
        	// With counts 12, 30, 0 and 50, the sum is 92, so this shows "92/200" and the bar is
        	// set to 92 of 200.
        	txtDesc.setText("Total Characters Guessed: " + value + "/" + "200");
        	pb.setProgress(value);
        }
        else if (position == 6) {
        	// Rows 6 to 9 keep the default maximum of 50, matching the "/50" in their text.
        	txtDesc.setText("T.V. Series: " +  category_progress[0] + "/" + "50");
        	pb.setProgress(category_progress[0]);
        }
        else if (position == 7) {
        	txtDesc.setText("Anime: " +  category_progress[1] + "/" + "50");
        	pb.setProgress(category_progress[1]);
        }
        else if (position == 8) {
        	pb.setProgress(category_progress[2]);
        	txtDesc.setText("Videogames: " +  category_progress[2] + "/" + "50");
        }
        else if (position == 9) {
        	pb.setProgress(category_progress[3]);
        	txtDesc.setText("Movies: " +  category_progress[3] + "/" + "50");
        }

        return gridView;
    }          
}
