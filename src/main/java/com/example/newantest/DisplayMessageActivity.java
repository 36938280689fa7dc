/*
 * Shows the activity_display_message layout and starts its LucidView when created, passing pause
 * and resume to it. Each key and generic motion event goes to OuyaController first; the Activity's
 * default handling runs only when the controller API returns false.
 */
package com.example.newantest;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import tv.ouya.console.api.OuyaController;

/**
 * Start activity: shows the game view and hands controller input to the console's controller API.
 */
public class DisplayMessageActivity extends Activity {
	private LucidView view;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_message);
		// start runs once here; onPause and onResume then only suspend and resume the same view.
		view = (LucidView) findViewById(R.id.lucidView1);
		view.start();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		view.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		view.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Short-circuit: super.onKeyDown is skipped whenever the controller API reports the key
		// handled.
		return OuyaController.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return OuyaController.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
	}
	
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return OuyaController.onGenericMotionEvent(event) || super.onGenericMotionEvent(event);
	}
}
