/*
 * Measures elapsed game time between a start mark and the latest Tick. Both marks come from
 * GameTime.TotalGameTime, so elapsed time advances only when Tick is called. The static helpers
 * treat elapsed values as milliseconds and turn them into a countdown string, an over flag or a
 * progress fraction.
 */
package mivaza.swindler.bare;

import com.example.newantest.GameTime;

public class Timer {

	public float startTime = 0;
	public float currentTime = 0;
	
	public Timer(GameTime gameTime){
		startTime = gameTime.TotalGameTime();
		currentTime = startTime;
	}
	
	public void Tick(GameTime gameTime){
		currentTime = gameTime.TotalGameTime();
	}
	
	public int getElapsed(){
		return (int) (currentTime - startTime);
	}
	
	/**
	 * The start moves to the last tick, not to the current game time.
	 */
	public void reset(){
		startTime = currentTime;
	}
	
	/// GETS COUNTDOWN
	public static String getCountdownFrom(Timer t, int seconds){ /// gets a timer countdown ('1:20', '1:01','1:50','0:00'...)
		// With seconds = 80 and 15000 elapsed, 65 seconds are left, giving 1 minute and 5 seconds,
		// shown as "1:05".
		int elapsed = t.getElapsed() / 1000;

		int secondsLeft = seconds - elapsed;
		
		int minutes = (int) Math.floor(secondsLeft / 60);
		secondsLeft -= minutes * 60;

		if((secondsLeft) < 0){
			return "0:00";
		}
		else{
			if(secondsLeft > 9)
				return String.valueOf(minutes) + ":"+ String.valueOf(secondsLeft);
			else
				return String.valueOf(minutes) + ":0" + String.valueOf(secondsLeft);
		}
	}
	
	/// CHECKS IF TIMER OVER
	public static boolean isOver(Timer t, int seconds){
		// At exactly the limit the remainder is 0, which is not over. One second later it is -1,
		// which reports true.
		int elapsed = t.getElapsed() / 1000;

		int secondsLeft = seconds - elapsed;
		
		int minutes = (int) Math.floor(secondsLeft / 60);
		secondsLeft -= minutes * 60;

		if((secondsLeft) < 0){
			return true;
		}
		else{
			return false;
		}
	}
	
	/// gets progress
	public static float getProgress(Timer t, int seconds){
		// Whole elapsed seconds over the limit, so 30 s of 120 gives 0.25.
		int elapsed = t.getElapsed() / 1000;

		return (float)elapsed / (float)seconds;
	}
}
