package com.lorvevex.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.belnevex.mtsdk.callbacks.MeritApiCallback;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * The phone's part under Robolectric: finds and taps views, and lets the SDK's work on other
 * threads come back to the main thread.
 */
public class Phone {

    /** Runs the main thread until done holds, for 5 s at most. */
    public static boolean await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean() || System.currentTimeMillis() > deadline) {
                return done.getAsBoolean();
            }
            sleep();
        }
    }

    /** Runs the main thread for half a second, while the SDK's calls come back. */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    /** The view of that id name, in the dialog showing on top or else in the activity. */
    public static View find(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : activity.findViewById(id);
    }

    public static void tap(Activity activity, String name) {
        find(activity, name).performClick();
    }

    public static List<Toast> toasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
    }

    public static String text(Toast toast) {
        return ReflectionHelpers.getField(Shadow.extract(toast), "text");
    }

    public static List<String> lastToasts(int count) {
        List<String> texts = toasts().stream().map(Phone::text).collect(Collectors.toList());
        return texts.subList(texts.size() - count, texts.size());
    }

    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** A game's callback that keeps its answers, each "ok {json}" or "fail {message}". */
    public static class Answers implements MeritApiCallback {
        public final List<String> all = new ArrayList<>();

        @Override
        public void EyuApiSuccessCallBack(JSONObject result) {
            all.add("ok " + result);
        }

        @Override
        public void EyuApiFailCallBack(Error error) {
            all.add("fail " + error.getMessage());
        }

        /** The n-th answer, once it has come. */
        public String await(int n) {
            Phone.await(() -> all.size() >= n);
            return all.size() >= n ? all.get(n - 1) : "no answer";
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
