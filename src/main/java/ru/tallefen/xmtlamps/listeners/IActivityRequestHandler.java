/*
 * Declares the platform operations the game calls for sign-in, leaderboards and scores, ads,
 * sharing, rating, and reading the game version.
 */
package ru.tallefen.xmtlamps.listeners;

public interface IActivityRequestHandler {
    boolean isSignedIn ();
    void removeAds();
    void logIn();
    void logOut();
    void showLeaderboards();
    void showAdsBanner();
    void hideAdsBanner();
    void shareApp();
    String getGameVersion();
    void displayInterstitialOnNextLevel();
    void rateApp();
    void submitScore(int score);
    void setScore(int score);
    void showLeaderboardById(String leaderboard);
    void showCurrentLeaderboard();
}
