/*
 * Draws an hourglass frame with a child fill sprite whose height and color track how much of
 * maxTime has elapsed. The timer is created lazily on the first update, so Tick must not be called
 * before update has run once. Each update then recomputes the fill from Timer.getProgress. addTime
 * raises the limit and spawns a floating "+N" text above the hourglass.
 */
package mivaza.swindler.bare;

import UI.ParticleText;

import com.example.newantest.GameTime;
import com.example.newantest.LColor;
import com.example.newantest.LDrawable;
import com.example.newantest.LHelper;
import com.example.newantest.LVector2;
import com.example.newantest.Rectangle;

public class DrawableTimer extends LDrawable {

	public Timer timer;
	
	public int maxTime = 60;
	/**
	 * Source rectangle handed to the fill sprite by reference; setFill rewrites its height each
	 * update, so the sprite and this field must stay the same object.
	 */
	Rectangle fillArea = new Rectangle(0, 0, 128, 128);
	LDrawable glassFill;
	public DrawableTimer(int time) {
		super("Hourglass_Frame");
		glassFill = new LDrawable("Hourglass_Fill");
		glassFill.setPosition(new LVector2(0,0));
		glassFill.setParent(this);
		maxTime = time;
	}
	
	public DrawableTimer() {
		super("Hourglass_Frame");
		glassFill = new LDrawable("Hourglass_Fill");
		glassFill.setPosition(new LVector2(0,0));
		glassFill.setParent(this);
	}
	
	@Override
	public void update(GameTime gameTime) {
		super.update(gameTime);
		if (timer == null)
			timer = new Timer(gameTime);
		
		setFill();
	}
	
	public void Tick(GameTime gameTime) {
		timer.Tick(gameTime);
	}
	public void addTime(int seconds) {
		maxTime += seconds;
		
		ParticleText p = new ParticleText("PirateWriter_M", "+" + seconds, 1000, new LVector2(0,-3));
		p.setPosition(new LVector2(0,-100));
		p.setParent(this);
	}
	
	public void setFill() {
		// Progress is clamped to [0, 1] and read as a fraction below.
		float progress = LHelper.Clamp(Timer.getProgress(timer, maxTime), 0, 1f);
		if (glassFill.sprite != null) {
			glassFill.sprite.useSSheet = true;
			glassFill.sprite.sourceRect = fillArea;
			glassFill.setVisible(true);
			// Color steps from yellow through orange to red as progress passes 0.5, 0.8 and 0.95;
			// for example, progress 0.9 picks the third shade.
			if (progress < 0.5) {
				glassFill.sprite.color = new LColor(252, 228, 45, 255);
			} else if (progress < 0.8f) {
				glassFill.sprite.color = new LColor(252, 149, 45, 255);
			} else if (progress < 0.95f) {
				glassFill.sprite.color = new LColor(252, 83, 45, 255);
			} else {
				glassFill.sprite.color = new LColor(252, 45, 45, 255);
			}
		} else {
			glassFill.setVisible(false);
		}
		// Height scales with progress, and the fill is offset by height minus 128: progress 0.25
		// gives height 32 and a y offset of -96.
		fillArea.height = (int) (128 * progress);
		glassFill.setPosition(new LVector2(glassFill.getLocalPosition().x, fillArea.height - 128));
	}
	
	@Override
	public void setVisible(boolean value) {
		super.setVisible(value);
		glassFill.setVisible(value);
		
		if (value == false) {
			glassFill.sprite.color.a = 0;
		}else {
			glassFill.sprite.color.a = 255;
		}
	}
}
