/*
 * Login form that checks the fields, sends email, password and a caller code to the server, and on
 * success saves the account number and the like and vote flags in PrefsManager for the other
 * screens to read. A tap on the login button stores the email in mEmailData and starts LoginAsynk,
 * which only queues the Retrofit call; the reply callback hides the progress, saves the data
 * through setLoginData and then picks the next fragment from mCallerCode. initUI must run before
 * the click handler, because it creates the PrefsManager and ApiManagerImp both later steps use.
 * Routing only happens when the host is a FragmentContainerActivity, and every reply is ignored
 * once the fragment has lost its activity.
 */
package com.telrevia.boot2.activities.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.model.LoginModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.PrefsManager;

import java.io.UnsupportedEncodingException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LoginFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LoginFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Caller code from the arguments; the reply handler reacts to "0", "1", "3", "4", "5", "6",
     * "7" and "8", and for any other value a successful login only saves the data.
     */
    private String mCallerCode;
    private String mParam2;
    private ApiManagerImp mApiManagerImp;
    private PrefsManager mPrefsManager;
    /**
     * Holds the latest reply body; set in onResponse and read while routing.
     */
    private LoginModel mLoginModel;
    private Button mLogin;
    private EditText mEmail;
    private EditText mPassword;
    private LinearLayout mMainLayout;
    private Toolbar mToolBar;
    /**
     * Email captured at tap time so LoginAsynk sends what was typed when the button was pressed.
     */
    private String mEmailData;
    private String mPasswordData;



    public LoginFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Code of the screen that asked for the login.
     * @return A new instance of fragment LoginFragment.
     */
    public static LoginFragment newInstance(String param1) {
        // Only the caller code is stored; LikeUsTabFragment passes "0".
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCallerCode = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Creates the managers and binds the views; onCreateView calls it before attaching the login
     * listener.
     */
    void initUI(View view) {
        mMainLayout = (LinearLayout) view.findViewById(R.id.login_manin_layout);
        mPrefsManager = new PrefsManager(getActivity());
        mEmail = (EditText) view.findViewById(R.id.email_edittext);
        mPassword = (EditText) view.findViewById(R.id.password_edittext);
        mLogin = (Button) view.findViewById(R.id.login);
        mApiManagerImp = new ApiManagerImp(getContext());
        mToolBar = (Toolbar) view.findViewById(R.id.toolbar_login);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Login");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow uses the activity's own back handling, which pops or closes the
                // current screen.
                getActivity().onBackPressed();
            }
        });


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_login, container, false);
        initUI(view);

        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard before any message or progress dialog appears.
                InputMethodManager inputManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // the tapped button's window token, as no view may hold the focus
                if (inputManager.isAcceptingText()) {
                    inputManager.hideSoftInputFromWindow(
                            view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

                mEmailData = mEmail.getText().toString();
                String password = mPassword.getText().toString();
                byte[] data = null;
                // Both fields must be non-empty; no trimming is done, so a single space counts as
                // input.
                if(!mEmailData.isEmpty() && !password.isEmpty()) {
                try {
                    data = password.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Base64.DEFAULT ends the output with a newline; e.g. the password "abc" gives
                // bytes 61 62 63 and encodes to "YWJj" plus a newline.
                mPasswordData = Base64.encodeToString(data, Base64.DEFAULT);
                    new LoginAsynk().execute();
                }else {
                    // Shown in place of a request when either field is empty.
                    Snackbar.make(mMainLayout,"Please enter valid input",Snackbar.LENGTH_LONG).show();
                }




            }
        });

        return view;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Saves the account and turns the server's "1" flags into "true"; matches needs the whole
     * string to equal "1", so "01" or "" are stored as "false", and both flags must be non-null
     * strings.
     */
    private void setLoginData(LoginModel data){
        mPrefsManager.setAccount(data.getResponse().getAcctno());
        if(data.getResponse().getIsLiked().matches("1")){
            mPrefsManager.setLikeStatus("true");
        }else {
            mPrefsManager.setLikeStatus("false");
        }

        // The vote flag follows the same "1" to "true" rule as the like flag.
        if(data.getResponse().getIsVoted().matches("1")){
            mPrefsManager.setVoteStatus("true");
        }else {
            mPrefsManager.setVoteStatus("false");
        }
    }

    public void onButtonPressed(Uri uri) {
    }

    /**
     * Sends the login and moves on to the screen given by mCallerCode.
     */
    class LoginAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the request is queued.
            DataManager.getInstance().showProgressMessage(getActivity());

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The field's plain text is sent as the password, not the Base64 value built in the
            // click handler. Integer.valueOf needs mCallerCode to be a decimal number.
            Call<LoginModel> loginModelCall = mApiManagerImp.login(mEmailData,mPassword.getText().toString(),Integer.valueOf(mCallerCode));


            // Callbacks arrive after doInBackground has returned, so the progress is hidden inside
            // them rather than in onPostExecute.
            loginModelCall.enqueue(new Callback<LoginModel>() {
                @Override
                public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                    // The progress is hidden first, even when the screen has gone, so the dialog
                    // never stays up.
                    DataManager.getInstance().hideProgressMessage();
                    mLoginModel = response.body();
                    // nothing to do once the screen has gone
                    if(mLoginModel != null && getActivity() != null){
                        // A non-empty account number is what marks a successful login; otherwise
                        // the server's message is shown and nothing is saved.
                        if (mLoginModel.getResponse().getAcctno() != null && !mLoginModel.getResponse().getAcctno().isEmpty()) {
                            // Saved before routing, so the next screen and LikeUsTabFragment
                            // already see the logged-in state.
                            setLoginData(mLoginModel);

                            // Caller "0": an account that has already liked goes back to the
                            // previous screen; otherwise only the message is shown and the login
                            // screen stays open.
                            if(mCallerCode.matches("0")){
                                if(mLoginModel.getResponse().getIsLiked().matches("1")){
                                    Toast.makeText(getActivity(), mLoginModel.getResponse().getMessage().toString(), Toast.LENGTH_LONG).show();
                                    getActivity().onBackPressed();

                                }else {
                                    Toast.makeText(getActivity(), mLoginModel.getResponse().getMessage().toString(), Toast.LENGTH_LONG).show();


                                }

                            }else if(mCallerCode.matches("1")){
                                // Caller "1": an account that has already voted goes back;
                                // otherwise the candidate list replaces this screen.
                                if(mLoginModel.getResponse().getIsVoted().matches("1")){
                                    Toast.makeText(getActivity(), mLoginModel.getResponse().getMessage().toString(), Toast.LENGTH_LONG).show();
                                    getActivity().onBackPressed();

                                }else {
                                    CandidateListFragment mCandidateListFragment = new CandidateListFragment();
                                    if (getActivity() instanceof FragmentContainerActivity) {
                                        ((FragmentContainerActivity)getActivity()).switchContentNotNull(mCandidateListFragment);
                                    }

                                }


                            }
                            else if(mCallerCode.matches("3")){
                                    // Callers "3" and "4" both open the profile screen.
                                    MyProfileFragment myProfileFragment = new MyProfileFragment();
                                if (getActivity() instanceof FragmentContainerActivity) {
                                    ((FragmentContainerActivity)getActivity()).switchContentNotNull(myProfileFragment);
                                }

                            }else if(mCallerCode.matches("4")){
                                MyProfileFragment myProfileFragment = new MyProfileFragment();
                                if (getActivity() instanceof FragmentContainerActivity) {
                                    ((FragmentContainerActivity)getActivity()).switchContentNotNull(myProfileFragment);
                                }

                            }
                            else if(mCallerCode.matches("5")){
                                // Caller "5" opens the donate screen.
                                DonateFragment donateFragment = new DonateFragment();
                                if (getActivity() instanceof FragmentContainerActivity) {
                                    ((FragmentContainerActivity)getActivity()).switchContentNotNull(donateFragment);
                                }

                            } else if(mCallerCode.matches("6")){
                                // Caller "6" opens the policy screen.
                                OurPolicyFragment ourPolicyFragment = new OurPolicyFragment();
                                if (getActivity() instanceof FragmentContainerActivity) {
                                    ((FragmentContainerActivity)getActivity()).switchContentNotNull(ourPolicyFragment);
                                }


                            }else if(mCallerCode.matches("7")){
                                // Callers "7" and "8" both open the policy forum screen.
                                PolicyFourmFragment policyFourmFragment = new PolicyFourmFragment();
                                if (getActivity() instanceof FragmentContainerActivity) {
                                    ((FragmentContainerActivity)getActivity()).switchContentNotNull(policyFourmFragment);
                                }

                            }else if(mCallerCode.matches("8")){
                                PolicyFourmFragment policyFourmFragment = new PolicyFourmFragment();
                                if (getActivity() instanceof FragmentContainerActivity) {
                                    ((FragmentContainerActivity)getActivity()).switchContentNotNull(policyFourmFragment);
                                }

                            }
                        }
                        else {
                            // getMessage() must be non-null here, since toString is called on it.
                            Toast.makeText(getActivity(), mLoginModel.getResponse().getMessage().toString(), Toast.LENGTH_LONG).show();

                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginModel> call, Throwable t) {
                    // Network or conversion failures save nothing and only show the no-internet
                    // text.
                    DataManager.getInstance().hideProgressMessage();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        // Returns as soon as the call is queued, before any reply.
        return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs as soon as the request is queued; the reply or the failure hides the progress.
            super.onPostExecute(aVoid);

        }

    }

}
