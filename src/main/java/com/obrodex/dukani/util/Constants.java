/*
 * Holds the app's shared mutable state as public static fields: display texts, wallet and session
 * values, and settings supplied by the server. initViews is the entry point. It queues three
 * AsyncTask requests, then writes the display texts on the calling thread, in English for the LTR
 * direction and in Arabic for any other direction. Each task downloads one response body on a
 * worker thread, sending the session language code as Accept-Language. On the main thread it then
 * parses the JSON and writes Currency, the four link-derived values, or NoTime. Those
 * server-filled fields keep their earlier values, empty at first, until a request succeeds; a
 * failed request leaves them untouched.
 */
package com.obrodex.dukani.util;

import android.content.Context;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.obrodex.dukani.model.APILinks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so callers read and write these values through the class itself. The
 * nested task classes are static too, which lets initViews create them without an outer instance.
 */
public class Constants {

    /**
     * Read once when the class is initialized; it is the running device's API level and cannot
     * change while the process lives.
     */
    public static final int SDK = Build.VERSION.SDK_INT;
    /**
     * A static final String with a constant initializer is a compile-time constant, so the
     * compiler inlines it into classes that reference it, and changing it means rebuilding those
     * classes too.
     */
    public static final String BASE_URL = "http://203.0.113.10/api/web/index.php/v1";

    /**
     * Texts declared with "" read as empty rather than null before initViews runs. koinztext,
     * AddWalletBalance and UseWalletBalance are among the texts initViews fills in both direction
     * branches.
     */
    public static  String koinztext ="";
    public static  String AddWalletBalance ="";
    public static  String UseWalletBalance ="";
    /**
     * walletbalancevalue is a label set by initViews. walletbalancevaluechoose starts as the text
     * "0" and initViews never touches it, so it keeps that value until reassigned.
     */
    public static String walletbalancevalue="";
    public static String walletbalancevaluechoose="0";
    /**
     * walletbalance and succesful have no initializer and are null until assigned. initViews sets
     * succesful in both branches but leaves walletbalance alone.
     */
    public static String walletbalance;
    /**
     * A boxed Double with no initializer, so it is null at start and unboxing it before assignment
     * throws NullPointerException; walletbalancerequer, by contrast, starts at 0.0.
     */
    public static Double walletbalancemore;
    public static String succesful;
    public static Double walletbalancerequer=0.0;
    /**
     * initViews assigns none of these references, so geocoder and context stay null until
     * something sets them.
     */
    public static Geocoder geocoder;
    /**
     * Primitive defaults apply here: internettest starts at 0 and testinternetboolean at false.
     */
    public static int internettest;
    public static boolean testinternetboolean;
    public static Context context;
    /**
     * No initializer, so null until initViews writes a prompt text into it in either branch.
     */
    public static String countrycode;
    /**
     * Both QR texts start empty and are replaced by initViews.
     */
    public static String txtqr="";
    public static String qrexperment="";
    public static String EnterYourLocation="";

    /**
     * Another Context reference that initViews leaves unassigned, so it holds null until set.
     */
    public static Context mycnotext;
    public static String Items="";
    /**
     * duringfasttime is written with a trailing space in both branches, so a value appended to it
     * reads as a separate word.
     */
    public static String duringfasttime="";
    public static String UseLoyaltyPoints="";
    public static String RollbackLoyaltyPoints="";
    public static String SaveAddress="";
    /**
     * Filled only by CurrencyJsonTask from data.currency_name, not by initViews. It stays "" until
     * that response parses, and keeps its last value if a later request fails.
     */
    public static String Currency="";

    public static String weight="";
    public static String qty="";
    public static String expiry="";
    public static String pcs="";
    public static String unavailable="";
    public static String OutOfStock="";
    /**
     * whattsapplink, currencyPayTabs and currencyRate are written by ApiLinkJsonTask.setData for
     * link ids 1, 2 and 3. They hold the raw link_value strings, so any numeric use needs parsing
     * by the caller.
     */
    public static String whattsapplink="";
    public static String currencyPayTabs="";
    public static String currencyRate="";

    /**
     * Written from link id 4 by ApiLinkJsonTask.setData, as a string; initViews does not write it.
     */
    public static String MinOfOrder="";
    /**
     * The {0} marker is a placeholder that callers fill with the point count before display.
     * MinOrder ends with a space so that a value can follow it.
     */
    public static String YouHaveLoyaltyPoints="";
    public static String MinOrder="";

    /**
     * Starts empty; the LTR branch writes it with a leading space.
     */
    public static String WholesaleShop="";

    /**
     * Not assigned by initViews, so it stays "" until set.
     */
    public static String bankcardlable="";
    /**
     * operationnumber is null until initViews sets it in either branch; tryint starts at 0 as an
     * int default.
     */
    public static String operationnumber;
    public static int tryint;

    /**
     * These wallet texts have no initializer. initViews sets transcation, transactionuncessfull,
     * addingdate, expirationdate and countryflag in both branches, while walletamountbankcard
     * stays null.
     */
    public static  String transcation;
    public static  String walletamountbankcard;
    public static String transactionuncessfull;
    public static String addingdate;
    public static String expirationdate;
    public static String countryflag;
    /**
     * Labels for the wallet and transaction history screens, empty until initViews.
     */
    public static String walletDEtales="";
    public static String raseedDEtales="";
    /**
     * value and nodatafoundinwallet start null and are set by initViews in both branches.
     */
    public static  String value;
    public static  String nodatafoundinwallet;
    /**
     * Card form labels and the two card validation messages, all empty until initViews.
     */
    public static  String cardname="";
    public static  String cardid="";
    public static  String Pleaseaddseventeennumber="";
    public static  String Pleaseaddsvaidname="";


    /**
     * From here the texts start as "", so a screen built before initViews runs shows empty text
     * rather than null.
     */
    public static String RetailShop="";
    public static String PleaseGrantPermissions="";
    public static String EnablePermissionsFromSettings="";
    public static String PleaseSelectAValidDddress="";
    public static String PleaseSelectAnAddressToContinue="";
    public static String AddedToCart="";
    public static String ErrorIncrease="";
    public static String ErrorDecrease="";
    public static String PasswordNotMatching="";
    public static String YouCantOrderToday="";
    public static String PleaseAddItemsToCartAndCheckout="";
    public static String AddPhoto="";
    public static String Amount="";
    public static String Cancel="";
    public static String ChangePassword="";
    public static String ConfirmPassword="";
    public static String Logout="";
    public static String CreateAccount="";
    public static String Date="";
    public static String Details="";
    public static String Edit="";
    public static String Email="";
    public static String FirstName="";
    public static String ForgotPassword="";
    public static String ForgotYourPassword="";
    public static String Home="";
    public static String LastName="";
    public static String Login="";
    public static String Mobile="";
    public static String MobileNumber="";
    public static String ContactNumber="";
    public static String NewPassword="";
    public static String OK="";
    public static String msg="";
    public static String OldPassword="";
    public static String Or="";
    public static String Password="";
    public static String Profile="";
    public static String RemovePhoto="";
    public static String Save="";
    public static String Status="";
    public static String Submit="";
    public static String TakePhoto="";
    public static String Total="";
    public static String Username="";
    public static String PleaseclickBACKagaintoexit="";
    public static String PleaseclickBACKagaintoGoService="";
    public static String Orders="";
    public static String Settings="";
    public static String Address="";
    public static String SelectAddress="";
    public static String Help="";
    public static String QRganeration="";
    public static String ShareApp="";
    public static String NotRegisteredYet="";
    public static String Language="";
    public static String Order="";
    public static String OrderDate="";
    public static String MoreInfo="";
    public static String Direction="";
    public static String AddAddress="";
    public static String UpdateAddress="";
    public static String AddressLine1="";
    public static String AddressLine2="";
    public static String Area="";
    public static String City="";
    public static String Country="";
    public static String PickUp="";
    public static String PlayToEat="";
    public static String OrderId="";
    public static String EditProfile="";
    public static String Signup="";
    public static String Guest="";
    public static String AddMore="";
    public static String AddToCart="";
    public static String NewVersion="";
    public static String NewVersionMessage="";
    public static String Update="";
    public static String Later="";
    public static String Change="";
    public static String Changecard="";
    public static String Checkout="";
    public static String Cart="";
    public static String Online="";
    /**
     * Unlike its neighbours, None starts with an English word, so it reads "None" even before
     * initViews; both branches overwrite it.
     */
    public static String None="None";
    public static String ConfirmOrder="";
    public static String Confirmation="";
    public static String Delivery="";
    public static String DeliveryAddess="";
    public static String PickUpAddress="";
    public static String CouponCode="";
    public static String Apply="";
    public static String InStore="";
    /**
     * CannotbeEmpty keeps a {0} placeholder in both branches for the name of the empty field,
     * which callers substitute.
     */
    public static String CannotbeEmpty="";
    /**
     * No initializer, so null until initViews writes the PIN prompt.
     */
    public static String ipinrequested;
    public static String EnterAValidField="";
    public static String AppSettings="";

    public static String trackOrder="";
    public static String order_info="";
    public static String details="";
    public static String orderNumber="";
    public static String orderdate="";
    public static String tvOrderssource="";
    public static String orderstatus="";
    public static String orderstatuspay="";
    public static String driver="";
    public static String NoInternetConnection="";
    /**
     * Didnotmatch carries two placeholders, {0} and {1}, for the two values compared.
     */
    public static String Didnotmatch="";
    public static String NoNearByBranches="";
    public static String MaximumSelectionReached="";
    /**
     * Order status labels from Pending through DeliveryBoyRejected; initViews gives each one a
     * text in both branches.
     */
    public static String Pending="";
    public static String Accepted="";
    public static String Prepared="";
    public static String OnTheWay="";
    public static String Delivered="";
    public static String Rejected="";
    public static String DeliveryBoyAssigned="";
    public static String DeliveryBoyAccepted="";
    public static String DeliveryBoyRejected="";
    public static String AddressBook="";
    public static String Wallet="";
    public static String noAddressFound="";
    public static String noOrdersFound="";
    public static String noCardFound="";
    public static String noResultsFound="";
    public static String bankcard="";
    public static String RewardPoints="";
    public static String Terms="";
    public static String FAQ="";
    public static String WalletBalance="";
    public static String WalletBalanceConent="";
    public static String RewardPointsConent="";
    public static String YourRewardPoints="";
    public static String RedeemRewardPoints="";
    public static String AddMoney="";
    public static String EnterAnAmount="";
    public static String Proceed="";
    public static String DoYouWantToRedeemInYourWallet="";
    public static String DoYouWantTologout="";
    public static String Continue="";
    public static String Search="";
    public static String YourDeliveryLocation="";
    public static String ChooseDeliveryTime="";
    public static String chooserequerdservice="";
    public static String  DeliveryDateTime="";
    public static String SignIn="";
    public static String LoginByPassword="";
    public static String LoginByOTP="";
    public static String Verification="";
    /**
     * OTPMessage keeps a {0} placeholder in both branches for the destination of the code.
     */
    public static String OTPMessage="";
    public static String OTPResendMessage="";
    public static String DidnotReceiveCall="";
    public static String RequestACall="";
    public static String ByEnteringVerificationCode="";
    public static String TermsAndCondition="";
    public static String Name="";
    public static String ReferralCode="";
    /**
     * This confirmation text carries two placeholders, {0} and {1}, which callers fill before
     * display.
     */
    public static String FacebookConfirmation="";
    public static String PrivacyPolicy="";
    public static String PersonalInformation="";
    public static String ForgotPasswordContent="";
    public static String SubscribeforNews="";
    public static String OrderTotal="";
    public static String PayPal="";
    public static String CashOnDelivery="";
    public static String CardOnDelivery="";
    public static String BoK="";
    public static String CreditCard="";
    public static String ApplyVoucher="";
    public static String Yes="";
    public static String No="";
    public static String RedeemYourRewardPoints="";
    public static String DontRedeemYourRewardPoints="";
    public static String VoucherCode="";
    public static String ExpiryDate="";
    /**
     * initViews writes CommunicationMessagebalance and CommunicationMessagebalancefee but not
     * CommunicationMessage, so this one keeps its empty default.
     */
    public static String CommunicationMessage="";
    public static String CommunicationMessagebalance="";
    public static String CommunicationMessagebalancefee="";
    public static String Awesome="";
    public static String YourOrderHasBeenPlaced="";
    public static String DeliveryDate="";
    public static String DeliveryTime="";
    public static String OrderNumber="";
    public static String Product="";
    public static String Qty="";
    public static String Price="";
    public static String Filter="";
    public static String PleaseSelectDeliveryTime="";
    public static String WantToClearItems="";
    public static String OldPasswordShouldNotBeEmpty="";
    public static String NewPasswordShouldNotBeEmpty="";
    public static String ConfirmPasswordShouldNotBeEmpty="";
    public static String PleaseEnterTheAmount="";
    public static String PleaseEnterTheAmountcorrect="";
    public static String limitthewalletbalance="";
    public static String limitthbalance="";
    public static String FunctionNotYetImplemented="";
    public static String YouAlreadyRatedThisItem="";
    public static String AvailableVouchers="";
    public static String WantToDeleteAddress="";
    public static String WantToDeletecard="";
    public static String Ratings="";
    public static String PleaseEnterTheName="";
    public static String PleaseEnterTheMobileNumber="";
    public static String PleaseEnterTheMailId="";
    public static String FavoriteList="";
    public static String NoFavouriteItemsFound="";
    public static String StartShopping="";
    /**
     * YouCantAddMoreThanXQuantity has a {0} placeholder for the maximum quantity allowed.
     */
    public static String YouCantAddMoreThanXQuantity="";
    public static String PleaseSelectThePaymentMethod="";
    public static String ContinueShopping="";
    public static String ClearCart="";
    public static String OrderSummary="";
    public static String PaymentMethods="";
    public static String SeeAvailableVouchers="";
    /**
     * Starts with an English word rather than empty; initViews overwrites it in both branches.
     */
    public static String Pricing = "Pricing";
    public static String All="";
    /**
     * Price range labels. initViews gives them the same numeric bounds in both branches, and only
     * the currency code differs.
     */
    public static String Price1="";
    public static String Price2="";
    public static String Price3="";
    public static String Price4="";
    public static String Price5="";
    public static String PickaService="";
    public static String PleaseEnterYourPhoneNumber="";
    /**
     * These starting texts are English defaults, so they read in English until initViews replaces
     * them in both branches.
     */
    public static String ForgotPasswordQ="Forgot Password?";
    public static String NotaDukaniYet="Not a Dukani yet?";
    public static String Register="Register";
    /**
     * reload starts empty, unlike the English defaults around it.
     */
    public static String reload="";
    public static String LoginWithFacebook="Login with Facebook";
    public static String EmailOptional="Email (Optional)";
    public static String NotRegitered="Not Registered";
    /**
     * The LTR branch replaces this starting text with a different English text, so the value seen
     * depends on whether initViews has already run.
     */
    public static String VirtualWallet= "Dukani Wallet";
    /**
     * Empty until initViews sets the insufficient-balance message.
     */
    public static String VirtualWalletNotSufficient= "";


    // Starts loading the server-provided values and fills the UI texts for the current app direction.
    public static void initViews(Context context1){

        // Each request address goes through ApiConfiguration.url before use. The third asks for
        // the text whose text_id is 1, which NoTimeJsonTask stores in NoTime.
        String urlCurrncy=ApiConfiguration.url("https://api.example/api/v1/currency");
        String urlApiLink=ApiConfiguration.url("https://api.example/api/v1/api-link");
        String urlTimePending=ApiConfiguration.url("https://api.example/api/v1/api-text?text_id=1");
        // Each request uses a fresh task instance, because an AsyncTask can be executed only once.
        // execute must be called from the main thread, and on current Android versions the default
        // executor runs these three requests one after another on a background thread. Their
        // onPostExecute steps run later on the main thread, after this method has returned, so the
        // server-filled fields are not ready when initViews returns.
        new Constants.CurrencyJsonTask().execute(urlCurrncy);
        new Constants.ApiLinkJsonTask().execute(urlApiLink);
        new Constants.NoTimeJsonTask().execute(urlTimePending);

        // The direction is read once, here. Only LTR gets English and any other value falls into
        // the Arabic branch. If the direction changes later, initViews must run again for the
        // texts to follow, and that also sends the three requests again.
        if(SessionManager.AppProperties.getInstance().getAppDirection()==ConstantsInternal.AppDirection.LTR){
            weight="Weight:";
            qty="Quantity:";
            expiry="Expiry Date:";
            pcs="Pcs";
            unavailable="This product is unavailable now";
            OutOfStock="Out of Stock";
            countrycode="please select the country code";
            countryflag="Country code";
            PickaService="Pick a Service";
            qrexperment="QR is valid till the line runs out";
            txtqr="Share your QR with Dukani representative to get Koinz or pay from your dukani wallet";
            RetailShop="Retail Shop";
            walletDEtales="Wallet History";
            raseedDEtales="Transaction History";
            cardname=" Card name";
            cardid="Card ID";
            Pleaseaddseventeennumber="Please enter valid card number  ";
            Pleaseaddsvaidname="Please enter the card name ";
            WholesaleShop=" Wholesale Shop";
            EnterYourLocation="Enter your location";
            transcation="Transactions";
            transactionuncessfull="Transaction Unsuccessful";
            addingdate="Adding Date";
            expirationdate="Expiry Date";
            value="Value";
            nodatafoundinwallet="No transaction found on wallet";
            Items="Items";
            UseLoyaltyPoints="Do you want to use Rewards?";
            UseWalletBalance="Do you want to use Wallet Balance?";
            walletbalancevalue="Your wallet balance :  ";
            RollbackLoyaltyPoints="Rollback used reward points";
            SaveAddress="Save Address";
            YouHaveLoyaltyPoints="You have {0} loyalty points";
            MinOrder="Minimum order value for your location is ";
            PleaseGrantPermissions="Please Grant Permissions";
            EnablePermissionsFromSettings="Enable Permissions from settings";
            PleaseSelectAValidDddress="Please select a valid address";
            PleaseSelectAnAddressToContinue="Please select an address to continue.";
            AddedToCart="Added to cart";
            ErrorIncrease="Error increase";
            ErrorDecrease="Error decrease";
            PasswordNotMatching="Password not matching";
            YouCantOrderToday="You can't order today";
            PleaseAddItemsToCartAndCheckout="Please add items to cart and checkout.";
            Date="Date";
            AddPhoto="Add Photo";
            Amount="Amount";
            Cancel="Cancel";
            duringfasttime="during ";

            ChangePassword="Change Password";
            ConfirmPassword="Confirm Password";
            Logout="Logout";
            CreateAccount="Create  Account ";
            Details="Details";
            Edit="Edit";
            Email="Email";
            FirstName="First Name";
            ForgotPassword="Forgot Password";
            ForgotYourPassword="Forgot Password?";
            Home="Home";
            LastName="Last Name";
            Login="Login";
            Mobile="Mobile";
            MobileNumber="Mobile Number";
            ContactNumber="Contact Number";
            NewPassword="New Password";
            OK="OK";
            OldPassword="Old Password";
            msg="message";
            Or="or";
            Password="Password";
            Profile="Profile";
            RemovePhoto="Remove Photo";
            Save="Save";
            Status="Status";
            Submit="Submit";
            TakePhoto="Take Photo";
            Total="Total";
            Username="Username";
            PleaseclickBACKagaintoexit="Please click BACK again to exit";
            PleaseclickBACKagaintoGoService="Please click BACK again to go to Picking a Service";
            Orders="Order History";
            Settings="Settings";
            Address="Address";
            SelectAddress="Select Address";
            Help="Help";
            QRganeration="QR Code";
            koinztext="Koinz History";
            ShareApp="Share App";
            NotRegisteredYet="Not Registered Yet?";
            Language="Language";
            Order="Order ID :";
            OrderDate="Order Date";
            MoreInfo="More Info";
            Direction="Direction";
            AddAddress="Add New Address";
            UpdateAddress="Update Address";
            AddressLine1="Address Line 1";
            AddressLine2="Address Line 2";
            Area="Area";
            City="City";
            Country="Country";
            PickUp="Pickup";
            PlayToEat="Play to Eat";
            OrderId="Order ID";
            Items="Items";
            EditProfile="Edit Profile";
            Signup="Signup";
            Guest="Guest";
            AddMore="Add More";
            AddToCart="Add To Cart";
            NewVersion="New Version!";
            NewVersionMessage="There is newer version of this application available, click UPDATE to upgrade now?";
            Update="Update";
            Later="Later";
            Change="Change";
            Changecard="Select other card";
            Checkout="Checkout";
            Cart="Cart";
            Online="Online";
            ConfirmOrder="Confirm Order";
            Confirmation="Confirmation";
            Delivery="Delivery";
            AddWalletBalance="the Money will be added to your Wallet";
            DeliveryAddess="Delivery Address";
            PickUpAddress="Pickup Address";
            CannotbeEmpty="{0} cannot be empty";
            ipinrequested="please enter Valid PIN";
            EnterAValidField="Please enter a valid {0}";
            CouponCode="Coupon Code";
            Apply="Apply";
            InStore="In-Store";
            None="None";
            AppSettings="Call us";
            trackOrder="Track Order";

            order_info="Order Information";
            details="Details >";
            orderNumber="Order Number";
            orderdate="Order Date";
            // operationnumber has no default, so this assignment and its counterpart in the other
            // branch are what make it non-null.
            operationnumber="Operation number";
            orderstatus="Order Status";
            orderstatuspay="Payment Status";
            tvOrderssource="order source";
            driver="Driver";
            NoInternetConnection="No Internet Connection.";
            Didnotmatch="{0} & {1} didn't match";
            NoNearByBranches="No near by Branches";
            MaximumSelectionReached="Maximum selection reached.";
            Pending="Pending";
            Accepted="Accepted";
            Prepared="Prepared";
            OnTheWay="On the way";
            Delivered="Delivered";
            Rejected="Rejected";
            DeliveryBoyAssigned="Delivery Boy Assigned";
            DeliveryBoyAccepted="Delivery Boy Accepted";
            DeliveryBoyRejected="Delivery Boy Rejected";
            noAddressFound="No Address Found";
            noOrdersFound="No Orders Found";
            noCardFound="No Cards Found";
            noResultsFound="No Results Found";

            AddressBook="Delivery Address List";
            Wallet="Dukani Wallet";
            bankcard="Manage Bank Cards";
            RewardPoints="Dukani Koinz";
            Terms=" Terms";
            FAQ=" FAQ";
            WalletBalance="Wallet Balance";
            WalletBalanceConent="You have the wallet balance in your dukani is";
            RewardPointsConent="Your Koinz with Dukani is";
            YourRewardPoints="Koinz Balance";
            RedeemRewardPoints="Redeem Koinz to Wallet?";
            AddMoney="Add Money";
            EnterAnAmount="Enter an Amount";
            Proceed="Proceed";
            DoYouWantToRedeemInYourWallet="Do you want to redeem {0} in your wallet?";
            DoYouWantTologout="Are you sure you want to Logout from your account?";
            Continue="Continue";
            Search="Search";
            succesful="successful";
            YourDeliveryLocation="Your Delivery Location";
            ChooseDeliveryTime="Choose Delivery Time";
            chooserequerdservice="Select the required service";

            DeliveryDateTime="Delivery Date/Time";
            SignIn="Sign in";
            LoginByPassword="Login by password";
            LoginByOTP="Login by SMS code";
            Verification="Verification";
            OTPMessage="We will send you the verification code to {0} and it will be automatically detected here.";
            OTPResendMessage="You may request a password when the line runs out";
            DidnotReceiveCall="Didn't receive the SMS code?";
            RequestACall="Resend SMS code";
            ByEnteringVerificationCode="By entering Verification code I agree with";
            TermsAndCondition="Terms and Conditions";
            Name="Name";
            ReferralCode="Referral code";
            FacebookConfirmation="By continuing, I confirm that I have read and agree to the {0} and {1}.";
            PrivacyPolicy="Privacy policy";
            PersonalInformation="Personal Information";
            ForgotPasswordContent="You can set a new password to login to the application.";
            SubscribeforNews="Subscribe for Newsletter";
            OrderTotal="Order Total";
            PayPal="Paypal";
            CashOnDelivery="Cash on Delivery";
            CardOnDelivery="Bank Card on Delivery";
            BoK="mbok Transfer (Bank of Khartoum)";
            CreditCard="Credit Card";
            ApplyVoucher="Apply Voucher";
            Yes="Yes";
            No="No";
            RedeemYourRewardPoints="Do you want to redeem your reward points?";
            DontRedeemYourRewardPoints="Do you want to rollback used reward points?";
            VoucherCode="Voucher Code";
            ExpiryDate="Expiry Date";
            CommunicationMessagebalance="has been transferred to";
            CommunicationMessagebalancefee="Transaction fee";
            Awesome="Awesome!";
            YourOrderHasBeenPlaced="Your order has been placed.";
            DeliveryDate="Delivery Date";
            DeliveryTime="Delivery Time";
            OrderNumber="Order Number";
            Product="Product";
            Qty="Qty";
            Price="Price";
            Filter="Filter";
            PleaseSelectDeliveryTime="Please select delivery time";
            WantToClearItems="Are you sure you want to clear items?";
            NewPasswordShouldNotBeEmpty="New password should not be empty";
            PleaseEnterTheAmount="Please enter the amount";
            PleaseEnterTheAmountcorrect="Please enter correct amount";
            // limitthewalletbalance states its limit inside the text, while limitthbalance ends
            // with a space so the caller can append the limit amount.
            limitthewalletbalance="Sorry, The Maximum adding to wallet balance is 50,000 SD ";
            limitthbalance="Sorry, The Maximum adding  balance is ";
            FunctionNotYetImplemented="Function not yet implemented";
            Ratings="Ratings";
            OldPasswordShouldNotBeEmpty="Old password should not be empty";
            ConfirmPasswordShouldNotBeEmpty="Confirm password should not be empty";
            YouAlreadyRatedThisItem="You already rated this item!";
            AvailableVouchers="Available Vouchers";
            WantToDeleteAddress="Are you sure you want to delete the address?";
            WantToDeletecard="Are you sure you want to delete the Card?";
            Ratings="Ratings";
            PleaseEnterTheName="Please enter the name";
            PleaseEnterTheMobileNumber="Please enter valid number";
            PleaseEnterTheMailId="Please enter the mail id";
            FavoriteList="Favorite List";
            NoFavouriteItemsFound="No favourite items found";
            StartShopping="Start shopping";
            YouCantAddMoreThanXQuantity="You can't add more than {0} quantity.";
            PleaseSelectThePaymentMethod="Please select the payment method";
            ContinueShopping="Continue Shopping";
            ClearCart="Clear Cart";
            OrderSummary="Order Summary";
            PaymentMethods="Payment Methods";
            SeeAvailableVouchers="See Available Vouchers";
            Pricing="Pricing";
            All="All";
            Price1="1 SAR-10 SAR";
            Price2="11 SAR-50 SAR";
            Price3="50 SAR-100 SAR";
            Price4="100 SAR-500 SAR";
            Price5="500 SAR-Above";
            PleaseEnterYourPhoneNumber="Please Enter your phone number";
            ForgotPasswordQ="Forgot Password?";
            NotaDukaniYet="Not a Dukani yet?";
            Register="Register";
           reload="Reload";
            LoginWithFacebook="Login with Facebook";
            EmailOptional="Email (Optional)";
            NotRegitered="You are not registered with Us. Please register to continue";
            // VirtualWallet gets a different English text here than its starting value, so screens
            // shown before and after initViews differ.
            VirtualWallet= "Virtual Wallet";
            VirtualWalletNotSufficient= "Your wallet is insufficient";

        }else{
            // Runs for every direction other than LTR and writes Arabic texts into the same
            // fields. Each assignment stands alone, so their order does not matter, except that a
            // field written twice ends with the later text.
            PickaService="اختر الخدمة";
            expiry="تاريخ الإنتهاء:";
            qty="الكمية:";
            qrexperment="الرمز صالح حتى انتهاء الخط ادناه";
            txtqr="شارك رمز الدفع السريع الخاص بك مع موظفي دكاني للحصول على نقاط دكاني كوينز والدفع من رصيدك في المحفظة";
            weight="الوزن:";
            pcs=" حبة";
            unavailable="عفوا، هذا المنتج غير متوفر حاليا";
            OutOfStock="غير متوفر حاليا";
            countrycode="الرجاء إختيار ";
            transactionuncessfull ="العملية غير ناجحة";
            countryflag="مفتاح الدولة";
            RetailShop="محال البيع بالتجزئة";
            WholesaleShop="متجر الجملة";
            walletDEtales="سجل المحفظة";
            raseedDEtales="سجل العمليات";
            cardname="إسم البطاقة";
            cardid="رقم البطاقة";
            Pleaseaddseventeennumber="الرجاء إدخال رقم بطاقة صالح";
            Pleaseaddsvaidname="الرجاء إدخال إسم البطاقة";

            EnterYourLocation="ادخل موقعك";
            transcation= "العمليات";
            addingdate="تاريخ الإضافة";
            expirationdate="تاريخ الإنتهاء";
            value="القيمة";
            nodatafoundinwallet="لا توجد عمليات على المحفظة";
            Items="المنتجات";
            UseLoyaltyPoints="هل تريد استخدام نقاط مكافأتك؟";
            UseWalletBalance="هل تريد استخدام رصيد محفظتك؟";
            walletbalancevalue="رصيد محفظتك :  ";
            RollbackLoyaltyPoints="استرجاع نقاط مكافأتك المستخدمة";
            SaveAddress= "حفظ العنوان";
            YouHaveLoyaltyPoints="لديك عدد {0} نقاط مكافأت";
            MinOrder="الحد الأدنى للطلب ";
            PleaseGrantPermissions= "الرجاء السماح بالصلاحيات";
            EnablePermissionsFromSettings="تفعيل الصلاحيات من الإعدادات";
            PleaseSelectAValidDddress="الرجاء اختيار عنوان صحيح";
            PleaseSelectAnAddressToContinue="الرجاء اختيار عنوان للاستمرار";
            AddedToCart="تمت الاضافة للسلة";
            ErrorIncrease="زيادة الخطأ";
            ErrorDecrease="انخفاض الخطأ";
            PasswordNotMatching="كلمة السر غير مطابقة";
            YouCantOrderToday="لا تستطيع الطلب اليوم";
            PleaseAddItemsToCartAndCheckout= "الرجاء اضافة المنتح للسلة واتمام الشراء";
            Date="التاريخ";
            AddPhoto="اضافة صورة";
            Amount="المبلغ";
            Cancel="إلغاء";
            duringfasttime="خلال ";
            ChangePassword="تغير كلمة السر";
            ConfirmPassword="تأكيد كلمة السر";
            Logout="تسجيل الخروج";
            CreateAccount="انشاء حساب";
            Date="التاريخ";
            Details="اقرب معلم بارز";
            Edit="تعديل";
            Email="الايميل";
            FirstName="الاسم الاول";
            ForgotPassword="نسيت كلمة السر";
            ForgotYourPassword="نسيت كلمة السر؟";
            Home="الرئيسية";
            LastName="الاسم الاخير";
            Login="تسجيل الدخول";
            Mobile="الموبايل";
            MobileNumber="رقم الموبايل";
            ContactNumber="رقم موبايل المستلم";
            NewPassword="كلمة السر الجديدة";
            OK="تم";
            OldPassword="كلمة السر القديمة";
            Or="او";
            msg="الرسالة";
            Password="كلمة السر";
            Profile="حسابي";
            RemovePhoto="حذف الصورة";
            Save="حفظ";
            Status="الحالة";
            Submit="الإستمرار";
            TakePhoto="اخذ صورة";
            Total="المجموع";
            Username="اسم المستخدم";
            PleaseclickBACKagaintoexit="الرجاء الضغط على زر الرجوع مرة اخرى للخروج";
            PleaseclickBACKagaintoGoService="يرجى النقر مرة أخرى للذهاب إلى اختيار الخدمة";
            Orders="مشترياتي السابقة";
            Settings="الاعدادات";
            Address="العنوان";
            SelectAddress="اختيار العنوان";
            Help="المساعدة";
            QRganeration=" رمز الدفع السريع";
            koinztext="سجل الكوينز";
            ShareApp="مشاركة التطبيق";
            NotRegisteredYet="ليس لديك حساب؟";
            Language="اللغة";
            Order="رقم الطلب";
            OrderDate="تاريخ الطلب";
            MoreInfo="مزيد من المعلومات";
            Direction="الإتجاه";
            AddAddress="اضافة عنوان جديد";
            UpdateAddress= "تعديل العنوان";
            AddressLine1="تفاصيل العنوان 1";
            AddressLine2="تفاصيل العنوان 2";
            Area="الحي";
            City="المدينة";
            Country="البلد";
            PickUp="استلام";
            PlayToEat="Play to Eat";
            OrderId="رقم الطلب";
            Items="المواد";
            EditProfile="تعديل حسابي";
            Signup="التسجيل";
            Guest="ضيف";
            AddMore="اضافة اكثر";
            AddToCart="اضف الى السلة";
            NewVersion="نسخة جديدة!";
            NewVersionMessage="يوجد نسخة جديدة لهذا البرتامج, اضغط على تحديث للحصول عليه";
            Update="تحديث";
            Later="لاحقا";
            Change="تغير";
            Changecard="اختيار بطاقة اخرى";
            Checkout="اتمام الشراء";
            Cart="سلة التسوق";
            Online="اونلاين";
            ConfirmOrder="تأكيد الطلب";
            Confirmation="تأكيد";
            Delivery="التوصيل";
            AddWalletBalance="سيتم إضافة المبلغ في المحفظة";
            DeliveryAddess="عنوان التوصيل";
            PickUpAddress="عنوان الاستلام";
            CannotbeEmpty="{0} لا يمكن يكون خالي";
            ipinrequested="الرجاء إدخال PIN صحيح";
            EnterAValidField="الرجاء ادخال {0} صحيحة";
            CouponCode="رمز التخفيض";
            Apply="تنفيذ";
            InStore="في المستودع";
            None="خالي";
            AppSettings="اتصل بنا";
            trackOrder= "تتبع طلبك";
            order_info="معلومات الطلب";
            details=" تفاصيل >";
            orderNumber="رقم الطلب";
            orderdate="تاريخ الطلب";
            orderstatus="حالة الطلب";
            orderstatuspay="حالة الدفع";
            tvOrderssource="مصدر الطلب";
            driver="السائق";
            NoInternetConnection="لا يوجد اتصال بالإنترنت";
            Didnotmatch="و {0} و {1} غير متطابقين";
            NoNearByBranches="لا توجد فروع قريبة";
            MaximumSelectionReached="تم الوصول للحد الاقصى من الاختيارات";
            Pending="قيد الانتظار";
            Accepted="مقبول";
            Prepared="جاري التجهيز";
            OnTheWay="في الطريق";
            Delivered="تم التوصيل";
            Rejected="ملغي";
            DeliveryBoyAssigned="تم تحديد السائق";
            DeliveryBoyAccepted="موافق سائق التوصيل";
            DeliveryBoyRejected="رفض سائق التوصيل";
            noAddressFound="لا يوجد عنوان";
            noOrdersFound="لا توجد طلبات";
            noCardFound="لا توجد بطاقات للعرض";
            noResultsFound="لا توجد نتائج";
            AddressBook="قائمة عناوين التوصيل";
            Wallet="محفظة دكاني";
            bankcard="إدارة البطاقات البنكية";
            RewardPoints="نقاط دكاني كوينز";
            Terms=" شروط الاستخدام";
            FAQ=" الاسئلة الشائعة";
            WalletBalance="رصيد المحفظة";
            WalletBalanceConent="لديك رصيد في محفظة نقودك مع دكاني";
            RewardPointsConent="لديك كوينز مع دكاني";
            YourRewardPoints="رصيد الكوينز";
            RedeemRewardPoints="استرداد الكوينز لرصيد محفظتك؟";
            AddMoney="اضافة رصيد";
            EnterAnAmount="ادخل المبلغ";
            Proceed="استمرار";
            DoYouWantToRedeemInYourWallet="هل تريد استرداد نقاط مكافأتك {0} الى رصيد محفظة النقود؟";
            DoYouWantTologout="هل تريد تسجيل الخروج من حسابك؟";
            Continue="استمرار";
            Search="بحث";
            succesful="نجاح";
            YourDeliveryLocation="موقع التوصيل";
            ChooseDeliveryTime="اختر وقت التوصيل";
            chooserequerdservice="اختر الخدمة المطلوبة";

            DeliveryDateTime="تاريخ/وقت التوصيل";
            SignIn="تسجيل الدخول";
            LoginByPassword="الدخول بكلمة السر";
            LoginByOTP="الدخول بالرسالة النصية";
            Verification="تحقق";
            OTPMessage="سيتم ارسال رمز التحقق الى {0} الان. كما يمكنكم الاتصال بخدمة العملاء 1234 للحصول على الرمز";
            OTPResendMessage="اعادة ارسال رمز التحقق";
            DidnotReceiveCall="لم تستلم الرسالة النصية؟";
            RequestACall="اعادة الارسال";
            ByEnteringVerificationCode="بإدخال رمز التحقق, انا أوافق على";
            TermsAndCondition="شروط الإستخدام";
            Name="الاسم";
            ReferralCode="رمز الدعوة";
            FacebookConfirmation="بالإستمرار, أنا قرأت وأوافق على {0} و {1} و";
            PrivacyPolicy="سياسة الخصوصية";
            PersonalInformation="معلوماتك الشخصية";
            ForgotPasswordContent="يمكنك ضبط كلمة سر جديدة لحسابك للدخول للتطبيق";
            SubscribeforNews="الإشتراك في النشرة الإعلانية";
            OrderTotal="مجموع الطلب";
            PayPal="Paypal";
            CashOnDelivery="نقدا عند الإستلام";
            CardOnDelivery="بالبطاقة البنكية عند الإستلام";
            BoK="تحويل mbok (بنك الخرطوم)";
            CreditCard="البطاقة الإئتمانية";
            ApplyVoucher="تطبيق رمز التخفيض";
            Yes="نعم";
            No="لا";
            RedeemYourRewardPoints="هل تريد استخدام نقاط مكافأتك؟";
            DontRedeemYourRewardPoints="هل تريد التراجع عن استبدال نقاط مكافأتك؟";
            VoucherCode="رمز التخفيض";
            ExpiryDate="تاريخ الانتهاء";
            CommunicationMessagebalance="تم تحويله بنجاح للرقم";
            CommunicationMessagebalancefee="رسوم المعاملة ";
            Awesome="رائع!";
            YourOrderHasBeenPlaced="تم استلام طلبك.";
            DeliveryDate="تاريخ التوصيل";
            DeliveryTime="وقت التوصيل";
            OrderNumber="رقم الطلب";
            operationnumber="رقم العملية";
            Product="المنتج";
            Qty="الكمية";
            Price="السعر";
            Filter="ترتيب";
            PleaseSelectDeliveryTime="الرجاء اختيار وقت التوصيل";
            WantToClearItems="هل انت متأكد من حذف المواد؟";
            NewPasswordShouldNotBeEmpty="كلمة السر الجديدة يجب أن لا تكون فارغة";
            PleaseEnterTheAmount="الرجاء ادخال المبلغ";
            PleaseEnterTheAmountcorrect="الرجاء ادخال مبلغ صحيح";
            limitthewalletbalance="عذراً, الحد الأقصى للإضافة هو 50.000 جنيه";
            limitthbalance="عذراً, الحد الأقصى للإضافة هو ";
            FunctionNotYetImplemented="هذه الخاصية غير مفعلة حاليا";
            Ratings="التقييم";
            OldPasswordShouldNotBeEmpty="كلمة السر القديمة يجب أن لا تكون فارغة";
            ConfirmPasswordShouldNotBeEmpty="تأكيد كلمة السر يجب أن لا تكون فارغة";
            YouAlreadyRatedThisItem="لقد قمت بتقيم هذا المنتج!";
            AvailableVouchers="رموز التخفيض المتاحه";
            WantToDeleteAddress="هل انت متأكد من حذف العنوان؟";
            WantToDeletecard="هل انت متأكد من حذف البطاقة؟";
            Ratings="التقييم";
            PleaseEnterTheName="الرجاء ادخال الاسم";
            PleaseEnterTheMobileNumber="الرجاء ادخال رقم  صالح";
            PleaseEnterTheMailId="الرجاء ادخال الايميل";
            FavoriteList="القائمة المفضلة";
            NoFavouriteItemsFound="لا توجد لديك قائمة منتجات مفضلة";
            StartShopping="البدء بالتسوق";
            YouCantAddMoreThanXQuantity="لا يمكنك اضافة اكثر من {0} لهذا المنتج";
            PleaseSelectThePaymentMethod="اختر طريقة الدفع";
            ContinueShopping="الاستمرار بالتسوق";
            ClearCart="حذف الجميع";
            OrderSummary="ملخص الطلب";
            PaymentMethods="طريقة الدفع";
            SeeAvailableVouchers="عرض رموز التخفيض المتاحه";
            Pricing="الأسعار";
            All="الكل";
            Price1="1 SDG-10 SDG";
            Price2="11 SDG-50 SDG";
            Price3="50 SDG-100 SDG";
            Price4="100 SDG-500 SDG";
            Price5="500 SDG-Above";
            PleaseEnterYourPhoneNumber="الرجاء ادخال رقم الموبايل";
            ForgotPasswordQ="نسيت كلمة السر؟";
            NotaDukaniYet="ليس لديك حساب؟";
            Register="تسجيل";
            reload="اعادة التحميل";
            LoginWithFacebook="الدخول باستخدام حساب الفيسبوك";
            EmailOptional="البريد الإلكتروني اختياري )";
            NotRegitered="أنت غير مسجل معنا. يرجى التسجيل للمتابعة";
            VirtualWallet= "محفظة دكاني";
            VirtualWalletNotSufficient= "رصيد محفظتك غير كافي";

        }

    }

    /**
     * Downloads the currency response and, on the main thread, stores data.currency_name in
     * Currency. The background step hands over the body as a String, or null on failure.
     */
    public static class CurrencyJsonTask extends AsyncTask<String, String, String> {

        /**
         * Only calls the superclass, so no setup happens before the request. It still overrides
         * AsyncTask.onPreExecute without the annotation because the signature matches.
         */
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Runs on the AsyncTask worker thread and reads only params[0]; initViews passes exactly
         * one URL. The result is the full response body, or null when any I/O step fails.
         */
        protected String doInBackground(String... params) {


            HttpURLConnection connection = null;
            BufferedReader reader = null;

            try {
                // new URL throws MalformedURLException for a string without a known protocol. That
                // is caught below and ends as a null result.
                URL url = new URL(params[0]);
                // openConnection prepares the connection but sends nothing yet; the cast holds for
                // http and https addresses.
                connection = (HttpURLConnection) url.openConnection();
                // The language code is read from the session singleton on the worker thread at
                // request time, so the server can answer in the current language. A language
                // change after this point does not affect the request.
                connection.addRequestProperty("Accept-Language",SessionManager.AppProperties.getInstance().getLanguageCode());
                // connect sends the request; getInputStream would connect on its own, so this only
                // makes the step explicit.
                connection.connect();


                // For an HTTP error status such as 404 or 500, getInputStream throws an
                // IOException, so error bodies never reach onPostExecute.
                InputStream stream = connection.getInputStream();

                // No charset is given, so bytes decode with the platform default, which is UTF-8
                // on Android.
                reader = new BufferedReader(new InputStreamReader(stream));

                // readLine strips line ends, so each line gets "\n" back: a body of the two lines
                // "{" and "}" becomes "{\n}\n". An empty body gives "", which is not null, so
                // onPostExecute still tries to parse it and catches the JSONException.
                StringBuffer buffer = new StringBuffer();
                String line = "";

                while ((line = reader.readLine()) != null) {
                    buffer.append(line+"\n");
                    // Every response line is written to the debug log under the tag "Response: ".
                    Log.d("Response: ", "> " + line);

                }

                // The finally block still runs after this return, closing the connection and
                // reader before the value reaches onPostExecute.
                return buffer.toString();


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // connection or reader is still null if the failure came before it was created, so
                // each is checked before use.
                if (connection != null) {
                    connection.disconnect();
                }
                // A failure while closing is caught here, so it cannot replace the return value or
                // throw out of doInBackground.
                try {
                    if (reader != null) {
                        reader.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reached only after an exception; null tells onPostExecute to skip parsing.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so writing the static field here does not race with
            // main-thread readers.
            super.onPostExecute(result);
            if (result != null) {
                try {
                    // Expects an object like {"data":{"currency_name":"X"}}, which sets Currency
                    // to "X". If data is missing or not an object, or currency_name is missing, a
                    // JSONException is caught and Currency keeps its previous value.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject listObjectData = jsonObject.getJSONObject("data");
                    Constants.Currency = listObjectData.getString("currency_name");


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        } //end of onPostExecute


    }//end of Asyync class

    /**
     * Fetches the list of server links, turns each entry into an APILinks object, and hands the
     * finished list to setData, which copies up to four values into static fields.
     */
    public static class ApiLinkJsonTask extends AsyncTask<String, String, String> {

        /**
         * Only calls the superclass; nothing is prepared before the request.
         */
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Same request steps as in CurrencyJsonTask: one URL, Accept-Language from the session,
         * and the body as newline-joined lines, or null after any I/O failure.
         */
        protected String doInBackground(String... params) {


            HttpURLConnection connection = null;
            BufferedReader reader = null;

            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.addRequestProperty("Accept-Language",SessionManager.AppProperties.getInstance().getLanguageCode());
                connection.connect();


                InputStream stream = connection.getInputStream();

                reader = new BufferedReader(new InputStreamReader(stream));

                StringBuffer buffer = new StringBuffer();
                String line = "";

                while ((line = reader.readLine()) != null) {
                    buffer.append(line+"\n");
                    Log.d("Response: ", "> " + line);

                }

                return buffer.toString();


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // This also covers HTTP error statuses, so a failing link request leaves all four
                // link fields unchanged.
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread; a null result means the download failed and nothing is
            // parsed.
            super.onPostExecute(result);
            if (result != null) {
                try {
                    // Expects {"data":[{"id":1,"link_key":"k","link_value":"v"}, ...]}, and every
                    // element must have all three keys. One bad element throws a JSONException,
                    // which aborts the loop before setData, so no link field changes, even for
                    // entries parsed before it. An empty array reaches setData as an empty list
                    // and changes nothing.
                    ArrayList<APILinks> mylinks = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray listArrayJson = jsonObject.getJSONArray("data");
                    for(int i = 0; i <listArrayJson.length(); i++) {
                        APILinks myapilinks = new APILinks();
                        JSONObject avalue = listArrayJson.getJSONObject(i);
                        // org.json getInt also accepts a numeric string such as "2"; a non-numeric
                        // id throws and ends parsing for the whole list.
                        myapilinks.setId(avalue.getInt("id"));
                        myapilinks.setLink_key(avalue.getString("link_key"));
                        myapilinks.setLink_value(avalue.getString("link_value"));
                        mylinks.add(myapilinks);
                    }
                    // Only a fully parsed list reaches setData. The list is local to this call, so
                    // tasks never share it.
                    setData(mylinks);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        } //end of onPostExecute

        // Maps the link ids 1-4 to the matching static values
        private void setData(ArrayList<APILinks> arrayListLinks)
        {
            // Walks the list in server order, and for each entry the chain picks at most one field
            // by id, matched by value through equals. Ids other than 1 to 4 are ignored, and a
            // repeated id overwrites: with entries (4,"100") then (4,"150"), MinOfOrder ends as
            // "150". An id absent from the list leaves its field as it was.
            for(int i=0;i<arrayListLinks.size();i++)
            {
                if(arrayListLinks.get(i).getId().equals(1))
                {
                    whattsapplink=arrayListLinks.get(i).getLink_value();
                }else if(arrayListLinks.get(i).getId().equals(2))
                {
                    currencyPayTabs=arrayListLinks.get(i).getLink_value();
                }else if(arrayListLinks.get(i).getId().equals(3))
                {
                    currencyRate=arrayListLinks.get(i).getLink_value();
                }else if(arrayListLinks.get(i).getId().equals(4))
                {
                    MinOfOrder=arrayListLinks.get(i).getLink_value();
                }
            }
        }


    }//end of Asyync class

    /**
     * Fetches the text with text_id 1 and, on the main thread, stores its data.message in NoTime.
     */
    public static class NoTimeJsonTask extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Same request steps as the two tasks above; a null result means the request failed and
         * NoTime stays unchanged.
         */
        protected String doInBackground(String... params) {


            HttpURLConnection connection = null;
            BufferedReader reader = null;

            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                // The stored message follows the session language code at request time, while the
                // texts written by initViews follow the app direction; the two are read
                // independently.
                connection.addRequestProperty("Accept-Language",SessionManager.AppProperties.getInstance().getLanguageCode());
                connection.connect();


                InputStream stream = connection.getInputStream();

                reader = new BufferedReader(new InputStreamReader(stream));

                StringBuffer buffer = new StringBuffer();
                String line = "";

                while ((line = reader.readLine()) != null) {
                    buffer.append(line+"\n");
                    Log.d("Response: ", "> " + line);

                }

                // Returned only when every line was read without an I/O error.
                return buffer.toString();


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result skips parsing entirely, so NoTime keeps its current value.
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // With {"data":{"message":"M"}}, NoTime becomes "M". A missing data object or
                    // message key throws a JSONException that is caught, leaving NoTime as it was.
                    NoTime= jsonObject.getJSONObject("data").getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        } //end of onPostExecute


    }//end of Asyync class


    /**
     * Declared after the nested classes, which Java allows because methods can refer to a static
     * field declared later. It starts as "" until the text response arrives.
     */
    public static  String NoTime ="";
}
