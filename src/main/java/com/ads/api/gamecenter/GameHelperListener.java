package com.ads.api.gamecenter;

/**
 * Told how a sign-in started through GameHelper ended.
 */
public interface GameHelperListener {

    /**
     * Also called when the automatic connect in onStart fails, not only after a sign-in the player
     * asked for.
     */
    void onSignInFailed();

    void onSignInSucceeded();
}
