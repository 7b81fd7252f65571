/*
 * Stand-in for the Youmi ad SDK's listener, which is not to be had here.
 */
package net.youmi.android;

public interface AdListener {
    void onConnectFailed();

    void onReceiveAd();
}
