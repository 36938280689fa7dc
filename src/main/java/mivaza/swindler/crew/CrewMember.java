/*
 * Provides the shared per-frame step for animated, moving crew. It pauses or runs the current
 * animation based on speed, sets the frame rate and facing from velocity, copies the current frame
 * into the sprite, and then moves by the updated velocity. Subclasses must assign currentAnim
 * before the first update.
 */
package mivaza.swindler.crew;

import com.example.newantest.GameTime;
import com.example.newantest.LDrawable;
import com.example.newantest.LHelper;

import mivaza.swindler.bare.Animation;

public class CrewMember extends LDrawable 
{
	public String name = "My Crewmember";
	public Animation currentAnim;
	public LHelper.MovementProperties moveProp = new LHelper.MovementProperties();
	
	public CrewMember(String textureName ) 
	{
		super(textureName);
	}
	
	@Override
	public void update(GameTime game)
	{
		super.update(game);
		
		//update currentAnim
		if(Math.abs(moveProp.velocity.x) > 1 || Math.abs(moveProp.velocity.y) > 1)
		{
			currentAnim.UnPause();
		}
		else
		{
			currentAnim.Pause();
		}
		
		//set frameRate based upon our velocity
		float frameRate = 200.0f/(Math.abs(moveProp.velocity.x) + Math.abs(moveProp.velocity.y))/2;
		
		currentAnim.frameRate = (int) LHelper.Clamp(frameRate, 20.0f, 300.0f);
		
		// The 0.5 dead zone leaves the facing unchanged when the member is nearly still.
		if(moveProp.velocity.x > 0.5f)
		{
			sprite.flipHorizontal = true;
		}
		else if(moveProp.velocity.x < -0.5f)
		{
			sprite.flipHorizontal = false;
		}
		
		//animate 
		sprite.sourceRect = currentAnim.getCurrentFrame();
		sprite.useSSheet = true;
		currentAnim.Update(game);
		
		//update move directive
		moveProp.update(game);
		
		//move
		movePos(moveProp.velocity.x, moveProp.velocity.y);
	}

}
