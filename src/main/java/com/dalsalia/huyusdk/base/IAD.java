package com.dalsalia.huyusdk.base;

import java.util.Map;

/**
 * The common handle of a loaded ad: its stats extras, the time it was fetched and how long it
 * stays valid, and the priority level it was loaded at.
 */
public interface IAD {

    /**
     * These extras are what StatController sends with the show and click statistics.
     */
    void setExtra(Map<String, Object> extra);

    Map<String, Object> getExtra();

    boolean isCached();

    void setFetchTime(long fetchTime);

    void setExpireTime(long expireTime);

    boolean isExpired();

    void setPriority(int priority);
}
