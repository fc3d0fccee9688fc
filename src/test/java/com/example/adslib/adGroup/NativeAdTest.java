/*
 * Robolectric tests for Native_Ad on a 360x640 dp xxhdpi screen, each starting from an activity
 * showing ad_activity and its ad_container. The stub SDK delivers loads only when the main looper
 * idles and logs its calls under AdSdk, while the library logs under LogManager.TAG. title() reads
 * the ad's title from the rendered content to tell which request's ad is shown.
 */
package com.example.adslib.adGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.adslib.R;
import com.example.adslib.Template.VideoMessage;
import com.example.adslib.util.LogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NativeAdTest {
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.ad_activity);
        container = activity.findViewById(R.id.ad_container);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Native_Ad nativeAd) {
        // Child 0 of the ad view is the renderer's layout; child 1, when present, is the close
        // view.
        ViewGroup content = (ViewGroup) nativeAd.anyThinkNativeAdView.getChildAt(0);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void requestsAnAdSizedToTheScreenInTheContainer() {
        Native_Ad nativeAd = new Native_Ad(activity);

        // density 3, 1080 px wide: padding 30, container 1020 high, ad 1020 x 960
        assertEquals(List.of("makeAdRequest YOUR_NATIVE_PLACEMENT_ID key_width=1020 key_height=960"),
                logs("AdSdk"));
        assertSame(container, nativeAd.anyThinkNativeAdView.getParent());
        // The view spans the full 1080 px screen width, wider than the 1020 px ad width sent in
        // the request.
        assertEquals(1080, nativeAd.anyThinkNativeAdView.getLayoutParams().width);
        assertEquals(1020, nativeAd.anyThinkNativeAdView.getLayoutParams().height);
    }

    @Test
    public void showRendersTheLoadedAdWithItsCloseButtonAndTheNextReplacesIt() {
        Native_Ad nativeAd = new Native_Ad(activity);
        // Idling delivers the stub's posted load, so Show finds an ad.
        idle();
        nativeAd.Show(new VideoMessage());

        assertEquals("Native ad 1 of YOUR_NATIVE_PLACEMENT_ID", title(nativeAd));
        assertEquals(2, nativeAd.anyThinkNativeAdView.getChildCount());
        assertSame(nativeAd.mCloseView, nativeAd.anyThinkNativeAdView.getChildAt(1));

        // A second request yields ad 2; two children and one container child show that Show
        // replaces the old content rather than stacking it.
        nativeAd.LoadAd();
        idle();
        nativeAd.Show(new VideoMessage());

        assertEquals("Native ad 2 of YOUR_NATIVE_PLACEMENT_ID", title(nativeAd));
        assertEquals(2, nativeAd.anyThinkNativeAdView.getChildCount());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void showWithNoAdLoadedRendersNothing() {
        Native_Ad nativeAd = new Native_Ad(activity);
        // No idle here, so the load is still queued and the SDK has no ad to hand out.
        nativeAd.Show(new VideoMessage());

        assertEquals(0, nativeAd.anyThinkNativeAdView.getChildCount());
        assertTrue(logs(LogManager.TAG).contains("this placement no cache!"));
    }

    @Test
    public void closeButtonDetachesTheAdAndLoadsTheNext() {
        Native_Ad nativeAd = new Native_Ad(activity);
        idle();
        nativeAd.Show(new VideoMessage());

        // The click runs NativeRender's listener, which goes through NativeAd.notifyCloseClick to
        // Native_Ad's dislike listener.
        nativeAd.mCloseView.performClick();

        assertTrue(logs(LogManager.TAG).contains("native ad onAdCloseButtonClick"));
        assertSame(container, nativeAd.anyThinkNativeAdView.getParent());
        assertEquals(0, nativeAd.anyThinkNativeAdView.getChildCount());
        // Two requests: the one from construction and a new one made after the close.
        assertEquals(2, logs("AdSdk").stream().filter(msg -> msg.startsWith("makeAdRequest")).count());

        // The reload is queued, so idling gives ad 2 to the next Show.
        idle();
        nativeAd.Show(new VideoMessage());
        assertEquals("Native ad 2 of YOUR_NATIVE_PLACEMENT_ID", title(nativeAd));
    }
}
