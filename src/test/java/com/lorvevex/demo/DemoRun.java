/*
 * Reads the taps from the demo.taps system property as names split on whitespace. The name back
 * means the back key, sent to the showing dialog or else to the activity. After setup and after
 * each tap, report prints only what is new, keeping counts of toasts and dialogs already printed,
 * draining started intents and clearing the ended-process record once printed.
 */
package com.lorvevex.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevex.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

/**
 * The launcher's run: the demo app with the back-end stand-in, tapped as the command line says;
 * prints each toast, dialog, page and the end of the process.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoRun {
    /**
     * Number of toasts and dialogs already printed; report advances them so each is printed once.
     */
    private int toasts;
    private int dialogs;

    @Test
    public void run() throws Exception {
        BackendStub.start();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        report();
        // A missing or blank property splits into one empty name, which is skipped.
        for (String name : System.getProperty("demo.taps", "").trim().split("\\s+")) {
            if (name.isEmpty()) {
                continue;
            }
            System.out.println("== " + name);
            // Read before the tap, so back goes to the dialog that was showing at that moment.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (!name.equals("back")) {
                Phone.tap(activity, name);
            } else if (dialog != null && dialog.isShowing()) {
                dialog.onBackPressed();
            } else {
                activity.onBackPressed();
            }
            report();
        }
        BackendStub.stop();
    }

    private void report() {
        // Settled first so that what the tap caused is counted in this report.
        Phone.settle();
        for (; toasts < Phone.toasts().size(); toasts++) {
            System.out.println("TOAST: " + Phone.text(Phone.toasts().get(toasts)));
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (; dialogs < shown.size(); dialogs++) {
            StringBuilder texts = new StringBuilder();
            describe(shown.get(dialogs).getWindow().getDecorView(), texts);
            System.out.println("DIALOG: " + shown.get(dialogs).getClass().getSimpleName() + texts);
        }
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so the loop drains them and each
        // page prints once.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("PAGE (started): " + intent);
        }
        if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
            System.out.println("PROCESS: ended");
            // Cleared so a later report does not print the same end again.
            ShadowProcess.clearKilledProcesses();
        }
    }

    /**
     * Walks the view tree depth first. WebView is checked before ViewGroup, so its own children
     * are not walked. EditText is checked before TextView because it is one, so fields print their
     * hint rather than typed text.
     */
    private static void describe(View view, StringBuilder texts) {
        if (view instanceof WebView) {
            texts.append("\nPAGE (in app): ").append(shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof EditText) {
            texts.append(" [").append(((EditText) view).getHint()).append(" field]");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
