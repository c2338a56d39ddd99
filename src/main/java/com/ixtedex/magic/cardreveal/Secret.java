/*
 * Full-screen activity that plays the same two raw videos as DemoFrag2, each looping, and can open
 * the trick screen. onCreate sets the layout before initialize, because initialize looks up the
 * VideoViews in it, then assigns the URIs and starts both videos; each completion listener calls
 * start again.
 */
package com.ixtedex.magic.cardreveal;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.VideoView;

public class Secret extends ActionBarActivity {

	private VideoView videoView1;
	private VideoView videoView2;
	private Uri uri1;
	private Uri uri2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_how_to_indicate);
		initialize();
		videoView1.setVideoURI(uri1);
		videoView2.setVideoURI(uri2);
		videoView1.start();
		videoView2.start();
	}

	private void initialize() {

		videoView1 = findViewById(R.id.videoView1);
		videoView2 = findViewById(R.id.videoView2);

		// Uses the same raw resources as DemoFrag2, given as package-relative
		// android.resource URIs.
		uri1 = Uri.parse("android.resource://" + getPackageName()
				+ "/" + R.raw.video2);
		uri2 = Uri.parse("android.resource://" + getPackageName()
				+ "/" + R.raw.video1);

		// Restarting on completion keeps each video looping.
		videoView1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				videoView1.start();
			}
		});
		videoView2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				videoView2.start();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.how_to_indicate, menu);
		return true;
	}

	/**
	 * Opens MainActivity with a plain intent; the View parameter lets it serve as a click handler.
	 */
	public void app(View v) {
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);

	}

}
