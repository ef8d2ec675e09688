package com.dalsalia.huyusdk;

import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.video.IVideoAD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Process-wide cache of loaded ads: ads by source key, reward videos by mid, and per mid a queue
 * of the sources not yet failed, whose head is the highest level.
 */
public class AllADCache {

    /**
     * What getMaxPriority returns for a mid with no source left; no level equals it.
     */
    private static final int NO_PRIORITY = Integer.MIN_VALUE;

    /**
     * Created when the class loads, so every caller gets the same instance without locking.
     */
    private static final AllADCache sInstance = new AllADCache();

    private final ConcurrentHashMap<String, IAD> mADs = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, IVideoAD> mVideoADs = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, PriorityBlockingQueue<Priority>> mPriorities = new ConcurrentHashMap<>();

    public static AllADCache getInstance() {
        return sInstance;
    }

    public void putPriority(String mid, PriorityBlockingQueue<Priority> queue) {
        // Replaces any earlier queue for the mid, sources already removed from it included.
        mPriorities.put(mid, queue);
    }

    public Priority getMaxPriorityObj(String mid) {
        PriorityBlockingQueue<Priority> queue = mPriorities.get(mid);
        // peek leaves the head in place; null when the mid has no queue or its queue is empty.
        return queue == null ? null : queue.peek();
    }

    public int getMaxPriority(String mid) {
        Priority priority = getMaxPriorityObj(mid);
        return priority == null ? NO_PRIORITY : priority.level;
    }

    /**
     * The mid's sources not yet failed, highest level first.
     */
    public List<Priority> getPriorities(String mid) {
        PriorityBlockingQueue<Priority> queue = mPriorities.get(mid);
        // The queue's iterator follows no order, so the copy is sorted: levels 1, 5, 3 come out as
        // 5, 3, 1.
        List<Priority> priorities = queue == null ? new ArrayList<Priority>() : new ArrayList<>(queue);
        Collections.sort(priorities);
        return priorities;
    }

    /**
     * Drops a failed source from the mid's queue, so the next level becomes the head.
     */
    public void remove(String mid, int level, String requestKey) {
        PriorityBlockingQueue<Priority> queue = mPriorities.get(mid);
        if (queue != null) {
            Iterator<Priority> iterator = queue.iterator();
            while (iterator.hasNext()) {
                Priority priority = iterator.next();
                // Both must match, so another source at the same level stays. requestKey must not
                // be null.
                if (priority.level == level && requestKey.equals(priority.requestKey)) {
                    iterator.remove();
                }
            }
        }
    }

    public void putAD(String requestKey, IAD ad) {
        mADs.put(requestKey, ad);
    }

    public IAD getAD(String requestKey) {
        return mADs.get(requestKey);
    }

    /**
     * Takes the ad out of the cache, so it is shown at most once.
     */
    public IAD removeAD(String requestKey) {
        return mADs.remove(requestKey);
    }

    public void putVideoAD(String mid, IVideoAD ad) {
        // One video per mid: a new one replaces the old.
        mVideoADs.put(mid, ad);
    }

    /**
     * The mid's cached reward video, or null when there is none or it has expired.
     */
    public IVideoAD getVideoAD(String mid) {
        IVideoAD ad = mVideoADs.get(mid);
        // An expired video stays in the map, hidden here until the next putVideoAD replaces it.
        return ad == null || ad.isExpired() ? null : ad;
    }

    public boolean hasVideoAD(String mid) {
        return getVideoAD(mid) != null;
    }

    /**
     * One source of a mid: its level and its key. A higher level comes first in the queue.
     */
    public static class Priority implements Comparable<Priority> {
        private final int level;
        public final String requestKey;

        public Priority(int level, String requestKey) {
            this.level = level;
            this.requestKey = requestKey;
        }

        @Override
        public int compareTo(Priority other) {
            // Arguments are reversed so a higher level sorts first: for levels 5 and 3, 5 comes
            // first. Integer.compare cannot overflow as subtraction could.
            return Integer.compare(other.level, level);
        }
    }
}
