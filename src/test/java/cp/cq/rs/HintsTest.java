/*
 * Checks the free-hints button: it adds three hints, refuses a second claim, and allows another
 * once the time stored under "LastUpdate" is more than a day old.
 */
package cp.cq.rs;

import static org.junit.Assert.assertEquals;

import android.text.format.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HintsTest {
	private static int hints() {
		return Screens.prefs("Hints").getInt("hint", 0);
	}

	@Test
	public void freeHintsComeOnceEveryTwentyFourHours() throws Exception {
		Hints screen = Screens.click(Screens.launch().get(), R.id.imbtnHint, Hints.class);
		screen.findViewById(R.id.btnFreeHints).performClick();
		assertEquals("Added 3 free Hints", Screens.toast());
		assertEquals(3, hints());

		screen.findViewById(R.id.btnFreeHints).performClick();
		assertEquals("You've already collected your daily hints", Screens.toast());
		assertEquals(3, hints());

		// One second past a full day, so the wait is over and the hints go from 3 + 3 to 6.
		long dayAgo = System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS - 1000;
		Screens.prefs("LastUpdate").edit().putLong("time", dayAgo).commit();
		screen.findViewById(R.id.btnFreeHints).performClick();
		assertEquals("Added 3 free Hints", Screens.toast());
		assertEquals(6, hints());
	}
}
