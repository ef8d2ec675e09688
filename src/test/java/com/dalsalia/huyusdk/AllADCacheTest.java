package com.dalsalia.huyusdk;

import android.app.Activity;

import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;

import org.junit.Test;

import java.util.concurrent.PriorityBlockingQueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The cache rules the ad loaders rest on: priority order, promotion after a failure, take on
 * removeAD, and expiry.
 */
public class AllADCacheTest {

    private final AllADCache cache = AllADCache.getInstance();

    @Test
    public void highestLevelLeadsAndFailurePromotesTheNext() {
        PriorityBlockingQueue<AllADCache.Priority> queue = new PriorityBlockingQueue<>();
        queue.offer(new AllADCache.Priority(1, "a|||low"));
        queue.offer(new AllADCache.Priority(3, "a|||top"));
        queue.offer(new AllADCache.Priority(2, "a|||mid"));
        cache.putPriority("t1", queue);

        assertEquals(3, cache.getMaxPriority("t1"));
        assertEquals("a|||mid", cache.getPriorities("t1").get(1).requestKey);

        cache.remove("t1", 3, "a|||top");
        assertEquals(2, cache.getMaxPriority("t1"));
        assertEquals("a|||mid", cache.getMaxPriorityObj("t1").requestKey);

        cache.remove("t1", 2, "a|||mid");
        cache.remove("t1", 1, "a|||low");
        assertNull(cache.getMaxPriorityObj("t1"));
        assertTrue(cache.getPriorities("t1").isEmpty());
        // an emptied queue answers like a mid that has none, with no level it held
        assertEquals(cache.getMaxPriority("no-such-mid"), cache.getMaxPriority("t1"));
        assertNotEquals(1, cache.getMaxPriority("t1"));
    }

    @Test
    public void removeADTakesTheAdOnce() {
        VideoStub ad = new VideoStub();
        cache.putAD("t2|||key", ad);
        assertSame(ad, cache.getAD("t2|||key"));
        assertSame(ad, cache.removeAD("t2|||key"));
        assertNull(cache.removeAD("t2|||key"));
        assertNull(cache.getAD("t2|||key"));
    }

    @Test
    public void expiredVideoIsNotOfferedAndNeverExpiringDoesNotOverflow() {
        long now = System.currentTimeMillis();
        VideoStub stale = new VideoStub();
        stale.setFetchTime(now - 2000);
        stale.setExpireTime(1000);
        cache.putVideoAD("t3", stale);
        assertFalse(cache.hasVideoAD("t3"));
        assertNull(cache.getVideoAD("t3"));

        VideoStub fresh = new VideoStub();
        fresh.setFetchTime(now);
        fresh.setExpireTime(Long.MAX_VALUE);
        assertFalse(fresh.isExpired());
        cache.putVideoAD("t3", fresh);
        assertTrue(cache.hasVideoAD("t3"));
        assertSame(fresh, cache.getVideoAD("t3"));
    }

    private static class VideoStub extends BaseAD implements IVideoAD {
        @Override
        public void showVideoAD(Activity activity) {
        }

        @Override
        public void setVideoADListener(IVideoADListenerWithAD listener) {
        }

        @Override
        public void setShowDownLoadBar(boolean show) {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public boolean onBackPressed() {
            return false;
        }
    }
}
