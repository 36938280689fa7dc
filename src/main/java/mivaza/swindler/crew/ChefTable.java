/*
 * Implements a cooking table that checks a captive bag against three recipes on each update and
 * spawns the matching item as a child. At most one recipe fires per update: chili first, then
 * cake, then tremor. A cake sets a slice count, playerPlacedBag spends that count by putting
 * slices on bags, and the cake is killed once the slices run out. A tremor is spawned beside the
 * table's grandparent; its kill callback flags the bait for removal and exposes the bag, and
 * UpdateCameraShake turns a newly made tremor into a camera shake. The collision box is registered
 * when the table is built and unregistered in kill.
 */
package mivaza.swindler.crew;

import com.example.newantest.GameTime;
import com.example.newantest.LCamera;
import com.example.newantest.LDrawable;
import com.example.newantest.LEntity;
import com.example.newantest.LTextureManager;
import com.example.newantest.LVector2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mivaza.swindler.bare.Bag;
import mivaza.swindler.bare.CaptiveBag;
import mivaza.swindler.bare.CollisionRect;
import mivaza.swindler.bare.LCollisionManager;
import mivaza.swindler.bare.NPC;
import mivaza.swindler.items.Cake;
import mivaza.swindler.items.Chili;
import mivaza.swindler.items.ThoughtBubble;
import mivaza.swindler.items.Tremor;
import mivaza.swindler.items.TremorOrb;

public class ChefTable extends LDrawable
{
	/**
	 * Set to 4 when a cake is made and lowered by one for each slice handed out; zero means no
	 * slices are left.
	 */
	int cakeSlices = 0;
	public boolean isSetUp = false;
	/**
	 * Set by the tremor's kill callback and cleared only in an update where a Tremor_Bait child is
	 * present and gets removed.
	 */
	boolean killTremor = false;
	/**
	 * Raised when a tremor is created, so that the next UpdateCameraShake call starts a single
	 * shake and then lowers it.
	 */
	boolean justMadeTremor = false;
	
	private CaptiveBag lastTremorBelly = null;
	/**
	 * Set to true by the kill callback; nothing in this class sets it back to false.
	 */
	public boolean hasTremorBelly = false;
	
	CollisionRect collisionRect;
	
	public ThoughtBubble bubble;
	
	public CaptiveBag captiveBag;
	
	public ChefTable()
	{
		super("Chef_Table");
		
		addTag("ChefTable");
		
		collisionRect = new CollisionRect(-50,-20,150,150);
		collisionRect.setParent(this);
		collisionRect.addTag("ObjBox");
		LCollisionManager.getCM().registerObj(collisionRect);
		
		bubble = new ThoughtBubble();
		bubble.setPosition(new LVector2(120,-150));
		bubble.setParent(this);
		
		cDrawDir = ChildrenDrawDirection.front;
		
		// Recipes only read and empty this bag; nothing in this class adds captures to it.
		captiveBag = new CaptiveBag();
	}
	
	public boolean hasCake()
	{
		for(LEntity c : children)
		{
			if(c.hasTag("Cake"))
			{
				return true;
			}
		}
		
		return false;
	}
	
	//generic child checker
	public boolean hasChildWithTag(String tag)
	{
		for(LEntity c : children)
		{
			if(c.hasTag(tag))
			{
				return true;
			}
		}
		
		return false;
	}
	
	public static class Recipe
	{
		HashMap<NPC.Type, Integer> ingredientList = new HashMap<NPC.Type, Integer>();
		
		
		/**
		 * A bag qualifies when any one ingredient reaches its count, not all of them. For Cake, a
		 * single dudeOne capture with no dudeTwo is enough.
		 */
		public boolean bagHasIngredients(CaptiveBag bag)
		{
			for(NPC.Type k : ingredientList.keySet())
			{
				if(bag.getTotalCapturedByType(k) >= ingredientList.get(k))
				{
					return true;
				}
			}
			
			return false;
		}
		
		/**
		 * HashMap iteration order decides which matching ingredient wins. Normal is returned when
		 * nothing matches.
		 */
		private NPC.Type getMatchingIngredient(CaptiveBag bag)
		{
			for(NPC.Type k : ingredientList.keySet())
			{
				if(bag.getTotalCapturedByType(k) >= ingredientList.get(k))
				{
					return k;
				}
			}
			
			return NPC.Type.normal;
		}
		
		/**
		 * Only the first matching type is emptied. For Tremor, a bag with 3 dark and 3 light
		 * princesses loses just one of those two types. The return value is normal in every case.
		 */
		public NPC.Type useRecipe(CaptiveBag bag)
		{
			if(bagHasIngredients(bag))
			{
				NPC.Type matched = getMatchingIngredient(bag);
				bag.emptyByType(matched);
			}
			
			return NPC.Type.normal;
		}
		
		public static Recipe Cake()
		{
			Recipe r = new Recipe();
			
			r.ingredientList.put(NPC.Type.dudeOne, 1);
			r.ingredientList.put(NPC.Type.dudeTwo, 1);
			
			return r;
		}
		
		public static Recipe Chili()
		{
			Recipe r = new Recipe();
			
			r.ingredientList.put(NPC.Type.le_bum, 1);
			
			return r;
		}
		
		public static Recipe Tremor()
		{
			Recipe r = new Recipe();
			
			r.ingredientList.put(NPC.Type.princess_dark, 3);
			r.ingredientList.put(NPC.Type.princess_light, 3);
			
			return r;
		}
	}
	
	//popup the menu for our selected crafting type
	public void popUpMenu(NPC.Type type)
	{
		switch(type)
		{
			case dudeOne:
			case dudeTwo:
				// Each dude type shows the count of its own captures against a target of 1.
				bubble.setBarFill(captiveBag.getTotalCapturedByType(type), 1, type);
			break;
			
			case le_bum:
				bubble.setBarFill(captiveBag.getTotalCapturedByType(NPC.Type.le_bum), 1, type);
			break;
			
			// The targets of 1 and 3 match the counts in the Chili, Cake and Tremor recipes.
			case princess_dark:
				bubble.setBarFill(captiveBag.getTotalCapturedByType(NPC.Type.princess_dark), 3, type);
			break;
			
			case princess_light:
				bubble.setBarFill(captiveBag.getTotalCapturedByType(NPC.Type.princess_light), 3, type);
			break;
			
			default:
			break;
		}
	}
	
	public void playerPlacedBag(Bag bag)
	{
		//pull a cake slice off the cake
		if(this.hasCake() && cakeSlices > 0)
		{
			Cake cake = new Cake();
			cake.loadTexture(LTextureManager.getTM());
			cake.setPosition(new LVector2(20,0));
			cake.setOnBag();
			cake.setParent(bag);
			
			cakeSlices --;
		}
	}
	
	@Override 
	public void update(GameTime gameTime)
	{
		super.update(gameTime);
		
		// A new Recipe is built on every check. Because of the else-if chain, a bag that matches
		// both chili and cake gets chili now and cake on a later update.
		if(Recipe.Chili().bagHasIngredients(captiveBag))
		{
			Recipe.Chili().useRecipe(captiveBag);
			Chili chili = new Chili();
			chili.loadTexture(LTextureManager.getTM());
			chili.setPosition(new LVector2(15,-40));
			chili.setParent(this);
		}
		else if(Recipe.Cake().bagHasIngredients(captiveBag))
		{
			Recipe.Cake().useRecipe(captiveBag);
			
			Cake cake = new Cake();
			cake.loadTexture(LTextureManager.getTM());
			cake.setPosition(new LVector2(-30,-35));
			cake.setParent(this);
			
			// Making a cake resets the count to 4 even if slices from an earlier cake were left.
			cakeSlices = 4;
		}
		else if(Recipe.Tremor().bagHasIngredients(captiveBag))
		{
			Recipe.Tremor().useRecipe(captiveBag);
			
			//make orb
			TremorOrb tOrb = new TremorOrb();
			tOrb.loadTexture(LTextureManager.getTM());
			tOrb.setPosition(new LVector2(-80,-35));
			tOrb.setParent(this);
			
			Tremor tremor = new Tremor();
			tremor.loadTexture(LTextureManager.getTM());
			tremor.setPosition(new LVector2(500,256));
			// The tremor is attached to the parent of this table's parent, not to the table, and
			// UpdateCameraShake looks for it at that level.
			tremor.setParent(Parent.getParent());
			tremor.setTremorEventHandle(new Tremor.TremorEvent()
			{
				@Override
				public void TremorKilled(CaptiveBag bag)
				{
					killTremor = true;
					lastTremorBelly = bag;
					hasTremorBelly = true;
				}
			});
			
			justMadeTremor = true;
		}
		
		//update cake
		if(this.hasCake() && cakeSlices <= 0)
		{
			removeCake();
		}
		
		//update tremor bait
		if(hasChildWithTag("Tremor_Bait") && killTremor)
		{
			removeItemWithTag("Tremor_Bait");
			
			killTremor = false;
		}
	}
	
	//returns if table has a valid tremor belly
	public boolean hasTremorBelly()
	{
		return hasTremorBelly;
	}
	
	//get our tremor belly!
	public CaptiveBag getTremorBelly()
	{
		return lastTremorBelly;
	}
	
	public void removeCake()
	{
		List<Integer> toRemove = new ArrayList<Integer>();
		
		// Every Cake child is killed, not just the first one found.
		for(int x = 0; x < children.size(); x++)
		{
			if(children.get(x).hasTag("Cake"))
			{
				toRemove.add(x);
			}
		}
		
		for(int x : toRemove)
		{
			children.get(x).kill();
		}
	}
	
	//special remove item
	public void removeItemWithTag(String tag)
	{
		List<Integer> toRemove = new ArrayList<Integer>();
		
		for(int x = 0; x < children.size(); x++)
		{
			if(children.get(x).hasTag(tag))
			{
				toRemove.add(x);
			}
		}
		
		for(int x : toRemove)
		{
			children.get(x).kill();
		}
	}
	
	//update camera
	public void UpdateCameraShake(LCamera camera)
	{
		// The shake of 10 is started only on the first call after a tremor is made.
		if(justMadeTremor)
		{
			camera.newShake(10);
			
			justMadeTremor = false;
		}
		
		//search for tremors
		for(LEntity c : Parent.getParent().getChildren())
		{
			if(c.hasTag("Tremor"))
			{
				Tremor t = (Tremor)c;
				t.updateShake(camera);
			}
		}
	}
	
	@Override
	public void kill()
	{
		super.kill();
		
		// Unregistering the box keeps the collision manager from holding the box of a dead table.
		LCollisionManager.getCM().unregisterObj(collisionRect);
	}
}
