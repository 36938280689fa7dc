/*
 * Billboard that hangs from a parent drawable and slides only up and down using its own movement
 * properties. It carries a UIConduit sign and copies its isActive flag onto that sign every
 * update. The owner sets isActive and isPlayerNear and pushes moveProp.acceleration.
 */
package mivaza.swindler.bare;

import com.example.newantest.GameTime;
import com.example.newantest.LDrawable;
import com.example.newantest.LHelper;
import com.example.newantest.LVector2;

public class MissionBoard extends LDrawable  {
	
	
	UIConduit moneySign;
	public boolean isActive = false;
	public boolean isPlayerNear = false;
	/**
	 * Its limits have zero x, so any motion comes from the y parts that the owner drives.
	 */
	public LHelper.MovementProperties moveProp = new LHelper.MovementProperties();
	
	public MissionBoard() {
		super("Billboard");
		
		moveProp.maxVelocity = new LVector2(0,150);
		moveProp.maxAcceleration = new LVector2(0,20);
		moveProp.friction = new LVector2(0, 0.98f);
		
		moneySign = new UIConduit();
		moneySign.collisionRect.setDimensions(-10, -10, 10, 100);
		moneySign.setPosition(new LVector2 (5, 30));
		addMission(moneySign);	
		
		cDrawDir = ChildrenDrawDirection.front;
	}
	
	public void setSelectedHandle(UIConduit.UIConduitEvent event) {
		moneySign.setSelectedHandle(event);
	}
	
	@Override
	public void update (GameTime gameTime) {
		super.update(gameTime);
		moveProp.update(gameTime);
		movePos(moveProp.velocity.x, moveProp.velocity.y);
		sprite.scale = 0.94f;
		customLayerDepth = true;
		layerDepth = -300;
		if (isActive) {
			moneySign.isActive = true;
		} else {
			moneySign.isActive = false;
			// Hiding the poster on every inactive update keeps it closed while the board is
			// switched off.
			moneySign.posterUI.setVisible(false);
		}
	}
	
	public void addMission (LDrawable mission) {
		mission.setParent(this);
	}
	
	
}
