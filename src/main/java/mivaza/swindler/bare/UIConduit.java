/*
 * Places a scroll with a collision box that, while active, shows a poster near the player touching
 * it, posts an O button notice, and fires a stored callback when O is pressed. The box is
 * registered with the collision manager on construction and unregistered in kill. Every update
 * hides the menu if it is open, so the poster stays shown only as long as collisions keep
 * reopening it.
 */
package mivaza.swindler.bare;

import UI.PosterUI;

import com.example.newantest.GameTime;
import com.example.newantest.LDrawable;
import com.example.newantest.LEntity;
import com.example.newantest.LVector2;

import tv.ouya.console.api.OuyaController;

public class UIConduit extends LDrawable{
    public CollisionRect collisionRect;
    boolean isMenuOpen = true;
    public PosterUI posterUI;
    boolean isActive = false;
    public UIConduitEvent selectedEvent;

    public static interface UIConduitEvent {
        public abstract void selectedEvent() ;

    }

    public void setSelectedHandle(UIConduitEvent e) {
        selectedEvent = e;
    }

    public UIConduit() {
        super("Scroll");
        addTag("Scroll");
        // The box is 150 wide starting 75 left of the scroll's origin, so it is centred on the
        // scroll's x.
        collisionRect = new CollisionRect(-75, -10, 150, 75);
        collisionRect.setParent(this);
        collisionRect.addTag("ObjBox");
        collisionRect.setCollisionHandle(new CollisionRect.CollisionEvent() {
            @Override
            public void CollisionOccured(CollisionRect rect) {
                // Nothing happens until isActive is set true; it starts false.
                if (isActive) {
                    LEntity e = rect.getParent();
                    if (e != null && e.hasTag("Player")) {
                       Player player = (Player) e;
                       OpenMenu(player);
                        player.notif.setNotification(Notification.NotifType.OButton, 2000);
                        if (player.controller.isButtonPressed(OuyaController.BUTTON_O)) {
                            // The callback must be set through setSelectedHandle before the player
                            // presses O here.
                            selectedEvent.selectedEvent();
                        }
                    }
                }
            }
        });
        LCollisionManager.getCM().registerObj(collisionRect);

        posterUI = new PosterUI();
        posterUI.setPosition(new LVector2(-20, -300));
        posterUI.setVisible(false);

        posterUI.setParent(this);

    }

    public void OpenMenu() {
        posterUI.setVisible(true);
        isMenuOpen = true;
    }
    public void OpenMenu(Player player) {
        OpenMenu();
        // The poster is a child of the scroll, so its offset is the scroll's x minus the player's
        // x; a player at 300 and a scroll at 250 give -50.
        float nX = -(player.getPosition().x - getPosition().x);
        posterUI.setPosition(new LVector2(nX, -300));
    }

    public void HideMenu() {
        posterUI.setVisible(false);
        isMenuOpen = false;
    }

    public void update(GameTime gameTime) {
        if (isMenuOpen) {
            HideMenu();
        }
    }

    public void kill() {
        super.kill();
        LCollisionManager.getCM().unregisterObj(collisionRect);
    }
}
