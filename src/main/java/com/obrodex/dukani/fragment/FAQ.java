/*
 * Loads question-and-answer pairs from the server and shows them in an expandable list, each
 * question a group whose single child is its answer. newInstance puts two strings into the
 * arguments, and onCreate reads them into mParam1 and mParam2. onCreateView finds the list and
 * starts the request. The callback fills listDataHeader and listDataChild and sets the adapter. A
 * host activity that implements OnFragmentInteractionListener is stored in onAttach and cleared in
 * onDetach, and onButtonPressed passes a Uri to it.
 */
package com.obrodex.dukani.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.obrodex.dukani.R;
import com.obrodex.dukani.adapter.FAQAdapter;
import com.obrodex.dukani.api.FAQAPI;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FAQ extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    ExpandableListView expListView;

    ArrayList<String> listDataHeader;
    /**
     * Maps each question text to a one-element list holding its answer; FAQAdapter reads groups
     * from listDataHeader and children from this map.
     */
    HashMap<String, List<String>> listDataChild;
    FAQAdapter mFaqAdapter;

    private OnFragmentInteractionListener mListener;

    public FAQ() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FAQ.
     */
    public static FAQ newInstance(String param1, String param2) {
        FAQ fragment = new FAQ();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        expListView = (ExpandableListView) view.findViewById(R.id.lvFAQ);
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        callFAQApi();
        return view;
    }

    /**
     * Starts each load with a new header list and a new map, so a repeated call does not mix in
     * old questions.
     */
    private void callFAQApi() {

        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<String, List<String>>();

        CustomProgressDialog.getInstance().show(getActivity());
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(FAQAPI.class).Get()
                .enqueue(new Callback<FAQAPI.ResponseFAQ>() {
                    @Override
                    public void onResponse(Call<FAQAPI.ResponseFAQ> call, Response<FAQAPI.ResponseFAQ> response) {
                        // The user may have left before the answer: there is no screen to show it on.
                        if (getView() == null) {
                            CustomProgressDialog.getInstance().dismiss();
                            return;
                        }
                        if (response.isSuccessful()) {
                            if (response.body().getStatus() == 200) {

                                // count is the index of the question just added, so
                                // listDataHeader.get(count) is that question's text.
                                int count = 0;
                                for (FAQAPI.Data data : response.body().getData()) {
                                    listDataHeader.add(data.getQuestion());
                                    List<String> answer=new ArrayList<>();
                                    answer.add(data.getAnswer());
                                    // Keys are the question texts: if two entries share a
                                    // question, the header list holds it twice, but the map keeps
                                    // only the later answer for both.
                                    listDataChild.put(listDataHeader.get(count), answer); // Header, Child data
                                    count++;
                                }

                                mFaqAdapter = new FAQAdapter(getActivity(),listDataHeader,listDataChild);
                                expListView.setAdapter(mFaqAdapter);
                                // Removes the expand indicators and makes all dividers transparent
                                // with height 0.
                                expListView.setGroupIndicator(null);
                                expListView.setChildIndicator(null);
                                expListView.setChildDivider(getResources().getDrawable(android.R.color.transparent));
                                expListView.setDivider(getResources().getDrawable(android.R.color.transparent));
                                expListView.setDividerHeight(0);

                                CustomProgressDialog.getInstance().dismiss();
                            } else {
                                CommonFunctions.getInstance().ShowSnackBar(getActivity(), response.body().getMessage());
                                CustomProgressDialog.getInstance().dismiss();
                            }
                        } else if (response.code() == 401) {
                            SessionManager.getInstance().Logout();
                            MyActivity.getInstance().LoadLogin(getActivity());
                            getActivity().finish();

                        } else {
                            CommonFunctions.getInstance().ShowSnackBar(getActivity(), response.message());
                            CustomProgressDialog.getInstance().dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<FAQAPI.ResponseFAQ> call, Throwable e) {
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().ShowSnackBar(getActivity(), e.getMessage());
                    }
                });
    }

    /**
     * Does nothing when no listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the interface are accepted, and mListener stays null for
        // them.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
