/*
 * Brown panel that lists captive names: a header font and a names font are parented to it, and
 * updateCaptured swaps in the bag's current list.
 */
package UI;

import com.example.newantest.LDrawable;
import com.example.newantest.LVector2;

import mivaza.swindler.bare.CaptiveBag;
import mivaza.swindler.bare.LFont;

public class CaptiveInventoryUI extends LDrawable
{
	LFont Header;
	LFont Names;
	
	String captured = "";
	
	public CaptiveInventoryUI()
	{
		super("UI_horizrectM_brown");
		Header = new LFont("PirateWriter_L");
		Header.setMessage("Captives: ");
		Header.setPosition(new LVector2(-400,-20));
		Header.shadow = true;
		Header.setParent(this);
		
		Names = new LFont("PirateWriter_M");
		Names.setMessage("Citizens: \n");
		Names.setPosition(new LVector2(-400,10));
		Names.shadow = true;
		Names.setParent(this);
		
		this.cDrawDir = ChildrenDrawDirection.front;
	}
	
	public void updateCaptured(CaptiveBag bag)
	{
		captured = bag.getCapturedNames();
		// The message is rebuilt from the fixed prefix on each call, so repeated calls replace the
		// list rather than append to it.
		Names.setMessage("Citizens: \n" + captured);
		
	}
	
	public void setVisible(boolean newValue)
	{
		// The two fonts get their visibility flags set directly, alongside the panel's own.
		super.setVisible(newValue);
		Header.isVisible = newValue;
		Names.isVisible = newValue;
	}
}
