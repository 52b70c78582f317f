/*
 * Builds each screen from the launch intent or from the intent the previous screen started, so
 * targets and extras are the ones the app itself sends. Tests chain launch, click, gallery, game
 * and guess to reach a screen, then read state through db, prefs, text and toast.
 */
package cp.cq.rs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Starts the screens as the game joins them: Main from the launcher, the rest from the intent the previous screen sent. */
class Screens {
	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static ActivityController<? extends Main> launch() throws Exception {
		// The launcher activity's class is loaded by name and must be Main or a subclass, and
		// setup() takes it through create, start and resume.
		Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		Class<? extends Main> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Main.class);
		return Robolectric.buildActivity(main, launcher).setup();
	}

	static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
		// If nothing was started, next is null and the test fails on the following line.
		Intent next = shadowOf(from).getNextStartedActivity();
		// Fails unless the intent targets the expected class.
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup();
	}

	static <T extends Activity> T click(Activity from, int button, Class<T> expected) {
		from.findViewById(button).performClick();
		return follow(from, expected).get();
	}

	/** Main from the launcher, then Play and the gallery item at position. */
	static <T extends Activity> ActivityController<T> gallery(int position, Class<T> expected) throws Exception {
		Categories categories = click(launch().get(), R.id.imbtnPlay, Categories.class);
		((Gallery) categories.findViewById(R.id.gallery)).performItemClick(null, position, position);
		return follow(categories, expected);
	}

	static ActivityController<Game> game(int category) throws Exception {
		// Categories 1 to 4 sit at gallery positions 0 to 3.
		return gallery(category - 1, Game.class);
	}

	static CharacterGuess guess(ActivityController<Game> game, int position) {
		GridView grid = (GridView) game.get().findViewById(R.id.gridGame);
		grid.performItemClick(null, position, position);
		return follow(game.get(), CharacterGuess.class).get();
	}

	/** A dialog button's listener runs once the main looper idles. */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static CharacterDatabase db() {
		// Opens a new writable connection on each call, and callers close it after use.
		return new CharacterDatabase(context()).openWritable();
	}

	static SharedPreferences prefs(String name) {
		return context().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	static String text(Object parent, int id) {
		// Accepts an Activity or a View, and any other type fails the cast.
		View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	static String toast() {
		// Reads the latest toast's text from its txtToastText view, so it expects the app's custom
		// toast layout.
		return text(ShadowToast.getLatestToast().getView(), R.id.txtToastText);
	}
}
