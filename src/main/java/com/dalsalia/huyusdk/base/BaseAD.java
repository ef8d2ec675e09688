package com.dalsalia.huyusdk.base;

import java.io.Serializable;
import java.util.Map;

/**
 * The state every loaded ad shares. The expire time is a duration in milliseconds;
 * Long.MAX_VALUE means the ad never expires.
 */
public abstract class BaseAD implements IAD, Serializable {

    private Map<String, Object> extra;
    private long fetchTime;
    /**
     * Until setExpireTime is called, isExpired is always false, because no elapsed time can exceed
     * Long.MAX_VALUE.
     */
    private long expireTime = Long.MAX_VALUE;
    private int priority;

    @Override
    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extra;
    }

    /**
     * Every ad built on this base counts as cached unless a subclass overrides this.
     */
    @Override
    public boolean isCached() {
        return true;
    }

    @Override
    public void setFetchTime(long fetchTime) {
        this.fetchTime = fetchTime;
    }

    @Override
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public boolean isExpired() {
        // now - fetchTime cannot overflow, unlike fetchTime + expireTime for Long.MAX_VALUE
        return System.currentTimeMillis() - fetchTime > expireTime;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * This is not part of IAD, so reading it needs the BaseAD type.
     */
    public int getPriority() {
        return priority;
    }
}
