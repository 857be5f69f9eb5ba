package com.obrodex.dukani.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the app's screens: one method per destination, with the extras the screen reads.
 * Screens are named by class name, under the app's package.
 */
public class MyActivity {

    private static MyActivity ourInstance = new MyActivity();

    public static MyActivity getInstance() {
        return ourInstance;
    }

    private Intent intent(Context context, String screen) {
        Intent intent = new Intent().setClassName(context, "com.obrodex.dukani." + screen);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private void open(Context context, String screen, Bundle bundle) {
        Intent intent = intent(context, screen);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /** The login screen, on its own: after a log-out nothing behind it stays. */
    public void LoadLogin(Context context) {
        context.startActivity(intent(context, "acitivity.LoginActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** After sign-in: pick the retail or the wholesale shop. */
    public void LoadPickService(Context context) {
        open(context, "acitivity.PickService", null);
    }

    public void Home(Context context) {
        open(context, "acitivity.Home", null);
    }

    public void SignUp(Context context, Bundle bundle) {
        open(context, "acitivity.RegistrationActivity", bundle);
    }

    public void FacebookConfirmation(Context context, Bundle bundle) {
        open(context, "acitivity.FacebookConfirmation", bundle);
    }

    public void OTPVerification(Context context, Bundle bundle) {
        open(context, "acitivity.OTPVerification", bundle);
    }

    public void OTPVerificationRegistration(Context context, Bundle bundle) {
        open(context, "acitivity.OTPVerificationRegistration", bundle);
    }

    public void ForgotPassword(Context context) {
        open(context, "acitivity.ForgotPassword", null);
    }

    public void TermsCondition(Context context, Bundle bundle) {
        open(context, "acitivity.TermsConditionAct", bundle);
    }

    public void ItemListing(Context context, Bundle bundle) {
        open(context, "acitivity.ItemListing", bundle);
    }

    public void ItemDetails(Context context, Bundle bundle) {
        open(context, "acitivity.ItemDetails", bundle);
    }

    public void Filter(Context context, Bundle bundle) {
        open(context, "acitivity.FilterActivity", bundle);
    }

    public void Cart(Context context, Bundle bundle) {
        open(context, "acitivity.Cart", bundle);
    }

    public void ChooseAddress(Context context, Bundle bundle) {
        open(context, "acitivity.ChooseAddress", bundle);
    }

    public void ChooseDateTime(Context context, Bundle bundle) {
        open(context, "acitivity.ChooseDeliveryTime", bundle);
    }

    public void Checkout(Context context, Bundle bundle) {
        open(context, "acitivity.CheckOut", bundle);
    }

    public void OrderConfirmation(Context context, Bundle bundle) {
        open(context, "acitivity.OrderConfirmation", bundle);
    }

    public void OrderDetails(Context context, Bundle bundle) {
        open(context, "acitivity.OrderDetails", bundle);
    }

    /** The address form, with its map point. */
    public void AddAddressMap(Context context, Bundle bundle) {
        open(context, "acitivity.AddAddress", bundle);
    }

    public void ProfileChangePassword(Context context) {
        open(context, "acitivity.ChangePassword", null);
    }

    public void AddMoney(Context context, Bundle bundle) {
        open(context, "acitivity.AddMoney", bundle);
    }

    public void WalletDetails(Context context, Bundle bundle) {
        open(context, "acitivity.WalletDetails", bundle);
    }

    /** The user's QR code (an activity, though it sits in the fragment package). */
    public void Qrfragmen(Context context, Bundle bundle) {
        open(context, "fragment.Qrfragment", bundle);
    }

    /** The wallet's transaction history, which lists the bill payments too. */
    public void TransactionDetalis(Context context, Bundle bundle) {
        open(context, "acitivity.WalletDetails", bundle);
    }

    public void Addcard(Context context, Bundle bundle) {
        open(context, "acitivity.addnewcard", bundle);
    }

    public void Bankcardpayment(Context context, Bundle bundle) {
        open(context, "acitivity.Bankcardpayment", bundle);
    }

    public void choosebankcard(Context context, Bundle bundle) {
        open(context, "acitivity.choosebankcard", bundle);
    }

    public void Walletbankpill(Context context, Bundle bundle) {
        open(context, "acitivity.Walletbankpill", bundle);
    }

    public void Balancedata(Context context, Bundle bundle) {
        open(context, "acitivity.Balancedata", bundle);
    }

    public void balanceconfirm(Context context, Bundle bundle) {
        open(context, "acitivity.balanceconfirm", bundle);
    }
}
