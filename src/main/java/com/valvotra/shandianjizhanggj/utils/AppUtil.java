/*
 * Static helpers used across the screens: toasts, starting and finishing activities with paired
 * transition overrides, hiding the soft keyboard, device id and version lookups, building the
 * signing string from a sorted map, and showing progress dialogs. The transition helpers only
 * override the pending animation, so they act on the startActivity or finish call made just before
 * them; closeMyActivity and startMyActivity keep that order.
 */
package com.valvotra.shandianjizhanggj.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.valvotra.shandianjizhanggj.progress.CustomMyProgressDialog;
import com.valvotra.shandianjizhanggj.progress.CustomNewProgressDialog;

import java.util.Map;
import java.util.TreeMap;

public class AppUtil {

    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Finishes the activity with the close animation.
     */
    public static void closeMyActivity(Activity activity) {
        activity.finish();
        // The entering screen slides in from the left and the leaving one out to the right.
        closeActivityAnmiant(activity);
    }

    /**
     * Close animation; called after finish().
     */
    public static void closeActivityAnmiant(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Open animation; called after startActivity().
     */
    public static void showActivityAnmiant(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Starts cls with the open animation, and finishes the caller when finish is true.
     */
    public static void startMyActivity(Activity activity, Class<?> cls, boolean finish) {
        activity.startActivity(new Intent(activity, cls));
        showActivityAnmiant(activity);
        // The caller is finished after the new activity has started, so it no longer stays on the
        // back stack.
        if (finish) {
            activity.finish();
        }
    }

    public static void closeKeyboard(Activity activity) {
        // peekDecorView returns null before the window's decor exists, and then there is no
        // keyboard to hide.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard whether it was shown explicitly or implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The device id sent with login requests: ANDROID_ID, or "" when there is none.
     */
    public static String getIMeaNumber(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The manifest's versionName.
     */
    public static String getVersionNameInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty version name instead of an exception.
            return "";
        }
    }

    /**
     * Joins the entries as key=value pairs with '&' in key order; the signing input.
     */
    public static String mapNexttoStringarr(TreeMap<String, String> map) {
        // A TreeMap iterates in natural key order whatever the insertion order, e.g. {b=2, a=1}
        // gives a=1&b=2. Values are appended as they are, without URL encoding, and a null value
        // appears as the text null.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The separator goes before every pair except the first, so there is no trailing '&'
            // and an empty map gives an empty string.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * A dialog of the given style holding view.
     */
    public static Dialog newDialong(View view, Context context, int style) {
        Dialog dialog = new Dialog(context, style);
        dialog.setContentView(view);
        return dialog;
    }

    public static void setMyViewIsGone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void setMyViewIsVisibity(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void setMyViewIsInVisibity(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * The dialog is already showing when it is returned; callers keep the reference to dismiss it.
     */
    public static CustomMyProgressDialog showMyProgress(Context context) {
        CustomMyProgressDialog dialog = new CustomMyProgressDialog(context);
        dialog.show();
        return dialog;
    }

    public static CustomNewProgressDialog showProgress(Context context) {
        CustomNewProgressDialog dialog = new CustomNewProgressDialog(context);
        dialog.show();
        return dialog;
    }
}
