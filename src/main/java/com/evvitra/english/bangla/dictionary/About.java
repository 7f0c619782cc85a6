/*
 * Shows the about layout as its own screen, which the splash screen opens from its about menu
 * item.
 */
package com.evvitra.english.bangla.dictionary;

import android.app.Activity;
import android.os.Bundle;

import shaka.english.bangla.dictionary.R;

public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
