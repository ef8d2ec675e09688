/*
 * Plain JUnit tests of the AllADCache singleton. The first test checks a per-mid priority queue:
 * the highest level leads, removing it promotes the next, and an emptied queue answers like an
 * unknown mid. The second test checks the per-mid video slot, which hides an expired ad and
 * accepts one whose expiry is Long.MAX_VALUE.
 */
package com.dalsalia.huyusdk;

import com.dalsalia.huyusdk.mv.video.MvVideoADImpl;

import org.junit.Test;

import java.util.concurrent.PriorityBlockingQueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The cache rules the ad loaders rest on: priority order, promotion after a failure, and expiry.
 */
public class AllADCacheTest {

    /**
     * The instance is shared across tests and keeps its state, so each test uses its own mid keys.
     */
    private final AllADCache cache = AllADCache.getInstance();

    @Test
    public void highestLevelLeadsAndFailurePromotesTheNext() {
        PriorityBlockingQueue<AllADCache.Priority> queue = new PriorityBlockingQueue<>();
        // The levels are offered as 1, 3, 2, yet level 3 leads once the queue is stored.
        queue.offer(new AllADCache.Priority(1, "a|||low"));
        queue.offer(new AllADCache.Priority(3, "a|||top"));
        queue.offer(new AllADCache.Priority(2, "a|||mid"));
        cache.putPriority("t1", queue);

        assertEquals(3, cache.getMaxPriority("t1"));
        // Index 1 holds the middle level, so the list runs from highest to lowest: top, mid, low.
        assertEquals("a|||mid", cache.getPriorities("t1").get(1).requestKey);

        // Removal takes both the level and the request key of the entry.
        cache.remove("t1", 3, "a|||top");
        assertEquals(2, cache.getMaxPriority("t1"));
        assertEquals("a|||mid", cache.getMaxPriorityObj("t1").requestKey);

        cache.remove("t1", 2, "a|||mid");
        cache.remove("t1", 1, "a|||low");
        assertNull(cache.getMaxPriorityObj("t1"));
        assertTrue(cache.getPriorities("t1").isEmpty());
        // an emptied queue answers like a mid that has none, with no level it held
        assertEquals(cache.getMaxPriority("no-such-mid"), cache.getMaxPriority("t1"));
        // The empty answer is also not the level 1 that was removed last.
        assertNotEquals(1, cache.getMaxPriority("t1"));
    }

    @Test
    public void expiredVideoIsNotOfferedAndNeverExpiringDoesNotOverflow() {
        long now = System.currentTimeMillis();
        // a video ad whose expiry is BaseAD's; the cache never shows it
        MvVideoADImpl stale = new MvVideoADImpl(null);
        // The ad's fetch time is 2000 ms in the past and its expire time is 1000, so it counts as
        // expired: it is neither reported by hasVideoAD nor returned by getVideoAD.
        stale.setFetchTime(now - 2000);
        stale.setExpireTime(1000);
        cache.putVideoAD("t3", stale);
        assertFalse(cache.hasVideoAD("t3"));
        assertNull(cache.getVideoAD("t3"));

        MvVideoADImpl fresh = new MvVideoADImpl(null);
        fresh.setFetchTime(now);
        // Adding Long.MAX_VALUE to any positive fetch time would overflow a long, yet isExpired
        // must still be false.
        fresh.setExpireTime(Long.MAX_VALUE);
        assertFalse(fresh.isExpired());
        cache.putVideoAD("t3", fresh);
        assertTrue(cache.hasVideoAD("t3"));
        // getVideoAD must return the very instance that was stored, not a copy.
        assertSame(fresh, cache.getVideoAD("t3"));
    }
}
