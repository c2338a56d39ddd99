/*
 * Resolves the app's launcher intent and builds that activity, then builds the activity that the
 * first screen starts, which AppTest shows to be Demo on a first launch. Each window is drawn into
 * a bitmap and written as a PNG, with the native graphics mode giving real pixels.
 */
package com.ixtedex.magic.cardreveal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app in its host, Robolectric, as Android's launcher does, and saves each screen it shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		String app = RuntimeEnvironment.getApplication().getPackageName();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
		// The first screen's launch starts the next activity, which is then shown as the second
		// picture.
		Activity main = show(launch);
		show(shadowOf(main).getNextStartedActivity());
	}

	private static Activity show(Intent intent) throws Exception {
		// The class comes from the intent's component name, so whichever activity the intent names
		// is the one built.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// The intent is passed along so the activity sees the same extras and data that a real
		// launch would give it.
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		View view = activity.getWindow().getDecorView();
		// The decor view is measured and laid out by setup, so its size is the size of the window.
		Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(picture));
		// The path is relative to the working directory and named after the screen, for example
		// target/Demo.png.
		String file = "target/" + screen.getSimpleName() + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Showed " + screen.getSimpleName() + ", saved " + file);
		return activity;
	}
}
