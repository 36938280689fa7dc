/*
 * Tests game rules without booting a round: captive bag limits and merging, recipe checks and
 * ingredient use, citizen beacon choice, one-shot button clicks from OuyaController state, camera
 * bounds and chasing, particle fading and the HUD loot bar. key feeds the controller API's shared
 * state directly, so the click test releases the button at the end, leaving it up for later tests.
 */
package mivaza.swindler.bare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.InputDevice;
import android.view.KeyEvent;

import com.example.newantest.GameTime;
import com.example.newantest.LCamera;
import com.example.newantest.LController;
import com.example.newantest.LSquare;
import com.example.newantest.LVector2;
import com.example.newantest.host.ConsoleHost;

import mivaza.swindler.crew.ChefTable;
import mivaza.swindler.items.Particle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.ouya.console.api.OuyaController;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	/**
	 * Bag of default capacity with the given captives added in order.
	 */
	static CaptiveBag bag(NPC.Type... types) {
		CaptiveBag b = new CaptiveBag();
		for (NPC.Type t : types)
			b.addCaptive(t);
		return b;
	}

	@Test
	public void captiveBagsHoldUpToTheirLimitAndHandTheirCaptivesOn() {
		CaptiveBag barrel = new CaptiveBag(3);
		barrel.addCaptive(NPC.Type.dudeOne);
		barrel.addCaptive(NPC.Type.le_bum);
		assertTrue(barrel.canHoldMore());
		barrel.addCaptive(NPC.Type.le_bum);
		assertFalse(barrel.canHoldMore());
		// Four captives in a default bag still leave room.
		assertTrue(bag(NPC.Type.dudeOne, NPC.Type.dudeOne, NPC.Type.dudeOne, NPC.Type.dudeOne).canHoldMore());

		// Removes both le_bum captives, leaving only the dudeOne.
		barrel.emptyByType(NPC.Type.le_bum);
		assertEquals(1, barrel.getTotalCaptured());
		CaptiveBag world = bag(NPC.Type.princess_dark);
		world.addABag(barrel);
		assertEquals(2, world.getTotalCaptured());
		// addABag moves the captives, leaving the source bag empty.
		assertEquals(0, barrel.getTotalCaptured());
	}

	@Test
	public void recipesNeedEnoughOfOneKindAndUseOnlyThatKind() {
		assertTrue(ChefTable.Recipe.Chili().bagHasIngredients(bag(NPC.Type.le_bum)));
		assertTrue(ChefTable.Recipe.Cake().bagHasIngredients(bag(NPC.Type.dudeTwo)));
		assertFalse(ChefTable.Recipe.Cake().bagHasIngredients(bag(NPC.Type.princess_dark, NPC.Type.le_bum)));
		CaptiveBag mixed = bag(NPC.Type.princess_dark, NPC.Type.princess_dark, NPC.Type.princess_light);
		// Two dark and one light princess do not satisfy Tremor; three lights do.
		assertFalse(ChefTable.Recipe.Tremor().bagHasIngredients(mixed));
		mixed.addCaptive(NPC.Type.princess_light);
		mixed.addCaptive(NPC.Type.princess_light);
		assertTrue(ChefTable.Recipe.Tremor().bagHasIngredients(mixed));
		ChefTable.Recipe.Tremor().useRecipe(mixed);
		assertEquals(2, mixed.getTotalCapturedByType(NPC.Type.princess_dark));
		// useRecipe took all three lights and left the two darks.
		assertEquals(0, mixed.getTotalCapturedByType(NPC.Type.princess_light));
	}

	@Test
	public void aCitizenFollowsTheNearestBeaconUnlessFlying() {
		NPC citizen = new NPC(new LVector2(0, 0));
		citizen.setBeacon(new LVector2(100, 0));
		assertEquals(NPC.NPCState.walkingToBeacon, citizen.npcState);
		citizen.setBeacon(new LVector2(300, 0));
		// The beacon at 300 is ignored while the one at 100 is kept.
		assertEquals(100, citizen.beaconPosition.x, 0);
		citizen.setBeacon(new LVector2(0, 105));
		// The beacon at (0, 105) does replace the one at (100, 0).
		assertEquals(105, citizen.beaconPosition.y, 0);
		citizen.npcState = NPC.NPCState.flying;
		citizen.setBeacon(new LVector2(10, 0));
		assertEquals(NPC.NPCState.flying, citizen.npcState);
		// Removes the citizen once the test is done.
		citizen.kill();
	}

	static void key(int action) {
		// BUTTON_O gamepad event from the host's device id, passed straight to the controller API.
		KeyEvent e = new KeyEvent(0, 0, action, OuyaController.BUTTON_O, 0, 0, ConsoleHost.DEVICE_ID, 0, 0, InputDevice.SOURCE_GAMEPAD);
		if (action == KeyEvent.ACTION_DOWN)
			OuyaController.onKeyDown(e.getKeyCode(), e);
		else
			OuyaController.onKeyUp(e.getKeyCode(), e);
	}

	@Test
	public void aHeldButtonClicksOnceUntilReleased() {
		key(KeyEvent.ACTION_UP);
		LController c = new LController(0);
		// Takes the released state before the press.
		c.update();
		key(KeyEvent.ACTION_DOWN);
		assertTrue(c.isButtonClicked(OuyaController.BUTTON_O));
		// The first query in a frame reports the click and consumes it, so a second query returns
		// false.
		assertFalse(c.isButtonClicked(OuyaController.BUTTON_O));
		c.bottomUpdate();
		// Still held after bottomUpdate, so no new click.
		assertFalse(c.isButtonClicked(OuyaController.BUTTON_O));
		c.bottomUpdate();
		key(KeyEvent.ACTION_UP);
		assertFalse(c.isButtonClicked(OuyaController.BUTTON_O));
		c.bottomUpdate();
		key(KeyEvent.ACTION_DOWN);
		// A release followed by bottomUpdate rearms it, so the next press clicks again.
		assertTrue(c.isButtonClicked(OuyaController.BUTTON_O));
		key(KeyEvent.ACTION_UP);
	}

	@Test
	public void theCameraKeepsToItsBoundsAndChasesOnlyDistantTargets() {
		LCamera camera = new LCamera();
		camera.position.z = -2000;
		// With target (500, 40) and bounds argument (0, 300), x ends at -300 and y follows the
		// target to 40.
		camera.setTarget(new LVector2(500, 40), new LVector2(0, 300));
		assertEquals(-300, camera.position.x, 0);
		assertEquals(40, camera.position.y, 0);
		// z of -2000 is pulled to the lower z bound.
		assertEquals(camera.zBounds.x, camera.position.z, 0);

		// A target only 50 below on y leaves the camera where it is.
		camera.chaseTarget(new LVector2(-300, 90), 5);
		assertEquals(40, camera.position.y, 0);
		LVector2 far = new LVector2(-300, 500);
		camera.chaseTarget(far, 5);
		assertTrue(camera.position.y > 40);
		// chaseTarget must not modify the vector it is given.
		assertEquals(-300, far.x, 0); // the caller's vector is left as it was
	}

	@Test
	public void aParticleFadesOverTheTimeLeftAfterItsFadeStarts() {
		int[] now = { 0 };
		GameTime clock = new GameTime() {
			// Clock under test control: every update sees now[0] as total game time.
			@Override
			public int TotalGameTime() {
				return now[0];
			}
		};
		Particle p = new Particle("Tremor_Hole", 1000);
		p.sprite = new LSquare();
		// First update at time 0, within the 1000 lifetime.
		p.update(clock);
		now[0] = 900;
		p.update(clock);
		// 900 of 1000 elapsed gives alpha 127.
		assertEquals(127, p.sprite.color.a);
	}

	@Test
	public void theHudShownAgainPutsTheLootBarBackAtTheRightEdge() {
		HUD_D hud = new HUD_D();
		hud.setVisible(false);
		hud.setVisible(true);
		// Showing the HUD again puts the loot bar x at the right screen edge.
		assertEquals(HUD_D.getScreenRight(), hud.lootBar.getPosition().x, 0);
	}
}
