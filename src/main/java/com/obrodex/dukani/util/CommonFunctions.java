/*
 * Gathers the screen helpers that activities, fragments and adapters reach through the shared
 * instance. Messages fall back from a snackbar to a toast, and layout direction and text gravity
 * follow the direction in SessionManager.AppProperties. Typefaces are applied by a recursive pass
 * over a view tree, and cart figures are summed from CartDB on each call. Nothing is kept here
 * beyond the single instance, so every result reflects the session and cart at the moment of the
 * call. The nested DeciamlDigitsAfterDotValue formats amounts with two decimals and the session's
 * currency symbol.
 */
package com.obrodex.dukani.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.snackbar.Snackbar;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * Screen helpers shared by every activity, fragment and adapter: messages, direction and fonts
 * for the app language, and the cart totals shown in the bars.
 */
public class CommonFunctions {

    private static CommonFunctions ourInstance = new CommonFunctions();

    public static CommonFunctions getInstance() {
        return ourInstance;
    }

    private boolean isRtl() {
        // Any value other than RTL, including LTR, counts as left-to-right for every helper below.
        return SessionManager.AppProperties.getInstance().getAppDirection() == ConstantsInternal.AppDirection.RTL;
    }

    public void ShowSnackBar(Context context, String message) {
        // Only an activity whose content view exists can host the snackbar; other contexts, such
        // as an application context, get a toast, and a null context shows nothing.
        if (context instanceof Activity && ((Activity) context).findViewById(android.R.id.content) != null) {
            Snackbar.make(((Activity) context).findViewById(android.R.id.content), message == null ? "" : message, Snackbar.LENGTH_LONG).show();
        } else if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public void EmptyField(Activity activity, String field) {
        // field is passed to MessageFormat as argument {0}, so the pattern in
        // Constants.CannotbeEmpty decides where it appears; the two helpers below work the same
        // way, with PasswordMatch passing field1 as {0} and field2 as {1}.
        ShowSnackBar(activity, MessageFormat.format(Constants.CannotbeEmpty, field));
    }

    public void ValidField(Activity activity, String field) {
        ShowSnackBar(activity, MessageFormat.format(Constants.EnterAValidField, field));
    }

    public void PasswordMatch(Activity activity, String field1, String field2) {
        ShowSnackBar(activity, MessageFormat.format(Constants.Didnotmatch, field1, field2));
    }

    /** Finishes once the message shown just before has been read. */
    public void FinishActivityWithDelay(final Activity activity) {
        if (activity != null) {
            // Posting to the main looper lets this be called from any thread; the 1500 ms delay is
            // counted from the call.
            new Handler(Looper.getMainLooper()).postDelayed(activity::finish, 1500);
        }
    }

    public void HideSoftKeyboard(Activity activity) {
        // A null activity, or one with no focused view, leaves the keyboard as it is.
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Lays the whole screen out right-to-left for Arabic, left-to-right for English. */
    public void ChangeDirection(Activity activity) {
        // Set on the decor view, the direction reaches every child that inherits its layout
        // direction.
        activity.getWindow().getDecorView().setLayoutDirection(isRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    public void ChangeToolbarLanguage(Activity activity, Toolbar toolbar) {
        if (toolbar != null) {
            toolbar.setLayoutDirection(isRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }
    }

    public void ChangeGravitiyForView(TextView textView) {
        // Only the horizontal side follows the language; vertical centering stays either way.
        textView.setGravity((isRtl() ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
    }

    public void ChangeFontActivity(Activity activity) {
        ChangeFontFragment(activity.findViewById(android.R.id.content));
    }

    /** Gives every text in the tree the app's typeface, keeping bold text bold. */
    public void ChangeFontFragment(View view) {
        if (view instanceof TextView) {
            // Keeping current.getStyle() means a bold or italic view stays bold or italic in the
            // new family, while a view with no typeface gets NORMAL; buttons and edit fields are
            // TextViews too and are changed here.
            Typeface current = ((TextView) view).getTypeface();
            ((TextView) view).setTypeface(Typeface.create("sans-serif", current == null ? Typeface.NORMAL : current.getStyle()));
        } else if (view instanceof ViewGroup) {
            // Recurses into every child, so one call on a root covers the whole tree; views that
            // are neither a TextView nor a group are left alone.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ChangeFontFragment(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Gives the tab titles of a listing's tab row the app's typeface. */
    public void changeTabsFont(Activity activity, com.obrodex.dukani.util.headerlistview.SlidingTabLayout tabLayout) {
        ChangeFontFragment(tabLayout.getTabStrip());
    }

    public void LoadImageByFresco(SimpleDraweeView view, String url) {
        // A null or empty url leaves whatever image the view already shows.
        if (url != null && !url.isEmpty()) {
            view.setImageURI(ApiConfiguration.url(url));
        }
    }

    public int getCartCount() {
        // Counts units, not lines: lines with quantities 3 and 1 give 4, and an empty cart gives
        // 0.
        int count = 0;
        for (com.obrodex.dukani.model.CheckoutItemDetails item : CartDB.getInstance().GetItems()) {
            count += item.getQuantity();
        }
        return count;
    }

    public double getCartTotalAmount() {
        double total = 0;
        for (com.obrodex.dukani.model.CheckoutItemDetails item : CartDB.getInstance().GetItems()) {
            // Each line adds price times quantity, e.g. 2 × 5.5 plus 1 × 3.0 gives 14.0.
            total += item.getItem_price() * item.getQuantity();
        }
        return total;
    }

    public void ShowCartCount(TextView textView) {
        int count = getCartCount();
        textView.setText(String.valueOf(count));
        // The badge is hidden rather than showing 0.
        textView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** "12.0" becomes "12"; other amounts keep their decimals. */
    public String getIntORFloat(double value) {
        // Math.rint equals the value only for whole numbers, so 12.0 prints through a long as 12
        // and -3.0 as -3, while 12.5 stays 12.5.
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    public Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** Amounts with fixed decimals, with or without the user's currency. */
    public static class DeciamlDigitsAfterDotValue {

        public static String get(Double value) {
            // Locale.ENGLISH keeps a dot and Western digits whatever the device locale; null
            // prints as 0.00, and 3.456 rounds to 3.46.
            return String.format(Locale.ENGLISH, "%.2f", value == null ? 0d : value);
        }

        public static String getWithCurrencyCode(Double value) {
            return get(value) + " " + SessionManager.AppProperties.getInstance().getCurrencySymbol();
        }

        public static String getWithCurrencyCode(String value) {
            double amount;
            try {
                // Null, empty or non-numeric text throws a RuntimeException here and so shows as
                // 0.00, while "7.5" gives 7.50 followed by a space and the currency symbol.
                amount = Double.parseDouble(value);
            } catch (RuntimeException e) {
                amount = 0;
            }
            return getWithCurrencyCode(amount);
        }
    }
}
