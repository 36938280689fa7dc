/*
 * Floating text that drifts with a decaying velocity. It fades after fadeSpan and kills itself
 * after lifeSpan, both timed from its first update.
 */
package UI;

import com.example.newantest.GameTime;
import com.example.newantest.LVector2;

import mivaza.swindler.bare.LFont;
import mivaza.swindler.bare.Timer;

public class ParticleText extends LFont
{
	Timer timer;
	int lifeSpan = 1000;
	int fadeSpan = 800;
	float alpha = 255;
	float friction = .98f;
	LVector2 velocity;
	public ParticleText(String FName, String message, int life, LVector2 vel)
	{
		super(FName);
		lifeSpan = life;
		customLayerDepth = true;
		layerDepth = -100000;
		velocity = vel;
		this.message = message;
	}
	
	public void update(GameTime gameTime)
	{
		super.update(gameTime);
		
		if(timer == null)
		{
			timer = new Timer(gameTime);
		}
		
		timer.Tick(gameTime);
		
		if(timer.getElapsed() > fadeSpan)
		{
			// Alpha falls from 255 to 0 over the time left.
			alpha = 255f * (lifeSpan - timer.getElapsed()) / (lifeSpan - fadeSpan);
			// With a life of 1000 and a fadeSpan of 800, an elapsed time of 900 gives alpha
			// 255*100/200 = 127.5, cast to 127.
			this.color.a = ((int)(alpha));
		}
		
		if(timer.getElapsed() > lifeSpan)
		{
			this.kill();
		}
		
		this.position.add(velocity);
		// The vector from the constructor is changed in place. Friction of 0.98 per update turns a
		// speed of 10 into about 8.2 after 10 updates.
		velocity.x *= friction;
		velocity.y *= friction;
	}
}
