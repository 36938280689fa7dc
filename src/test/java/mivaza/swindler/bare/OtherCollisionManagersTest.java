package mivaza.swindler.bare;

import static org.junit.Assert.assertEquals;

import com.example.newantest.DepLCollisionManager;
import com.example.newantest.LRectangle;
import com.example.newantest.LVector2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;

public class OtherCollisionManagersTest {
	@After
	public void zeroStaysZero() {
		// LRectangle writes its corner into the shared zero vector its entity position starts as.
		LVector2.zero.x = 0;
		LVector2.zero.y = 0;
	}

	@Test
	public void theOldManagerFiresBothEventsForEveryOverlappingPair() {
		DepLCollisionManager manager = new DepLCollisionManager();
		AtomicInteger a = new AtomicInteger(), b = new AtomicInteger(), far = new AtomicInteger();
		manager.registerCollBody(new LRectangle(0, 0, 10, 10), a::incrementAndGet);
		manager.registerCollBody(new LRectangle(5, 5, 10, 10), b::incrementAndGet);
		manager.registerCollBody(new LRectangle(100, 100, 5, 5), far::incrementAndGet);
		manager.update(null);
		assertEquals(2, a.get());
		assertEquals(2, b.get());
		assertEquals(0, far.get());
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
		new LCollisionCheckThread(all, new String[] { "a", "gone" }).run();
		assertEquals(1, mine.get());
		assertEquals(0, theirs.get());
	}
}
