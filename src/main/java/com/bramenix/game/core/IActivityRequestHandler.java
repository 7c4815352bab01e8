/*
 * Declares a single callback taking a flag to show or hide ads.
 */
package com.bramenix.game.core;

public interface IActivityRequestHandler {

    public void showAds (boolean show);
}
