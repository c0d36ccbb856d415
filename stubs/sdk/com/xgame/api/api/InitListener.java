package com.xgame.api.api;

/**
 * Stand-in for the Imaginecn dialog SDK's start-up callback (no Imaginecn server here).
 */
public interface InitListener {
    void onInitFinished(boolean success);
}
