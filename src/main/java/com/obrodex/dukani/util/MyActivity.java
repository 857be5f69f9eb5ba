/*
 * Starts each screen of the app through two private steps. intent builds the Intent and adds
 * FLAG_ACTIVITY_NEW_TASK when the caller is not an activity, and open copies the caller's bundle
 * in as extras before starting it. The public methods differ only in their target class, except
 * LoadLogin, which clears the task first, and ItemDetails, which picks its screen when called.
 * Nothing is stored between calls.
 */
package com.obrodex.dukani.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obrodex.dukani.acitivity.AddAddress;
import com.obrodex.dukani.acitivity.AddMoney;
import com.obrodex.dukani.acitivity.Balancedata;
import com.obrodex.dukani.acitivity.Bankcardpayment;
import com.obrodex.dukani.acitivity.Cart;
import com.obrodex.dukani.acitivity.ChangePassword;
import com.obrodex.dukani.acitivity.CheckOut;
import com.obrodex.dukani.acitivity.ChooseAddress;
import com.obrodex.dukani.acitivity.ChooseDeliveryTime;
import com.obrodex.dukani.acitivity.FacebookConfirmation;
import com.obrodex.dukani.acitivity.FilterActivity;
import com.obrodex.dukani.acitivity.ForgotPassword;
import com.obrodex.dukani.acitivity.Home;
import com.obrodex.dukani.acitivity.ItemDetails;
import com.obrodex.dukani.acitivity.ItemDetailsWholeSale;
import com.obrodex.dukani.acitivity.ItemListing;
import com.obrodex.dukani.acitivity.LoginActivity;
import com.obrodex.dukani.acitivity.OTPVerification;
import com.obrodex.dukani.acitivity.OTPVerificationRegistration;
import com.obrodex.dukani.acitivity.OrderConfirmation;
import com.obrodex.dukani.acitivity.OrderDetails;
import com.obrodex.dukani.acitivity.PickService;
import com.obrodex.dukani.acitivity.RegistrationActivity;
import com.obrodex.dukani.acitivity.TermsConditionAct;
import com.obrodex.dukani.acitivity.WalletDetails;
import com.obrodex.dukani.acitivity.Walletbankpill;
import com.obrodex.dukani.acitivity.addnewcard;
import com.obrodex.dukani.acitivity.balanceconfirm;
import com.obrodex.dukani.acitivity.choosebankcard;
import com.obrodex.dukani.fragment.Qrfragment;

/**
 * Opens the app's screens: one method per destination, with the extras the screen reads.
 */
public class MyActivity {

    private static MyActivity ourInstance = new MyActivity();

    public static MyActivity getInstance() {
        return ourInstance;
    }

    private Intent intent(Context context, Class<?> screen) {
        Intent intent = new Intent(context, screen);
        // Android refuses to start an activity from a non-activity context, such as an application
        // context, unless the new-task flag is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private void open(Context context, Class<?> screen, Bundle bundle) {
        Intent intent = intent(context, screen);
        // A null bundle starts the screen with no extras; putExtras copies the bundle's entries
        // into the intent.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * The login screen, on its own: after a log-out nothing behind it stays, not even the progress
     * dialog of the request that found the session ended.
     */
    public void LoadLogin(Context context) {
        // Dismissed first so the spinner's window doesn't outlive the activities that the cleared
        // task finishes.
        CustomProgressDialog.getInstance().dismiss();
        // CLEAR_TASK finishes every activity in the task and only works together with NEW_TASK, so
        // Back from the login screen leaves the app.
        context.startActivity(intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** After sign-in: pick the retail or the wholesale shop. */
    public void LoadPickService(Context context) {
        // Opened on top of the caller, with no extras and no flags beyond those intent adds.
        open(context, PickService.class, null);
    }

    public void Home(Context context) {
        open(context, Home.class, null);
    }

    public void SignUp(Context context, Bundle bundle) {
        open(context, RegistrationActivity.class, bundle);
    }

    public void FacebookConfirmation(Context context, Bundle bundle) {
        open(context, FacebookConfirmation.class, bundle);
    }

    /**
     * OTPVerification here and OTPVerificationRegistration below are separate screens, each fed
     * only by its bundle.
     */
    public void OTPVerification(Context context, Bundle bundle) {
        open(context, OTPVerification.class, bundle);
    }

    public void OTPVerificationRegistration(Context context, Bundle bundle) {
        open(context, OTPVerificationRegistration.class, bundle);
    }

    /**
     * Takes no bundle, so the screen starts with no extras; ProfileChangePassword works the same
     * way.
     */
    public void ForgotPassword(Context context) {
        open(context, ForgotPassword.class, null);
    }

    public void TermsCondition(Context context, Bundle bundle) {
        open(context, TermsConditionAct.class, bundle);
    }

    public void ItemListing(Context context, Bundle bundle) {
        open(context, ItemListing.class, bundle);
    }

    /** An item's details: the wholesale shop's items open its own details screen. */
    public void ItemDetails(Context context, Bundle bundle) {
        // Home.isWholesale is asked at each call, so the same bundle can open either screen
        // depending on the current shop.
        open(context, Home.isWholesale(context) ? ItemDetailsWholeSale.class : ItemDetails.class, bundle);
    }

    public void Filter(Context context, Bundle bundle) {
        open(context, FilterActivity.class, bundle);
    }

    public void Cart(Context context, Bundle bundle) {
        open(context, Cart.class, bundle);
    }

    public void ChooseAddress(Context context, Bundle bundle) {
        open(context, ChooseAddress.class, bundle);
    }

    /**
     * Opens ChooseDeliveryTime, whose name differs from this method's.
     */
    public void ChooseDateTime(Context context, Bundle bundle) {
        open(context, ChooseDeliveryTime.class, bundle);
    }

    public void Checkout(Context context, Bundle bundle) {
        open(context, CheckOut.class, bundle);
    }

    public void OrderConfirmation(Context context, Bundle bundle) {
        open(context, OrderConfirmation.class, bundle);
    }

    public void OrderDetails(Context context, Bundle bundle) {
        open(context, OrderDetails.class, bundle);
    }

    /** The address form, with its map point. */
    public void AddAddressMap(Context context, Bundle bundle) {
        open(context, AddAddress.class, bundle);
    }

    public void ProfileChangePassword(Context context) {
        open(context, ChangePassword.class, null);
    }

    public void AddMoney(Context context, Bundle bundle) {
        open(context, AddMoney.class, bundle);
    }

    public void WalletDetails(Context context, Bundle bundle) {
        // WalletDetails is also the target of TransactionDetalis, so both open the same screen and
        // differ only in the bundle passed.
        open(context, WalletDetails.class, bundle);
    }

    /** The user's QR code (an activity, though it sits in the fragment package). */
    public void Qrfragmen(Context context, Bundle bundle) {
        open(context, Qrfragment.class, bundle);
    }

    /** The wallet's transaction history, which lists the bill payments too. */
    public void TransactionDetalis(Context context, Bundle bundle) {
        open(context, WalletDetails.class, bundle);
    }

    public void Addcard(Context context, Bundle bundle) {
        // Opens addnewcard; like the wallet screens below, it goes through open, so a null bundle
        // is allowed.
        open(context, addnewcard.class, bundle);
    }

    public void Bankcardpayment(Context context, Bundle bundle) {
        open(context, Bankcardpayment.class, bundle);
    }

    public void choosebankcard(Context context, Bundle bundle) {
        open(context, choosebankcard.class, bundle);
    }

    public void Walletbankpill(Context context, Bundle bundle) {
        open(context, Walletbankpill.class, bundle);
    }

    /**
     * Balancedata and balanceconfirm are distinct classes whose names differ in case style, so
     * check the imported class when changing a target.
     */
    public void Balancedata(Context context, Bundle bundle) {
        open(context, Balancedata.class, bundle);
    }

    public void balanceconfirm(Context context, Bundle bundle) {
        open(context, balanceconfirm.class, bundle);
    }
}
