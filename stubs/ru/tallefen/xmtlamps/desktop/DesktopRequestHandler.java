/*
 * Holds the state of the services in public fields that tests read (signedIn, bannerShown,
 * interstitialRequests, bestScore), and prints one line per call.
 */
package ru.tallefen.xmtlamps.desktop;

import ru.tallefen.xmastreelight.BuildConfig;
import ru.tallefen.xmtlamps.listeners.IActivityRequestHandler;

/**
 * Stand-in for the platform services of the phone builds (sign-in, ad banner and interstitials,
 * leaderboards, sharing, rating, the remove-ads purchase). None of them exists on the desktop:
 * this class keeps their state and prints what each would do. The purchase always answers
 * unpaid, so the ads stay.
 */
public class DesktopRequestHandler implements IActivityRequestHandler {

    private static final String STORE_ADDRESS = "market://details?id=" + BuildConfig.APPLICATION_ID;

    public boolean signedIn = false;
    public boolean bannerShown = false;
    public int interstitialRequests = 0;
    public int bestScore = 0;

    @Override
    public boolean isSignedIn() {
        return signedIn;
    }

    @Override
    public void removeAds() {
        System.out.println("[services] remove-ads purchase: not paid, the ads stay");
    }

    @Override
    public void logIn() {
        signedIn = true;
        System.out.println("[services] signed in");
    }

    @Override
    public void logOut() {
        signedIn = false;
        System.out.println("[services] signed out");
    }

    @Override
    public void showLeaderboards() {
        showCurrentLeaderboard();
    }

    @Override
    public void showAdsBanner() {
        bannerShown = true;
        System.out.println("[services] ad banner shown");
    }

    @Override
    public void hideAdsBanner() {
        bannerShown = false;
        System.out.println("[services] ad banner hidden");
    }

    @Override
    public void shareApp() {
        System.out.println("[services] share: " + STORE_ADDRESS);
    }

    @Override
    public String getGameVersion() {
        return String.valueOf(BuildConfig.VERSION_CODE);
    }

    @Override
    public void displayInterstitialOnNextLevel() {
        interstitialRequests++;
        System.out.println("[services] interstitial requested (" + interstitialRequests + ")");
    }

    @Override
    public void rateApp() {
        System.out.println("[services] rate: open " + STORE_ADDRESS);
    }

    @Override
    public void submitScore(int score) {
        setScore(score);
    }

    @Override
    public void setScore(int score) {
        bestScore = Math.max(bestScore, score);
        System.out.println("[services] score " + score + ", best " + bestScore);
    }

    @Override
    public void showLeaderboardById(String leaderboard) {
        System.out.println("[services] leaderboard " + leaderboard + ": best " + bestScore);
    }

    @Override
    public void showCurrentLeaderboard() {
        System.out.println("[services] leaderboard: best " + bestScore);
    }
}
