/*
 * Checks the booted game: textures loaded with a positive GL name for the start screen, the XL
 * pirate font registered and StartScreen current. A touch on the game view is consumed and logged,
 * and pressing O reaches the instructions without finishing the activity.
 */
package com.example.newantest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.android.texample.FontManager;

import mivaza.swindler.bare.GameScreens.InstructionsScreen;
import mivaza.swindler.bare.GameScreens.StartScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends OnHost {
	@Test
	public void theGameStartsAndOLeadsToTheInstructions() throws Exception {
		assertTrue(LTextureManager.getTM().TexturesLoaded());
		assertTrue(LTextureManager.getTM().getTextureName("Start Screen") > 0);
		assertNotNull(FontManager.Get().getFont("PirateWriter_XL"));
		assertTrue(host.screen() instanceof StartScreen);

		LucidView view = (LucidView) host.activity.findViewById(R.id.lucidView1);
		// ACTION_DOWN at x 42, y 7; the view must report it handled.
		assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 42, 7, 0)));
		// Only the x coordinate appears in the first log line under this tag.
		assertEquals("Touch X: 42.0", ShadowLog.getLogsForTag("Touch Event").get(0).msg);

		host.press(O);
		until("the instructions", 5000, () -> host.screen() instanceof InstructionsScreen);
		// Moving to the instructions must not close the activity.
		assertFalse(host.activity.isFinishing());
	}
}
