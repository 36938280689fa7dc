/*
 * Lets a player leave for another game screen. The constructor adds a 200 by 200 collision box,
 * offset by -10,-10, which is registered with the collision manager. Its handler waits for an
 * entity tagged "Player" to touch it and press Y. The handler then builds the screen named by
 * destination through reflection, falling back to MenuScreen, and starts a screen manager fade to
 * it. kill takes the box out of the collision manager again.
 */
package com.example.newantest;

import java.lang.reflect.InvocationTargetException;

import mivaza.swindler.bare.CollisionRect;
import mivaza.swindler.bare.GameScreens.MenuScreen;
import mivaza.swindler.bare.LCollisionManager;
import mivaza.swindler.bare.Notification;
import mivaza.swindler.bare.Player;

import tv.ouya.console.api.OuyaController;

/*
Generic portal to another screen
*/
public class LPortal extends LDrawable{
	
	/**
	 * Fully qualified class name of the target screen, set through setDestination and read with
	 * Class.forName only when the player activates the portal.
	 */
	public String destination;
	public String PortalID;
	public CollisionRect collisionRect;
	
	public LPortal(String textureName, String portalID) {
		super(textureName);
		addTag("Portal");
		PortalID = portalID;
		collisionRect = new CollisionRect(-10, -10, 200, 200);
		collisionRect.setParent(this);
		collisionRect.addTag("ObjBox");
		collisionRect.setCollisionHandle(new CollisionRect.CollisionEvent() {
			
			@Override
			public void CollisionOccured(CollisionRect other) {
				// The touching box's parent decides who is in contact; hasTag matches "Player"
				// without regard to case.
				LEntity parent = other.getParent();
				if (parent != null){
					if (parent.hasTag("Player")){
						Player player = ((Player)parent);
						player.notif.setNotification(Notification.NotifType.YButton, 500);
						// The Y prompt is refreshed on every collision callback, but the screen
						// change needs a Y click during contact.
						if (player.controller.isButtonClicked(OuyaController.BUTTON_Y)){
							//create a screen instance of the destination type using reflection.
							Class<LGameScreen> c = null;
							LGameScreen screen = null;
							try {
								c = (Class<LGameScreen>) Class.forName(destination);

							} catch (ClassNotFoundException e1) {
								e1.printStackTrace();
							}
							
							if (c != null){
								try {
									// getConstructor only finds a public no-argument constructor;
									// any failure is printed and leaves screen null, which the
									// next check replaces with the menu.
									screen = c.getConstructor().newInstance();
								} catch (IllegalArgumentException e) {
									e.printStackTrace();
								} catch (InstantiationException e) {
									e.printStackTrace();
								} catch (IllegalAccessException e) {
									e.printStackTrace();
								} catch (InvocationTargetException e) {
									e.printStackTrace();
								} catch (NoSuchMethodException e) {
									e.printStackTrace();
								}
							}
							else{
								//default
								screen = new MenuScreen();
							}
							
							//fall back to the menu if the screen couldn't be created.
							if (screen == null){
								screen = new MenuScreen();
							}
							
							// Only start a fade when none is running, since FadeTo would otherwise
							// restart the fade-out on every frame the player stays in contact.
							if (LScreenManager.getSM().getFadeState() == LScreenManager.FadeState.idle){
								LScreenManager.getSM().FadeTo(screen, 5);
							}	
						}
					}
				}
			}
		});
		LCollisionManager.getCM().registerObj(collisionRect);
	}
	
	public void setDestination(String screen){
		destination = screen;
	}
	
	@Override
	public void kill(){
		super.kill();
		// Unregistering stops the collision manager from calling this portal's handler after it is
		// removed.
		LCollisionManager.getCM().unregisterObj(collisionRect);
	}
	
}
