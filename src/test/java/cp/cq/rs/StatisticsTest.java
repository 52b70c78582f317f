/*
 * Seeds the database and preferences, opens Statistics from the fifth gallery image, and checks
 * each of its ten tiles. Every tile is checked for its caption, the last six for a progress bar's
 * value and maximum, and the first four for a hidden bar.
 */
package cp.cq.rs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
	@Test
	public void tilesShowTheProgress() throws Exception {
		Screens.launch();
		CharacterDatabase db = Screens.db();
		db.updateEntryGuessed("bart");
		// Two misses on Lisa give the error amount of 2, and Bart, guessed with none, gives one
		// perfect.
		db.updateEntryGuessTimes("lisa");
		db.updateEntryGuessTimes("lisa");
		db.close();
		Screens.prefs("Scores").edit().putInt("score", 180).commit();
		Screens.prefs("Hints").edit().putInt("hint", 2).putInt("hint_used", 1).commit();
		String[] progress = {"2/50", "1/50", "0/50", "3/50"};
		for (int category = 1; category <= 4; category++) {
			Screens.prefs("CategoryProgress").edit().putString("cat_prog_" + category, progress[category - 1]).commit();
		}

		ListView list = (ListView) Screens.gallery(4, Statistics.class).get().findViewById(R.id.listView1);
		ListAdapter tiles = list.getAdapter();
		// The total comes from the progress strings, not the database: 2 + 1 + 0 + 3 = 6 of 200.
		String[] captions = {"Actual Score: 180", "Hints Available: 2", "Hints used: 1", "Error Amount: 2", "Perfects: 1",
				"Total Characters Guessed: 6/200", "T.V. Series: 2/50", "Anime: 1/50", "Videogames: 0/50", "Movies: 3/50"};
		// A value of -1 marks a tile whose bar is hidden.
		int[] bars = {-1, -1, -1, -1, 1, 6, 2, 1, 0, 3};
		int[] maxima = {-1, -1, -1, -1, 200, 200, 50, 50, 50, 50};
		assertEquals(10, tiles.getCount());
		for (int i = 0; i < 10; i++) {
			View tile = tiles.getView(i, null, list);
			assertEquals(captions[i], Screens.text(tile, R.id.txtCatProgress));
			ProgressBar bar = (ProgressBar) tile.findViewById(R.id.progressBar);
			if (bars[i] < 0) {
				assertEquals(View.GONE, bar.getVisibility());
			} else {
				assertEquals(bars[i], bar.getProgress());
				assertEquals(maxima[i], bar.getMax());
			}
		}
	}
}
