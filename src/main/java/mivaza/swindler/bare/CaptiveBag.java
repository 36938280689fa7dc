/*
 * Keeps lightweight name and type records of captured NPCs, counted in total or by type.
 * canHoldMore compares the count with maxSize only when the bag has a limit. The add methods do
 * not check the limit, so callers must check canHoldMore first.
 */
package mivaza.swindler.bare;

import java.util.ArrayList;
import java.util.List;

public class CaptiveBag {
	List<NPCAbstract> cBag = new ArrayList<NPCAbstract>();
	int maxSize = 3;
	boolean hasLimit = true;
	public CaptiveBagType bagType;
	public NPCAbstract lastPlaced;

	public static class NPCAbstract {
		public String name;
		public NPC.Type type;
	}
	
	public CaptiveBag()
	{
		// The no-argument bag has no capacity limit.
		hasLimit = false;
	}

	/**
	 * This bag is limited, with maxCap replacing the default of 3.
	 */
	public CaptiveBag(int maxCap) {
		maxSize = maxCap;
	}

	public List<NPCAbstract> getBagContents() {
		return cBag;
	}
	
	public void clearBag()
	{
	   	  cBag.clear();
	}
	
	public void addCaptive(NPC npc) {
		NPCAbstract n = new NPCAbstract();
		n.name = npc.getTags().get(0);
		n.type = npc.type;
		cBag.add(n);
		lastPlaced = n;
	}
	
	public void addCaptive(NPC.Type type) {
		NPCAbstract n = new NPCAbstract();
		n.name = type.name();
		n.type = type;
		cBag.add(n);
		lastPlaced = n;
	}
	
	
	/**
	 * Adds a fixed dudeOne record and leaves lastPlaced unchanged.
	 */
	public void addCaptive() {
		NPCAbstract n = new NPCAbstract();
		n.name = "James John Jr.";
		n.type = NPC.Type.dudeOne;
		cBag.add(n);
	}

	public void addCaptive(NPCAbstract npc) {
		NPCAbstract n = new NPCAbstract();
		n.name = npc.name;
		n.type = npc.type;
		cBag.add(n);
		// lastPlaced refers to the argument, not to the copy stored in the list.
		lastPlaced = npc;
	}

	public int getTotalCaptured() {
		return cBag.size();
	}

	public int getTotalCapturedByType(NPC.Type type) {
		int count = 0;
		for (NPCAbstract n : cBag) {
			if (n.type == type)
				count++;
		}

		return count;
	}

	public enum CaptiveBagType {
		normal,
		golden,
		wagon,
		goldenWagon
	}

	public void setType(CaptiveBagType t) {
		this.bagType = t;
	}

	public boolean canHoldMore() {
		if (hasLimit)
			return getTotalCaptured() < maxSize;
		else
			return true;
	}

	/**
	 * Replaces the list, so a list got earlier from getBagContents keeps its entries, whereas
	 * clearBag empties that same list.
	 */
	public void empty() {
		cBag = new ArrayList<NPCAbstract>();
	}

	public void emptyByType(NPC.Type type) {
		for (int x = 0; x < cBag.size(); x++) {
			NPCAbstract n = cBag.get(x);
			if (n.type == type) {
				cBag.remove(x);
				// Stepping back rechecks index x, which now holds the element that shifted down
				// after the removal.
				x--;
			}
		}
	}

	public String getCapturedNames() {
		String s = "";
		for (NPCAbstract n : cBag) {
			s += n.name + "\n";
		}
		return s;
	}

	public void addABag(CaptiveBag newBag) {

		List<NPCAbstract> otherBag = newBag.getBagContents();
		for (NPCAbstract p : otherBag) {
			addCaptive(p);
		}

		// The source bag is emptied after its entries are copied, so captives move from one bag to
		// the other rather than being duplicated.
		newBag.clearBag();

	}
}
