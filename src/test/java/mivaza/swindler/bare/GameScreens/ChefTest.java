/*
 * Plays a full round against its chef. After fading to a GameScreen, the test waits for the table
 * and removes the sheriffs so they cannot stop the player. Each deposit kills the deposit spots so
 * the table is the only place to drop a bag, gives the player a carried captive type by reflection
 * and presses O at the table. One le_bum makes a chili that speeds the player, one dudeTwo makes a
 * cake whose dropped bag lures a citizen, and three light princesses summon a worm. The worm must
 * keep one target while hovering, sink with its catch and pay the player.
 */
package mivaza.swindler.bare.GameScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.newantest.LCamera;
import com.example.newantest.LEntity;
import com.example.newantest.LTextureManager;
import com.example.newantest.LVector2;
import com.example.newantest.OnHost;
import com.example.newantest.Rectangle;
import com.example.newantest.host.ConsoleHost;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import mivaza.swindler.bare.Bag;
import mivaza.swindler.bare.DepositSpot;
import mivaza.swindler.bare.NPC;
import mivaza.swindler.bare.Player;
import mivaza.swindler.bare.Sheriff;
import mivaza.swindler.crew.Chef;
import mivaza.swindler.items.Cake;
import mivaza.swindler.items.Tremor;

import org.junit.Test;

/** The round's chef: deposits at his table craft a chili, a cake or a tremor worm. */
public class ChefTest extends OnHost {
	GameScreen round;
	Chef chef;

	/**
	 * Kills every DepositSpot first so pressing O can only deposit at the chef's table.
	 */
	void deposit(NPC.Type type) throws Exception {
		for (LEntity e : round.BASENODE().getChildren())
			if (e instanceof DepositSpot)
				e.kill();
		host.run(50);
		round.player.setState(Player.PlayerState.carryingBag);
		ConsoleHost.field(Player.class, "typeCarrying").set(round.player, type);
		// Stands the player exactly on the table.
		round.player.setPosition(new LVector2(chef.table.getPosition().x, chef.table.getPosition().y));
		host.press(O, 150);
		// A successful deposit returns the player from carryingBag to normal.
		assertEquals(Player.PlayerState.normal, get(round.player, "state"));
	}

	@Test
	public void theChefCraftsAChiliACakeAndATremorWorm() throws Exception {
		round = go(new GameScreen());
		chef = (Chef) round.crewMember;
		assertTrue(round.BASENODE().getChildren().contains(chef));
		until("the table", 15000, () -> chef.table.isSetUp);
		for (Sheriff s : round.sheriffs)
			s.kill();
		round.sheriffs.clear();

		deposit(NPC.Type.le_bum);
		until("a chili", 1000, () -> chef.table.hasChildWithTag("Chili"));
		host.press(Y, 150);
		// Using the chili with Y raises the player's top x speed to 900.
		assertEquals(900, round.player.maxVelocity.x, 0);

		deposit(NPC.Type.dudeTwo);
		// The cake's progress bubble fill after the deposit is 32 wide.
		assertEquals(32, ((Rectangle) get(chef.table.bubble, "barFillArea")).width);
		until("a cake", 1000, () -> chef.table.hasCake());
		// Moves 500 to the right of the table before dropping, so the bag lands away from it.
		round.player.setPosition(new LVector2(chef.table.getPosition().x + 500, -100));
		host.run(100);
		host.press(U);
		Bag bag = null;
		for (LEntity e : round.BASENODE().getChildren())
			if (e instanceof Bag)
				bag = (Bag) e;
		// The dropped bag carries the cake as its first child.
		assertTrue(bag.getChildren().get(0) instanceof Cake);
		NPC citizen = new NPC(new LVector2(bag.getPosition().x - 150, bag.getPosition().y));
		citizen.loadTexture(LTextureManager.getTM());
		citizen.setParent(round.BASENODE());
		// Negative speed sends the citizen left, away from the bag, so getting closer proves it
		// turned towards the bag.
		ConsoleHost.field(NPC.class, "speed").set(citizen, -4f); // walking left, away from the bag
		float away = LVector2.distance(citizen.getPosition(), bag.getPosition());
		host.run(300);
		assertEquals("walkingToBeacon", get(citizen, "npcState").toString());
		assertTrue(LVector2.distance(citizen.getPosition(), bag.getPosition()) < away);
		bag.kill();

		for (int i = 0; i < 3; i++)
			deposit(NPC.Type.princess_light);
		until("the worm", 1000, () -> chef.table.hasChildWithTag("Tremor_Bait"));
		Tremor worm = null;
		for (LEntity e : round.BASENODE().getChildren())
			if (e instanceof Tremor)
				worm = (Tremor) e;
		assertTrue(get(round, "redVein").toString(), ((com.example.newantest.LDrawable) get(round, "redVein")).isVisible);
		// After 800 more milliseconds the camera must still be shaking while the worm stays
		// underground.
		host.run(800); // past the one-off shake on crafting, the worm still underground
		assertTrue((int) ConsoleHost.field(LCamera.class, "cameraShakingUpdatesLeft").get(get(round, "camera")) > 0);
		// Longer lifetime so the worm has time to catch and carry a citizen before it dies.
		ConsoleHost.field(Tremor.class, "lifeTime").set(worm, 7000);
		Tremor w = worm;
		Field target = ConsoleHost.field(Tremor.class, "target");
		Object[] hovering = { null };
		List<Float> gaps = new ArrayList<Float>(); // ground level less height, as each update starts
		worm.setUpdateEvent(time -> {
			try {
				NPC t = (NPC) target.get(w);
				// While targeting, consecutive updates must see the same target; hovering is reset
				// to null in any other state.
				if (w.getState() == Tremor.TremorState.targeting && hovering[0] != null)
					assertSame("one target a hover", hovering[0], t);
				hovering[0] = w.getState() == Tremor.TremorState.targeting ? t : null;
				if (w.getState() == Tremor.TremorState.jumpingDown && t != null && t.getParent() == w)
					gaps.add(w.yBounds.x - w.getPosition().y);
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});
		int gold = round.player.gold;
		until("the worm to eat and die", 20000, () -> round.player.gold > gold);
		// The first gap above 1 shows the worm was already below ground when it started sinking
		// with the citizen.
		assertTrue("the worm sinks with its catch: " + gaps, gaps.get(0) > 1);
		// The eaten citizen ends up in the world bag.
		assertEquals(1, round.worldBag.getTotalCaptured());
		assertTrue(round.player.gold > gold + 50);
	}
}
