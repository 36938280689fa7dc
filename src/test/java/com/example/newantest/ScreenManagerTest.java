/*
 * Fades from the booted screen to an InstructionsScreen subclass that records the thread its Init
 * runs on, and follows the fade through fadeOut, fadeIn and idle. Afterwards the target must be
 * current, must have been initialised off the test thread, and must be the only screen on the
 * manager's stack.
 */
package com.example.newantest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Stack;

import mivaza.swindler.bare.GameScreens.InstructionsScreen;
import mivaza.swindler.bare.GameScreens.LoadingScreen;

import org.junit.Test;

public class ScreenManagerTest extends OnHost {
	@Test
	public void aFadeHandsTheNextScreenToALoaderThatInitsItOnItsOwnThread() throws Exception {
		final Thread[] initThread = new Thread[1];
		// Anonymous subclass only to capture Init's thread before the normal setup runs.
		InstructionsScreen next = new InstructionsScreen() {
			@Override
			public void Init() {
				initThread[0] = Thread.currentThread();
				super.Init();
			}
		};
		LScreenManager sm = LScreenManager.getSM();
		sm.FadeTo(next, 5);
		// FadeTo switches to fadeOut immediately, before any frame is played.
		assertEquals(LScreenManager.FadeState.fadeOut, sm.getFadeState());
		until("the swap", 3000, () -> sm.getFadeState() == LScreenManager.FadeState.fadeIn);
		// At the swap the loader may still be current while Init runs, so either screen is
		// accepted.
		assertTrue(host.screen() == next || host.screen() instanceof LoadingScreen);
		until("the fade-in", 5000, () -> sm.getFadeState() == LScreenManager.FadeState.idle);
		assertEquals(next, host.screen());
		assertNotSame(Thread.currentThread(), initThread[0]);
		Stack<?> stack = get(sm, "screenStack");
		// One entry means the fade replaced the previous screen instead of stacking on it.
		assertEquals(1, stack.size());
	}
}
