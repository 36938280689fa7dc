/*
 * Checks the music manager across a fade to the menu. The old MediaPlayer is released when the
 * menu switches to the bouncy theme, which then plays. Moving the stick for a while plays
 * footsteps from the SoundPool. Pausing the host controller pauses the theme and resuming restarts
 * it.
 */
package mivaza.swindler.bare.GameScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.example.newantest.OnHost;
import com.example.newantest.R;

import mivaza.swindler.bare.LMusicManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MusicTest extends OnHost {
	@Test
	public void theShipsThemeAndFootstepsPlayAndThePausedViewPausesThem() throws Exception {
		LMusicManager music = LMusicManager.getMM();
		// The player in use before the fade, read by reflection so its release can be checked.
		MediaPlayer before = get(music, "mp");
		go(new MenuScreen());
		// END is the shadow state of a released MediaPlayer.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState()); // released for the new song
		assertEquals("Swindler_Theme_Bouncy", get(music, "currentSong"));
		assertTrue(((MediaPlayer) get(music, "mp")).isPlaying());
		host.stick(1, 0);
		host.run(500);
		// Stick back to neutral so the player stops walking.
		host.stick(0, 0);
		assertTrue(shadowOf((SoundPool) get(music, "pool")).wasResourcePlayed(R.raw.footsteps));

		host.controller.pause();
		assertFalse(((MediaPlayer) get(music, "mp")).isPlaying());
		host.controller.resume();
		assertTrue(((MediaPlayer) get(music, "mp")).isPlaying());
	}
}
