/*
 * Checks the start screen. On first run it copies the database, stores version code 1, shows score
 * and hints, and its three buttons open Categories, Info and Hints. When the stored code is older,
 * relaunching asks whether to keep progress: yes carries only guessed rows into a fresh database,
 * and no starts over.
 */
package cp.cq.rs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void firstRunCopiesTheDatabaseAndShowsScoreAndHints() throws Exception {
		ActivityController<? extends Main> controller = Screens.launch();
		Main main = controller.get();
		assertEquals("Score: 0", Screens.text(main, R.id.txtScore));
		assertEquals("Hints: 0", Screens.text(main, R.id.txtHints));
		// The stored "VersionCode" is 1 after the first run, and upgrade() lowers it to 0 so that
		// it looks older.
		assertEquals(1, Screens.prefs("VersionCode").getInt("code", -1));
		CharacterDatabase db = Screens.db();
		assertEquals("1 0 1 bart", db.getRawData(1).split("\n")[0]);
		db.close();
		Screens.click(main, R.id.imbtnPlay, Categories.class);
		Screens.click(main, R.id.imbtnInfo, Info.class);
		Screens.click(main, R.id.imbtnHint, Hints.class);

		Screens.prefs("Scores").edit().putInt("score", 300).commit();
		Screens.prefs("Hints").edit().putInt("hint", 2).commit();
		// Score and hints are read again on resume, not only at create.
		controller.pause().resume();
		assertEquals("Score: 300", Screens.text(main, R.id.txtScore));
		assertEquals("Hints: 2", Screens.text(main, R.id.txtHints));
	}

	/** Bart guessed with one miss, Lisa missed once but not guessed, 300 points; the saved code is older than the manifest's. */
	private Main upgrade() throws Exception {
		Screens.launch();
		CharacterDatabase db = Screens.db();
		// Bart gets one miss and is then guessed, while Lisa gets one miss and stays unguessed,
		// which makes two misses in all.
		db.updateEntryGuessTimes("bart");
		db.updateEntryGuessed("bart");
		db.updateEntryGuessTimes("lisa");
		db.close();
		Screens.prefs("VersionCode").edit().putInt("code", 0).commit();
		Screens.prefs("Scores").edit().putInt("score", 300).commit();
		Screens.prefs("CategoryProgress").edit().putString("cat_prog_1", "1/50").commit();
		Main main = Screens.launch().get();
		// The new code is stored as soon as the dialog shows, before any answer.
		assertEquals(1, Screens.prefs("VersionCode").getInt("code", -1));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to maintain your progress?", shadowOf(dialog).getMessage().toString());
		return main;
	}

	@Test
	public void newVersionYesCarriesOnlyGuessedRowsIntoAFreshDatabase() throws Exception {
		upgrade();
		Screens.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		CharacterDatabase db = Screens.db();
		String[] rows = db.getRawData(1).split("\n");
		// Bart keeps his guessed field while Lisa's row comes fresh, so of the two misses only
		// Bart's remains.
		assertEquals("1 1 1 bart", rows[0]);
		assertEquals("2 0 1 lisa", rows[1]);
		assertEquals(1, db.getErrorAmount());
		db.close();
	}

	@Test
	public void newVersionNoStartsAFreshDatabaseAndProgress() throws Exception {
		Main main = upgrade();
		Screens.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		CharacterDatabase db = Screens.db();
		assertEquals("1 0 1 bart", db.getRawData(1).split("\n")[0]);
		// No drops both misses, the score and the progress, and Main's score text changes at once.
		assertEquals(0, db.getErrorAmount());
		db.close();
		assertEquals(0, Screens.prefs("Scores").getInt("score", -1));
		assertEquals("0/50", Screens.prefs("CategoryProgress").getString("cat_prog_1", ""));
		assertEquals("Score: 0", Screens.text(main, R.id.txtScore));
	}
}
