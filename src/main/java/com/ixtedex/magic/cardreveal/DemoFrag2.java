/*
 * Fragment that plays two raw video resources, each in a loop. onCreateView only inflates the
 * layout, then onActivityCreated calls initialize to find the two VideoViews and build their URIs
 * before setting and starting them, and each completion listener calls start again so playback
 * repeats.
 */
package com.ixtedex.magic.cardreveal;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

public class DemoFrag2 extends Fragment {

	private VideoView videoView1;
	private VideoView videoView2;
	private Uri uri1;
	private Uri uri2;

	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initialize();
		videoView1.setVideoURI(uri1);
		videoView2.setVideoURI(uri2);
		videoView1.start();
		videoView2.start();
	}


	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.demo_frag2, container, false);
		return view;
	}

	private void initialize() {

		// Looks the views up through the activity, which works only once the fragment's layout is
		// attached, so this runs from onActivityCreated rather than onCreateView.
		videoView1 = getActivity().findViewById(R.id.vvdemo1);
		videoView2 = getActivity().findViewById(R.id.vvdemo2);

		// Looks up the raw video by its generated resource id in an android.resource URI.
		uri1 = Uri.parse("android.resource://" + getActivity().getPackageName()
				+ "/" + R.raw.video2);
		uri2 = Uri.parse("android.resource://" + getActivity().getPackageName()
				+ "/" + R.raw.video1);

		// Restarting on completion makes this video loop.
		videoView1
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						videoView1.start();
					}
				});
		videoView2
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						videoView2.start();
					}
				});
	}

}
