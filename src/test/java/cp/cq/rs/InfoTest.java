/*
 * Checks the Info screen's buttons: the rules dialog, the store link, and Delete progress. Delete
 * progress asks for confirmation, then either resets the database row, score, category progress
 * and used hints, or leaves all of them as they were.
 */
package cp.cq.rs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {
	private static Info info() throws Exception {
		return Screens.click(Screens.launch().get(), R.id.imbtnInfo, Info.class);
	}

	@Test
	public void rulesAndRateMe() throws Exception {
		Info info = info();
		info.findViewById(R.id.imbtnRules).performClick();
		TextView rules = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtRules);
		// The rules text is only checked for the number 200.
		assertTrue(rules.getText().toString().contains("200"));

		info.findViewById(R.id.imbtnRateMe).performClick();
		// Opens the store page of this package with ACTION_VIEW.
		Intent market = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=cp.cq.rs", market.getDataString());

		// With activity checking on, Robolectric refuses intents that no activity resolves, as
		// with the store link here, so the click must start nothing and must not throw.
		shadowOf(info.getApplication()).checkActivities(true);
		info.findViewById(R.id.imbtnRateMe).performClick();
		assertNull(shadowOf(info).getNextStartedActivity());
	}

	/** Bart guessed, score 500, 4 hints left and 2 used, TV series at "3/50"; then Delete progress. */
	private static AlertDialog deleteProgress() throws Exception {
		// Opening Info goes through Main first, so the database has been copied before it is
		// opened below.
		Info info = info();
		CharacterDatabase db = Screens.db();
		db.updateEntryGuessed("bart");
		db.close();
		Screens.prefs("Scores").edit().putInt("score", 500).commit();
		Screens.prefs("Hints").edit().putInt("hint", 4).putInt("hint_used", 2).commit();
		Screens.prefs("CategoryProgress").edit().putString("cat_prog_1", "3/50").commit();
		info.findViewById(R.id.imbtnDeleteProgress).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void deleteProgressResetsAllButTheHintsLeft() throws Exception {
		// Yes sets Bart's guessed field back to 0, the score to 0 and "hint_used" to 0.
		Screens.press(deleteProgress(), DialogInterface.BUTTON_POSITIVE);
		CharacterDatabase db = Screens.db();
		assertEquals("1 0 1 bart", db.getRawData(1).split("\n")[0]);
		db.close();
		assertEquals(0, Screens.prefs("Scores").getInt("score", -1));
		// All four categories read "0/50", including the three that were never seeded.
		for (int category = 1; category <= 4; category++) {
			assertEquals("0/50", Screens.prefs("CategoryProgress").getString("cat_prog_" + category, ""));
		}
		assertEquals(0, Screens.prefs("Hints").getInt("hint_used", -1));
		// The hints still available stay at 4.
		assertEquals(4, Screens.prefs("Hints").getInt("hint", 0));

		// A second dialog follows the reset, and its button1 closes it.
		Dialog ok = ShadowDialog.getLatestDialog();
		assertTrue(ok.isShowing());
		ok.findViewById(R.id.button1).performClick();
		assertFalse(ok.isShowing());
	}

	@Test
	public void deleteProgressNoChangesNothing() throws Exception {
		Screens.press(deleteProgress(), DialogInterface.BUTTON_NEGATIVE);
		CharacterDatabase db = Screens.db();
		// No keeps Bart's row and the score of 500.
		assertEquals("1 1 1 bart", db.getRawData(1).split("\n")[0]);
		db.close();
		assertEquals(500, Screens.prefs("Scores").getInt("score", 0));
	}
}
