/*
 * Wagon deposit spot that rolls sideways on every update and toggles between two 128-pixel wheel
 * frames. It speeds up once its captive bag is full, and setDirection flips the sign of speed to
 * match the requested direction.
 */
package mivaza.swindler.bare;

import com.example.newantest.GameTime;
import com.example.newantest.LColor;
import com.example.newantest.LHelper;
import com.example.newantest.LVector2;
import com.example.newantest.Rectangle;

import java.util.Random;

public class MovingDepositSpot extends DepositSpot {
	
	public NPC.Direction currentDirection = NPC.Direction.right;
	Timer timer;
	boolean wheelTurned = false;
	float speed = 0;
	
	public MovingDepositSpot () {
		super();
		addTag("Wagon");
		textureName = "Wagon";
		// (r - 0.5) * 20 lies in [-10, 10). After taking the absolute value and lifting values
		// under 5, speed ends in [5, 10]. For example, r = 0.6 gives 2, which is raised to 7.
		speed = (float)((Math.random() - 0.5) * 20);
		if (speed < 0) {
			speed *= -1;
		}
		if (speed < 5 && speed >= 0) {
			speed += 5;
		}
		if (speed > -5 && speed <= 0) {
			speed -= 5;
		}
		
		this.barFrame.setPosition(new LVector2(-22, -150));
		this.captiveBag = new CaptiveBag(3);
		this.origin = new LVector2(0, 34);
		
		this.captiveBag.bagType = CaptiveBag.CaptiveBagType.wagon;
		Random ran = new Random();
		// nextInt(1000) above 950 means 951 to 999, so 49 in 1000 wagons are golden and hold 5
		// instead of 3.
		if (ran.nextInt(1000) > 950) {
			this.captiveBag.bagType = CaptiveBag.CaptiveBagType.goldenWagon;
			this.captiveBag.maxSize = 5;
			
		}
		
	}

	public void setDirection (NPC.Direction direction) {
		currentDirection = direction;
		if (direction == NPC.Direction.left) {
			if (speed > 0) {
				speed *= -1;
			}
		} else {
			if (direction == NPC.Direction.right) {
				if (speed < 0) {
					speed *= -1;
				}
			}
		}
	}
	

	@Override
	public void update (GameTime gameTime) {
		
		super.update(gameTime);
		
		if (timer == null) {
			timer = new Timer (gameTime);
		}
		
		if (sprite != null) {
			sprite.useSSheet = true;
			sprite.sourceRect = new Rectangle(0, 0, 128, 128);
			if (wheelTurned) {
				sprite.sourceRect = new Rectangle(0, 0, 128, 128);
			} else {
				sprite.sourceRect = new Rectangle(128, 0, 128, 128);
			}
		}
		
		// For speeds in [5, 10], 500 / speed is at most 100, and it is negative when heading left.
		// The clamp therefore makes the wheel toggle every 100 elapsed units.
		if (timer.getElapsed() > LHelper.Clamp(500 / speed, 100, 500)) {
			wheelTurned = !wheelTurned;
			timer.reset();
		}
		
		// A full bag adds 4 to the size of speed on each update, keeping its sign.
		if (captiveBag.canHoldMore() == false) {
			if (speed < 0) {
				if (speed > -40) {
					
				}
				speed -= 4;
			} else {
				if (speed > 0) {
					if (speed < 40) {
						
					}
					speed += 4;
				}
			}
		}
		
		if (sprite != null) {
			sprite.useSSheet = true;
			if (captiveBag.bagType == CaptiveBag.CaptiveBagType.goldenWagon) {
				sprite.color = new LColor (255, 215, 0, 255);
			}
		}
		
		movePos(speed, 0);
		
		
		timer.Tick(gameTime);
		
	}

	

	
}
