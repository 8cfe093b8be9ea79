package com.vivo.mobilead.listener;

// What an ad view tells the reports about how it stands on the screen: where the ad, its close
// control and its button lie, how opaque they are, and what covers them.
public interface AdListener {
    String getAdCoordinate();

    String getCloseCoordinate();

    String getBtnCoordinate();

    int getCloseAlpha();

    String getBtnAlpha();

    String getAdAlpha();

    String getAdAreaCover();

    String getCloseAreaCover();
}
