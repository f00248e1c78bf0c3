// Stand-in for the listener of Google's mobile ads service, which is not rebuilt here: only the
// member that the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called when the user closes an interstitial ad. */
    public void onAdClosed() {
    }
}
