package com.dalsalia.huyusdk.bean;

/**
 * Reply of the reward video id request; none of its values are read.
 */
public class RewardVideoIdResult {
}
