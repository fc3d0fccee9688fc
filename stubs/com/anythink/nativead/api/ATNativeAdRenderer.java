// Stand-in for the ad SDK's renderer type (the SDK itself is not served here): the app builds an
// ad's view and fills it from the ad's data.
package com.anythink.nativead.api;

import android.view.View;

public interface ATNativeAdRenderer {
    View createView();

    void renderAdView(View view, NativeAd ad);
}
