/*
 * Fills the whole screen with a DemoFrag2 fragment, which is added when the activity is created.
 */
package com.ixtedex.magic.cardreveal;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class Demo extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, new DemoFrag2()).commit();
	}

}
