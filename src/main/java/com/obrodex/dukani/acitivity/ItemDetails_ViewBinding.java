/*
 * Binds the views of an ItemDetails screen to its fields by resource id, and routes clicks on
 * seven of them into its onViewClicked method. Construction does all the lookups and type checks
 * against one root view. Each clickable view is kept here as well as on the target, with a
 * debouncing listener attached. unbind then clears all the target fields, removes those listeners
 * and nulls its own target, so a binding can be released only once.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

import me.relex.circleindicator.CircleIndicator;

import ss.com.bannerslider.Slider;

/**
 * Implements Unbinder, so the owner can keep this object and later release every bound view in one
 * call.
 */
public class ItemDetails_ViewBinding implements Unbinder {
    /**
     * Screen being bound. It is set to null by unbind, and a later unbind detects that.
     */
    private ItemDetails target;

    /**
     * These hold the seven views that get listeners. unbind needs them to detach each listener.
     */
    private View tlbarBackView;
    private View btnAddMoreView;
    private View btnAddToCartView;
    private View tlbarCartView;
    private View ivDecreaseView;
    private View ivIncreaseView;
    private View llRatingsView;

    /**
     * Uses the activity's decor view as the search root. If setContentView has not run yet, the
     * first required lookup fails with an exception.
     */
    @UiThread
    public ItemDetails_ViewBinding(ItemDetails target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException if the id is missing or the view has an unexpected
     * class, and the message names the field. No partial assignments are rolled back. For example,
     * if tvItemSize were missing, the other 31 fields would already be set when the exception
     * leaves this constructor.
     */
    @UiThread
    public ItemDetails_ViewBinding(final ItemDetails target, View source) {
        this.target = target;

        // Reused for every view that is both stored with a type and given a listener.
        View view;
        // The untyped result is kept, so the same View can be stored in tlbarBackView and also
        // cast into the target's typed field.
        view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
        target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
        tlbarBackView = view;
        // The anonymous listener holds the final target, so unbind must detach it to let go of the
        // screen. Rapid repeat clicks are filtered by the debouncing base class before doClick
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without listeners use the single lookup-and-cast call, since no untyped copy is
        // needed.
        target.tlbarSave = Utils.findRequiredViewAsType(source, R.id.tlbar_save, "field 'tlbarSave'", ImageView.class);
        target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
        target.slider = Utils.findRequiredViewAsType(source, R.id.banner_slider1, "field 'slider'", Slider.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvItemEXPdate = Utils.findRequiredViewAsType(source, R.id.tvItemExpDate, "field 'tvItemEXPdate'", TextView.class);
        target.tvIncludes = Utils.findRequiredViewAsType(source, R.id.tvIncludes, "field 'tvIncludes'", TextView.class);
        target.btnModify = Utils.findRequiredViewAsType(source, R.id.btnModify, "field 'btnModify'", Button.class);
        target.llSubCourseDynamic = Utils.findRequiredViewAsType(source, R.id.llSubCourseDynamic, "field 'llSubCourseDynamic'", LinearLayout.class);
        target.vpSpecialOffer = Utils.findRequiredViewAsType(source, R.id.vpSpecialOffer, "field 'vpSpecialOffer'", ViewPager.class);
        target.flOffer = Utils.findRequiredViewAsType(source, R.id.fl_offer, "field 'flOffer'", FrameLayout.class);
        target.tvTotalTxt = Utils.findRequiredViewAsType(source, R.id.tvTotalTxt, "field 'tvTotalTxt'", TextView.class);
        target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tvTotalValue, "field 'tvTotalValue'", TextView.class);
        // Same find, cast, store and listen sequence as the back icon above.
        view = Utils.findRequiredView(source, R.id.btnAddMore, "field 'btnAddMore' and method 'onViewClicked'");
        target.btnAddMore = Utils.castView(view, R.id.btnAddMore, "field 'btnAddMore'", Button.class);
        btnAddMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAddToCart, "field 'btnAddToCart' and method 'onViewClicked'");
        target.btnAddToCart = Utils.castView(view, R.id.btnAddToCart, "field 'btnAddToCart'", Button.class);
        btnAddToCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tlbar_cart, "field 'tlbarCart' and method 'onViewClicked'");
        target.tlbarCart = Utils.castView(view, R.id.tlbar_cart, "field 'tlbarCart'", ImageView.class);
        tlbarCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tvCartCount, "field 'tvCartCount'", TextView.class);
        target.flCart = Utils.findRequiredViewAsType(source, R.id.flCart, "field 'flCart'", FrameLayout.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
        // A view that takes part in binding and unbinding like any other TextView here. Its lookup
        // is required as well.
        target.tvItemcountryofbrith = Utils.findRequiredViewAsType(source, R.id.tvItemcountryofbrith, "field 'tvItemcountryofbrith'", TextView.class);
        target.rbRatingStar = Utils.findRequiredViewAsType(source, R.id.rbRatingStar, "field 'rbRatingStar'", RatingBar.class);
        target.tvReviewCount = Utils.findRequiredViewAsType(source, R.id.tvReviewCount, "field 'tvReviewCount'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.tvOfferPrice = Utils.findRequiredViewAsType(source, R.id.tvOfferPrice, "field 'tvOfferPrice'", TextView.class);
        // The quantity icons report to the same onViewClicked as the buttons and toolbar icons,
        // with the clicked view passed as v.
        view = Utils.findRequiredView(source, R.id.ivDecrease, "field 'ivDecrease' and method 'onViewClicked'");
        target.ivDecrease = Utils.castView(view, R.id.ivDecrease, "field 'ivDecrease'", ImageView.class);
        ivDecreaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivCartButton = Utils.findRequiredViewAsType(source, R.id.ivCartButton, "field 'ivCartButton'", ImageView.class);
        target.tvQty = Utils.findRequiredViewAsType(source, R.id.tvQty, "field 'tvQty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivIncrease, "field 'ivIncrease' and method 'onViewClicked'");
        target.ivIncrease = Utils.castView(view, R.id.ivIncrease, "field 'ivIncrease'", ImageView.class);
        ivIncreaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTotalValues = Utils.findRequiredViewAsType(source, R.id.tvTotalValues, "field 'tvTotalValues'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llRatings, "field 'llRatings' and method 'onViewClicked'");
        target.llRatings = Utils.castView(view, R.id.llRatings, "field 'llRatings'", LinearLayout.class);
        llRatingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Final lookup. A normal return means all 32 view fields on target are non-null.
        target.tvItemSize = Utils.findRequiredViewAsType(source, R.id.tvItemSize, "field 'tvItemSize'", TextView.class);
    }

    /**
     * Runs on the views' thread. After it, target's view fields must not be used. CallSuper means
     * an overriding subclass has to invoke this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        ItemDetails target = this.target;
        // Any repeated call reaches this check with a null field and throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before anything else, so that the check above rejects every later call.
        this.target = null;

        // Clearing these drops the screen's references to its views, even if the screen object
        // outlives the binding.
        target.tlbarBack = null;
        target.tlbarSave = null;
        target.tlbarText = null;
        target.slider = null;
        target.toolbar = null;
        target.tvItemEXPdate = null;
        target.tvIncludes = null;
        target.btnModify = null;
        target.llSubCourseDynamic = null;
        target.vpSpecialOffer = null;
        target.flOffer = null;
        target.tvTotalTxt = null;
        target.tvTotalValue = null;
        target.btnAddMore = null;
        target.btnAddToCart = null;
        target.tlbarCart = null;
        target.tvCartCount = null;
        target.flCart = null;
        target.indicator = null;
        target.tvItemName = null;
        target.tvItemcountryofbrith = null;
        target.rbRatingStar = null;
        target.tvReviewCount = null;
        target.tvDescription = null;
        target.tvOfferPrice = null;
        target.ivDecrease = null;
        target.ivCartButton = null;
        target.tvQty = null;
        target.ivIncrease = null;
        target.tvTotalValues = null;
        target.llRatings = null;
        target.tvItemSize = null;

        // Each stored view is guaranteed non-null, because construction could not complete without
        // assigning it. Setting the listener to null removes the captured reference back to the
        // screen.
        tlbarBackView.setOnClickListener(null);
        tlbarBackView = null;
        btnAddMoreView.setOnClickListener(null);
        btnAddMoreView = null;
        btnAddToCartView.setOnClickListener(null);
        btnAddToCartView = null;
        tlbarCartView.setOnClickListener(null);
        tlbarCartView = null;
        ivDecreaseView.setOnClickListener(null);
        ivDecreaseView = null;
        ivIncreaseView.setOnClickListener(null);
        ivIncreaseView = null;
        llRatingsView.setOnClickListener(null);
        llRatingsView = null;
    }
}
