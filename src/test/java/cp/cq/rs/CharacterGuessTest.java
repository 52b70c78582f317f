/*
 * Drives Bart's guess screen, the first tile of category 1, through the real chain of screens and
 * checks what each action leaves behind: toast text, score, progress string, database row and
 * counters, and whether the screen closes. Each bart() call relaunches Main, Categories and Game,
 * so writes made before it are seen by the new screen.
 */
package cp.cq.rs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Category 1 starts with Bart, whose answers are "Bart Simpson" and "Bart". */
@RunWith(RobolectricTestRunner.class)
public class CharacterGuessTest {
	private static CharacterGuess bart() throws Exception {
		return Screens.guess(Screens.game(1), 0);
	}

	private static void answer(CharacterGuess guess, String text) {
		((EditText) guess.findViewById(R.id.txtCharacterText)).setText(text);
		guess.findViewById(R.id.imbtnCharacterCheck).performClick();
	}

	private static int score() {
		return Screens.prefs("Scores").getInt("score", 0);
	}

	@Test
	public void rightAnswerScoresMarksTheRowAndCloses() throws Exception {
		// Seeded before bart() so that a right answer moves "3/50" to "4/50".
		Screens.prefs("CategoryProgress").edit().putString("cat_prog_1", "3/50").commit();
		CharacterGuess guess = bart();
		ImageView image = (ImageView) guess.findViewById(R.id.imCharacterGuess);
		assertEquals(R.drawable.bart, shadowOf(image.getDrawable()).getCreatedFromResId());
		// Mixed case and stray spaces still match "Bart", and a first-try answer here earns 100
		// points.
		answer(guess, " bA rt");
		assertEquals("Correct you won 100 points!", Screens.toast());
		assertEquals(100, score());
		assertEquals("4/50", Screens.prefs("CategoryProgress").getString("cat_prog_1", ""));
		assertTrue(guess.isFinishing());
		CharacterDatabase db = Screens.db();
		// Bart's second field goes from 0 on a fresh copy to 1 once he is guessed, and a guess
		// with no miss counts as one perfect.
		assertEquals("1 1 1 bart", db.getRawData(1).split("\n")[0]);
		assertEquals(1, db.getPerfect());
		db.close();
	}

	@Test
	public void wrongGuessCostsTwentyBelowZeroAndSpoilsThePerfect() throws Exception {
		CharacterGuess guess = bart();
		// A miss takes 20 from a score of 0, so the score can go below zero, and the screen stays
		// open.
		answer(guess, "Homer");
		assertEquals("You lost 20 points, you have: -20 points", Screens.toast());
		assertFalse(guess.isFinishing());
		// The full name after the miss earns 200, so the score is -20 + 200 = 180.
		answer(guess, "bart simpson");
		assertEquals("Correct you won 200 points!", Screens.toast());
		assertEquals(180, score());
		CharacterDatabase db = Screens.db();
		// Lisa is guessed with no miss, so the one perfect below is hers, not Bart's, and the
		// single miss is the one error.
		db.updateEntryGuessed("lisa");
		assertEquals("1 1 1 bart", db.getRawData(1).split("\n")[0]);
		assertEquals(1, db.getPerfect());
		assertEquals(1, db.getErrorAmount());
		db.close();
	}

	@Test
	public void guessedCharacterShowsItsAnswersAndBackCloses() throws Exception {
		// Runs Main first so the database exists before it is opened directly.
		Screens.launch();
		CharacterDatabase db = Screens.db();
		db.updateEntryGuessed("bart");
		db.close();
		CharacterGuess guess = bart();
		answer(guess, "Bart");
		assertEquals("You've already answered this character!", Screens.toast());
		assertEquals(0, score());
		guess.findViewById(R.id.imbtnAnswers).performClick();
		TextView answers = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtAnswers);
		assertEquals("1.) Bart Simpson\n2.) Bart\n", answers.getText().toString());
		guess.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(guess.isFinishing());
	}

	@Test
	public void hintWritesTheFirstAnswer() throws Exception {
		Screens.prefs("Hints").edit().putInt("hint", 2).commit();
		CharacterGuess guess = bart();
		guess.findViewById(R.id.imbtnUseHint).performClick();
		assertEquals("Bart Simpson", Screens.text(guess, R.id.txtCharacterText));
		assertEquals("Make sure you check your answer", Screens.toast());
		// Using a hint moves "hint" from 2 to 1 and "hint_used" from 0 to 1.
		assertEquals(1, Screens.prefs("Hints").getInt("hint", 0));
		assertEquals(1, Screens.prefs("Hints").getInt("hint_used", 0));
	}

	@Test
	public void hintIsRefusedWithNoneLeftOrOnAGuessedCharacter() throws Exception {
		CharacterGuess guess = bart();
		// "hint" was never seeded, so it reads 0 and the hint is refused.
		guess.findViewById(R.id.imbtnUseHint).performClick();
		assertEquals("Not enough Hints", Screens.toast());
		answer(guess, "Bart");
		Screens.prefs("Hints").edit().putInt("hint", 2).commit();
		// A fresh screen for the now guessed Bart refuses the hint and keeps both hints.
		guess = bart();
		guess.findViewById(R.id.imbtnUseHint).performClick();
		assertEquals("You've already answered this character!", Screens.toast());
		assertEquals(2, Screens.prefs("Hints").getInt("hint", 0));
	}

	@Test
	public void withNoExtrasTheScreenCloses() {
		assertTrue(Robolectric.buildActivity(CharacterGuess.class).create().get().isFinishing());
	}
}
