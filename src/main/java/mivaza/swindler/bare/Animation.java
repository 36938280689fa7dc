/*
 * Steps through a list of sprite-sheet source rectangles over time. Update advances one frame each
 * time the Timer's elapsed value exceeds frameRate, then resets the timer. At the end it either
 * wraps to the first frame or, when loop is false, stays on the last frame and reports isOver.
 */
package mivaza.swindler.bare;

import com.example.newantest.GameTime;
import com.example.newantest.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class Animation {
	public 	List<Rectangle> frames = new ArrayList<Rectangle>();
	private int frameNum = 0;
	public int frameRate = 130;
	public Timer timer;
	public boolean loop = true;
	private boolean isOver = false;
	private boolean isPaused = false;
	
	protected Rectangle currentFrame;
	
	public Animation(List<Rectangle> frames)
	{
		 this.frames = frames;
		 if(frames.size() >= 1)
		 {
			currentFrame = frames.get(0); 
		 }
		 else
		 {
			 // With an empty list, a placeholder rectangle stands in as the current frame.
			 currentFrame = new Rectangle(10,10,10,10);
		 }
	}
	
	public Animation(List<Rectangle> frames, boolean loop)
	{
		 this.frames = frames;
		 if(frames.size() >= 1)
		 {
			currentFrame = frames.get(0); 
		 }
		 else
		 {
			 currentFrame = new Rectangle(10,10,10,10);
		 }
		 
		 this.loop = loop;
	}
	
	public Rectangle getCurrentFrame()
	{
		return currentFrame;
	}
	
	public void Update(GameTime gameTime)
	{
		if(timer == null)
		{
			// The timer is created on the first Update because the constructor has no GameTime to
			// start it from.
			timer = new Timer(gameTime);
		}
		timer.Tick(gameTime);
		// The timer keeps ticking while paused, so a frame may advance on the first Update after
		// UnPause.
		if(!isPaused && timer.getElapsed() > frameRate)
		{
			frameNum++;
			
			// This is true once frameNum equals the frame count. With 3 frames, index 2 becomes 3;
			// a non-looping animation steps back to 2 and is marked over.
			if(frameNum + 1 > frames.size())
			{
				if(loop)
				{
					frameNum = 0;
				}
				else
				{
					frameNum--;
					isOver = true;
				}
			}
			currentFrame = frames.get(frameNum);
			timer.reset();
		}
	}
	
	public void Pause()
	{
		isPaused = true;
	}
	
	public void UnPause()
	{
		isPaused = false;
	}
	
	public boolean isOver()
	{
		return isOver;
	}
}
