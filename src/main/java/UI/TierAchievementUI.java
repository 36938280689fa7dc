/*
 * Particle shown when a tier is reached: a gold backdrop carrying a large tier number and a
 * smaller next-tier number, living for lifeTime and fading near its end.
 */
package UI;

import com.example.newantest.LColor;
import com.example.newantest.LDrawable;
import com.example.newantest.LVector2;

import mivaza.swindler.bare.LFont;
import mivaza.swindler.items.Particle;

public class TierAchievementUI extends Particle
{
	LFont achievementText;
	LFont nextTierText;
	AchievementIcon aIcon = AchievementIcon.Invisibility;
	
	public static enum AchievementIcon
	{
		Jumping,
		Invisibility,
		Clear_Bags
	}	
	public TierAchievementUI(int nextTier, AchievementIcon icon, int lifeTime, int tierNumber)
	{
		super("Gold_Tier_Back",lifeTime);
		aIcon = icon;
		
		achievementText = new LFont("PirateWriter_XL");
		achievementText.setPosition(new LVector2(-100,-150));
		achievementText.shadow = true;
		// Green and blue are 255/tierNumber in integer division. Tier 1 is white and tier 3 gives
		// (255,85,85). A tierNumber of 0 throws ArithmeticException.
		achievementText.color = new LColor(255,255/tierNumber,255/tierNumber,255);
		achievementText.setMessage(tierNumber+"");
		achievementText.setParent(this);
		
		nextTierText = new LFont("PirateWriter_M");
		nextTierText.setPosition(new LVector2(-175,-130));
		nextTierText.shadow = true;
		nextTierText.setMessage(nextTier+"");
		nextTierText.setParent(this);
		
		this.cDrawDir = LDrawable.ChildrenDrawDirection.front;
		
		// Sets the inherited fadeSpan to 200 less than the lifetime; for example, a lifeTime of
		// 1700 gives 1500.
		fadeSpan = lifeTime - 200;
		
		
	}
}
