/*
 * Checks that a load with nothing saved sets a player's gold to 0, replacing 99, and that gold
 * saved for one Player comes back into a new Player built with the same arguments.
 */
package mivaza.swindler.bare.GameScreens;

import static org.junit.Assert.assertEquals;

import mivaza.swindler.bare.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
	@Test
	public void savedGoldComesBackAndAFreshStoreGivesNone() {
		Player player = new Player("PlayerOne", 0);
		player.gold = 99;
		new LGameStorage(RuntimeEnvironment.getApplication()).LoadGame(player);
		assertEquals(0, player.gold);
		player.gold = 1234;
		new LGameStorage(RuntimeEnvironment.getApplication()).SaveGame(player);
		Player next = new Player("PlayerOne", 0);
		new LGameStorage(RuntimeEnvironment.getApplication()).LoadGame(next);
		assertEquals(1234, next.gold);
	}
}
