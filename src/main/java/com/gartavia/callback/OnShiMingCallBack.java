package com.gartavia.callback;

/**
 * Handed in by the game with a real-name request; the SiPu container leaves that call empty.
 */
public interface OnShiMingCallBack {
}
