/*
 * Pays one bag into a new round's world bag and reads the player's gold and multiplier afterwards.
 * Expected values: normal bag, multiplier 1, one dudeOne, 100 gold; normal, multiplier 2, two
 * dudeTwo, 250; golden, multiplier 3, one dark princess, 1050; wagon, one le_bum, 140; golden
 * wagon, one light princess, 1810; an empty normal bag, 50.
 */
package mivaza.swindler.bare.GameScreens;

import static org.junit.Assert.assertEquals;

import mivaza.swindler.bare.CaptiveBag;
import mivaza.swindler.bare.NPC;
import mivaza.swindler.bare.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayoutTest {
	/** Gold paid for one bag, and the multiplier after it. */
	static int[] pay(CaptiveBag.CaptiveBagType type, int multiplier, NPC.Type... captives) {
		GameScreen round = new GameScreen();
		// Fresh player each call, so gold starts from the same value and each result reflects one
		// payout only.
		round.player = new Player("PlayerOne", 0);
		round.player.currentMultiplier = multiplier;
		// Capacity 5 holds every captive list passed in.
		CaptiveBag bag = new CaptiveBag(5);
		bag.setType(type);
		for (NPC.Type t : captives)
			bag.addCaptive(t);
		round.addToWorldBag(bag);
		// addToWorldBag moves every captive out of the paid bag into the round's world bag.
		assertEquals(0, bag.getTotalCaptured());
		assertEquals(captives.length, round.worldBag.getTotalCaptured());
		return new int[] { round.player.gold, round.player.currentMultiplier };
	}

	@Test
	public void aBagPaysFiftyPlusEachCaptiveTimesTheBagFactorAndTheMultiplier() {
		assertEquals(100, pay(CaptiveBag.CaptiveBagType.normal, 1, NPC.Type.dudeOne)[0]);
		// The multiplier doubles after a payout: 1 becomes 2 here, and 3 becomes 6 in the golden
		// case.
		assertEquals(2, pay(CaptiveBag.CaptiveBagType.normal, 1, NPC.Type.dudeOne)[1]);
		assertEquals(250, pay(CaptiveBag.CaptiveBagType.normal, 2, NPC.Type.dudeTwo, NPC.Type.dudeTwo)[0]);
		assertEquals(1050, pay(CaptiveBag.CaptiveBagType.golden, 3, NPC.Type.princess_dark)[0]);
		assertEquals(6, pay(CaptiveBag.CaptiveBagType.golden, 3, NPC.Type.princess_dark)[1]);
		assertEquals(140, pay(CaptiveBag.CaptiveBagType.wagon, 1, NPC.Type.le_bum)[0]);
		assertEquals(1810, pay(CaptiveBag.CaptiveBagType.goldenWagon, 1, NPC.Type.princess_light)[0]);
		// A bag with no captives still pays the base 50.
		assertEquals(50, pay(CaptiveBag.CaptiveBagType.normal, 1)[0]);
	}
}
