/*
 * Saves and loads the player's gold as an int under "Gold" in private shared preferences; a
 * missing key loads as 0.
 */
package mivaza.swindler.bare.GameScreens;

import android.content.Context;
import android.content.SharedPreferences;

import mivaza.swindler.bare.Player;

public class LGameStorage 
{
	public LGameStorage(Context context)
	{
		// Field initializers run before this body, so appLocation is already set.
		prefs = context.getSharedPreferences(appLocation, Context.MODE_PRIVATE);
	}
	
	String appLocation = "com.example.newantest";
	SharedPreferences prefs;
	Context context;
	
	public void SaveGame(Player p)
	{
		prefs.edit().putInt("Gold", p.gold).commit();
	}
	
	public void LoadGame(Player p)
	{
		p.gold = prefs.getInt("Gold", 0);
	}
}
