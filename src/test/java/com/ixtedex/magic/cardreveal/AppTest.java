/*
 * These Robolectric tests drive MainActivity, Secret, Credits and Demo through their real
 * lifecycle. They check which drawable the card image shows, which activities and URIs get
 * started, and how proximity events and back presses flip the card. The helpers share one pattern:
 * a test builds a set-up activity, sends it events or menu choices, and then reads the results
 * back through Robolectric shadows.
 */
package com.ixtedex.magic.cardreveal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/**
	 * Returns the resource id that imageView1's current drawable was created from, so tests can
	 * compare it with R.drawable ids or with ids looked up by name.
	 */
	private static int shown(MainActivity a) {
		return shadowOf(((ImageView) a.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Resolves a drawable by name at run time; getIdentifier gives 0 when no such resource exists.
	 */
	private static int drawable(Activity a, String name) {
		return a.getResources().getIdentifier(name, "drawable", a.getPackageName());
	}

	/**
	 * Each event is a proximity reading of 0, followed by one second of main-looper time, so any
	 * delayed work the activity posts can run before the next event.
	 */
	private static void sense(MainActivity a, int events) {
		SensorManager sm = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
		for (int i = 0; i < events; i++) {
			shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY)).setValues(new float[] {0}).build());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
	}

	private static void choose(Activity a, int item) {
		// Fires the options menu item as if the user had picked it, without opening the menu.
		a.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, item, 0);
	}

	@Test
	public void launchShowsBackWithMenuAndStartsDemoOnlyTheFirstTime() {
		MainActivity a = start(MainActivity.class);
		assertEquals(R.drawable.blueback, shown(a));
		assertTrue(a.getActionBar().isShowing());
		assertEquals(Demo.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// A second instance in the same test starts nothing, so whatever marks the first launch
		// survives across instances.
		assertNull(shadowOf(start(MainActivity.class)).getNextStartedActivity());
	}

	@Test
	public void backArmsAndEverySecondSensorEventFlipsOnce() {
		MainActivity a = start(MainActivity.class);
		// Back on the card screen arms the trick instead of closing the activity.
		a.onBackPressed();
		assertFalse(a.isFinishing());
		String face = a.card.getCardReference();
		// Two events after arming still leave the back showing; the third reveals the face
		// recorded before any event.
		sense(a, 2);
		assertEquals(R.drawable.blueback, shown(a));
		sense(a, 1);
		assertEquals(drawable(a, face), shown(a));
		// At the moment of the reveal the card object has already moved to another card, while the
		// image still shows the old face.
		assertNotEquals(face, a.card.getCardReference());
		sense(a, 4);
		assertEquals(drawable(a, face), shown(a));
		a.onBackPressed();
		// Pressing back again re-arms the trick, and after two events the back is showing once
		// more.
		sense(a, 2);
		assertEquals(R.drawable.blueback, shown(a));
	}

	@Test
	public void touchPeeksAtTheHintOnlyWhileTheBackShows() {
		MainActivity a = start(MainActivity.class);
		// A touch release while the back shows swaps in the hint drawable, which is named by the
		// card reference plus "back".
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(drawable(a, a.card.getCardReference() + "back"), shown(a));
		a.onBackPressed();
		// Three events after arming reveal the face, and a touch after that leaves the face in
		// place.
		sense(a, 3);
		int face = shown(a);
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(face, shown(a));
	}

	@Test
	public void everyCardHasItsFaceAndHint() {
		MainActivity a = start(MainActivity.class);
		Card card = new Card();
		// Covers all 4 suits times 13 values, that is 52 cards, each needing both a face drawable
		// and a hint drawable.
		for (int s = 1; s <= 4; s++)
			for (int v = 1; v <= 13; v++) {
				card.setCard(s, v);
				assertNotEquals(0, drawable(a, card.getCardReference()));
				assertNotEquals(0, drawable(a, card.getCardReference() + "back"));
			}
	}

	@Test
	public void menuOpensHowToAndCredits() {
		MainActivity a = start(MainActivity.class);
		// Drains the Demo intent from the first launch, so the next poll sees the intent from the
		// menu choice.
		shadowOf(a).getNextStartedActivity();
		choose(a, R.id.menu_how_to);
		assertEquals(Secret.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		choose(a, R.id.menu_credits);
		assertEquals(Credits.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The first child of the Credits content root must be a TextView that mentions the app
		// name.
		ViewGroup credits = start(Credits.class).findViewById(android.R.id.content);
		assertTrue(((TextView) credits.getChildAt(0)).getText().toString().contains("Card Reveal"));
	}

	@Test
	public void rateAsksForTheMarketThenTheWebPage() {
		MainActivity a = start(MainActivity.class);
		shadowOf(a).getNextStartedActivity();
		choose(a, R.id.menu_rate);
		// With nothing registered to resolve it, the first choice still starts the market URI.
		assertEquals("market://details?id=com.ixtedex.magic.cardreveal", shadowOf(a).getNextStartedActivity().getDataString());
		String web = "http://play.google.com/store/apps/details?id=com.ixtedex.magic.cardreveal";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = browser.activityInfo.name = "browser";
		shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		// From here on, starting an intent that no registered activity resolves fails, and only
		// the web URI has a browser, so the second choice must fall back to the web page.
		shadowOf(a.getApplication()).checkActivities(true);
		choose(a, R.id.menu_rate);
		assertEquals(web, shadowOf(a).getNextStartedActivity().getDataString());
	}

	/**
	 * Checks that the VideoView plays an android.resource URI built from the package name and the
	 * id, and that the id is a raw resource.
	 */
	private static void assertPlaysRaw(Activity a, int view, int raw) {
		String uri = shadowOf((VideoView) a.findViewById(view)).getVideoURIString();
		assertEquals("android.resource://" + a.getPackageName() + "/" + raw, uri);
		assertEquals("raw", a.getResources().getResourceTypeName(raw));
	}

	@Test
	public void howToPlaysBothVideosAndItsButtonGoesBackToTheCard() {
		Secret a = start(Secret.class);
		// The ids are crossed over: videoView1 plays video2 and videoView2 plays video1.
		assertPlaysRaw(a, R.id.videoView1, R.raw.video2);
		assertPlaysRaw(a, R.id.videoView2, R.raw.video1);
		((ViewGroup) a.findViewById(R.id.videoView1).getParent()).getChildAt(2).performClick();
		// The click above, on the third child of videoView1's parent, must lead back to
		// MainActivity.
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void demoPlaysBothVideos() {
		Demo a = start(Demo.class);
		assertPlaysRaw(a, R.id.vvdemo1, R.raw.video2);
		assertPlaysRaw(a, R.id.vvdemo2, R.raw.video1);
	}
}
