/*
 * Vertical gold bar for the HUD. A fill clipped from a 64 by 512 sheet shows gold as a share of
 * the next tier, and a flag slides out to show the next tier value whenever gold changes. update
 * runs a four-state machine that accelerates the flag between x -140 and 70 and holds it out for
 * tierDisplayTime. The timer is created lazily inside update.
 */
package mivaza.swindler.bare;

import com.example.newantest.GameTime;
import com.example.newantest.LDrawable;
import com.example.newantest.LHelper;
import com.example.newantest.LVector2;
import com.example.newantest.Rectangle;

public class LootBar extends LDrawable {

	Timer t;
	
	Rectangle fillArea = new Rectangle(0, 0, 64, 512);
	
	Rectangle flagArea = new Rectangle(0, 0, 128, 128);
	public LDrawable goldFill;
	
	public enum TierState {
		in, movingOut, out, movingIn
	}
	/**
	 * Starting in movingOut makes the flag slide out once at start-up, before any gold change.
	 */
	TierState tierState = TierState.movingOut;
	
	LVector2 flagMovingRange = new LVector2(-140, 70);
	float FlagVelocity = 0f;
	/**
	 * Velocity changes by 2 on each update, so from rest the flag moves 2, 4, 6 and so on; the
	 * 210-unit trip from 70 to -140 takes 14 updates (2 + 4 + ... + 28 = 210).
	 */
	float FlagAcceleration = 2f;
	int tierDisplayTime = 4000;
	LDrawable goldTier;
	
	int lastGold = 0;
	
	LFont nextGoldTier;
	LFont goldTierText;
	
	LFont tierNumber;
	
	public LootBar() {
		super("Loot_Bar");
		goldFill = new LDrawable("Gold_Fill");
		goldFill.setPosition(new LVector2(0,0));
		goldFill.setParent(this);
		goldTier = new LDrawable("Gold_Tier_Flag");
		goldTier.setPosition(new LVector2(-140,-370));
		goldTier.setParent(this);
		goldTier.cDrawDir = ChildrenDrawDirection.front;
		
		
		
		nextGoldTier = new LFont("PirateWriter_M");
		nextGoldTier.shadow = true;
		nextGoldTier.setPosition(new LVector2(-60,0));
		nextGoldTier.setParent(goldTier);
		
		goldTierText = new LFont("PirateWriter_M");
		goldTierText.setPosition(new LVector2(-105,-60));
		goldTierText.shadow = true;
		goldTierText.setParent(goldTier);
		
		tierNumber = new LFont("PirateWriter_L");
		tierNumber.setPosition(new LVector2(-15, -525));
		tierNumber.shadow = true;
		tierNumber.setParent(this);
	}
	
	
	
	
	@Override
	public void update(GameTime gameTime) {
		super.update(gameTime);
		if (sprite != null) {
			goldFill.sprite.useSSheet = true;
			goldFill.sprite.sourceRect = fillArea;
			goldTier.sprite.useSSheet = true;
			goldTier.sprite.sourceRect = flagArea;
		}
		if (t == null)
			t = new Timer(gameTime);
		t.Tick(gameTime);
		
		switch(tierState) {
		case in:
			FlagVelocity = 0;
			nextGoldTier.isVisible = false;
			goldTierText.isVisible = false;
			break;
		case movingOut:
			
			FlagVelocity -= FlagAcceleration;
			
			goldTier.movePos(FlagVelocity, 0);
			
			nextGoldTier.isVisible = false;
			goldTierText.isVisible = false;
			// Resetting the timer on arrival makes the out state measure display time from this
			// moment.
			if (this.goldTier.getLocalPosition().x <= this.flagMovingRange.x) {
				//start timer
				tierState = TierState.out;
				t.reset();
			}
			break;
			
		case out:
			
			FlagVelocity = 0;
			nextGoldTier.isVisible = true;
			goldTierText.isVisible = true;
			// With tierDisplayTime at 4000, the flag stays out until the timer's elapsed value
			// passes 4000.
			if (this.t.getElapsed() > this.tierDisplayTime)
				tierState = TierState.movingIn;
			break;
		case movingIn:
			nextGoldTier.isVisible = false;
			goldTierText.isVisible = false;
			FlagVelocity += FlagAcceleration;
			
			goldTier.movePos(FlagVelocity, 0);

			if (this.goldTier.getLocalPosition().x >= this.flagMovingRange.y) {
				tierState = TierState.in;
				t.reset();
			}
			break;
			
		default:
			FlagVelocity = 0;
			break;
		}
		
		// The clamp removes any overshoot from the last step, keeping the flag between -140 and
		// 70.
		goldTier.setPosition(new LVector2(
				LHelper.Clamp(goldTier.getLocalPosition().x, flagMovingRange.x, flagMovingRange.y), goldTier.getLocalPosition().y));
		
	}
	
	public void updateData(mivaza.swindler.bare.Player player) {
		if (player.gold != lastGold) {
			// A gold change while the flag is out keeps the out state and does not reset the
			// timer, so the flag still returns on schedule.
			if (tierState != TierState.out)
				tierState = TierState.movingOut;
			lastGold = player.gold;
		}
		// The float cast avoids integer division; for example, 250 gold toward 1000 gives a fill
		// of 0.25.
		setFill(player.gold / (float)player.nextGoldTier);
		
		nextGoldTier.setMessage(player.nextGoldTier);
		goldTierText.setMessage("Next Tier:");
		
		setFlagArea();
		
		tierNumber.setMessage(player.tierNumber);
	}
	
	
	public void setFill(float amount) {
		amount = LHelper.Clamp(amount, 0, 1f);
		
		// For amount 0.25 the height is 128 and the offset is 384, so the fill stays anchored to
		// the bar's bottom edge.
		fillArea.height = (int)(512 * amount);
		goldFill.setPosition(new LVector2(goldFill.getLocalPosition().x, 512 - fillArea.height));
	}
	
	public void setFlagArea() {
		// This is clamp(x + 12, -128, 0): at the out position x = -140 it gives width -128 and
		// source x 128, and at x of -12 or more both become 0.
		flagArea.width = (int)LHelper.Clamp((goldTier.getLocalPosition().x - (flagMovingRange.x + 128)), -128, 0);
		flagArea.x = -flagArea.width;
	}
	
	@Override
	public void setVisible(boolean value) {
		super.setVisible(value);
		
		isVisible = value;
		goldTier.isVisible = value;
		nextGoldTier.isVisible = value;
		goldTierText.isVisible = value;
	}
}
