/*
 * Singleton audio helper: songs stream through one MediaPlayer, while short effects are preloaded
 * into a SoundPool of up to four streams. Callers register resource ids by name with addSong and
 * addSFX, set a Context, then call loadSounds. playSound does nothing until the pool's load
 * listener has set loaded. It looks sounds up by the pool's sample ids in loadedIDs, not by
 * resource ids.
 */
package mivaza.swindler.bare;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

public class LMusicManager {
	private HashMap<String, Integer> musicIDs = new HashMap<String, Integer>();
	private HashMap<String, Integer> sfxIDs = new HashMap<String, Integer>();
	/**
	 * Maps sound names to the sample ids returned by SoundPool.load, which differ from the
	 * resource ids held in sfxIDs.
	 */
	private HashMap<String, Integer> loadedIDs = new HashMap<String, Integer>();
	
	MediaPlayer mp = new MediaPlayer();
	
	Context context;
	
	String currentSong = "";
	
	public void addSong(int id, String name) {
		musicIDs.put(name, id);
	}
	
	public void addSFX(int id, String name) {
		sfxIDs.put(name, id);
	}
	
	public void setContext(Context c) {
		context = c;
	}
	
	SoundPool pool;
	
	private LMusicManager() {
		pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			// loadCount starts at 0 and is compared before it is incremented. With 3 effects,
			// loaded becomes true on the third callback, when loadCount is 2; every callback
			// counts, whatever its status.
			int loadCount = 0;
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId,
					int status) {
				Log.d("SOUND", "Loaded a sound with id " + sampleId + ", count:" + loadCount + " sounds!");
				if (loadCount >= (sfxIDs.keySet().size() - 1)) {
					loaded = true;
					Log.d("SOUND", "Loaded all " + loadCount + " sounds!");
					pool.autoResume();
				}
				loadCount++;
			}			
		});
	}
	
	public void loadSounds() {
		for (String key : sfxIDs.keySet()) {
			loadedIDs.put(key, pool.load(context, sfxIDs.get(key), 1));
			Log.d("SOUND", "PUT LOADED ID: " + key + ", " + loadedIDs.get(key) + ", old: " + sfxIDs.get(key));
		}
	}
	
	public boolean loaded = false;
	
	public class LMusicLoadThread implements Runnable {
		HashMap<String, Integer>idsToLoad;
		private LMusicLoadThread(HashMap<String, Integer> toLoad) {
			idsToLoad = toLoad;
		}
		
		@Override
		public void run() {
			for (int id : idsToLoad.values()) 
			{
				pool.load(context, id, 1);
			}
		}
	}
	
	public Thread lThread;
	
	private static LMusicManager musicManager;
	public synchronized static LMusicManager getMM()  {
		if (musicManager == null)
			musicManager = new LMusicManager();
		return musicManager;
	}
	
	public void pause() {
		mp.pause();
		pool.autoPause();
	}
	
	public void resume() {
		mp.start();
		pool.autoResume();
	}
	
	public void stop() {
		mp.stop();
		currentSong = "";
	}
	
	public void playSong(String name) {
		playSong(name, false);
	}
	
	public void playSong(String name, boolean looping) {
		// Asking for the song already playing does nothing; any other name resets and releases the
		// old player first.
		if (!currentSong.equals(name)) {
			mp.reset();
			mp.release();
			// create returns a fresh player in place of the released one; an unknown name fails on
			// the unboxing of a missing id.
			mp = MediaPlayer.create(context, musicIDs.get(name));
			mp.start();
			mp.setLooping(looping);
			currentSong = name;
			// If the new player did not start, currentSong is cleared so the next request for that
			// name tries again.
			if (!mp.isPlaying()) {
				currentSong = "";
			}
		}
	}

	/**
	 * speed is passed as SoundPool's playback rate, so the default of 1 plays at normal speed.
	 */
	public void playSound(String name, int speed, int repeat) {
		Log.d("PLAY SOUND ", "NAME: " + name + ", " + loaded);
		if (loaded && loadedIDs.containsKey(name)) {
			AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
			float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			
			// SoundPool's loop argument counts extra plays, so repeat 1 plays once. Volume is the
			// stream's level as a 0 to 1 value.
			int suc = pool.play(loadedIDs.get(name), streamVolumeCurrent, streamVolumeCurrent, 1, repeat - 1, speed);
			if (suc == 0) {
				Log.e("PLAY SOUND", "FAILED TO PLAY: " + name + ", " + loaded);
			}
		}
	}
	
	public void playSound(String name) {
		playSound(name, 1, 1);
	}
}
