/*
 * Tests collision registration and tag matching, boxes following a parent, depth-ordered child
 * drawing, and the countdown timer. The collision manager is a singleton shared by all tests, and
 * clearing it takes effect only on the next Update, so each test starts by clearing and updating.
 * Handlers add the box they hit to hits.
 */
package mivaza.swindler.bare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.example.newantest.GameTime;
import com.example.newantest.LDrawable;
import com.example.newantest.LEntity;
import com.example.newantest.LRectangle;
import com.example.newantest.LVector2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollisionRulesTest {
	LCollisionManager cm = LCollisionManager.getCM();
	/**
	 * Each entry is the other box passed to a collision handler; one overlap between two boxes
	 * adds two entries.
	 */
	List<CollisionRect> hits = new ArrayList<CollisionRect>();

	@Before
	public void emptyManager() {
		cm.clearAllObjs();
		// A null argument is accepted by Update here; this flush applies the clear before the test
		// registers its boxes.
		cm.Update(null);
	}

	/**
	 * 10x10 box at x, y with one tag, registered at once.
	 */
	CollisionRect box(int x, int y, String tag) {
		CollisionRect r = new CollisionRect(x, y, 10, 10);
		r.addTag(tag);
		r.setCollisionHandle(other -> hits.add(other));
		cm.registerObj(r);
		return r;
	}

	@Test
	public void boxesCollideOnlyWhenTheyShareATagAndStrictlyOverlap() {
		CollisionRect a = box(0, 0, "ObjBox");
		CollisionRect other = box(5, 5, "Barrel");
		CollisionRect touching = box(-10, 0, "ObjBox");
		// No shared tag ("ObjBox" vs "Barrel"), so the overlapping pair stays silent.
		cm.Update(null);
		assertEquals(0, hits.size());

		// The lowercase tag still matches "ObjBox", so tag comparison ignores case.
		other.addTag("objbox");
		cm.Update(null);
		// The touching box spans -10..0 and a spans 0..10; sharing only the edge x = 0 is not a
		// collision.
		assertEquals(2, hits.size()); // a sees other, other sees a; the edge-touching box sees nobody
		assertEquals(touching == hits.get(0) || touching == hits.get(1), false);
	}

	@Test
	public void unregisteringAndClearingTakeEffectAtTheEndOfTheNextUpdate() {
		CollisionRect a = box(0, 0, "ObjBox");
		box(5, 5, "ObjBox");
		cm.unregisterObj(a);
		cm.Update(null);
		// a is still checked during the Update that removes it, so both sides of the pair fire
		// once more.
		assertEquals(2, hits.size());
		assertEquals(1, cm.getTotalObjs());
		hits.clear();
		cm.Update(null);
		assertEquals(0, hits.size());

		cm.clearAllObjs();
		// Still 1 until the next Update applies the clear.
		assertEquals(1, cm.getTotalObjs());
		cm.Update(null);
		assertEquals(0, cm.getTotalObjs());
	}

	@Test
	public void aBoxWithAParentFollowsIt() {
		LEntity owner = new LEntity();
		owner.setPosition(new LVector2(100, 50));
		// Offset (-10, 20) from parent (100, 50) gives left 90 and top 70; bottom is 70 + 70 =
		// 140, so the box spans x 90..120, y 70..140 and overlaps the box at 115, 135.
		CollisionRect r = new CollisionRect(-10, 20, 30, 70);
		r.setParent(owner);
		assertEquals(90, r.Left(), 0);
		assertEquals(140, r.Bottom(), 0);
		assertEquals(true, r.collides(new CollisionRect(115, 135, 10, 10)));
		// With the parent at the origin the box spans -10..20, 20..90 and no longer reaches 115,
		// 135.
		owner.setPosition(new LVector2(0, 0));
		assertEquals(false, r.collides(new CollisionRect(115, 135, 10, 10)));
	}

	@Test
	public void childrenDrawInDepthOrderAndEachEntityHasItsOwnPosition() {
		LEntity parent = new LEntity(), deeper = new LEntity(), shallower = new LEntity();
		deeper.layerDepth = 0.5f;
		deeper.setParent(parent);
		shallower.setParent(parent);
		parent.draw(null);
		// The child left at default depth sorts before the one at 0.5 once the parent has drawn.
		assertSame(shallower, parent.getChildren().get(0));

		new LDrawable("Bag").movePos(5, 0);
		new LRectangle(7, 7, 1, 1);
		// A new drawable starts at the origin although another one with the same name was moved,
		// so positions are per instance.
		assertEquals(0, new LDrawable("Bag").getPosition().x, 0);
		assertEquals(0, new LEntity().getPosition().y, 0);
	}

	@Test
	public void timerCountsDownInMinutesAndSecondsAndIsOverPastTheLimit() {
		Timer t = new Timer(new GameTime());
		// Both set to 0 so elapsed time is exactly currentTime in milliseconds.
		t.startTime = 0;
		t.currentTime = 0;
		assertEquals("1:20", Timer.getCountdownFrom(t, 80));
		t.currentTime = 21500;
		// 80 - 21.5 = 58.5 seconds left shows as 0:59, so partial seconds round up.
		assertEquals("0:59", Timer.getCountdownFrom(t, 80));
		t.currentTime = 75000;
		assertEquals("0:05", Timer.getCountdownFrom(t, 80));
		t.currentTime = 80999;
		// Not over until a full second past the 80-second limit.
		assertEquals(false, Timer.isOver(t, 80));
		t.currentTime = 81000;
		assertEquals(true, Timer.isOver(t, 80));
		// Past the limit the countdown stops at 0:00 instead of going negative.
		assertEquals("0:00", Timer.getCountdownFrom(t, 80));
		t.reset();
		assertEquals(false, Timer.isOver(t, 80));
	}
}
