/*
 * Shows a donation list in a RecyclerView and, until an account number has been saved, a login
 * form in its place. onCreateView binds the views through initUI, picks form or list from the
 * stored account, and fills the list from the local donation table; with a network it also starts
 * FetchDonateAsynk, whose reply replaces the list, goes to DataManager and is written back to the
 * table. The login button checks both fields and starts LoginAsynk, which saves the returned
 * account number in PrefsManager and swaps the form for the list. Each task only queues a Retrofit
 * call and reacts in its callbacks.
 */
package com.telrevia.boot2.activities.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.adapter.DonateRecycleAdapter;
import com.telrevia.boot2.activities.adapter.FinanceAdapter;
import com.telrevia.boot2.activities.database.DonateDBHelper;
import com.telrevia.boot2.activities.model.DonateModel;
import com.telrevia.boot2.activities.model.LoginModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.CacheManager;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.PrefsManager;
import com.telrevia.boot2.activities.utils.UIUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinanceFragment extends Fragment  {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RecyclerView mRecyclerview;

    private LinearLayout mLoginLayout;

    private FinanceAdapter mAdapter;

    private EditText mEmail;

    private EditText mPassword;

    private Button mLogin;

    private String mEmailData;

    private String mPasswordData;

    private ApiManagerImp mApiManagerImp = new ApiManagerImp(getContext());

    private LoginModel mLoginModel;

    private LinearLayout mMainLayout;

    private PrefsManager mPrefsManager;

    /**
     * Replaced, not appended to, whenever a list comes from the table or the server; each adapter
     * is built on the list that was current at that moment.
     */
    private ArrayList<DonateModel> modelArrayList = new ArrayList<>();

    private DonateDBHelper mDonateDBHelper;

    private CacheManager mCacheManager;




    /**
     * Must run first in onCreateView, since it creates the cache, database and prefs helpers and
     * looks up every view used later. mLoginLayout and mMainLayout come from the same id, so the
     * login Snackbar is anchored on the login form itself.
     */
    void initUI(View view){
        mCacheManager = new CacheManager(getActivity());

        mDonateDBHelper = new DonateDBHelper(getActivity());

        mPrefsManager = new PrefsManager(getContext());

        mRecyclerview = (RecyclerView)view.findViewById(R.id.recycler_view);

        mLoginLayout = (LinearLayout)view.findViewById(R.id.login_manin_layout);

        mEmail  = (EditText) view.findViewById(R.id.email_edittext);

        mPassword = (EditText) view.findViewById(R.id.password_edittext);

        mLogin = (Button)view.findViewById(R.id.login);

        mMainLayout = (LinearLayout)view.findViewById(R.id.login_manin_layout);


    }



    public FinanceFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FinanceFragment.
     */
    public static FinanceFragment newInstance(String param1, String param2) {
        FinanceFragment fragment = new FinanceFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view =  inflater.inflate(R.layout.fragment_finance, container, false);

        initUI(view);

        // The empty regex matches only an empty string. For example, an account of "" shows the
        // form and hides the list, while any saved number such as "12345" hides the form and shows
        // the list.
        if(mPrefsManager.getACCOUNT().matches("")) {

            mLoginLayout.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.GONE);
        }
        else{

            mLoginLayout.setVisibility(View.GONE);

            mRecyclerview.setVisibility(View.VISIBLE);
        }

        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Kept in a field because LoginAsynk reads it later, after this listener has
                // returned.
                mEmailData = mEmail.getText().toString();

                String passwordDat = mPassword.getText().toString();

                // A blank email or a blank password stops here with a Snackbar, and no request is
                // sent.
                if(mEmailData.isEmpty() || passwordDat.isEmpty()){

                    Snackbar.make(mMainLayout, "Please enter valid input", Snackbar.LENGTH_LONG).show();
                }
                else{
                    // Base64-encode the password

                    byte[] data = null;

                    try {

                        // The UTF-8 bytes are what Base64 encodes on the next step.
                        data = passwordDat.getBytes("UTF-8");

                    } catch (UnsupportedEncodingException e) {

                        e.printStackTrace();
                    }

                    // Base64.DEFAULT ends the output with a newline. For example, "abc" becomes
                    // "YWJj\n".
                    mPasswordData = Base64.encodeToString(data, Base64.DEFAULT);

                    // A new task is made per click because an AsyncTask instance can be executed
                    // only once.
                    new LoginAsynk().execute();

                }



            }
        });

        // Both branches show the stored list first; online, FetchDonateAsynk then fetches, stores
        // and shows the current one. If neither condition holds, the recycler stays empty.
        if( UIUtils.isNetworkAvailable(getActivity())){

            // The table's rows are shown and published to DataManager at once, so the screen is
            // filled before the network reply arrives.
            modelArrayList = mDonateDBHelper.getAllDonateData();

            DataManager.getInstance().setDonateModelArrayList(modelArrayList);

            // set data on adapter
            mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

            mRecyclerview.setAdapter(new DonateRecycleAdapter(mRecyclerview, modelArrayList,0));

            // The task's reply later replaces the adapter built just above.
            new FetchDonateAsynk().execute();
        }

        else if(mCacheManager.getDontate()){

            modelArrayList = mDonateDBHelper.getAllDonateData();

            DataManager.getInstance().setDonateModelArrayList(modelArrayList);

            // set data on adapter
            mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

            mRecyclerview.setAdapter(new DonateRecycleAdapter(mRecyclerview, modelArrayList,0));

        }

        return  view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    // Fetch Donate Asynk
    class  FetchDonateAsynk extends AsyncTask<Void, Void, Void>{

        /**
         * Shows the progress message, which both callbacks hide whether the call succeeds or
         * fails.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // show progress dialog
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... params) {

            // doInBackground only queues the call. On Android, Retrofit runs these callbacks on
            // the main thread, which is why they can touch the views directly.
            mApiManagerImp.fetchDonateList().enqueue(new Callback<List<DonateModel>>() {
                @Override
                public void onResponse(Call<List<DonateModel>> call, Response<List<DonateModel>> response) {


                    DataManager.getInstance().hideProgressMessage();
                    // An error status gives a null body. The null check below then skips the
                    // adapter, the flag and the table, so the rows shown earlier stay on screen.
                    modelArrayList = (ArrayList<DonateModel>)response.body();

                    if(modelArrayList != null) {


                        DataManager.getInstance().setDonateModelArrayList(modelArrayList);


                        // set data on adapter
                        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

                        mRecyclerview.setAdapter(new DonateRecycleAdapter(mRecyclerview, modelArrayList,0));


                        // store the list for offline use
                        mCacheManager.setDonate(true);
                        // The table is cleared before the rows are inserted, so afterwards it
                        // holds only the list from this reply.
                        mDonateDBHelper.clearDonate();
                        for (int i = 0; i < modelArrayList.size(); i++) {
                            mDonateDBHelper.addDonateData(modelArrayList.get(i));
                        }
                    }

                }

                @Override
                public void onFailure(Call<List<DonateModel>> call, Throwable t) {
                    DataManager.getInstance().hideProgressMessage();
                    // The reply can arrive after the fragment has been detached, when
                    // getActivity() returns null and no Toast can be shown.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void o) {
            super.onPostExecute(o);


        }
    }

    /**
     * Sends the login request. A successful reply that carries an account number swaps the form
     * for the list and saves that number.
     */
    class LoginAsynk extends AsyncTask<Void, Void, Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // show progress dialog
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Sends the email captured on click, the password field's text read again at this
            // moment, and the value 8.
            mApiManagerImp.login(mEmailData, mPassword.getText().toString(),8).enqueue(new Callback<LoginModel>() {
                @Override
                public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {

                    mLoginModel = response.body();


                    // The reply counts as a login only when its account number is neither null nor
                    // empty. Any other reply changes nothing and shows no message.
                    if(mLoginModel != null && mLoginModel.getResponse().getAcctno() != null && !mLoginModel.getResponse().getAcctno().isEmpty()){

                        mRecyclerview.setVisibility(View.VISIBLE);

                        mLoginLayout.setVisibility(View.GONE);



                        // save the account value to shared prefs
                        mPrefsManager.setAccount(mLoginModel.getResponse().getAcctno());

                    }

                }

                @Override
                public void onFailure(Call<LoginModel> call, Throwable t) {
                    // Same guard as in FetchDonateAsynk, because the fragment may have been
                    // detached before the reply arrives.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return null;
        }

        /**
         * doInBackground returns as soon as the call is queued, so this step runs and hides the
         * progress message before the login reply arrives.
         */
        @Override
        protected void onPostExecute(Void aVoid) {

            // hide the progress dialog
            DataManager.getInstance().hideProgressMessage();


            super.onPostExecute(aVoid);


        }
    }
}
