package com.gartavia.callback;

/**
 * Handed in by the game on logout and switch account; the SiPu container reports logout through
 * OnChannelLoginCallback.onLogoutSuccess instead.
 */
public interface OnLogoutCallBack {
}
