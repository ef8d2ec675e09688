package com.dalsalia.huyusdk.bean;

/**
 * Reply of the game service request; none of its values are read.
 */
public class GameServiceResult {
}
