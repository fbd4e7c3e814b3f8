package com.vv51.mvbox.player.discoverplayer;

/**
 * The player's list cache. The player only creates it; nothing reads from it yet.
 */
public class PlayerCache {
}
