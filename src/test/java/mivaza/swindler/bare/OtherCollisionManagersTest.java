/*
 * Tests two collision checkers by counting handler calls: DepLCollisionManager over a fixed set of
 * rectangles, and LCollisionCheckThread limited to a list of keys.
 */
package mivaza.swindler.bare;

import static org.junit.Assert.assertEquals;

import com.example.newantest.DepLCollisionManager;
import com.example.newantest.LRectangle;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class OtherCollisionManagersTest {
	@Test
	public void theOldManagerFiresBothEventsOnceForEveryOverlappingPair() {
		DepLCollisionManager manager = new DepLCollisionManager();
		AtomicInteger a = new AtomicInteger(), b = new AtomicInteger(), far = new AtomicInteger(), same = new AtomicInteger();
		manager.registerCollBody(new LRectangle(0, 0, 10, 10), a::incrementAndGet);
		manager.registerCollBody(new LRectangle(5, 5, 10, 10), b::incrementAndGet);
		manager.registerCollBody(new LRectangle(100, 100, 5, 5), far::incrementAndGet);
		manager.registerCollBody(new LRectangle(100, 100, 5, 5), same::incrementAndGet); // the same bounds overlap
		manager.registerCollBody(new LRectangle(98, 102, 10, 1), far::incrementAndGet); // crosses far with no corner inside
		manager.update(null);
		assertEquals(1, a.get());
		assertEquals(1, b.get());
		// The twin boxes overlap each other and the thin box, so same counts 2.
		assertEquals(2, same.get());
		// far counts both the twin box registered with it and the thin box, and each of these hits
		// the other two: 2 + 2 = 4.
		assertEquals(4, far.get());
	}

	@Test
	public void aCheckThreadFiresOnlyTheHandlersOfItsOwnKeys() {
		ConcurrentHashMap<String, CollisionRect> all = new ConcurrentHashMap<String, CollisionRect>();
		AtomicInteger mine = new AtomicInteger(), theirs = new AtomicInteger();
		CollisionRect a = new CollisionRect(0, 0, 10, 10), b = new CollisionRect(5, 5, 10, 10);
		a.addTag("ObjBox");
		b.addTag("ObjBox");
		a.setCollisionHandle(other -> mine.incrementAndGet());
		b.setCollisionHandle(other -> theirs.incrementAndGet());
		all.put("a", a);
		all.put("b", b);
		// Run on the test thread: key a fires a's handler once, b's handler stays unfired though b
		// overlaps a, and the absent key gone is passed over.
		new LCollisionCheckThread(all, new String[] { "a", "gone" }).run();
		assertEquals(1, mine.get());
		assertEquals(0, theirs.get());
	}
}
