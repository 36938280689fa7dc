/*
 * Brown panel showing a mission poster: header, mission name and time fonts sit at fixed offsets,
 * are parented to the panel and get fixed text once in the constructor.
 */
package UI;

import com.example.newantest.LDrawable;
import com.example.newantest.LVector2;

import mivaza.swindler.bare.LFont;

public class PosterUI extends LDrawable
{
	LFont Header;
	LFont MissionName;
	LFont MissionTime;
	
	public PosterUI()
	{
		super("UI_horizrectM_brown");
		
		Header = new LFont("PirateWriter_L");
		Header.setMessage("Mission: ");
		Header.setPosition(new LVector2(-325,-20));
		Header.shadow = true;
		Header.setParent(this);
		
		MissionName = new LFont("PirateWriter_M");
		MissionName.setMessage("The Village of Karl Rove");
		MissionName.setPosition(new LVector2(-300,10));
		MissionName.shadow = true;
		MissionName.setParent(this);
		
		MissionTime = new LFont("PirateWriter_S");
		MissionTime.setMessage("1:00");
		MissionTime.setPosition(new LVector2(-275,60));
		MissionTime.shadow = true;
		MissionTime.setParent(this);
		
		this.cDrawDir = ChildrenDrawDirection.front;
		
	}
	public void setVisible(boolean newValue)
	{
		// All three labels get their visibility flags set directly, together with the panel's own
		// flag, so they show and hide as one.
		super.setVisible(newValue);
		Header.isVisible = newValue;
		MissionName.isVisible = newValue;
		MissionTime.isVisible = newValue;
	}
}
