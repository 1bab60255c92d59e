/*
 * Declares four no-argument ad calls: initialize, show video, show or hide banners.
 */
package ru.tallefen.xmastreelightglobal.ads;

public interface UniAd {
    public void initAd();
    public void showVideo();
    public void showAdsBanner();
    public void hideAdsBanner();
}
