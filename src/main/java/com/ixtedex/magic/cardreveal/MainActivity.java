/*
 * Runs the card trick: a face-down card flips to a randomly drawn face when the proximity sensor
 * fires after the back button has armed it. onCreate opens Demo on first launch, goes full screen
 * and calls initialize, while the sensor listener is registered in onResume and removed in
 * onPause. A qualifying sensor event starts the collapse animation, and its end handler swaps the
 * picture, plays expand and draws the next card. Touching the screen while the back is shown
 * replaces it with the current card's back-side drawable.
 */
package com.ixtedex.magic.cardreveal;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class MainActivity extends ActionBarActivity implements
		SensorEventListener, Animation.AnimationListener {

	ImageView back;
	Animation collapse;
	Animation expand;
	private SensorManager sensorManager;
	private Sensor sensor;
	Card card;
	/**
	 * True while the card face is showing; only onAnimationEnd toggles it.
	 */
	boolean front_side = false;
	/**
	 * Starts at -1 so the first sensor event brings it to 0, which never triggers a flip.
	 */
	private int sensor_count = -1;
	/**
	 * Set by the back button and cleared after each flip, so every flip needs a fresh press.
	 */
	private boolean sensor_active = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		SharedPreferences sp = getSharedPreferences("user.dat", MODE_PRIVATE);
		// The flag defaults to true, so Demo opens only until false has been committed on the
		// first launch.
		if (sp.getBoolean("FirstTime", true) == true) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("FirstTime", false);

			editor.commit();
			Intent i = new Intent(this, Demo.class);
			startActivity(i);
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		initialize();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		

		// Only even, nonzero counts flip the card: events take the count to 0, 1, 2, so the third
		// event is the first that can trigger, then every second one. At 100 the count resets to
		// 2, which is even and triggers, so the parity pattern carries on.
		sensor_count++;
		if (sensor_count == 100) {
			sensor_count = 2;
		}
		if (sensor_count % 2 == 0)
			if (sensor_count != 0 && sensor_active) {
				back.startAnimation(collapse);

			}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this, sensor,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
	}

	public boolean onTouchEvent(MotionEvent event) {

		// On finger up, a face-down card is redrawn with the drawable named after the current card
		// plus back, e.g. hearts5back, resolved by name at run time.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (front_side == false) // prevent showing back side when card is
										// already opened
				back.setImageResource(getResources().getIdentifier(
						card.getCardReference() + "back", "drawable",
						getPackageName()));
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void onBackPressed() {
		
		// Arms the sensor instead of calling super, so the back button never closes this activity.
		sensor_active = true;

	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
		// Only collapse has this activity as its listener, so this runs after each collapse and
		// not after expand.
		if (front_side == true) {
			back.setImageResource(R.drawable.blueback);
			front_side = false;

		} else {
			back.setImageResource(getResources().getIdentifier(
					card.getCardReference(), "drawable", getPackageName()));
			front_side = true;
		}

		sensor_active = false;
		back.startAnimation(expand);
		// The next card is drawn right after the face is chosen, so the following touch or flip
		// uses a card differing in suit and value from the one just shown.
		card.generateRandomCard();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		if (id == R.id.menu_how_to) {

			Intent i = new Intent(this, Secret.class);
			startActivity(i);

		}
		else if (id == R.id.menu_credits) {
			Intent intent = new Intent(this, Credits.class);
			startActivity(intent);
		} else if (id == R.id.menu_rate) {
			// Tries the store app's market URI first and falls back to the web page when no
			// activity can handle it.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ getPackageName())));
			}

		}

		return super.onOptionsItemSelected(item);
	}

	public void initialize() {

		back = findViewById(R.id.imageView1);
		expand = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.expand); // expand
																		// card
																		// animation
		collapse = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.collapse); // collapse card animation
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		card = new Card();
		// Draws the first card so a face is ready before any touch or flip.
		card.generateRandomCard();
		collapse.setAnimationListener(this);
		
	}

}
