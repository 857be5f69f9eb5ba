/*
 * Shows the delivery slots handed over from checkout as up to seven day grids of time cells plus
 * an optional fast-delivery grid, lets the user pick a cell, and forwards the choice to the next
 * checkout step. onCreate reads the serialized CheckoutAPI.Data extra and turns its fast slots,
 * day slots and payment details into DateModel and TimeModel lists and formatted fee strings. It
 * then builds one BaseAdapter per grid and registers click listeners for the exact number of days
 * received. The selection lives in the shared Pos fields, where -1 means nothing chosen: a click
 * writes its own position, resets the others to -1 and redraws the adapters. Each click also
 * stores the chosen slot as the tag of tvDeliveryTimeValue and calls applywallet, which posts the
 * cart to the verify endpoint and keeps the returned data in data2. Proceed passes the tag and
 * data2 on in the bundle and refuses to continue while no slot is chosen.
 */
package com.obrodex.dukani.acitivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obrodex.dukani.R;
import com.obrodex.dukani.api.CheckoutAPI;
import com.obrodex.dukani.model.CheckoutDetails;
import com.obrodex.dukani.model.CheckoutItemDetails;
import com.obrodex.dukani.model.DateModel;
import com.obrodex.dukani.model.DeliveryTime;
import com.obrodex.dukani.model.TimeModel;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CartDB;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.FontFunctions;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;
import com.obrodex.dukani.util.headerlistview.SectionAdapter;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields declared here are shared by onCreate, the click listeners and the inner adapters. The
 * adapters are non-static inner classes, so they read the Pos fields of this activity directly
 * when drawing each cell. A click handler therefore changes a Pos field first and then calls
 * notifyDataSetChanged, and the adapter sees the new value on its next getView.
 */
public class ChooseDeliveryTime extends AppCompatActivity {
    /**
     * The extras bundle of the launching intent, read in onCreate. Proceed adds delivery_time and
     * data2 to this same bundle before handing it on, so the next step also receives whatever the
     * previous screen put in it.
     */
    Bundle mBundle;
    @BindView(R.id.tlbar_back)
    ImageView tlbarBack;
    @BindView(R.id.tlbar_text)
    TextView tlbarText;
    @BindView(R.id.tvDeliveyTime)
    TextView tvDeliveyTime;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Per-day title and no-time labels. The number in each name matches the day grid of the same
     * number, and the fast pair belongs to the fast grid.
     */
    TextView tvChildTitle1, tvNoData1,tvNoData1fast;
    TextView tvChildTitle2, tvNoData2;
    TextView tvChildTitle3, tvNoData3;
    TextView tvChildTitle4, tvNoData4;
    TextView tvChildTitle5, tvNoData5;
    TextView tvChildTitle6, tvNoData6;
    TextView tvChildTitle7, tvNoData7;
    /**
     * The Proceed button. initView sets its label and onViewClicked handles its click.
     */
    @BindView(R.id.btnProceed)
    Button btnProceed;
    /**
     * Holds the chosen slot: the click handlers set both its text and its tag to the slot string.
     * Proceed checks only the tag, which stays null until the first cell is clicked, so a null tag
     * is how the screen tells that nothing was chosen.
     */
    @BindView(R.id.tvDeliveryTimeValue)
    TextView tvDeliveryTimeValue;
    /**
     * Containers for days three to seven. Each is made visible only in the branches that have at
     * least that many days, for example linear5 only for five, six, seven or more days.
     */
    @BindView(R.id.linear3)
    LinearLayout linear3;
    @BindView(R.id.linear4)
    LinearLayout linear4;
    @BindView(R.id.linear5)
    LinearLayout linear5;
    @BindView(R.id.linear6)
    LinearLayout linear6;
    @BindView(R.id.linear7)
    LinearLayout linear7;
    /**
     * Passed to the toolbar language helper, and searched for tlbar_text so the title font can be
     * applied.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Shown with the no-time text only when the data holds no fast slots.
     */
    @BindView(R.id.tvNoDatafast)
    TextView tvNoDatafast;


    public static Activity mChooseDeliveryTime;
    /**
     * One GridView per day, Grid1 to Grid7, plus Grid1fast for the fast slots. Each is paired with
     * the adapter and the Pos field of the same number.
     */
    GridView Grid1;
    GridView Grid1fast;
    GridView Grid2;
    GridView Grid3;
    GridView Grid3fast;
    GridView Grid4;
    GridView Grid5;
    GridView Grid6;
    GridView Grid7;
    /**
     * Day adapters are created only for the days present in the data, so the adapters for absent
     * days stay null. The click handlers of each branch touch only the adapters that branch
     * created.
     */
    GridAdapter1 gridAdapter1;
    /**
     * Always assigned in onCreate, even when there are no fast slots, because the day-grid
     * handlers for two or more days call notifyDataSetChanged on it.
     */
    GridAdapter1fast gridAdapter1fasr;
    GridAdapter2 gridAdapter2;
    GridAdapter3 gridAdapter3;
    GridAdapter4 gridAdapter4;
    GridAdapter5 gridAdapter5;
    GridAdapter6 gridAdapter6;
    GridAdapter7 gridAdapter7;
    /**
     * Selected cell index in each grid, or -1 for none. Each handler sets its own Pos to the
     * clicked position and resets the others it refers to. Each adapter compares its Pos with the
     * row position in getView to decide which cell gets the highlight.
     */
    int Pos1 = -1;
    int Pos1fast = -1;
    int Pos2 = -1;
    int Pos3 = -1;
    int Pos4 = -1;
    int Pos5 = -1;
    int Pos6 = -1;
    int Pos7 = -1;
    TextView tvChildTitle1fast;
    /**
     * Header of the fast grid. onCreate gives it the fast-delivery icon, on the left for English
     * and on the right for Arabic, and the text Constants.duringfasttime followed by lable.
     */
    TextView tvDeliveyTimefast;
    /**
     * Fast delivery fee with the currency code added. It is computed from the first fast slot
     * only, so it stays null when there are no fast slots.
     */
    private String DeliveryFeefast;
    /**
     * fast_mins of the last fast slot read in onCreate. It is appended to the fast header text.
     */
    String  lable="";


    /**
     * Checkout data received from the previous screen. onCreate replaces it with the intent extra,
     * or with a new empty instance when the extra is absent.
     */
    CheckoutAPI.Data data=new CheckoutAPI.Data();
    /**
     * Data returned by the most recent verify call that reported status 200 in applywallet. It
     * starts as an empty instance, and Proceed passes it on under the key data2.
     */
    CheckoutAPI.Data data2=new CheckoutAPI.Data();
    CheckoutDetails checkoutDetails=new CheckoutDetails();

    /**
     * Builds the whole screen in one pass. It binds the views, applies direction and fonts, reads
     * the extra and converts its slots into models. It then fills and wires the grids for the
     * exact number of days. Everything the screen does afterwards comes from the listeners
     * registered here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_time);
        // Must run right after setContentView and before anything touches the @BindView fields,
        // such as initView and the toolbar lookups below.
        ButterKnife.bind(this);
        // A static reference to the most recently created instance. It is set on every onCreate
        // and never cleared.
        mChooseDeliveryTime = this;
        // Layout direction, fonts and the toolbar language are applied through the shared helper
        // before any text is set.
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        // initView writes to bound views, which is why it comes after ButterKnife.bind.
        initView();
        // This is the same bundle that Proceed later adds to. getExtras returns null when the
        // intent carries no extras.
        mBundle = getIntent().getExtras();
        // The extra is used only when there are extras and the "data" entry is non-null. Otherwise
        // a new empty Data is used, so the loops below still have an object to read from.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("data") != null ) {
            data = (CheckoutAPI.Data) getIntent().getExtras().getSerializable("data");
        }
        else {
            data = new CheckoutAPI.Data();
        }




        // The title view is looked up again through the toolbar itself so that FontBalooBhaijaan
        // can be applied to it.
        TextView tlbar_text = (TextView) toolbar.findViewById(R.id.tlbar_text);
        FontFunctions.getInstance().FontBalooBhaijaan(this, tlbar_text);
        // The heading and the no-time labels take their text from Constants fields rather than
        // from string resources.
        tvDeliveyTime.setText(Constants.ChooseDeliveryTime);
        tvNoData1.setText(Constants.NoTime);
        tvNoData2.setText(Constants.NoTime);
        tvNoData3.setText(Constants.NoTime);
        tvNoData4.setText(Constants.NoTime);
        tvNoData5.setText(Constants.NoTime);
        tvNoData6.setText(Constants.NoTime);
        tvNoData7.setText(Constants.NoTime);

        ViewGroup linearLayout = findViewById(R.id.linear_layout);


        // Forces the window's layout direction to match the app direction stored in the session.
        // View.setLayoutDirection exists only from API 17, which is why each branch checks the
        // version. Older devices keep their default direction.
        if (SessionManager.AppProperties.getInstance().getAppDirection() == ConstantsInternal.AppDirection.RTL) {
            if (Build.VERSION.SDK_INT >= 17) {
                getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }

        } else {
            if (Build.VERSION.SDK_INT >= 17) {
                getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
        }

       // mDateModels gets one DateModel per regular delivery day, and datamodelfast gets one per
       // fast slot. Both are final because the anonymous click listeners created below capture
       // them.
       final ArrayList<DateModel    > mDateModels = new ArrayList<>();
        final ArrayList<DateModel    > datamodelfast = new ArrayList<>();
        DeliveryTime deliveryTime = new DeliveryTime();
        ArrayList<TimeModel    > mTimeModel = new ArrayList<>();

       String fasttlable="";
       final ArrayList<TimeModel    > mTimemodelfast = new ArrayList<>();
       ArrayList<DateModel> tempList=new ArrayList<>();
        // Formatted regular delivery fee. It stays null when no payment detail matches, and
        // TextView shows a null text as empty, so every day cell then shows no fee.
        String DeliveyFee=null;
        // Declared outside the loop so that after the loop it still holds the last fast slot. Its
        // day id and status decide the fast header and whether the fast grid can be clicked.
        DateModel datamodel= null;

        // Converts each fast slot into one DateModel holding status, fee and day, and one
        // TimeModel holding the delivery time with the fixed id "1".
        for(CheckoutAPI.FastTimeSlot fast:data.getFastTimeSlot())
        {
            datamodel = new DateModel();
            TimeModel time = new TimeModel();
            fasttlable=fast.getFast_mins();
            lable=fasttlable;
            // For fast slots the selection position field carries the fast status. It is compared
            // with "1" and "2" further down.
            datamodel.setselectionposition(fast.getFastStatus());
            // Added to the list before its fields are set. The list holds the same object, so the
            // setters below are still visible through it.
            datamodelfast.add(datamodel);
            datamodel.setDateValue(fast.getFastDeliveryFee());
            datamodel.setDateId(fast.getFastday());
            time.setTimeId("1");
            time.setTimeValue(fast.getFastDeliveryTime());
            // All fast times go into one shared list, giving the single fast grid one cell per
            // fast slot.
            mTimemodelfast.add(time);
            // Recomputed on every pass, but always from index 0, so the fee shown for fast
            // delivery is the first slot's fee. The fee string must parse as a double, otherwise
            // parseDouble throws and onCreate fails. For example "5" becomes 5.0 before
            // getIntORFloat and the currency formatting.
            DeliveryFeefast=CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(CommonFunctions.getInstance().getIntORFloat(Double.parseDouble(datamodelfast.get(0).getDateValue())));

        }

         // Each regular slot becomes one day. The day label becomes the id and the date becomes
         // the value. Each time string becomes one TimeModel, with that string as both id and
         // value. For example, the times "9-10" and "10-11" give two cells in that order.
         for(CheckoutAPI.TimeSlot timeSlot: data.getTimeSlot()) {
            DateModel mDatemodel = new DateModel();
            mDatemodel.setDateId(timeSlot.getDay());
            mDatemodel.setselectionposition(timeSlot.getDay());
            mDatemodel.setDateValue(timeSlot.getDate());
            ArrayList<TimeModel> mTimemodel = new ArrayList<>();
            for(String times:timeSlot.getTime())
            {
                TimeModel mTimemodel1= new TimeModel();
                mTimemodel1.setTimeId(times);
                mTimemodel1.setTimeValue(times);
                mTimemodel.add(mTimemodel1);

            }
            // Order is kept: the nth TimeSlot becomes grid n, and the order of its time list
            // becomes the order of the cells.
            mDatemodel.setmTimeModel(mTimemodel);
            mDateModels.add(mDatemodel);

        }



        // Finds the delivery fee by its English or Arabic name. If several entries match, the last
        // one wins. The value goes through getIntORFloat before the currency code is added.
        for(CheckoutAPI.PaymentDetail paymentdetail:data.getPaymentDetails())
        {
            if(paymentdetail.getName().equals("Delivery Fee") || paymentdetail.getName().equals("رسوم التوصيل"))
            {
                DeliveyFee=CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(CommonFunctions.getInstance().getIntORFloat(paymentdetail.getValue()));
            }
        }


        // With no fast slots only the "no time" message is shown. gridAdapter1fasr is an empty
        // adapter, so the day grids' handlers can still refresh it.
        if(datamodelfast.size()==0)
        {
            tvNoDatafast.setVisibility(View.VISIBLE);
            tvNoDatafast.setText(Constants.NoTime);
            // The null header passed here does no harm: the time list is empty, so the grid has
            // zero rows and getView is never called.
            gridAdapter1fasr = new GridAdapter1fast(this, mTimemodelfast, DeliveryFeefast, null);
        }
        else
        {

             // Shows the day label of the last fast slot, because datamodel is left pointing at
             // that slot after the loop.
             tvNoData1fast.setText(datamodel.getDateId());
            // Arabic puts the fast icon in the right compound drawable slot, and every other
            // language code puts it in the left slot.
            if(SessionManager.AppProperties.getInstance().getLanguageCode().equals("ar"))
            {
                tvDeliveyTimefast.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.fastdeleveryicon_ar, 0);
            }
            else
            {
                tvDeliveyTimefast.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fastdeleveryicon_en, 0, 0, 0);

            }
            // The header text is the prefix from Constants with the last slot's fast_mins appended
            // directly, with no separator.
            tvDeliveyTimefast.setText(  Constants.duringfasttime+lable);
            // The first fast model is the header, so its day id becomes the tag of every fast
            // cell.
            gridAdapter1fasr = new GridAdapter1fast(this, mTimemodelfast, DeliveryFeefast,datamodelfast.get(0));
            Grid1fast.setAdapter(gridAdapter1fasr);
            // Status "2" leaves the fast grid without an item listener, so its cells cannot be
            // chosen. Status "1" attaches one. Any other status does neither, which also leaves
            // the grid without a listener.
            if(datamodel.getSelectionposition().equals("2")) {
                Grid1fast.setClickable(false);


            }
            else if(datamodel.getSelectionposition().equals("1")) {
                Grid1fast.setClickable(true);
                Grid1fast.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // The fast row becomes Pos1fast, and the fast adapter redraws so that only
                        // this cell is outlined.
                        Pos1fast = position;
                        gridAdapter1fasr.notifyDataSetChanged();
                        // For two or three days the day selections are cleared as well. The exact
                        // size checks keep this code from touching gridAdapter3 when it was never
                        // created, which is the case with fewer than three days.
                        if(mDateModels.size()==3){Pos3 = -1;
                            gridAdapter3.notifyDataSetChanged();
                            Pos2 = -1;
                            gridAdapter2.notifyDataSetChanged();
                            Pos1 = -1;
                            gridAdapter1.notifyDataSetChanged();}
                        if(mDateModels.size()==2){ Pos2 = -1;
                            gridAdapter2.notifyDataSetChanged();
                            Pos1 = -1;
                            gridAdapter1.notifyDataSetChanged();}
                        // The fast choice is recorded as the literal "fast" rather than a date and
                        // time. That same string is what applywallet sends as delivery_time.
                        tvDeliveryTimeValue.setText("fast");
                        tvDeliveryTimeValue.setTag("fast");
                        applywallet(tvDeliveryTimeValue.getTag().toString());

                    }
                });




            }
        }

        // One grid per delivery day, at most seven days are shown
        if(mDateModels.size()==0)
        {
            // With no days, only the shared no-time message is shown, and no day grid gets an
            // adapter or a listener.
            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(Constants.NoTime);

        }
        else if(mDateModels.size()==1)
        {
            // One day: its label fills the first title and the other six titles are blanked.
            tvChildTitle1.setText(mDateModels.get(0).getDateId());
            tvChildTitle2.setText("");
            tvChildTitle3.setText("");
            tvChildTitle4.setText("");
            tvChildTitle5.setText("");
            tvChildTitle6.setText("");
            tvChildTitle7.setText("");
            // The grid, its adapter and its listener are set up only when the day has times.
            // Otherwise only the no-time label appears for it.
            if(mDateModels.get(0).getmTimeModel().size()==0)
            {
                tvNoData1.setVisibility(View.VISIBLE);
                tvNoData1.setText(Constants.NoTime);

            }
            else
            {
                tvNoData1.setVisibility(View.GONE);
                gridAdapter1 = new GridAdapter1(this, mDateModels.get(0).getmTimeModel(),DeliveyFee,mDateModels.get(0));
                Grid1.setAdapter(gridAdapter1);
                Grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Only grid one exists here, so only Pos1 and gridAdapter1 are updated
                        // before the choice is recorded.
                        Pos1 = position;
                        gridAdapter1.notifyDataSetChanged();
                        // The slot string is the day's date value, a space, and the clicked time
                        // value. For example, a date value D with time "9-10" gives "D 9-10". The
                        // text shows it, and the tag keeps it for Proceed and applywallet.
                        tvDeliveryTimeValue.setText(mDateModels.get(0).getDateValue() + " " + mDateModels.get(0).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(0).getDateValue() + " " + mDateModels.get(0).getmTimeModel().get(position).getTimeValue());
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });

            }

        }
        else   if(mDateModels.size()==2)
        {
            // Two days: both titles are filled and five are blanked.
            tvChildTitle1.setText(mDateModels.get(0).getDateId());
            tvChildTitle2.setText(mDateModels.get(1).getDateId());
            tvChildTitle3.setText("");
            tvChildTitle4.setText("");
            tvChildTitle5.setText("");
            tvChildTitle6.setText("");
            tvChildTitle7.setText("");



            // Both adapters are created before the empty-time checks, so both are non-null
            // whenever either listener runs and resets the other grid.
            gridAdapter1 = new GridAdapter1(this, mDateModels.get(0).getmTimeModel(),DeliveyFee,mDateModels.get(0));
            Grid1.setAdapter(gridAdapter1);
            gridAdapter2 = new GridAdapter2(this, mDateModels.get(1).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            Grid2.setAdapter(gridAdapter2);

            // The empty check only decides the no-time label and whether a listener is attached. A
            // day without times keeps its adapter with zero cells.
            if(mDateModels.get(0).getmTimeModel().size()==0)
            {
                tvNoData1.setVisibility(View.VISIBLE);
                tvNoData1.setText(Constants.NoTime);

            }
            else {
                tvNoData1.setVisibility(View.GONE);
                Grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // A click on day one selects its row, clears day two and the fast cell,
                        // and then sends the new choice to applywallet.
                        Pos1 = position;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        tvDeliveryTimeValue.setText(mDateModels.get(0).getDateValue() + " " + mDateModels.get(0).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(0).getDateValue() + " " + mDateModels.get(0).getmTimeModel().get(position).getTimeValue());
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                          applywallet(tvDeliveryTimeValue.getTag().toString());


                    }
                });
            }
            // Day two follows the same rule: no times means the label is shown and no listener is
            // attached.
            if(mDateModels.get(1).getmTimeModel().size()==0)
            {
                tvNoData2.setVisibility(View.VISIBLE);
                tvNoData2.setText(Constants.NoTime);

            }
            else {
                tvNoData2.setVisibility(View.GONE);
                Grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Mirror of the day-one handler: day one is cleared, and both the date and
                        // the time come from mDateModels index 1.
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = position;
                        gridAdapter2.notifyDataSetChanged();
                        tvDeliveryTimeValue.setText(mDateModels.get(1).getDateValue() + " " + mDateModels.get(1).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(1).getDateValue() + " " + mDateModels.get(1).getmTimeModel().get(position).getTimeValue());
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }


        }
        else   if(mDateModels.size()==3)
        {
            // Three days: the first three titles are filled and the remaining four are blanked.
            tvChildTitle1.setText(mDateModels.get(0).getDateId());
            tvChildTitle2.setText(mDateModels.get(1).getDateId());
            tvChildTitle3.setText(mDateModels.get(2).getDateId());
            tvChildTitle4.setText("");
            tvChildTitle5.setText("");
            tvChildTitle6.setText("");
            tvChildTitle7.setText("");

            gridAdapter1 = new GridAdapter1(this, mDateModels.get(0).getmTimeModel(),DeliveyFee,mDateModels.get(0));
            Grid1.setAdapter(gridAdapter1);
            gridAdapter2 = new GridAdapter2(this, mDateModels.get(1).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            Grid2.setAdapter(gridAdapter2);
            gridAdapter3 = new GridAdapter3(this, mDateModels.get(2).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            // The third day sits in its own container, which is hidden unless a branch with three
            // or more days makes it visible.
            linear3.setVisibility(View.VISIBLE);
            Grid3.setAdapter(gridAdapter3);

            if(mDateModels.get(0).getmTimeModel().size()==0)
            {
                tvNoData1.setVisibility(View.VISIBLE);
                tvNoData1.setText(Constants.NoTime);

            }
            else {
                tvNoData1.setVisibility(View.GONE);
                Grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Day one's click in the three-day layout clears days two and three and
                        // the fast cell, so that only this row keeps the highlight.
                        Pos1 = position;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = -1;
                        tvDeliveryTimeValue.setText(mDateModels.get(0).getDateValue() + " " + mDateModels.get(0).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(0).getDateValue() + " " + mDateModels.get(0).getmTimeModel().get(position).getTimeValue());
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
            // An empty second day shows its label and gets no listener, while its adapter stays in
            // place with zero rows.
            if(mDateModels.get(1).getmTimeModel().size()==0)
            {
                tvNoData2.setVisibility(View.VISIBLE);
                tvNoData2.setText(Constants.NoTime);

            }
            else {
                tvNoData2.setVisibility(View.GONE);
                Grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Selects a row of day two and resets days one and three, then records the
                        // date and time of index 1 and verifies it.
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = position;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        tvDeliveryTimeValue.setText(mDateModels.get(1).getDateValue() + " " + mDateModels.get(1).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(1).getDateValue() + " " + mDateModels.get(1).getmTimeModel().get(position).getTimeValue());
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
            // The third day's empty check uses tvNoData3, the label paired with Grid3.
            if(mDateModels.get(2).getmTimeModel().size()==0)
            {
                tvNoData3.setVisibility(View.VISIBLE);
                tvNoData3.setText(Constants.NoTime);

            }
            else {
                tvNoData3.setVisibility(View.GONE);
                Grid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Selects a row of day three. The clicked position indexes into
                        // mDateModels index 2, whose time list backs gridAdapter3.
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = position;
                        gridAdapter3.notifyDataSetChanged();
                        tvDeliveryTimeValue.setText(mDateModels.get(2).getDateValue() + " " + mDateModels.get(2).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(2).getDateValue() + " " + mDateModels.get(2).getmTimeModel().get(position).getTimeValue());
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
        }
        else   if(mDateModels.size()==4)
        {

            // Four days: titles one to four are filled and titles five to seven are blanked.
            tvChildTitle1.setText(mDateModels.get(0).getDateId());
            tvChildTitle2.setText(mDateModels.get(1).getDateId());
            tvChildTitle3.setText(mDateModels.get(2).getDateId());
            tvChildTitle4.setText(mDateModels.get(3).getDateId());
            tvChildTitle5.setText("");
            tvChildTitle6.setText("");
            tvChildTitle7.setText("");

            gridAdapter1 = new GridAdapter1(this, mDateModels.get(0).getmTimeModel(),DeliveyFee,mDateModels.get(0));
            Grid1.setAdapter(gridAdapter1);
            gridAdapter2 = new GridAdapter2(this, mDateModels.get(1).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            Grid2.setAdapter(gridAdapter2);
            gridAdapter3 = new GridAdapter3(this, mDateModels.get(2).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            // Containers three and four become visible, since days one and two need no container
            // toggle in this class.
            linear3.setVisibility(View.VISIBLE);
            Grid3.setAdapter(gridAdapter3);
            gridAdapter4 = new GridAdapter4(this, mDateModels.get(3).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            linear4.setVisibility(View.VISIBLE);
            Grid4.setAdapter(gridAdapter4);


            if(mDateModels.get(0).getmTimeModel().size()==0)
            {
                tvNoData1.setVisibility(View.VISIBLE);
                tvNoData1.setText(Constants.NoTime);

            }
            else {
                tvNoData1.setVisibility(View.GONE);
                Grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // A click on day one in the four-day layout resets and redraws grids two
                        // to four and the fast grid around the new Pos1.
                        Pos1 = position;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = -1;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = -1;
                        tvDeliveryTimeValue.setText(mDateModels.get(0).getDateValue() + " " + mDateModels.get(0).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(0).getDateValue() + " " + mDateModels.get(0).getmTimeModel().get(position).getTimeValue());
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
            // Each of the four days is checked on its own, so any mix of empty and filled days is
            // possible.
            if(mDateModels.get(1).getmTimeModel().size()==0)
            {
                tvNoData2.setVisibility(View.VISIBLE);
                tvNoData2.setText(Constants.NoTime);

            }
            else {
                tvNoData2.setVisibility(View.GONE);
                Grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Selects a row of day two. Grids one, three and four are reset and
                        // redrawn before the choice is stored and verified.
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = position;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = -1;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = -1;

                        tvDeliveryTimeValue.setText(mDateModels.get(1).getDateValue() + " " + mDateModels.get(1).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(1).getDateValue() + " " + mDateModels.get(1).getmTimeModel().get(position).getTimeValue());
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
            // An empty third day keeps only its label, and clicks on Grid3 are not handled.
            if(mDateModels.get(2).getmTimeModel().size()==0)
            {
                tvNoData3.setVisibility(View.VISIBLE);
                tvNoData3.setText(Constants.NoTime);

            }
            else {
                tvNoData3.setVisibility(View.GONE);
                Grid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Selects a row of day three and records the date and time from index 2.
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = position;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = -1;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = -1;

                        tvDeliveryTimeValue.setText(mDateModels.get(2).getDateValue() + " " + mDateModels.get(2).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(2).getDateValue() + " " + mDateModels.get(2).getmTimeModel().get(position).getTimeValue());
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
            // The fourth day uses tvNoData4 and Grid4, both of which belong to container linear4.
            if(mDateModels.get(3).getmTimeModel().size()==0)
            {
                tvNoData4.setVisibility(View.VISIBLE);
                tvNoData4.setText(Constants.NoTime);

            }
            else {
                tvNoData4.setVisibility(View.GONE);
                Grid4.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Selects a row of day four. The first three grids and the fast grid are
                        // reset, and index 3 supplies the slot string.
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = position;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = -1;

                        tvDeliveryTimeValue.setText(mDateModels.get(3).getDateValue() + " " + mDateModels.get(3).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(3).getDateValue() + " " + mDateModels.get(3).getmTimeModel().get(position).getTimeValue());
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }

        }
        else   if(mDateModels.size()==5)
        {
            // Five days: titles one to five are filled, and titles six and seven are blanked.
            tvChildTitle1.setText(mDateModels.get(0).getDateId());
            tvChildTitle2.setText(mDateModels.get(1).getDateId());
            tvChildTitle3.setText(mDateModels.get(2).getDateId());
            tvChildTitle4.setText(mDateModels.get(3).getDateId());
            tvChildTitle5.setText(mDateModels.get(4).getDateId());
            tvChildTitle6.setText("");
            tvChildTitle7.setText("");

            gridAdapter1 = new GridAdapter1(this, mDateModels.get(0).getmTimeModel(),DeliveyFee,mDateModels.get(0));
            Grid1.setAdapter(gridAdapter1);
            gridAdapter2 = new GridAdapter2(this, mDateModels.get(1).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            Grid2.setAdapter(gridAdapter2);
            gridAdapter3 = new GridAdapter3(this, mDateModels.get(2).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            // Containers three, four and five are shown for the days that have them.
            linear3.setVisibility(View.VISIBLE);
            Grid3.setAdapter(gridAdapter3);
            gridAdapter4 = new GridAdapter4(this, mDateModels.get(3).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            linear4.setVisibility(View.VISIBLE);
            Grid4.setAdapter(gridAdapter4);
            gridAdapter5 = new GridAdapter5(this, mDateModels.get(4).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            linear5.setVisibility(View.VISIBLE);
            Grid5.setAdapter(gridAdapter5);

            // The no-time check for day one. The same pattern repeats for days two to five below.
            if(mDateModels.get(0).getmTimeModel().size()==0)
            {
                tvNoData1.setVisibility(View.VISIBLE);
                tvNoData1.setText(Constants.NoTime);

            }
            else {
                tvNoData1.setVisibility(View.GONE);
                Grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // A click on day one in the five-day layout: every other day grid goes
                        // back to -1 and is redrawn, and so does the fast grid.
                        Pos1 = position;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = -1;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = -1;
                        gridAdapter5.notifyDataSetChanged();

                        tvDeliveryTimeValue.setText(mDateModels.get(0).getDateValue() + " " + mDateModels.get(0).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(0).getDateValue() + " " + mDateModels.get(0).getmTimeModel().get(position).getTimeValue());
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
            if(mDateModels.get(1).getmTimeModel().size()==0)
            {
                tvNoData2.setVisibility(View.VISIBLE);
                tvNoData2.setText(Constants.NoTime);

            }
            else {
                tvNoData2.setVisibility(View.GONE);
                Grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Selects a row of day two. Here the fast cell is cleared before the text
                        // is written, which gives the same end state as the other handlers.
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = position;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = -1;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = -1;
                        gridAdapter5.notifyDataSetChanged();
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();

                        tvDeliveryTimeValue.setText(mDateModels.get(1).getDateValue() + " " + mDateModels.get(1).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(1).getDateValue() + " " + mDateModels.get(1).getmTimeModel().get(position).getTimeValue());
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
            if(mDateModels.get(2).getmTimeModel().size()==0)
            {
                tvNoData3.setVisibility(View.VISIBLE);
                tvNoData3.setText(Constants.NoTime);

            }
            else {
                tvNoData3.setVisibility(View.GONE);
                Grid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Selects a row of day three and resets the other four day grids and the
                        // fast cell.
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = position;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = -1;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = -1;
                        gridAdapter5.notifyDataSetChanged();

                        tvDeliveryTimeValue.setText(mDateModels.get(2).getDateValue() + " " + mDateModels.get(2).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(2).getDateValue() + " " + mDateModels.get(2).getmTimeModel().get(position).getTimeValue());
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
            if(mDateModels.get(3).getmTimeModel().size()==0)
            {
                tvNoData4.setVisibility(View.VISIBLE);
                tvNoData4.setText(Constants.NoTime);

            }
            else {
                tvNoData4.setVisibility(View.GONE);
                Grid4.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Selects a row of day four. The slot string comes from mDateModels index
                        // 3.
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = position;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = -1;
                        gridAdapter5.notifyDataSetChanged();

                        tvDeliveryTimeValue.setText(mDateModels.get(3).getDateValue() + " " + mDateModels.get(3).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(3).getDateValue() + " " + mDateModels.get(3).getmTimeModel().get(position).getTimeValue());
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
            // The fifth day's check pairs tvNoData5 with Grid5.
            if(mDateModels.get(4).getmTimeModel().size()==0)
            {
                tvNoData5.setVisibility(View.VISIBLE);
                tvNoData5.setText(Constants.NoTime);

            }
            else {
                tvNoData5.setVisibility(View.GONE);
                Grid5.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Selects a row of day five and records the date and time of index 4
                        // before applywallet runs.
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = -1;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = position;
                        gridAdapter5.notifyDataSetChanged();

                        tvDeliveryTimeValue.setText(mDateModels.get(4).getDateValue() + " " + mDateModels.get(4).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(4).getDateValue() + " " + mDateModels.get(4).getmTimeModel().get(position).getTimeValue());
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }

        }
        else   if(mDateModels.size()==6)
        {
            // Six days: titles one to six are filled and only title seven is blanked.
            tvChildTitle1.setText(mDateModels.get(0).getDateId());
            tvChildTitle2.setText(mDateModels.get(1).getDateId());
            tvChildTitle3.setText(mDateModels.get(2).getDateId());
            tvChildTitle4.setText(mDateModels.get(3).getDateId());
            tvChildTitle5.setText(mDateModels.get(4).getDateId());
            tvChildTitle6.setText(mDateModels.get(5).getDateId());
            tvChildTitle7.setText("");


            gridAdapter1 = new GridAdapter1(this, mDateModels.get(0).getmTimeModel(),DeliveyFee,mDateModels.get(0));
            Grid1.setAdapter(gridAdapter1);
            gridAdapter2 = new GridAdapter2(this, mDateModels.get(1).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            Grid2.setAdapter(gridAdapter2);
            // Containers three to six become visible along with their adapters.
            gridAdapter3 = new GridAdapter3(this, mDateModels.get(2).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            linear3.setVisibility(View.VISIBLE);
            Grid3.setAdapter(gridAdapter3);
            gridAdapter4 = new GridAdapter4(this, mDateModels.get(3).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            linear4.setVisibility(View.VISIBLE);
            Grid4.setAdapter(gridAdapter4);
            gridAdapter5 = new GridAdapter5(this, mDateModels.get(4).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            linear5.setVisibility(View.VISIBLE);
            Grid5.setAdapter(gridAdapter5);
            gridAdapter6 = new GridAdapter6(this, mDateModels.get(5).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            linear6.setVisibility(View.VISIBLE);
            Grid6.setAdapter(gridAdapter6);

            // In the six-day branch the empty checks only toggle labels one to five. The listeners
            // below are attached to all six grids whether or not a day has times, and a grid with
            // no times simply has no cells to click.
            if(mDateModels.get(0).getmTimeModel().size()==0)
            {
                tvNoData1.setVisibility(View.VISIBLE);
                tvNoData1.setText(Constants.NoTime);

            }
            else {
                tvNoData1.setVisibility(View.GONE);
            }
            if(mDateModels.get(1).getmTimeModel().size()==0)
            {
                tvNoData2.setVisibility(View.VISIBLE);
                tvNoData2.setText(Constants.NoTime);

            }
            else {
                tvNoData2.setVisibility(View.GONE);
            }
            if(mDateModels.get(2).getmTimeModel().size()==0)
            {
                tvNoData3.setVisibility(View.VISIBLE);
                tvNoData3.setText(Constants.NoTime);

            }
            else {
                tvNoData3.setVisibility(View.GONE);
            }
            if(mDateModels.get(3).getmTimeModel().size()==0)
            {
                tvNoData4.setVisibility(View.VISIBLE);
                tvNoData4.setText(Constants.NoTime);

            }
            else {
                tvNoData4.setVisibility(View.GONE);
            }
            if(mDateModels.get(4).getmTimeModel().size()==0)
            {
                tvNoData5.setVisibility(View.VISIBLE);
                tvNoData5.setText(Constants.NoTime);

            }
            else {
                tvNoData5.setVisibility(View.GONE);
            }
            // A click on day one in the six-day layout resets grids two to six and the fast grid.
            Grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    Pos1 = position;
                    gridAdapter1.notifyDataSetChanged();
                    Pos2 = -1;
                    gridAdapter2.notifyDataSetChanged();
                    Pos3 = -1;
                    gridAdapter3.notifyDataSetChanged();
                    Pos4 = -1;
                    gridAdapter4.notifyDataSetChanged();
                    Pos5 = -1;
                    gridAdapter5.notifyDataSetChanged();
                    Pos6 = -1;
                    gridAdapter6.notifyDataSetChanged();

                    tvDeliveryTimeValue.setText(mDateModels.get(0).getDateValue() + " " + mDateModels.get(0).getmTimeModel().get(position).getTimeValue());
                    tvDeliveryTimeValue.setTag(mDateModels.get(0).getDateValue() + " " + mDateModels.get(0).getmTimeModel().get(position).getTimeValue());
                    Pos1fast = -1;
                    gridAdapter1fasr.notifyDataSetChanged();
                      applywallet(tvDeliveryTimeValue.getTag().toString());
                }
            });


            Grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Selects a row of day two. The fast cell is cleared first, then grid one, and
                    // then this grid's position is set.
                    Pos1fast = -1;
                    gridAdapter1fasr.notifyDataSetChanged();
                    Pos1 = -1;
                    gridAdapter1.notifyDataSetChanged();
                    Pos2 = position;
                    gridAdapter2.notifyDataSetChanged();
                    Pos3 = -1;
                    gridAdapter3.notifyDataSetChanged();
                    Pos4 = -1;
                    gridAdapter4.notifyDataSetChanged();
                    Pos5 = -1;
                    gridAdapter5.notifyDataSetChanged();
                    Pos6 = -1;
                    gridAdapter6.notifyDataSetChanged();

                    tvDeliveryTimeValue.setText(mDateModels.get(1).getDateValue() + " " + mDateModels.get(1).getmTimeModel().get(position).getTimeValue());
                    tvDeliveryTimeValue.setTag(mDateModels.get(1).getDateValue() + " " + mDateModels.get(1).getmTimeModel().get(position).getTimeValue());
                      applywallet(tvDeliveryTimeValue.getTag().toString());
                }
            });

            Grid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Selects a row of day three and records the date and time of index 2.
                    Pos1fast = -1;
                    gridAdapter1fasr.notifyDataSetChanged();
                    Pos1 = -1;
                    gridAdapter1.notifyDataSetChanged();
                    Pos2 = -1;
                    gridAdapter2.notifyDataSetChanged();
                    Pos3 = position;
                    gridAdapter3.notifyDataSetChanged();
                    Pos4 = -1;
                    gridAdapter4.notifyDataSetChanged();
                    Pos5 = -1;
                    gridAdapter5.notifyDataSetChanged();
                    Pos6 = -1;
                    gridAdapter6.notifyDataSetChanged();

                    tvDeliveryTimeValue.setText(mDateModels.get(2).getDateValue() + " " + mDateModels.get(2).getmTimeModel().get(position).getTimeValue());
                    tvDeliveryTimeValue.setTag(mDateModels.get(2).getDateValue() + " " + mDateModels.get(2).getmTimeModel().get(position).getTimeValue());
                      applywallet(tvDeliveryTimeValue.getTag().toString());
                }
            });
            Grid4.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                    // Selects a row of day four. The fast reset and the reset of Pos1 share one
                    // source line, but they run in order like the rest.
                    Pos1fast = -1;
                    gridAdapter1fasr.notifyDataSetChanged();Pos1 = -1;
                    gridAdapter1.notifyDataSetChanged();
                    Pos2 = -1;
                    gridAdapter2.notifyDataSetChanged();
                    Pos3 = -1;
                    gridAdapter3.notifyDataSetChanged();
                    Pos4 = position;
                    gridAdapter4.notifyDataSetChanged();
                    Pos5 = -1;
                    gridAdapter5.notifyDataSetChanged();
                    Pos6 = -1;
                    gridAdapter6.notifyDataSetChanged();
                    tvDeliveryTimeValue.setText(mDateModels.get(3).getDateValue() + " " + mDateModels.get(3).getmTimeModel().get(position).getTimeValue());
                    tvDeliveryTimeValue.setTag(mDateModels.get(3).getDateValue() + " " + mDateModels.get(3).getmTimeModel().get(position).getTimeValue());
                      applywallet(tvDeliveryTimeValue.getTag().toString());
                }
            });

            Grid5.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                    // Selects a row of day five and resets all other day grids and the fast grid.
                    Pos1fast = -1;
                    gridAdapter1fasr.notifyDataSetChanged();Pos1 = -1;
                    gridAdapter1.notifyDataSetChanged();
                    Pos2 = -1;
                    gridAdapter2.notifyDataSetChanged();
                    Pos3 = -1;
                    gridAdapter3.notifyDataSetChanged();
                    Pos4 = -1;
                    gridAdapter4.notifyDataSetChanged();
                    Pos5 = position;
                    gridAdapter5.notifyDataSetChanged();
                    Pos6 = -1;
                    gridAdapter6.notifyDataSetChanged();

                    tvDeliveryTimeValue.setText(mDateModels.get(4).getDateValue() + " " + mDateModels.get(4).getmTimeModel().get(position).getTimeValue());
                    tvDeliveryTimeValue.setTag(mDateModels.get(4).getDateValue() + " " + mDateModels.get(4).getmTimeModel().get(position).getTimeValue());
                      applywallet(tvDeliveryTimeValue.getTag().toString());
                }
            });

            Grid6.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                    // Selects a row of day six. The date and time come from mDateModels index 5,
                    // which backs gridAdapter6.
                    Pos1fast = -1;
                    gridAdapter1fasr.notifyDataSetChanged();Pos1 = -1;
                    gridAdapter1.notifyDataSetChanged();
                    Pos2 = -1;
                    gridAdapter2.notifyDataSetChanged();
                    Pos3 = -1;
                    gridAdapter3.notifyDataSetChanged();
                    Pos4 = -1;
                    gridAdapter4.notifyDataSetChanged();
                    Pos5 = -1;
                    gridAdapter5.notifyDataSetChanged();
                    Pos6 = position;
                    gridAdapter6.notifyDataSetChanged();

                    tvDeliveryTimeValue.setText(mDateModels.get(5).getDateValue() + " " + mDateModels.get(5).getmTimeModel().get(position).getTimeValue());
                    tvDeliveryTimeValue.setTag(mDateModels.get(5).getDateValue() + " " + mDateModels.get(5).getmTimeModel().get(position).getTimeValue());
                      applywallet(tvDeliveryTimeValue.getTag().toString());
                }
            });

        }
        else   if(mDateModels.size()==7)
        {

            // Seven days: every title, every adapter and every container is used.
            tvChildTitle1.setText(mDateModels.get(0).getDateId());
            tvChildTitle2.setText(mDateModels.get(1).getDateId());
            tvChildTitle3.setText(mDateModels.get(2).getDateId());
            tvChildTitle4.setText(mDateModels.get(3).getDateId());
            tvChildTitle5.setText(mDateModels.get(4).getDateId());
            tvChildTitle6.setText(mDateModels.get(5).getDateId());
            tvChildTitle7.setText(mDateModels.get(6).getDateId());

            gridAdapter1 = new GridAdapter1(this, mDateModels.get(0).getmTimeModel(),DeliveyFee,mDateModels.get(0));
            Grid1.setAdapter(gridAdapter1);
            gridAdapter2 = new GridAdapter2(this, mDateModels.get(1).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            Grid2.setAdapter(gridAdapter2);
            // Here linear3 is made visible a few lines below, together with linear4, rather than
            // right after its adapter is set.
            gridAdapter3 = new GridAdapter3(this, mDateModels.get(2).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            Grid3.setAdapter(gridAdapter3);
            gridAdapter4 = new GridAdapter4(this, mDateModels.get(3).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            linear4.setVisibility(View.VISIBLE);
            linear3.setVisibility(View.VISIBLE);
            Grid4.setAdapter(gridAdapter4);
            gridAdapter5 = new GridAdapter5(this, mDateModels.get(4).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            linear5.setVisibility(View.VISIBLE);
            Grid5.setAdapter(gridAdapter5);
            gridAdapter6 = new GridAdapter6(this, mDateModels.get(5).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            linear6.setVisibility(View.VISIBLE);
            Grid6.setAdapter(gridAdapter6);
            gridAdapter7 = new GridAdapter7(this, mDateModels.get(6).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            linear7.setVisibility(View.VISIBLE);
            Grid7.setAdapter(gridAdapter7);

            // Each of the seven days gets its own empty check and, only when it has times, its own
            // listener.
            if(mDateModels.get(0).getmTimeModel().size()==0)
            {
                tvNoData1.setVisibility(View.VISIBLE);
                tvNoData1.setText(Constants.NoTime);

            }
            else {
                tvNoData1.setVisibility(View.GONE);
                Grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        // In the seven-day layout every handler first clears the fast cell, then
                        // sets its own day and clears the other six.
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                        Pos1 = position;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = -1;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = -1;
                        gridAdapter5.notifyDataSetChanged();
                        Pos6 = -1;
                        gridAdapter6.notifyDataSetChanged();
                        Pos7 = -1;
                        gridAdapter7.notifyDataSetChanged();
                        tvDeliveryTimeValue.setText(mDateModels.get(0).getDateValue() + " " + mDateModels.get(0).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(0).getDateValue() + " " + mDateModels.get(0).getmTimeModel().get(position).getTimeValue());
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
            // An empty second day shows tvNoData2 and leaves Grid2 without a click listener.
            if(mDateModels.get(1).getmTimeModel().size()==0)
            {
                tvNoData2.setVisibility(View.VISIBLE);
                tvNoData2.setText(Constants.NoTime);

            }
            else {
                tvNoData2.setVisibility(View.GONE);
                Grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        // Selects a row of day two and resets the other six day grids and the fast
                        // grid.
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = position;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = -1;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = -1;
                        gridAdapter5.notifyDataSetChanged();
                        Pos6 = -1;
                        gridAdapter6.notifyDataSetChanged();
                        Pos7 = -1;
                        gridAdapter7.notifyDataSetChanged();
                        tvDeliveryTimeValue.setText(mDateModels.get(1).getDateValue() + " " + mDateModels.get(1).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(1).getDateValue() + " " + mDateModels.get(1).getmTimeModel().get(position).getTimeValue());
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
            if(mDateModels.get(2).getmTimeModel().size()==0)
            {
                tvNoData3.setVisibility(View.VISIBLE);
                tvNoData3.setText(Constants.NoTime);

            }
            else {
                tvNoData3.setVisibility(View.GONE);
                Grid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        // Selects a row of day three. The slot string is built from mDateModels
                        // index 2.
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = position;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = -1;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = -1;
                        gridAdapter5.notifyDataSetChanged();
                        Pos6 = -1;
                        gridAdapter6.notifyDataSetChanged();
                        Pos7 = -1;
                        gridAdapter7.notifyDataSetChanged();
                        tvDeliveryTimeValue.setText(mDateModels.get(2).getDateValue() + " " + mDateModels.get(2).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(2).getDateValue() + " " + mDateModels.get(2).getmTimeModel().get(position).getTimeValue());
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
            if(mDateModels.get(3).getmTimeModel().size()==0)
            {
                tvNoData4.setVisibility(View.VISIBLE);
                tvNoData4.setText(Constants.NoTime);

            }
            else {
                tvNoData4.setVisibility(View.GONE);
                Grid4.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        // Selects a row of day four and records the date and time of index 3.
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = position;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = -1;
                        gridAdapter5.notifyDataSetChanged();
                        Pos6 = -1;
                        gridAdapter6.notifyDataSetChanged();
                        Pos7 = -1;
                        gridAdapter7.notifyDataSetChanged();
                        tvDeliveryTimeValue.setText(mDateModels.get(3).getDateValue() + " " + mDateModels.get(3).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(3).getDateValue() + " " + mDateModels.get(3).getmTimeModel().get(position).getTimeValue());
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
            if(mDateModels.get(4).getmTimeModel().size()==0)
            {
                tvNoData5.setVisibility(View.VISIBLE);
                tvNoData5.setText(Constants.NoTime);

            }
            else {
                tvNoData5.setVisibility(View.GONE);
                Grid5.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        // Selects a row of day five. Grids one to four, six and seven go back to
                        // no selection.
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = -1;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = position;
                        gridAdapter5.notifyDataSetChanged();
                        Pos6 = -1;
                        gridAdapter6.notifyDataSetChanged();
                        Pos7 = -1;
                        gridAdapter7.notifyDataSetChanged();
                        tvDeliveryTimeValue.setText(mDateModels.get(4).getDateValue() + " " + mDateModels.get(4).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(4).getDateValue() + " " + mDateModels.get(4).getmTimeModel().get(position).getTimeValue());
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
            if(mDateModels.get(5).getmTimeModel().size()==0)
            {
                tvNoData6.setVisibility(View.VISIBLE);
                tvNoData6.setText(Constants.NoTime);

            }
            else {
                tvNoData6.setVisibility(View.GONE);
                Grid6.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        // Selects a row of day six, using mDateModels index 5.
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = -1;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = -1;
                        gridAdapter5.notifyDataSetChanged();
                        Pos6 = position;
                        gridAdapter6.notifyDataSetChanged();
                        Pos7 = -1;
                        gridAdapter7.notifyDataSetChanged();
                        tvDeliveryTimeValue.setText(mDateModels.get(5).getDateValue() + " " + mDateModels.get(5).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(5).getDateValue() + " " + mDateModels.get(5).getmTimeModel().get(position).getTimeValue());
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
            // The seventh day is checked last and uses tvNoData7 and Grid7 inside linear7.
            if(mDateModels.get(6).getmTimeModel().size()==0)
            {
                tvNoData7.setVisibility(View.VISIBLE);
                tvNoData7.setText(Constants.NoTime);

            }
            else {
                tvNoData7.setVisibility(View.GONE);
                Grid7.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        // Selects a row of day seven and records the date and time of index 6
                        // before verifying it.
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = -1;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = -1;
                        gridAdapter5.notifyDataSetChanged();
                        Pos6 = -1;
                        gridAdapter6.notifyDataSetChanged();
                        Pos7 = position;
                        gridAdapter7.notifyDataSetChanged();
                        tvDeliveryTimeValue.setText(mDateModels.get(6).getDateValue() + " " + mDateModels.get(6).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(6).getDateValue() + " " + mDateModels.get(6).getmTimeModel().get(position).getTimeValue());
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }


        }
        else
        {

            // Same setup as the seven-day branch. Only indices 0 to 6 of mDateModels are read, so
            // later entries get no title, grid or listener.
            tvChildTitle1.setText(mDateModels.get(0).getDateId());
            tvChildTitle2.setText(mDateModels.get(1).getDateId());
            tvChildTitle3.setText(mDateModels.get(2).getDateId());
            tvChildTitle4.setText(mDateModels.get(3).getDateId());
            tvChildTitle5.setText(mDateModels.get(4).getDateId());
            tvChildTitle6.setText(mDateModels.get(5).getDateId());
            tvChildTitle7.setText(mDateModels.get(6).getDateId());

            gridAdapter1 = new GridAdapter1(this, mDateModels.get(0).getmTimeModel(),DeliveyFee,mDateModels.get(0));
            Grid1.setAdapter(gridAdapter1);
            gridAdapter2 = new GridAdapter2(this, mDateModels.get(1).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            Grid2.setAdapter(gridAdapter2);
            gridAdapter3 = new GridAdapter3(this, mDateModels.get(2).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            linear3.setVisibility(View.VISIBLE);
            Grid3.setAdapter(gridAdapter3);
            gridAdapter4 = new GridAdapter4(this, mDateModels.get(3).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            linear4.setVisibility(View.VISIBLE);
            Grid4.setAdapter(gridAdapter4);
            gridAdapter5 = new GridAdapter5(this, mDateModels.get(4).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            linear5.setVisibility(View.VISIBLE);
            Grid5.setAdapter(gridAdapter5);
            gridAdapter6 = new GridAdapter6(this, mDateModels.get(5).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            linear6.setVisibility(View.VISIBLE);
            Grid6.setAdapter(gridAdapter6);
            gridAdapter7 = new GridAdapter7(this, mDateModels.get(6).getmTimeModel(),DeliveyFee,mDateModels.get(1));
            linear7.setVisibility(View.VISIBLE);
            Grid7.setAdapter(gridAdapter7);


            // The empty checks and listeners below match the seven-day branch one for one.
            if(mDateModels.get(0).getmTimeModel().size()==0)
            {
                tvNoData1.setVisibility(View.VISIBLE);
                tvNoData1.setText(Constants.NoTime);

            }
            else {
                tvNoData1.setVisibility(View.GONE);
                Grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        // A click on day one: the fast cell and days two to seven are reset, and
                        // then the slot from index 0 is recorded.
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                        Pos1 = position;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = -1;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = -1;
                        gridAdapter5.notifyDataSetChanged();
                        Pos6 = -1;
                        gridAdapter6.notifyDataSetChanged();
                        Pos7 = -1;
                        gridAdapter7.notifyDataSetChanged();
                        tvDeliveryTimeValue.setText(mDateModels.get(0).getDateValue() + " " + mDateModels.get(0).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(0).getDateValue() + " " + mDateModels.get(0).getmTimeModel().get(position).getTimeValue());
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
            if(mDateModels.get(1).getmTimeModel().size()==0)
            {
                tvNoData2.setVisibility(View.VISIBLE);
                tvNoData2.setText(Constants.NoTime);

            }
            else {
                tvNoData2.setVisibility(View.GONE);
                Grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        // Selects a row of day two, using the date and time of index 1.
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = position;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = -1;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = -1;
                        gridAdapter5.notifyDataSetChanged();
                        Pos6 = -1;
                        gridAdapter6.notifyDataSetChanged();
                        Pos7 = -1;
                        gridAdapter7.notifyDataSetChanged();
                        tvDeliveryTimeValue.setText(mDateModels.get(1).getDateValue() + " " + mDateModels.get(1).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(1).getDateValue() + " " + mDateModels.get(1).getmTimeModel().get(position).getTimeValue());
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
            if(mDateModels.get(2).getmTimeModel().size()==0)
            {
                tvNoData3.setVisibility(View.VISIBLE);
                tvNoData3.setText(Constants.NoTime);

            }
            else {
                tvNoData3.setVisibility(View.GONE);
                Grid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        // Selects a row of day three and resets every other grid.
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = position;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = -1;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = -1;
                        gridAdapter5.notifyDataSetChanged();
                        Pos6 = -1;
                        gridAdapter6.notifyDataSetChanged();
                        Pos7 = -1;
                        gridAdapter7.notifyDataSetChanged();
                        tvDeliveryTimeValue.setText(mDateModels.get(2).getDateValue() + " " + mDateModels.get(2).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(2).getDateValue() + " " + mDateModels.get(2).getmTimeModel().get(position).getTimeValue());
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
            if(mDateModels.get(3).getmTimeModel().size()==0)
            {
                tvNoData4.setVisibility(View.VISIBLE);
                tvNoData4.setText(Constants.NoTime);

            }
            else {
                tvNoData4.setVisibility(View.GONE);
                Grid4.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        // Selects a row of day four. The slot string comes from mDateModels index
                        // 3.
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = position;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = -1;
                        gridAdapter5.notifyDataSetChanged();
                        Pos6 = -1;
                        gridAdapter6.notifyDataSetChanged();
                        Pos7 = -1;
                        gridAdapter7.notifyDataSetChanged();
                        tvDeliveryTimeValue.setText(mDateModels.get(3).getDateValue() + " " + mDateModels.get(3).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(3).getDateValue() + " " + mDateModels.get(3).getmTimeModel().get(position).getTimeValue());
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
            if(mDateModels.get(4).getmTimeModel().size()==0)
            {
                tvNoData5.setVisibility(View.VISIBLE);
                tvNoData5.setText(Constants.NoTime);

            }
            else {
                tvNoData5.setVisibility(View.GONE);
                Grid5.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        // Selects a row of day five and records the date and time of index 4.
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = -1;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = position;
                        gridAdapter5.notifyDataSetChanged();
                        Pos6 = -1;
                        gridAdapter6.notifyDataSetChanged();
                        Pos7 = -1;
                        gridAdapter7.notifyDataSetChanged();
                        tvDeliveryTimeValue.setText(mDateModels.get(4).getDateValue() + " " + mDateModels.get(4).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(4).getDateValue() + " " + mDateModels.get(4).getmTimeModel().get(position).getTimeValue());
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }
            if(mDateModels.get(5).getmTimeModel().size()==0)
            {
                tvNoData6.setVisibility(View.VISIBLE);
                tvNoData6.setText(Constants.NoTime);

            }
            else {
                tvNoData6.setVisibility(View.GONE);
                Grid6.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        // Selects a row of day six, using mDateModels index 5.
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = -1;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = -1;
                        gridAdapter5.notifyDataSetChanged();
                        Pos6 = position;
                        gridAdapter6.notifyDataSetChanged();
                        Pos7 = -1;
                        gridAdapter7.notifyDataSetChanged();
                        tvDeliveryTimeValue.setText(mDateModels.get(5).getDateValue() + " " + mDateModels.get(5).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(5).getDateValue() + " " + mDateModels.get(5).getmTimeModel().get(position).getTimeValue());
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }

            if(mDateModels.get(6).getmTimeModel().size()==0)
            {
                tvNoData7.setVisibility(View.VISIBLE);
                tvNoData7.setText(Constants.NoTime);

            }
            else {
                tvNoData7.setVisibility(View.GONE);
                Grid7.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        // Selects a row of day seven, the last grid shown, using mDateModels index
                        // 6.
                        Pos1fast = -1;
                        gridAdapter1fasr.notifyDataSetChanged();
                        Pos1 = -1;
                        gridAdapter1.notifyDataSetChanged();
                        Pos2 = -1;
                        gridAdapter2.notifyDataSetChanged();
                        Pos3 = -1;
                        gridAdapter3.notifyDataSetChanged();
                        Pos4 = -1;
                        gridAdapter4.notifyDataSetChanged();
                        Pos5 = -1;
                        gridAdapter5.notifyDataSetChanged();
                        Pos6 = -1;
                        gridAdapter6.notifyDataSetChanged();
                        Pos7 = position;
                        gridAdapter7.notifyDataSetChanged();
                        tvDeliveryTimeValue.setText(mDateModels.get(6).getDateValue() + " " + mDateModels.get(6).getmTimeModel().get(position).getTimeValue());
                        tvDeliveryTimeValue.setTag(mDateModels.get(6).getDateValue() + " " + mDateModels.get(6).getmTimeModel().get(position).getTimeValue());
                          applywallet(tvDeliveryTimeValue.getTag().toString());
                    }
                });
            }


        }

    }


    /**
     * Sets the toolbar title and the Proceed label from Constants and makes the title visible. It
     * must run after binding because it writes to bound views.
     */
    void initView() {
        tlbarText.setText(Constants.DeliveryTime);
        tlbarText.setVisibility(View.VISIBLE);
        btnProceed.setText(Constants.Proceed);
    }

    /**
     * ButterKnife routes both the back arrow and Proceed here. Back simply closes the screen.
     */
    @OnClick({R.id.tlbar_back,  R.id.btnProceed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tlbar_back:
                finish();
                break;

            case R.id.btnProceed:

                // The tag is null until a cell has been clicked, so this check is what enforces
                // that a slot was chosen. data2 remains the initial empty instance until a verify
                // call returns status 200.
                if( tvDeliveryTimeValue.getTag()!=null) {
                    mBundle.putString("delivery_time", tvDeliveryTimeValue.getTag().toString());
                    mBundle.putSerializable("data2", data2);
                    // The bundle, now holding delivery_time and data2 next to the original extras,
                    // is handed to the shared navigation helper.
                    MyActivity.getInstance().Checkout(this, mBundle);
                }
                else {
                    // With no slot chosen, the user sees a snackbar and the screen stays open.
                    CommonFunctions.getInstance().ShowSnackBar(ChooseDeliveryTime.this, Constants.PleaseSelectDeliveryTime);

                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the dialog_datetime layout in a title-less dialog with a transparent background and
     * its OK button hidden. The dialog is cancelable, so it closes by cancelling or by an explicit
     * dismiss call.
     */
    private void ShowTimePickerDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_datetime);
        dialog.setCancelable(true);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setVisibility(View.GONE);
        dialog.show();
    }

    /**
     * Adapter for the first day grid. It makes one cell per TimeModel showing the time, the shared
     * delivery fee and the Delivery caption, and outlines the cell whose index equals Pos1.
     */
    private final class GridAdapter1 extends BaseAdapter {
        final ArrayList<TimeModel> mItems;
        Context mContext;
        /**
         * The same fee string is used for every cell of the grid, formatted once in onCreate.
         */
        String DeliveyFee;
        private LayoutInflater inflater = null;
        /**
         * The day model whose id is written into the tag of every cell.
         */
        DateModel header;

        private GridAdapter1(Context context, ArrayList<TimeModel> items, String fee, DateModel header) {
            this.mItems = items;
            this.mContext = context;
            this.DeliveyFee=fee;
            this.header=header;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated on every call and convertView is ignored. The highlight
            // therefore always comes straight from Pos1 and never from the state of a recycled
            // cell.
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View grid ;
            grid = inflater.inflate(R.layout.item, null);
            TextView Time = (TextView) grid.findViewById(R.id.tvTime);
            TextView fee = (TextView) grid.findViewById(R.id.tvcoupen);
            TextView DelevryTiming = (TextView) grid.findViewById(R.id.tvDeliverystatic);
            LinearLayout selectedborader = (LinearLayout) grid.findViewById(R.id.selectedBorader);
            DelevryTiming.setText(Constants.Delivery);
            Time.setText(mItems.get(position).getTimeValue());
            fee.setText(DeliveyFee);
            // When Pos1 is -1, every cell's background is cleared. Otherwise only the matching row
            // gets bg_selecteditem and the rest are cleared. For example, Pos1 = 2 outlines the
            // third cell.
            if(Pos1 !=-1) {
                if (position == Pos1) {
                    selectedborader.setBackgroundResource(R.drawable.bg_selecteditem);
                } else {
                    selectedborader.setBackground(null);
                }
            }   else { selectedborader.setBackground(null);}
            // Each cell is tagged with the header day's id.
            grid.setTag(header.getDateId());
            return grid;

        }
    }

    /**
     * Same cell layout as the day adapters, but driven by Pos1fast. It shows one cell per fast
     * slot, and each cell carries the fee of the first fast slot.
     */
    private final class GridAdapter1fast extends BaseAdapter {
        private LayoutInflater inflater = null;
        final ArrayList<TimeModel> mItems;
        Context mContext;
        String DeliveyFee;
        DateModel header;

        private GridAdapter1fast(Context context,ArrayList<TimeModel> items, String fee, DateModel header) {
            this.mItems = items;
            this.mContext = context;
            this.DeliveyFee=fee;
            this.header=header;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View grid ;
            grid = inflater.inflate(R.layout.item, null);
            TextView Time = (TextView) grid.findViewById(R.id.tvTime);
            TextView fee = (TextView) grid.findViewById(R.id.tvcoupen);
            TextView DelevryTiming = (TextView) grid.findViewById(R.id.tvDeliverystatic);

            LinearLayout selectedborader = (LinearLayout) grid.findViewById(R.id.selectedBorader);
            DelevryTiming.setText(Constants.Delivery);
            Time.setText(mItems.get(position).getTimeValue());
            fee.setText(DeliveyFee);
            // When Pos1fast is -1, no fast cell is outlined. The day-grid handlers set it to -1 so
            // the fast highlight clears when a day slot is picked.
            if(Pos1fast !=-1) {
                if (position == Pos1fast) {
                    selectedborader.setBackgroundResource(R.drawable.bg_selecteditem);
                } else {
                    selectedborader.setBackground(null);
                }
            }   else { selectedborader.setBackground(null);}
            // With no fast slots this adapter's header is null, but it then has no rows, so this
            // line is never reached.
            grid.setTag(header.getDateId());
            return grid;

        }
    }

    /**
     * Adapter for the second day, built the same way as GridAdapter1 except that it highlights by
     * Pos2.
     */
    private final class GridAdapter2 extends BaseAdapter {
        final ArrayList<TimeModel> mItems;
        Context mContext;
        String DeliveyFee;
        private LayoutInflater inflater = null;
        DateModel header;

        private GridAdapter2(Context context, ArrayList<TimeModel> items, String fee,DateModel header) {
            this.mItems = items;
            this.mContext = context;
            this.DeliveyFee=fee;
            this.header=header;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View grid ;
            grid = inflater.inflate(R.layout.item, null);
            TextView Time = (TextView) grid.findViewById(R.id.tvTime);
            TextView fee = (TextView) grid.findViewById(R.id.tvcoupen);
            TextView DelevryTiming = (TextView) grid.findViewById(R.id.tvDeliverystatic);
            LinearLayout selectedborader = (LinearLayout) grid.findViewById(R.id.selectedBorader);
            DelevryTiming.setText(Constants.Delivery);
            Time.setText(mItems.get(position).getTimeValue());
            fee.setText(DeliveyFee);
            // Pos2 decides the outline here. Handlers of the other days set it to -1 and redraw,
            // which removes this grid's highlight.
            if(Pos2 !=-1) {
                if (position == Pos2) {
                    selectedborader.setBackgroundResource(R.drawable.bg_selecteditem);
                } else {
                    selectedborader.setBackground(null);
                }
            }   else { selectedborader.setBackground(null);}
            grid.setTag(header.getDateId());
            return grid;

        }
    }

    /**
     * Adapter for the third day, highlighting by Pos3. It is created only in the branches with
     * three or more days.
     */
    private final class GridAdapter3 extends BaseAdapter {
        final ArrayList<TimeModel> mItems;
        Context mContext;
        String DeliveyFee;
        private LayoutInflater inflater = null;
        int mSelectedItem = -1;
        DateModel header;

        private GridAdapter3(Context context, ArrayList<TimeModel> items, String fee, DateModel header) {
            this.mItems = items;
            this.mContext = context;
            this.DeliveyFee=fee;
            this.header=header;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View grid ;
            grid = inflater.inflate(R.layout.item, null);
            TextView Time = (TextView) grid.findViewById(R.id.tvTime);
            TextView fee = (TextView) grid.findViewById(R.id.tvcoupen);
            TextView DelevryTiming = (TextView) grid.findViewById(R.id.tvDeliverystatic);
            LinearLayout selectedborader = (LinearLayout) grid.findViewById(R.id.selectedBorader);
            DelevryTiming.setText(Constants.Delivery);
            Time.setText(mItems.get(position).getTimeValue());
            fee.setText(DeliveyFee);
            // The cell matching Pos3 is outlined, and every other cell has its background removed.
            if(Pos3 !=-1) {
                if (position == Pos3) {
                    selectedborader.setBackgroundResource(R.drawable.bg_selecteditem);
                } else {
                    selectedborader.setBackground(null);
                }
            }   else { selectedborader.setBackground(null);}
            grid.setTag(header.getDateId());
            return grid;

        }
    }
    /**
     * Adapter for the fourth day, highlighting by Pos4. It is created only for four or more days.
     */
    private final class GridAdapter4 extends BaseAdapter {
        final ArrayList<TimeModel> mItems;
        Context mContext;
        String DeliveyFee;
        private LayoutInflater inflater = null;
        int mSelectedItem = -1;
        DateModel header;

        private GridAdapter4(Context context, ArrayList<TimeModel> items, String fee,DateModel header) {
            this.mItems = items;
            this.mContext = context;
            this.DeliveyFee=fee;
            this.header=header;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View grid ;
            grid = inflater.inflate(R.layout.item, null);
            TextView Time = (TextView) grid.findViewById(R.id.tvTime);
            TextView fee = (TextView) grid.findViewById(R.id.tvcoupen);
            TextView DelevryTiming = (TextView) grid.findViewById(R.id.tvDeliverystatic);
            LinearLayout selectedborader = (LinearLayout) grid.findViewById(R.id.selectedBorader);
            DelevryTiming.setText(Constants.Delivery);
            Time.setText(mItems.get(position).getTimeValue());
            fee.setText(DeliveyFee);
            // The cell matching Pos4 is outlined. A value of -1 clears all cells of this grid.
            if(Pos4 !=-1) {
                if (position == Pos4) {
                    selectedborader.setBackgroundResource(R.drawable.bg_selecteditem);
                } else {
                    selectedborader.setBackground(null);
                }
            }   else { selectedborader.setBackground(null);}
            grid.setTag(header.getDateId());
            return grid;

        }
    }
    /**
     * Adapter for the fifth day, highlighting by Pos5. It is created only for five or more days.
     */
    private final class GridAdapter5 extends BaseAdapter {
        final ArrayList<TimeModel> mItems;
        Context mContext;
        String DeliveyFee;
        private LayoutInflater inflater = null;
        int mSelectedItem = -1;
        DateModel header;

        private GridAdapter5(Context context, ArrayList<TimeModel> items, String fee,DateModel header) {
            this.mItems = items;
            this.mContext = context;
            this.DeliveyFee=fee;
            this.header=header;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View grid ;
            grid = inflater.inflate(R.layout.item, null);
            TextView Time = (TextView) grid.findViewById(R.id.tvTime);
            TextView fee = (TextView) grid.findViewById(R.id.tvcoupen);
            TextView DelevryTiming = (TextView) grid.findViewById(R.id.tvDeliverystatic);
            LinearLayout selectedborader = (LinearLayout) grid.findViewById(R.id.selectedBorader);
            DelevryTiming.setText(Constants.Delivery);
            Time.setText(mItems.get(position).getTimeValue());
            fee.setText(DeliveyFee);
            // The cell matching Pos5 is outlined, and all others are cleared.
            if(Pos5 !=-1) {
                if (position == Pos5) {
                    selectedborader.setBackgroundResource(R.drawable.bg_selecteditem);
                } else {
                    selectedborader.setBackground(null);
                }
            }   else { selectedborader.setBackground(null);}
            grid.setTag(header.getDateId());
            return grid;

        }
    }
    /**
     * Adapter for the sixth day, highlighting by Pos6. It is created only for six or more days.
     */
    private final class GridAdapter6 extends BaseAdapter {
        final ArrayList<TimeModel> mItems;
        Context mContext;
        String DeliveyFee;
        private LayoutInflater inflater = null;
        int mSelectedItem = -1;
        DateModel header;

        private GridAdapter6(Context context, ArrayList<TimeModel> items, String fee,DateModel header) {
            this.mItems = items;
            this.mContext = context;
            this.DeliveyFee=fee;
            this.header=header;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View grid ;
            grid = inflater.inflate(R.layout.item, null);
            TextView Time = (TextView) grid.findViewById(R.id.tvTime);
            TextView fee = (TextView) grid.findViewById(R.id.tvcoupen);
            TextView DelevryTiming = (TextView) grid.findViewById(R.id.tvDeliverystatic);
            LinearLayout selectedborader = (LinearLayout) grid.findViewById(R.id.selectedBorader);
            DelevryTiming.setText(Constants.Delivery);
            Time.setText(mItems.get(position).getTimeValue());
            fee.setText(DeliveyFee);
            // The cell matching Pos6 is outlined. -1 leaves the whole grid without a highlight.
            if(Pos6 !=-1) {
                if (position == Pos6) {
                    selectedborader.setBackgroundResource(R.drawable.bg_selecteditem);
                } else {
                    selectedborader.setBackground(null);
                }
            }   else { selectedborader.setBackground(null);}
            grid.setTag(header.getDateId());
            return grid;

        }
    }
    /**
     * Adapter for the seventh day, highlighting by Pos7. It exists only in the seven-day and
     * larger branches.
     */
    private final class GridAdapter7 extends BaseAdapter {
        final ArrayList<TimeModel> mItems;
        Context mContext;
        String DeliveyFee;
        private LayoutInflater inflater = null;
        int mSelectedItem = -1;
        DateModel header;

        private GridAdapter7(Context context, ArrayList<TimeModel> items, String fee,DateModel header) {
            this.mItems = items;
            this.mContext = context;
            this.DeliveyFee=fee;
            this.header=header;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View grid ;
            grid = inflater.inflate(R.layout.item, null);
            TextView Time = (TextView) grid.findViewById(R.id.tvTime);
            TextView fee = (TextView) grid.findViewById(R.id.tvcoupen);
            TextView DelevryTiming = (TextView) grid.findViewById(R.id.tvDeliverystatic);
            LinearLayout selectedborader = (LinearLayout) grid.findViewById(R.id.selectedBorader);
            DelevryTiming.setText(Constants.Delivery);
            Time.setText(mItems.get(position).getTimeValue());
            fee.setText(DeliveyFee);
            // The cell matching Pos7 is outlined, and all others are cleared.
            if(Pos7 !=-1) {
                if (position == Pos7) {
                    selectedborader.setBackgroundResource(R.drawable.bg_selecteditem);
                } else {
                    selectedborader.setBackground(null);
                }
            }   else { selectedborader.setBackground(null);}
            grid.setTag(header.getDateId());
            return grid;

        }
    }

    /**
     * Sends the cart together with the chosen delivery_time to the checkout Verify endpoint, and
     * on status 200 keeps the returned data in data2 for Proceed. Every cell click calls it, so
     * each new selection starts its own request and shows the progress dialog.
     */
    private void applywallet(String delivery_time)
    {

        // Cart lines come from the local CartDB. The user key, order type, location, address and
        // branch come from the session singletons.
        ArrayList<CheckoutItemDetails> items=  CartDB.getInstance().GetItems();
        Gson gson = new GsonBuilder().create();
        // This local CheckoutDetails is built fresh for every call, separate from the field of the
        // same name.
        CheckoutDetails checkoutDetails=new CheckoutDetails();
        checkoutDetails.setUser_key(SessionManager.User.getInstance().getKey());
        checkoutDetails.setOrder_type(SessionManager.Cart.getInstance().getOrderType());
        // Latitude and longitude are stored as strings and must parse as doubles. Otherwise
        // parseDouble throws before any request is sent and before the progress dialog appears.
        checkoutDetails.setLatitude(Double.parseDouble(SessionManager.Cart.getInstance().getLatitude()));
        checkoutDetails.setLongitude(Double.parseDouble(SessionManager.Cart.getInstance().getLongitude()));
        checkoutDetails.setItems(items);
        // No coupon is sent: the coupon code is always the empty string here.
        checkoutDetails.setCoupon_code("");
        checkoutDetails.setAddress_key(SessionManager.Cart.getInstance().getAddressKey());
        checkoutDetails.setBranch_key(SessionManager.Cart.getInstance().getBranchKey());
        // Either "fast" or the date-and-time string that the click handlers built.
        checkoutDetails.setDelivery_time(delivery_time);

        // Gson serializes the CheckoutDetails fields into a JSON tree and then a string, which is
        // sent with a UTF-8 JSON media type.
        String json = gson.toJsonTree(checkoutDetails).toString();

        final okhttp3.RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // Shown before the call. It is dismissed in the success path, the non-401 error path and
        // the failure path.
        CustomProgressDialog.getInstance().show(this);

        // Builds the client through ApiConfiguration and enqueues the call asynchronously.
        // Retrofit on Android delivers these callbacks on the main thread, so they can touch views
        // and activity fields directly.
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(CheckoutAPI.class)
                .Verify(body)
                .enqueue(new Callback<CheckoutAPI.ResponseCheckout>() {
                    @Override
                    public void onResponse(Call<CheckoutAPI.ResponseCheckout> call, Response<CheckoutAPI.ResponseCheckout> response) {
                        if (response.isSuccessful()) {
                            // An HTTP success can still carry an application status in the body.
                            // Only 200 updates data2, and any other status shows the body's
                            // message.
                            if (response.body().getStatus().intValue() == 200) {

                                // Replaced on every successful response. With several quick
                                // selections, data2 ends up holding whichever successful response
                                // arrived last.
                                data2=response.body().getData();




                            } else {
                                CommonFunctions.getInstance().ShowSnackBar(ChooseDeliveryTime.this, response.body().getMessage());
                            }

                            CustomProgressDialog.getInstance().dismiss();

                        } else if (response.code() == 401) {
                            SessionManager.getInstance().Logout();
                            MyActivity.getInstance().LoadLogin(ChooseDeliveryTime.this);
                            finish();
                        } else {
                            // Other HTTP errors show the status message followed directly by the
                            // numeric code, for example a message and 500 joined with no space.
                            CommonFunctions.getInstance().ShowSnackBar(ChooseDeliveryTime.this, response.message()+response.code());
                            CustomProgressDialog.getInstance().dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckoutAPI.ResponseCheckout> call, Throwable t) {
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().ShowSnackBar(ChooseDeliveryTime.this, t.getMessage()+"ll");
                    }
                });
    }



    private void addLayout(ArrayList<TimeModel> timeModel, ViewGroup mainLayout, DateModel header2) {

    }

    /**
     * Sectioned list adapter from the headerlistview package. It has one section per day, headed
     * by the day's id and date, and one row per time. Clicking a row sets tvDeliveryTimeValue in
     * the same format the grids use and then closes the dialog it was given.
     */
    public class DateTimeAdapter extends SectionAdapter {
        Dialog mDialog = null;
        Context mContext;
        private ArrayList<DateModel> mDateModel;
        private LayoutInflater inflater = null;

        public DateTimeAdapter(Context context, ArrayList<DateModel> mDateModels, Dialog mDialg) {
            this.mContext = context;
            this.mDateModel = mDateModels;
            this.mDialog = mDialg;
        }

        @Override
        public int numberOfSections() {
            // Sections map one to one onto the entries of mDateModel.
            return mDateModel.size();
        }

        @Override
        public int numberOfRows(int section) {
            // A negative section gets zero rows. Any other section returns the number of times for
            // that day.
            if (section >= 0) {
                return mDateModel.get(section).getmTimeModel().size();
            }
            return 0;
        }

        @Override
        public Object getRowItem(int section, int row) {
            // Row items are not exposed here; the row view and the click handler read mDateModel
            // directly.
            return null;
        }

        @Override
        public View getRowView(int section, int row, View convertView, ViewGroup parent) {
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A Holder is created even when convertView is reused, and is then replaced by the one
            // already stored in that view's tag.
            Holder holder = new Holder();
            // Inflate the layout
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_contactchild, null);
                holder.tvChildTitle = (TextView) convertView.findViewById(R.id.tvChildTitle);
                // The font is applied only when the row is first inflated. A reused view keeps it.
                FontFunctions.getInstance().FontArialNovaLight(mContext, holder.tvChildTitle);
                convertView.setTag(holder);
            } else
                holder = (Holder) convertView.getTag();

            // Rows show only the time value. The date appears in the section header.
            holder.tvChildTitle.setText(mDateModel.get(section).getmTimeModel().get(row).getTimeValue());
            return convertView;
        }

        @Override
        public boolean hasSectionHeaderView(int section) {
            // Every section shows a header.
            return true;
        }

        @Override
        public int getSectionHeaderItemViewType(int section) {
            // Headers alternate between two view types by section parity, which matches the type
            // count of 2 below. For example, section 3 gives type 1.
            return section % 2;
        }

        @Override
        public int getSectionHeaderViewTypeCount() {
            return 2;
        }

        @Override
        public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            HeaderHolder holder = new HeaderHolder();

            if (convertView == null) {
                // Headers inflate their own layout and cache a HeaderHolder in the tag, just as
                // rows do.
                convertView = inflater.inflate(R.layout.adapter_contactheader, null);
                holder.tvHeaderTitle = (TextView) convertView.findViewById(R.id.tvHeaderTitle);
                FontFunctions.getInstance().FontArialNovaLight(mContext, holder.tvHeaderTitle);
                convertView.setTag(holder);
            } else
                holder = (HeaderHolder) convertView.getTag();

            // The header text is the day id, a space, then the date value.
            holder.tvHeaderTitle.setText(mDateModel.get(section).getDateId() + " " + mDateModel.get(section).getDateValue());

            return convertView;
        }

        @Override
        public void onRowItemClick(AdapterView<?> parent, View view, int section, int row, long id) {
            // The superclass handler runs first. Then the choice is stored in the text and the tag
            // in the same date-and-time format as the grids, and the dialog is dismissed.
            // applywallet is not called from this path.
            super.onRowItemClick(parent, view, section, row, id);
            tvDeliveryTimeValue.setText(mDateModel.get(section).getDateValue() +" "+mDateModel.get(section).getmTimeModel().get(row).getTimeValue());
            tvDeliveryTimeValue.setTag(mDateModel.get(section).getDateValue() +" "+mDateModel.get(section).getmTimeModel().get(row).getTimeValue());
            // Uses the dialog passed to the constructor, so a dialog must be supplied before rows
            // can be clicked.
            mDialog.dismiss();
        }

        /**
         * Swaps in a new day list, keeping the caller's list by reference, and redraws all
         * sections and rows.
         */
        public void notify(ArrayList<DateModel> dateModel) {
            this.mDateModel = dateModel;
            notifyDataSetChanged();
        }

        /**
         * View holders cached in each view's tag, so findViewById and the font setup run only when
         * a view is first inflated.
         */
        public class Holder {
            TextView tvChildTitle;
        }

        public class HeaderHolder {
            TextView tvHeaderTitle;
        }
    }
}
