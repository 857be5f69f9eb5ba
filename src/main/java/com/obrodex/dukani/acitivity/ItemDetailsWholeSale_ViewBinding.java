/*
 * Wires the views of an ItemDetailsWholeSale screen into that screen's fields and sends clicks
 * from seven of them to its onViewClicked method. The constructor looks up each view by resource
 * id under one root view, checks its class, and stores it on the target. For each clickable view
 * it also keeps the view in a field here and attaches a debouncing listener. unbind reverses this:
 * it clears every field it set, detaches the seven listeners and drops its own target reference,
 * so it can succeed only once per binding.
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
 * Implements Unbinder, so the owner can keep this object and release every bound view with a
 * single unbind call.
 */
public class ItemDetailsWholeSale_ViewBinding implements Unbinder {
    /**
     * Screen whose fields are filled. It is null after unbind, and that is how a repeated unbind
     * is detected.
     */
    private ItemDetailsWholeSale target;

    /**
     * These seven views are kept only so that unbind can remove their listeners. The typed fields
     * on target are cleared separately.
     */
    private View tlbarBackView;
    private View btnAddMoreView;
    private View btnAddToCartView;
    private View tlbarCartView;
    private View ivDecreaseView;
    private View ivIncreaseView;
    private View llRatingsView;

    /**
     * Searches the activity's whole decor view. The content view must already be set, or the first
     * required lookup throws.
     */
    @UiThread
    public ItemDetailsWholeSale_ViewBinding(ItemDetailsWholeSale target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. A missing id, or a view of the wrong class, throws
     * IllegalStateException naming the field from the quoted description. Assignments made before
     * the failure are not undone. For example, if tvQty were absent from the layout, every field
     * assigned above it stays set and the rest stay null.
     */
    @UiThread
    public ItemDetailsWholeSale_ViewBinding(final ItemDetailsWholeSale target, View source) {
        this.target = target;

        // Reused for each view that needs both a typed field and a listener. The untyped View is
        // the one stored here and listened on.
        View view;
        // Found untyped first and then cast, so the same View object goes into tlbarBackView as
        // well as the typed field.
        view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
        target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
        tlbarBackView = view;
        // The listener captures the final target parameter, and this is why unbind must detach it
        // to release the screen. Repeated clicks in quick succession are dropped by the debouncing
        // base class before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain fields use the combined lookup-and-cast call, because nothing here needs the
        // untyped view afterwards.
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
        // Same pattern as the back icon. The button gets a typed field, a stored View and a
        // listener that forwards to onViewClicked.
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
        target.rbRatingStar = Utils.findRequiredViewAsType(source, R.id.rbRatingStar, "field 'rbRatingStar'", RatingBar.class);
        target.tvReviewCount = Utils.findRequiredViewAsType(source, R.id.tvReviewCount, "field 'tvReviewCount'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.tvOfferPrice = Utils.findRequiredViewAsType(source, R.id.tvOfferPrice, "field 'tvOfferPrice'", TextView.class);
        // The decrease and increase icons share the single onViewClicked entry point with the
        // toolbar icons and buttons. The clicked view is passed in as v.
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
        // Last lookup. If the constructor returns normally, all 31 view fields on target are
        // non-null.
        target.tvItemSize = Utils.findRequiredViewAsType(source, R.id.tvItemSize, "field 'tvItemSize'", TextView.class);
    }

    /**
     * Call it on the thread that owns the views. After it runs, target's view fields must not be
     * read. CallSuper requires any override to call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        ItemDetailsWholeSale target = this.target;
        // A second call finds the field already null and throws, rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields, which is what makes the check above reject any later
        // call.
        this.target = null;

        // Nulling these releases the screen's hold on its views, even if the screen object lives
        // on.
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

        // The seven stored views are non-null here, because the constructor sets each one before
        // it can finish. Removing the listeners drops each view's reference to the screen through
        // the captured target.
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
