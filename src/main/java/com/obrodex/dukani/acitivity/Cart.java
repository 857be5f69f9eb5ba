/*
 * Shows the cart and moves it on to checkout. onCreate labels the screen, builds a CartAdapter
 * over the items in CartDB and registers on the default EventBus; ShowCart then redraws everything
 * from CartDB. Any EBRefreshCart post runs ShowCart again on the main thread, including the one
 * the clear dialog sends after CartDB has cleared the items. onDestroy unregisters from the bus.
 * Checkout compares the cart total with the parsed minimum before opening ChooseDeliveryAddress.
 */
package com.obrodex.dukani.acitivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.obrodex.dukani.R;
import com.obrodex.dukani.adapter.CartAdapter;
import com.obrodex.dukani.callback.CartItemCallback;
import com.obrodex.dukani.events.EBRefreshCart;
import com.obrodex.dukani.model.CartItem;
import com.obrodex.dukani.util.CartDB;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.FontFunctions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The cart: its rows (CartAdapter over CartDB), the order total, clearing the cart, and the way
 * on to the delivery address. An order under the minimum (Constants.MinOfOrder) goes no further.
 */
public class Cart extends AppCompatActivity {

    // Views are bound by Cart_ViewBinding
    ImageView tlbarBack;
    TextView tlbarText;
    Toolbar toolbar;
    ListView lvCartItems;
    TextView tvConfirmOrder;
    LinearLayout llConfirmOrder;
    TextView tvOrderTotal;
    TextView tvOrderTotalValue;
    TextView tvClearCart;
    LinearLayout llClearCart;
    ImageView tlbarSave;
    ImageView tlbarCart;
    TextView tvCartCount;
    FrameLayout flCart;
    LinearLayout llCartDetails;
    LinearLayout llEmptyCart;
    TextView tvStartShopping;
    LinearLayout llStartShopping;
    LinearLayout llStartShoppingParent;

    /**
     * Created once in onCreate; ShowCart later gives it fresh lists instead of replacing it.
     */
    CartAdapter mCartAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        FontFunctions.getInstance().FontBalooBhaijaan(this, tlbarText);

        tlbarText.setText(Constants.Cart);
        tlbarText.setVisibility(View.VISIBLE);
        tvOrderTotal.setText(Constants.OrderTotal);
        tvClearCart.setText(Constants.ClearCart);
        tvConfirmOrder.setText(Constants.Checkout);
        tvStartShopping.setText(Constants.StartShopping);

        // The adapter must exist before ShowCart runs, because ShowCart calls notifyDataSet on it.
        mCartAdapter = new CartAdapter(this, CartDB.getInstance().GetCartItems());
        lvCartItems.setAdapter(mCartAdapter);
        // Registers before the first ShowCart and pairs with the unregister in onDestroy; until
        // that call the bus keeps a reference to this activity.
        EventBus.getDefault().register(this);
        ShowCart();
    }

    /**
     * Reads the cart again: rows, total, badge, and the empty state when nothing is left.
     */
    void ShowCart() {
        List<CartItem> cartItems = CartDB.getInstance().GetCartItems();
        mCartAdapter.notifyDataSet(cartItems);
        // The two panels never show together: an empty list shows only the start-shopping panel,
        // and otherwise only the details show.
        llCartDetails.setVisibility(cartItems.isEmpty() ? View.GONE : View.VISIBLE);
        llEmptyCart.setVisibility(cartItems.isEmpty() ? View.VISIBLE : View.GONE);
        // The total comes from CommonFunctions, not from the list read above.
        tvOrderTotalValue.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(CommonFunctions.getInstance().getCartTotalAmount()));
        CommonFunctions.getInstance().ShowCartCount(tvCartCount);
    }

    /**
     * MAIN thread mode makes ShowCart update the views on the UI thread, even when the event is
     * posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EBRefreshCart refreshCart) {
        ShowCart();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tlbar_back:
            // Start shopping only closes the cart, which returns to the screen underneath.
            case R.id.llStartShopping:
                finish();
                break;
            case R.id.llClearCart:
                ShowClearDialog();
                break;
            case R.id.llConfirmOrder:
                // A blank minimum means there is no minimum. For example, MinOfOrder " 50 " parses
                // to 50.0, so a total of 45.5 is refused and the message shows the formatted 50. A
                // value that is not a number throws NumberFormatException here.
                double minimum = Constants.MinOfOrder.trim().isEmpty() ? 0 : Double.parseDouble(Constants.MinOfOrder.trim());
                if (CommonFunctions.getInstance().getCartTotalAmount() < minimum) {
                    CommonFunctions.getInstance().ShowSnackBar(this, Constants.MinOrder + CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(minimum));
                    return;
                }
                // ChooseDeliveryAddress writes into its extras, so it gets a (still empty) Bundle.
                startActivity(new Intent(this, ChooseDeliveryAddress.class).putExtras(new Bundle()));
                break;
        }
    }

    /**
     * Confirmation dialog that reuses the dialog_redeemreward layout with this screen's texts; No
     * only closes it.
     */
    private void ShowClearDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_redeemreward);
        TextView tvMessage = dialog.findViewById(R.id.tvMessage);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnContinue = dialog.findViewById(R.id.btnContinue);
        tvMessage.setText(Constants.WantToClearItems);
        btnCancel.setText(Constants.No);
        btnContinue.setText(Constants.Yes);
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnContinue.setOnClickListener(v -> {
            dialog.dismiss();
            // The list refreshes only through the event posted on success; on failure nothing
            // changes on screen.
            CartDB.getInstance().ClearItems(new CartItemCallback.Listener() {
                @Override
                public void onSuccess() {
                    EventBus.getDefault().post(new EBRefreshCart());
                }

                @Override
                public void onFailure() {
                }
            });
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so events stop reaching the activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
