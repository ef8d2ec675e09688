package com.dalsalia.huyusdk.tencent;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.dalsalia.huyusdk.base.util.LogUtil;

import java.lang.reflect.Field;

/**
 * Reflection helpers for the Tencent SDK's objects.
 */
public class ClazzUtil {

    /**
     * Returns the reward-video listener held in a field of the SDK object, or null when it holds
     * none or cannot be read.
     */
    public static RewardVideoADListener getListener(Object ad) {
        try {
            // Only fields declared by the object's own class are searched, not those of its
            // superclasses; the first listener found wins.
            for (Field field : ad.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object value = field.get(ad);
                if (value instanceof RewardVideoADListener) {
                    return (RewardVideoADListener) value;
                }
            }
        } catch (Exception e) {
            // A null ad also ends up here and yields null.
            LogUtil.e("ClazzUtil getListener " + e.getMessage());
        }
        return null;
    }
}
