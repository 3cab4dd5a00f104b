/*
 * Opens a URL either outside the app with an ACTION_VIEW intent, or inside it as a
 * JavaScript-enabled WebView that fills a themed Dialog. openbyUrl and openFAQPage only build a
 * URL with query parameters and hand it to open. openbyUrl always uses the in-app path, and
 * openFAQPage lets the caller choose.
 */
package com.belnevex.mtsdk.web;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnevex.mtsdk.activity.ResourceUtil;
import com.belnevex.mtsdk.requests.NetWorkConst;

/**
 * Opens the SDK's pages: in the app in a WebView dialog, else in the system browser.
 */
public class WebPageOpener {
    /**
     * Customer-service page on the SDK's base URL; the FAQ button test expects it with uuid and
     * name parameters appended.
     */
    public static String rcUrl = NetWorkConst.KBaseURL + "/page/service";

    public static void open(Context context, String url, boolean inAPP) {
        if (!inAPP) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return;
        }
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links followed inside this WebView rather than handing them
        // to the browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        // The dialog theme is looked up by resource name at run time, so a style with this name
        // must exist in the app's resources.
        Dialog dialog = new Dialog(context, ResourceUtil.getStyleId(context, "eyu_base_Dialog"));
        dialog.setContentView(webView);
        dialog.show();
    }

    /**
     * The customer-service page for this device and name.
     */
    public static void openbyUrl(Context context, String uuid, String name, String url) {
        // appendQueryParameter encodes each value. For example, url KBaseURL/page/service with
        // uuid u1 and name hero gives KBaseURL/page/service?uuid=u1&name=hero.
        open(context, Uri.parse(url).buildUpon().appendQueryParameter("uuid", uuid)
                .appendQueryParameter("name", name).toString(), true);
    }

    /**
     * The help page of that name for the player.
     */
    public static void openFAQPage(Context context, String roleId, String roleName, String serverId, String vipLevel,
                                   boolean inAPP, String page) {
        // The page name is joined into the path as given, while the four role values are added as
        // encoded query parameters. For example, page faq gives
        // KBaseURL/page/faq?roleId=..&roleName=..&serverId=..&vipLevel=.. in that order.
        open(context, Uri.parse(NetWorkConst.KBaseURL + "/page/" + page).buildUpon()
                .appendQueryParameter("roleId", roleId).appendQueryParameter("roleName", roleName)
                .appendQueryParameter("serverId", serverId).appendQueryParameter("vipLevel", vipLevel)
                .toString(), inAPP);
    }
}
