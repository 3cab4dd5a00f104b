/*
 * Singleton that adds a tappable marker over the Activity's content, pinned to the top-start
 * corner; a tap opens the SDK's web page through GameSDKApi.
 */
package com.belnevex.mtsdk.sdk.plugin.point;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belnevex.mtsdk.GameSDKApi;

/**
 * The floating marker over the game's screen; a tap opens the SDK's own page.
 */
public class FloatManager {
    private static FloatManager instance;

    public static synchronized FloatManager getInstance() {
        if (instance == null) {
            instance = new FloatManager();
        }
        return instance;
    }

    /**
     * Each call adds another marker, because nothing here checks for a marker that is already
     * present.
     */
    public void init(final Activity activity) {
        ImageView marker = new ImageView(activity);
        // The drawable merit_float is looked up by name; if the app lacks it, the id is 0 and the
        // view shows no image.
        marker.setImageResource(activity.getResources().getIdentifier("merit_float", "drawable", activity.getPackageName()));
        marker.setOnClickListener(v -> GameSDKApi.openWebviewPage(activity));
        activity.addContentView(marker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }
}
