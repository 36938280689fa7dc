/*
 * Lazily created singleton exposing a map from names to game screens; registerPortal accepts a
 * portal, but its body is empty.
 */
package mivaza.swindler.bare;

import com.example.newantest.LGameScreen;
import com.example.newantest.LPortal;

import java.util.HashMap;

public class LPortalManager {
	public static LPortalManager portalManager;
	public HashMap<String, LGameScreen> portals = new HashMap<String, LGameScreen>();
	
	public static LPortalManager getPM() {
		if (portalManager == null)
			portalManager = new LPortalManager();
		return portalManager;
	}
	
	public void registerPortal(LPortal portal) {
	}
	
}
