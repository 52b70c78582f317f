/*
 * Checks the path from Categories to Game and from Game to a guess. It covers which gallery
 * position opens which screen with which category, and what the category grid draws for guessed
 * and unguessed tiles. It also covers which extras a tapped tile sends and how the tile side is
 * picked from the screen width.
 */
package cp.cq.rs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	@Test
	public void galleryOpensTheFourCategoriesAndStatistics() throws Exception {
		Categories categories = Screens.click(Screens.launch().get(), R.id.imbtnPlay, Categories.class);
		Gallery gallery = (Gallery) categories.findViewById(R.id.gallery);
		assertEquals(5, gallery.getAdapter().getCount());
		// Positions 0 to 3 open Game with category position + 1, and position 4, the fifth image,
		// opens Statistics.
		for (int position = 0; position < 4; position++) {
			gallery.performItemClick(null, position, position);
			Game game = Screens.follow(categories, Game.class).get();
			assertEquals(position + 1, game.getIntent().getIntExtra("Category", 0));
		}
		gallery.performItemClick(null, 4, 4);
		Screens.follow(categories, Statistics.class);
	}

	/**
	 * Gives the resource id that the tile's image view was filled from.
	 */
	private static int shown(View tile, int id) {
		return shadowOf(((ImageView) tile.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void gridShowsTheCategoryWithTicksAndOpensTheTappedCharacter() throws Exception {
		ActivityController<Game> controller = Screens.game(1);
		Screens.prefs("CategoryProgress").edit().putString("cat_prog_1", "3/50").commit();
		CharacterDatabase db = Screens.db();
		db.updateEntryGuessed("lisa");
		db.close();
		// The progress and Lisa's row change after Game first showed, so pausing and resuming
		// makes it read them again.
		controller.pause().resume();
		Game game = controller.get();
		assertEquals("3/50", Screens.text(game, R.id.txtProgress));
		GridView grid = (GridView) game.findViewById(R.id.gridGame);
		assertEquals(50, grid.getAdapter().getCount());
		View bart = grid.getAdapter().getView(0, null, grid);
		View lisa = grid.getAdapter().getView(1, null, grid);
		assertEquals(R.drawable.bart, shown(bart, R.id.imCharacterGuessView));
		assertEquals(R.drawable.blank, shown(bart, R.id.imCorrect));
		assertEquals(R.drawable.correct, shown(lisa, R.id.imCorrect));
		assertEquals(bart.getLayoutParams().width, bart.getLayoutParams().height);

		// Tapping grid position 1 sends that position and the current category.
		CharacterGuess guess = Screens.guess(controller, 1);
		assertEquals(1, guess.getIntent().getIntExtra("position", -1));
		assertEquals(1, guess.getIntent().getIntExtra("Category", 0));
	}

	@Test
	public void tileSideFollowsTheScreenWidth() throws Exception {
		Screens.launch();
		String[] screens = {"w240dp-h320dp", "w320dp-h480dp", "w300dp-h480dp", "w176dp-h220dp", "w600dp-h800dp", "w480dp-h800dp"};
		int[] sides = {80, 100, 90, 58, 150, 120};
		for (int i = 0; i < screens.length; i++) {
			// At mdpi one dp is one pixel, so each width maps straight to its expected side, for
			// example 240 to 80 and 600 to 150.
			RuntimeEnvironment.setQualifiers(screens[i] + "-mdpi");
			assertEquals(screens[i], sides[i], new GridGame(Screens.context(), 1).getCorrectScreenSize());
		}
	}
}
