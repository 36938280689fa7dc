/*
 * Plays the screens before a round through simulated gamepad input: instruction pages, below deck,
 * and the ship's wheel, mission board, money sign, island docking and the cloud. Each test opens a
 * screen with go and waits on conditions with until. The helpers chain: driveFromTheWheel takes
 * the wheel, touch moves an island against the ship until the dock collision flag is set, and
 * dockAt adds the O press that must dock.
 */
package mivaza.swindler.bare.GameScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.newantest.LController;
import com.example.newantest.LVector2;
import com.example.newantest.OnHost;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import mivaza.swindler.bare.FloatingIsland;
import mivaza.swindler.bare.PirateShip;
import mivaza.swindler.bare.UIConduit;

import org.junit.Test;

import tv.ouya.console.api.OuyaController;

/** The screens a player meets before a round, played through the controller. */
public class ScreensTest extends OnHost {
	/**
	 * Each page needs 600 ms of play before O turns it; three turns lead below deck.
	 */
	@Test
	public void threeInstructionPagesThenBelowDeck() throws Exception {
		InstructionsScreen screen = go(new InstructionsScreen());
		host.run(600);
		host.press(O);
		assertEquals(InstructionsScreen.InstructionsState.second, screen.instructionsState);
		host.press(O); // too soon after the last page: consumed
		assertEquals(InstructionsScreen.InstructionsState.second, screen.instructionsState);
		host.run(600);
		host.press(O);
		assertEquals(InstructionsScreen.InstructionsState.controls, screen.instructionsState);
		host.run(600);
		host.press(O);
		until("below deck", 5000, () -> host.screen() instanceof HUBScreen);
	}

	/**
	 * Two seconds of full right stick must leave the player pinned at x = 475, the deck's right
	 * end; walking left then reaches the ladder below x = 300 within 3 s, where Y climbs to the
	 * ship.
	 */
	@Test
	public void belowDeckTheStickWalksWithinTheDeckAndYClimbsTheLadder() throws Exception {
		HUBScreen hub = go(new HUBScreen());
		host.stick(1, 0);
		host.run(2000);
		assertEquals(475, hub.player.getPosition().x, 0.01);
		host.stick(-1, 0);
		until("the ladder", 3000, () -> hub.player.getPosition().x < 300);
		host.stick(0, 0);
		host.zoom(1); // the right stick keeps its value while the left one rests
		assertEquals(1, new LController(0).getAxisValue(OuyaController.AXIS_RS_Y), 0);
		host.zoom(0);
		host.press(Y);
		until("the ship", 5000, () -> host.screen() instanceof MenuScreen);
	}

	/**
	 * The wheel puts the ship in driving, and one second of right stick must move it more than 100
	 * units; A lets go into floating. Left of local x = 0 is the mission board, which O opens and
	 * A closes. The later walk right stops on the money sign, whose poster shows only while the
	 * player stands on it, and O there sets dropDown and leads into a round.
	 */
	@Test
	public void theShipsWheelBoardAndMoneySign() throws Exception {
		MenuScreen menu = go(new MenuScreen());
		PirateShip ship = get(menu, "pirateShip");
		driveFromTheWheel(menu);
		assertEquals(PirateShip.ShipState.driving, ship.shipState);
		float x = ship.getPosition().x;
		host.stick(1, 0);
		host.run(1000);
		host.stick(0, 0);
		assertTrue(ship.getPosition().x > x + 100);
		host.press(A);
		assertEquals(PirateShip.ShipState.floating, ship.shipState);

		host.stick(-1, 0);
		until("the board", 3000, () -> menu.player.getLocalPosition().x < 0);
		host.stick(0, 0);
		host.press(O);
		assertTrue(ship.missionBoard.isActive);
		host.press(A);
		assertTrue(!ship.missionBoard.isActive);
		host.press(O);
		host.stick(1, 0);
		host.run(500);
		host.stick(0, 0);
		host.run(1000);
		UIConduit sign = get(ship.missionBoard, "moneySign");
		assertTrue(sign.posterUI.isVisible);
		host.stick(-1, 0);
		host.run(500);
		assertTrue(!sign.posterUI.isVisible); // stepped off the sign
		host.stick(1, 0);
		host.run(500);
		host.stick(0, 0);
		host.run(300);
		host.press(O);
		assertTrue(ship.dropDown);
		until("a round", 15000, () -> host.screen() instanceof GameScreen);
	}

	/**
	 * Walks right past local x = 100, stops, and takes the wheel with O; callers expect driving
	 * after it.
	 */
	void driveFromTheWheel(MenuScreen menu) throws Exception {
		host.stick(1, 0);
		until("the wheel", 3000, () -> menu.player.getLocalPosition().x > 100);
		host.stick(0, 0);
		host.press(O);
	}

	/**
	 * Puts the island 300 units left of the ship at y = 0 and waits up to 2 s for the dock
	 * collision.
	 */
	void touch(FloatingIsland island, PirateShip ship) throws Exception {
		island.setPosition(new LVector2(ship.getPosition().x - 300, 0));
		until("the dock", 2000, () -> ship.isCollidingWithDock);
	}

	void dockAt(FloatingIsland island, PirateShip ship) throws Exception {
		touch(island, ship);
		host.press(O);
		assertEquals(PirateShip.ShipState.docked, ship.shipState);
	}

	@Test
	public void theCabinetLeadsBelowDeck() throws Exception {
		go(new MenuScreen());
		host.press(O);
		until("below deck", 5000, () -> host.screen() instanceof HUBScreen);
	}

	/**
	 * Three hundred draws from the sky maker must give exactly the Cloud and FloatingIsland types.
	 * An island that has been touched and then moved 20000 units away must not dock. Once docked,
	 * the player is parented to the island, the sky stops, and walking left stops at the island's
	 * xBounds.x. A returns the player to the ship, and docking again then pressing Y opens the
	 * cloud.
	 */
	@Test
	public void theDrivingShipDocksAtAnIslandWhoseDoorOpensTheCloud() throws Exception {
		MenuScreen menu = go(new MenuScreen());
		Set<String> made = new HashSet<String>();
		for (int i = 0; i < 300; i++)
			made.add(menu.skies.getTypeMaking());
		assertEquals(new HashSet<String>(Arrays.asList("mivaza.swindler.bare.Cloud", "mivaza.swindler.bare.FloatingIsland")), made);
		PirateShip ship = get(menu, "pirateShip");
		FloatingIsland island = new FloatingIsland("Cloud_Dock");
		menu.skies.addForegroundCloud(island);
		driveFromTheWheel(menu);
		touch(island, ship);
		island.setPosition(new LVector2(20000, 0));
		host.run(200);
		host.press(O); // the island has gone: no docking
		assertEquals(PirateShip.ShipState.driving, ship.shipState);
		dockAt(island, ship);
		assertSame(island, menu.player.getParent());
		assertEquals(0f, menu.skies.skySpeed(), 0);
		host.stick(-1, 0);
		host.run(1500);
		host.stick(0, 0);
		host.run(200);
		assertEquals(island.xBounds.x, menu.player.getLocalPosition().x, 1);
		host.press(A);
		assertEquals(PirateShip.ShipState.floating, ship.shipState);
		assertSame(ship, menu.player.getParent());

		driveFromTheWheel(menu);
		dockAt(island, ship);
		host.press(Y);
		until("the cloud", 5000, () -> host.screen() instanceof CloudScreen);
		CloudScreen cloud = (CloudScreen) host.screen();
		float start = cloud.player.getPosition().x;
		host.stick(-1, 0);
		host.run(500);
		assertTrue(cloud.player.getPosition().x < start);
	}
}
