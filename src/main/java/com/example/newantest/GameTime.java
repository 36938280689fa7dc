/*
 * Keeps a millisecond game clock measured from construction, advanced by calling Update once per
 * frame. Each Update moves the previous total aside so ElapsedGameTime() gives the last frame's
 * length, marks frames longer than 100 ms as slow, and counts frames to publish an FPS figure
 * roughly once a second.
 */
package com.example.newantest;

public class GameTime {	
	private long _GameStartTime;
	private float _ElapsedGameTime;
	private boolean _IsRunningSlowly;
	private float _TotalGameTime;
	private int lastFPSUpdate, fps, showFPS;
	private int _TargetUpdateSpeed;
	
	// Frame-skip settings
	static int TICKS_PER_SECOND = 25,
	SKIP_TICKS = 1000 / TICKS_PER_SECOND,
	MAX_FRAMESKIP = 5;
	
	public float delta;
	public int updateLoops, nextGameTick;
	
	public GameTime () {
		delta = 0;
		updateLoops = 0;
		// Runs before _TotalGameTime is assigned, so it reads the field's default 0.
		nextGameTick = TotalGameTime();
		
		_GameStartTime = System.nanoTime();
		_ElapsedGameTime = 0;
		_IsRunningSlowly = false;
		_TargetUpdateSpeed = 100;
		_TotalGameTime = 0;
		lastFPSUpdate = fps = showFPS = 0;
	}
	
	public int getFPS () {
		return showFPS;
	}
	
	public int ElapsedGameTime() {
		return (int)(_TotalGameTime - _ElapsedGameTime);
	}
	
	public boolean IsRunningSlowly() {
		return _IsRunningSlowly;
	}
	
	public int TotalGameTime() {
		return (int)_TotalGameTime;
	}
	
	public void Update() {
		_ElapsedGameTime = _TotalGameTime;
		_TotalGameTime = (System.nanoTime() - _GameStartTime) / 1000000f;
		if (ElapsedGameTime() > _TargetUpdateSpeed) 
			 _IsRunningSlowly = true;
		else _IsRunningSlowly = false;
		
		lastFPSUpdate += ElapsedGameTime();
		fps++;
		if (lastFPSUpdate >= 1000) {
			showFPS = fps;
			lastFPSUpdate = 0;
			fps = 0;
		}
	}
	
}
