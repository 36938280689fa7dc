/*
 * Small button-prompt or exclamation icon drawn from the "Feedback" sheet. It starts hidden, is
 * shown by setNotification and hides itself once its timer passes minLifeTime.
 */
package mivaza.swindler.bare;

import com.example.newantest.GameTime;
import com.example.newantest.LDrawable;
import com.example.newantest.Rectangle;

public class Notification extends LDrawable 
{
	public enum NotifType 
	{
		OButton,
		UButton,
		YButton,
		Exclaim
	}
	NotifType type = NotifType.OButton;
	Timer timer;
	
	/**
	 * Elapsed units, counted from the last timer reset, before update dismisses the icon.
	 */
	public int minLifeTime = 100;
	
	public Notification ()
	{
		super("Feedback");
		isVisible = false;
	}
	
	public Notification (int lifeTime) {
		super ("Feedback");
		isVisible = false;
		minLifeTime = lifeTime;
	}
	
	@Override
	public void update (GameTime gameTime) {
		if (timer == null) {
			// The timer starts on the first update, so the lifetime is counted from then rather
			// than from construction.
			timer = new Timer (gameTime);
		}
		
		if (sprite != null) {
			sprite.useSSheet = true;
			
			// Each type picks its own cell of the sheet; YButton is 17 wide and starts at x 47.
			if (type == NotifType.OButton) {
				sprite.sourceRect = new Rectangle(0, 0, 16, 16);
			} else {
				if (type == NotifType.UButton) {
					sprite.sourceRect = new Rectangle (16, 0, 16, 16);
				} else {
					if (type == NotifType.YButton) {
						sprite.sourceRect = new Rectangle (47, 0, 17, 16);
					} else {
						if (type == NotifType.Exclaim) {
							sprite.sourceRect = new Rectangle (35, 0, 16, 16);
						}
					}
				}
			}
		}
		
		// setNotification with a life time resets the timer, so each call shows it for that long.
		if (timer.getElapsed() > minLifeTime) {
			this.dismiss();
		}
		
		
		
		
		timer.Tick(gameTime);
	}
	
	/**
	 * Without a lifetime the timer is not reset. The icon therefore stays only until the running
	 * elapsed value passes minLifeTime.
	 */
	public void setNotification (NotifType notifType) {
		this.type = notifType;
		this.isVisible = true;
	}
	
	public void setNotification (NotifType notifType, int lifeTime) {
		this.type = notifType;
		this.isVisible = true;
		this.minLifeTime = lifeTime;
		if (timer != null) {
			timer.reset();
		}
	}
	
	public void dismiss () {
	
		this.isVisible = false;
		
	}
	
}
