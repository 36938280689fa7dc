/*
 * Plays GameScreen rounds through simulated gamepad input and checks capture, payout, gold tiers,
 * the sheriff, citizens leaving and the finish. play or go stores the round in the round field,
 * which find and state then read, so each test sets that field first. Waits poll a condition with
 * a time limit through until.
 */
package mivaza.swindler.bare.GameScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import UI.FinishScreen;
import UI.TierAchievementUI;

import android.media.SoundPool;

import com.example.newantest.LEntity;
import com.example.newantest.LVector2;
import com.example.newantest.OnHost;
import com.example.newantest.R;
import com.example.newantest.host.ConsoleHost;

import java.util.ArrayList;
import java.util.List;

import mivaza.swindler.bare.Bag;
import mivaza.swindler.bare.CaptiveBag;
import mivaza.swindler.bare.DepositSpot;
import mivaza.swindler.bare.LFont;
import mivaza.swindler.bare.LMusicManager;
import mivaza.swindler.bare.MovingDepositSpot;
import mivaza.swindler.bare.NPC;
import mivaza.swindler.bare.Notification;
import mivaza.swindler.bare.Player;
import mivaza.swindler.bare.Sheriff;

import org.junit.Test;

/** A round, from the drop-in to the finish, played through the controller. */
public class RoundTest extends OnHost {
	GameScreen round;

	/**
	 * Blocks up to 15 s for the playing state, then checks the gameplay song; tests that act
	 * without waiting for the playing state call go instead.
	 */
	void play() throws Exception {
		round = go(new GameScreen());
		until("the start banner to pass", 15000, () -> round.gState == GameScreen.GameplayState.playing);
		assertEquals("Gameplay_Diddy", get(LMusicManager.getMM(), "currentSong"));
	}

	<T extends LEntity> T find(Class<T> type, java.util.function.Predicate<T> test) {
		// Scans only direct children of the world node, skips entities flagged for removal, and
		// returns the first match or null, which the waits poll for.
		for (LEntity e : round.BASENODE().getChildren())
			if (type.isInstance(e) && !e.WantsRemoval() && test.test(type.cast(e)))
				return type.cast(e);
		return null;
	}

	Player.PlayerState state() throws Exception {
		return get(round.player, "state");
	}

	/**
	 * With the sheriffs gone, each pass captures one citizen into the single landed barrel, so the
	 * number of passes is whatever fills it before it flies, and the world bag must match that
	 * count.
	 */
	@Test
	public void capturedCitizensGoIntoABarrelThatFliesOffAndPays() throws Exception {
		play();
		for (Sheriff s : round.sheriffs)
			s.kill();
		round.sheriffs.clear();
		// A landed barrel is a fixed DepositSpot that is no longer dropping.
		until("a barrel to land", 15000, () -> find(DepositSpot.class, d -> !(d instanceof MovingDepositSpot) && !d.startsDropping) != null);
		DepositSpot barrel = find(DepositSpot.class, d -> !(d instanceof MovingDepositSpot) && !d.startsDropping);
		int captured = 0;
		while (!barrel.isFlying) {
			for (LEntity e : round.BASENODE().getChildren())
				if (e instanceof DepositSpot && e != barrel)
					e.kill(); // only the one barrel to put captives in
			round.crewMember.setPosition(new LVector2(barrel.getPosition().x - 1200, -100));
			round.player.setPosition(new LVector2(barrel.getPosition().x + 400, -100));
			host.run(50);
			// U is expected to put down a bag; the loop keeps the last Bag child as the newest.
			host.press(U);
			Bag bag = null;
			for (LEntity e : round.BASENODE().getChildren())
				if (e instanceof Bag)
					bag = (Bag) e; // the newest
			NPC citizen = find(NPC.class, n -> true);
			citizen.setPosition(new LVector2(bag.getPosition().x - 10, bag.getPosition().y - 20));
			// The lambda needs an effectively final copy.
			final Bag placed = bag;
			until("the bag to close", 3000, () -> placed.state == Bag.BagState.closed);
			// O held 150 ms lifts the closed bag; the second O, with the player moved onto the
			// barrel, drops it in.
			host.press(O, 150);
			assertEquals(Player.PlayerState.carryingBag, state());
			round.player.setPosition(new LVector2(barrel.getPosition().x, barrel.getPosition().y));
			host.press(O, 150);
			assertEquals(Player.PlayerState.normal, state());
			captured++;
		}
		assertEquals(captured, round.worldBag.getTotalCaptured());
		assertTrue(round.player.gold > 50);
		assertTrue(round.player.currentMultiplier > 1);
		host.run(2000);
		assertTrue(barrel.getPosition().y < -150);
	}

	/**
	 * Gold set exactly to the threshold crosses it; the expected next threshold of 3000 and tier
	 * number 2 assume the round starts on the first tier.
	 */
	@Test
	public void aGoldTierAddsTimeAndShowsTheAchievement() throws Exception {
		play();
		int length = round.gameLength;
		round.player.gold = round.player.nextGoldTier;
		host.run(200);
		assertEquals(3000, round.player.nextGoldTier);
		assertEquals(length + round.player.goldTierTimeBonus, round.gameLength);
		assertEquals(2, round.player.tierNumber);
		boolean shown = false;
		for (LEntity e : round.HUD().getChildren())
			shown |= e instanceof TierAchievementUI;
		assertTrue(shown);
	}

	/**
	 * The sheriff is put 300 units right of a bag-carrying player with multiplier 5; within 1 s
	 * his notification shows, and within 5 s more the multiplier is 1.
	 */
	@Test
	public void theSheriffCatchesABagCarrierAndResetsTheMultiplier() throws Exception {
		play();
		Sheriff sheriff = round.sheriffs.get(0);
		round.player.currentMultiplier = 5;
		round.player.setState(Player.PlayerState.carryingBag);
		sheriff.setPosition(new LVector2(round.player.getPosition().x + 300, round.player.getPosition().y));
		Notification exclaim = get(sheriff, "notif");
		until("the sheriff's !", 1000, () -> exclaim.isVisible);
		until("the sheriff", 5000, () -> round.player.currentMultiplier == 1);
		assertEquals(Player.PlayerState.normal, state());
	}

	/**
	 * Uses go, not play, so citizens are moved without waiting for the playing state. A negative
	 * speed marks walking left; each such citizen is put at x = -900, and 200 ms later none may
	 * remain in the world node.
	 */
	@Test
	public void citizensWalkingLeftLeaveAtTheLeftEdge() throws Exception {
		round = go(new GameScreen());
		List<NPC> walkingLeft = new ArrayList<NPC>();
		for (LEntity e : round.BASENODE().getChildren())
			if (e instanceof NPC && ConsoleHost.field(NPC.class, "speed").getFloat(e) < 0) {
				e.setPosition(new LVector2(-900, e.getLocalPosition().y));
				walkingLeft.add((NPC) e);
			}
		assertTrue(!walkingLeft.isEmpty());
		host.run(200);
		for (NPC citizen : walkingLeft)
			assertTrue(!round.BASENODE().getChildren().contains(citizen));
	}

	/**
	 * A round with gameLength 12 gets a CaptiveBag holding two citizens; the finish must show 2
	 * captured, then 0 once its count reaches the final state, and O leads below deck.
	 */
	@Test
	public void theRoundEndsInTheFinishWhereCaptivesAreCountedAndOGoesBelowDeck() throws Exception {
		round = go(new GameScreen());
		round.gameLength = 12;
		CaptiveBag bag = new CaptiveBag(3);
		bag.setType(CaptiveBag.CaptiveBagType.normal);
		bag.addCaptive(NPC.Type.dudeOne);
		bag.addCaptive(NPC.Type.le_bum);
		round.addToWorldBag(bag);
		until("the finish", 20000, () -> round.gState == GameScreen.GameplayState.menuDrop);
		host.run(50);
		LFont captives = get(round.finish, "totalCaptured");
		assertEquals("Total Captured: 2", captives.message);
		assertEquals("Finish_Diddy", get(LMusicManager.getMM(), "currentSong"));
		assertTrue(shadowOf((SoundPool) get(LMusicManager.getMM(), "pool")).wasResourcePlayed(R.raw.clock_faster));
		until("the count", 5000, () -> round.finish.finishState == FinishScreen.FinishState.finalState);
		assertEquals("Total Captured: 0", captives.message);
		host.press(O);
		until("below deck", 5000, () -> host.screen() instanceof HUBScreen);
	}
}
