/*
 * Admin login form with email, password and passkey. On each tap it checks for blanks and for a
 * connection before AdminLoginAsynk sends the values. A reply with status 1 makes the host
 * FragmentContainerActivity swap this screen for UserLogin; any other status shows the reply's
 * message in a Toast. The three values pass from the click handler to the task through fields that
 * are set just before the task starts.
 */
package com.telrevia.boot2.activities.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.model.VoteLoginModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.DataManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Vote login for the registered admin devices (menu 3).
 */
public class AdminLogin extends BaseFragment {

    private ApiManagerImp mApiManagerImp;
    private VoteLoginModel mVoteLoginModel;
    private LinearLayout mMainLayout;
    private EditText mEmail;
    private EditText mPassword;
    private EditText mPasskey;
    private Button mLogin;
    private Toolbar mToolBar;
    /**
     * Filled on each tap and read by the task, so the request carries the values from the tap that
     * started it.
     */
    private String mEmailData;
    private String mPasswordData;
    private String mPasskeyData;

    public AdminLogin() {
        // Required empty public constructor
    }

    void initUI(View view) {
        mApiManagerImp = new ApiManagerImp(getContext());
        mMainLayout = (LinearLayout) view.findViewById(R.id.admin_login_main_layout);
        mEmail = (EditText) view.findViewById(R.id.email_edittext);
        mPassword = (EditText) view.findViewById(R.id.password_edittext);
        mPasskey = (EditText) view.findViewById(R.id.passkey_edittext);
        mLogin = (Button) view.findViewById(R.id.login);
        mToolBar = (Toolbar) view.findViewById(R.id.toolbar_admin_login);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Admin Login");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onBackPressed leaves the choice to the host: pop this fragment or close.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_admin_login, container, false);
        initUI(view);
        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEmailData = mEmail.getText().toString();
                mPasswordData = mPassword.getText().toString();
                mPasskeyData = mPasskey.getText().toString();
                // isEmpty does not trim, so a field holding only spaces passes this check and is
                // sent.
                if (mEmailData.isEmpty() || mPasswordData.isEmpty() || mPasskeyData.isEmpty()) {
                    Snackbar.make(mMainLayout, R.string.error_msg_in, Snackbar.LENGTH_LONG).show();
                } else if (!isNetworkAvailable()) {
                    Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_LONG).show();
                } else {
                    // A new task is started for each tap that passes the checks.
                    new AdminLoginAsynk().execute();
                }
            }
        });
        return view;
    }

    /**
     * Sends the admin login; status 1 opens the voter login on this device, anything else shows the
     * reply's message.
     */
    class AdminLoginAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The arguments go in the order password, email, passkey, and must stay in step with
            // adminvoteLogin's parameters.
            Call<VoteLoginModel> loginCall = mApiManagerImp.adminvoteLogin(mPasswordData, mEmailData, mPasskeyData);
            loginCall.enqueue(new Callback<VoteLoginModel>() {
                @Override
                public void onResponse(Call<VoteLoginModel> call, Response<VoteLoginModel> response) {
                    DataManager.getInstance().hideProgressMessage();
                    mVoteLoginModel = response.body();
                    if (mVoteLoginModel != null && mVoteLoginModel.getResponse() != null) {
                        // equals on the Integer 1 is false for a null status, which then takes the
                        // message branch instead of throwing.
                        if (Integer.valueOf(1).equals(mVoteLoginModel.getResponse().getStatus())) {
                            // getActivity is null after detach and instanceof is false for null,
                            // so a late reply changes nothing here; the swap also needs this exact
                            // host.
                            if (getActivity() instanceof FragmentContainerActivity) {
                                ((FragmentContainerActivity) getActivity()).switchContentNotNull(new UserLogin());
                            }
                        } else {
                            Toast.makeText(getActivity(), mVoteLoginModel.getResponse().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<VoteLoginModel> call, Throwable t) {
                    // A failed call only closes the dialog, and the form stays filled for another
                    // try.
                    DataManager.getInstance().hideProgressMessage();
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs right after the call is queued and before any reply, so nothing here may depend
            // on the result.
            super.onPostExecute(aVoid);
        }
    }
}
