/*
 * Holds three public boolean flags, defaulting to false, true and true.
 */
package com.badlogic.test.core;

public class AppProperties {
    public boolean itIsIOSPlatform = false;
    public boolean isScoreButton = true;
    public boolean isAdwareButton = true;
}
