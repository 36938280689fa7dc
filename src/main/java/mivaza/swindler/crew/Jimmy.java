/*
 * Defines a crew member driven by a small state machine. In walking it pushes right on every
 * frame; in movingToBag it heads straight for a beacon position until an attention-span timer runs
 * out. The base update runs first and the animation is chosen afterwards: carrying while moving to
 * deposit, walking otherwise. The movingToDeposit and looting states have no behaviour of their
 * own here.
 */
package mivaza.swindler.crew;

import com.example.newantest.GameTime;
import com.example.newantest.LVector2;
import com.example.newantest.Rectangle;

import java.util.Arrays;

import mivaza.swindler.bare.Animation;
import mivaza.swindler.bare.Timer;

public class Jimmy extends CrewMember 
{
	public enum JimmyState
	{
		walking,
		movingToBag,
		movingToDeposit,
		looting
	}
	
	JimmyState jimmyState = JimmyState.walking;
	
	Animation walking;
	Animation carryingBag;
	
	LVector2 beaconPosition = new LVector2(0,0);
	
	int attentionSpan = 10;
	
	Timer beaconTimer;
	
	//lastBeaconDistance
	int lastBeaconDistance = 10000000;
	
	//speed
	int speed = 10;
	
	public Jimmy()
	{
		super("Jimmy");
		
		addTag("Jimmy");
		
		walking = new Animation(Arrays.asList(new Rectangle(0,0,64,128), new Rectangle(64,0,64,128)));
		carryingBag = new Animation(Arrays.asList(new Rectangle(128,0,64,128), new Rectangle(192,0,64,128)));
		currentAnim = walking;
		
		moveProp.maxAcceleration = new LVector2(30.0f, 30.0f);
		moveProp.maxVelocity = new LVector2(550,550);
		moveProp.friction = new LVector2(0.68f, 0.68f);
		
		origin = new LVector2(10,-24);
	}
	
	@Override
	public void update(GameTime game)
	{
		super.update(game);
		
		//depositing
		if(jimmyState == JimmyState.movingToDeposit)
		{
			currentAnim = carryingBag;
		}
		else
		{
			currentAnim = walking;
		}
		
		//super basic AI
		switch(jimmyState)
		{
			case walking:
				
				//pick a direction and add it to accel
				moveProp.acceleration.x += 3;
				
				break;
				
			case movingToBag:
			
				//give up and return to walking once the attention span has elapsed
				if(beaconTimer == null)
				{
					beaconTimer = new Timer(game);
				}
				
				if(beaconTimer.getElapsed() > attentionSpan)
				{
					jimmyState = JimmyState.walking;
					
					lastBeaconDistance =  100000000;
				}
				
				//beeline to that thing
				LVector2 movement = LVector2.normalize(beaconPosition.minus(getPosition())).multiply(speed + 3);
				
				movePos(movement.x, movement.y);
				
				//add accel to that direction
				moveProp.acceleration.add(movement);
				
				beaconTimer.Tick(game);
				
				break;
				
			default:
				break;
		}
	}
}
