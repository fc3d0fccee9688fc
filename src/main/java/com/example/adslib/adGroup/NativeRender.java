/*
 * Builds a native ad's view and fills it from a NativeAd: createView makes the empty layout, and
 * renderAdView fills it, records which views count clicks and hooks the close view. renderAdView
 * expects a view made by createView. setCloseView must be called before it, because renderAdView
 * sets a listener on that close view.
 */
package com.example.adslib.adGroup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生广告渲染类：标题、描述和行动按钮
 *
 */
public class NativeRender implements ATNativeAdRenderer {
    private Context context;
    private ImageView mCloseView;
    private List<View> mClickView = new ArrayList<>();

    public NativeRender(Context context) {
        this.context = context;
    }

    public void setCloseView(ImageView closeView) {
        this.mCloseView = closeView;
    }

    /**
     * The views of the last rendered ad that count clicks.
     */
    public List<View> getClickView() {
        return mClickView;
    }

    @Override
    public View createView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new TextView(context));
        layout.addView(new TextView(context));
        layout.addView(new Button(context));
        return layout;
    }

    @Override
    public void renderAdView(View view, final NativeAd ad) {
        // The casts and indexes rely on createView's order: title at 0, description at 1, button
        // at 2.
        LinearLayout layout = (LinearLayout) view;
        TextView titleView = (TextView) layout.getChildAt(0);
        TextView descView = (TextView) layout.getChildAt(1);
        Button ctaView = (Button) layout.getChildAt(2);
        titleView.setText(ad.getTitle());
        descView.setText(ad.getDescriptionText());
        ctaView.setText(ad.getCallToActionText());

        // Clearing first keeps the list at this ad's three views; without it each render would add
        // three more.
        mClickView.clear();
        mClickView.add(titleView);
        mClickView.add(descView);
        mClickView.add(ctaView);

        // A click on the close view closes this ad, which reaches its dislike listener.
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.notifyCloseClick();
            }
        });
    }
}
