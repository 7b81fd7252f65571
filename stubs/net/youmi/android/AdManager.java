/*
 * Stand-in for the Youmi ad SDK's set-up, which is not to be had here: there is no ad service to
 * register with, so init does nothing.
 */
package net.youmi.android;

public class AdManager {
    public static void init(String appId, String appSecret, int refreshInterval, boolean testMode) {
    }
}
