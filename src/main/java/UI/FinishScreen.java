/*
 * Shows an end-of-run overlay whose paper menu falls into place and then counts captives down into
 * gold. update runs a state machine. In droppingDown the menu falls with growing speed until its y
 * reaches menuStopPos. In addingTotal one captive is drained per interval of more than 100 elapsed
 * units, adding 50 to newGold with a sound. addGoldToPlayer then waits. setData must be called to
 * seed tCaptured while dropping and to move from addGoldToPlayer to finalState; it also refreshes
 * both labels.
 */
package UI;

import com.example.newantest.GameTime;
import com.example.newantest.LColor;
import com.example.newantest.LDrawable;
import com.example.newantest.LVector2;

import mivaza.swindler.bare.CaptiveBag;
import mivaza.swindler.bare.HUD_D;
import mivaza.swindler.bare.LFont;
import mivaza.swindler.bare.LMusicManager;
import mivaza.swindler.bare.Player;
import mivaza.swindler.bare.Timer;

public class FinishScreen extends LDrawable
{
	Timer timer;
	float menuStopPos = 0;
	float menuVelocity = 0;
	int tCaptured = 0;
	int newGold = 0;
	public enum FinishState
	{
		 droppingDown,
		 addingTotal,
		 addGoldToPlayer,
		 finalState
	}
	public FinishState finishState = FinishState.droppingDown;
	
	LDrawable menu = new LDrawable("Finish_Paper");
	LFont totalCaptured;
	LFont totalGold;
	
	public FinishScreen()
	{
		super("Dark_Overlay");
		// The menu starts offset from the screen center, and update moves it by growing positive y
		// steps until its y reaches menuStopPos (0).
		menu.setPosition(HUD_D.getScreenCenter().minus(new LVector2(600,1000)));
		menu.setParent(this);
		menu.cDrawDir = ChildrenDrawDirection.front;
		
		totalCaptured = new LFont("PirateWriter_L");
		totalCaptured.setPosition(new LVector2(-250,50));
		totalCaptured.shadow = true;
		totalCaptured.setParent(menu);
		
		totalGold = new LFont("PirateWriter_L");
		totalGold.color = new LColor(255,186,38,255);
		totalGold.setPosition(new LVector2(-250,150));
		totalGold.shadow = true;
		totalGold.setParent(menu);
		
		this.cDrawDir = ChildrenDrawDirection.front;
		
	}
	@Override
	public void update(GameTime gameTime)
	{
		super.update(gameTime);
		
		this.sprite.scale = 3;
		
		menu.sprite.scale = .7f;
		
		
		if(finishState == FinishState.droppingDown)
		{
			if(menu.getPosition().y < menuStopPos)
			{
				// Velocity grows by 4 each frame (4, 8, 12 and so on), so after n frames the menu
				// has moved 2n(n+1). For example, 10 frames move it 220. The last step can carry
				// it past menuStopPos, because the position is not clamped.
				menuVelocity += 4;
				menu.movePos(0,menuVelocity);
			}
			else
			{
				menuVelocity = 0;
				finishState = FinishState.addingTotal;
			}
		}
		else if(finishState == FinishState.addingTotal)
		{
			if(timer == null)
			{
				// The timer is created on the first addingTotal frame, so intervals are counted
				// from when counting starts, not from construction.
				timer = new Timer(gameTime);
			}
			timer.Tick(gameTime);
			// Each time more than 100 elapsed units pass, at most one captive is converted and the
			// timer restarts. With 3 captives, newGold reaches 150 after three intervals.
			if(timer.getElapsed() > 100)
			{
				if(tCaptured > 0)
				{
					tCaptured--;
					newGold += 50;
					LMusicManager.getMM().playSound("Gold_Collect");

				}
				
				timer.reset();
			}
			// This is checked every frame, so with zero captives the state advances on the first
			// addingTotal frame.
			if(tCaptured <= 0)
			{
				finishState = FinishState.addGoldToPlayer;
			}
		}
		else if(finishState == FinishState.addGoldToPlayer)
		{
		
			
			
		}
		
	}
	public void setData(Player player, CaptiveBag bag)
	{
		// tCaptured is taken from the bag only while the menu is still dropping, so later calls do
		// not reset a countdown in progress.
		if(finishState == FinishState.droppingDown)
		{
			tCaptured = bag.getTotalCaptured();
		}
		else if(finishState == FinishState.addGoldToPlayer)
		{
			finishState = FinishState.finalState;
		}
		totalCaptured.setMessage("Total Captured: " + tCaptured);
		// The gold label shows player.gold; the newGold tally is kept separately and is not shown
		// here.
		totalGold.setMessage("Total Gold: " + player.gold);

	}
	
}
