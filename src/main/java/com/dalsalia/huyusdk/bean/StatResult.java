package com.dalsalia.huyusdk.bean;

/**
 * Reply of the statistics request; none of its values are read.
 */
public class StatResult {
}
