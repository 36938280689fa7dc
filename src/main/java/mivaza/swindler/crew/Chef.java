/*
 * Defines a crew member that walks with a two-frame animation and carries a table child that it
 * can set up in place. setUpTable switches the state once: it stops vertical movement and shows
 * the table. Update then hides the table again in any other state and moves the draw origin while
 * the table is set up. Bags the player places are passed on to the table.
 */
package mivaza.swindler.crew;

import com.example.newantest.GameTime;
import com.example.newantest.LVector2;
import com.example.newantest.Rectangle;

import java.util.Arrays;

import mivaza.swindler.bare.Animation;
import mivaza.swindler.bare.Bag;

public class Chef extends CrewMember
{
	public enum ChefState
	{
		walking,
		followingPlayer,
		tableSetUp
	}
	
	ChefState chefState = ChefState.walking;
	
	LVector2 behindTableBounds = new LVector2(-32,32);
	LVector2 tableSetUpPosition = new LVector2(0,0);
	Animation walking;
	
	public ChefTable table;
	
	public Chef()
	{
		super("Chef");
		
		addTag("Chef");
		
		walking = new Animation(Arrays.asList(new Rectangle(0,0,64,128), new Rectangle(64,0,64,128)));
		currentAnim = walking;
		
		moveProp.maxAcceleration = new LVector2(20.0f, 20.0f);
		moveProp.maxVelocity = new LVector2(400,400);
		moveProp.friction = new LVector2(0.68f, 0.68f);
		
		origin = new LVector2(10,-24);
		
		table = new ChefTable();
		table.setPosition(new LVector2(32,10));
		table.setParent(this);
		
		cDrawDir = ChildrenDrawDirection.front;
	}
	
	@Override
	public void update(GameTime game)
	{
		super.update(game);
		
		// While the table is not set up it is hidden again on every frame, so visibility set
		// anywhere else does not last.
		if(chefState != ChefState.tableSetUp)
		{
			table.setVisible(false);
			
			origin = new LVector2(10,-24);
		}
		else
		{
			origin = new LVector2(10,-10);
			table.isSetUp = true;
		}
	}
	
	public void playerPlacedBag(Bag b)
	{
		table.playerPlacedBag(b);
	}
	
	public void setUpTable()
	{
		if(chefState != ChefState.tableSetUp)
		{
			// Only the vertical speed cap is set to zero; the horizontal cap keeps its value, for
			// example 400 stays 400.
			moveProp.maxVelocity = new LVector2(moveProp.maxVelocity.x, 0.0f);
			tableSetUpPosition = getLocalPosition();
			
			table.setVisible(true);
			
			chefState = ChefState.tableSetUp;
		}
	}
}
