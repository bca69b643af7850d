/*
 * Shows the signed-in user's profile and sends edits to it. initUI binds the views, reads a stored
 * profile-edit flag to show either fixed state, LGA and ward labels or editable spinners, and
 * starts a profile fetch for the stored account. The profile response fills the form and is kept
 * in profileDataModel, which the passkey check and both update requests read later. Choosing a
 * state fetches that state's LGAs into a shared list that setTextValue searches for codes. A
 * progress dialog is shown before each network call and hidden in every callback of that call.
 */
package com.telrevia.boot2.activities.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.SplashActivity;
import com.telrevia.boot2.activities.model.GeneralModel;
import com.telrevia.boot2.activities.model.LocalGovermentModel;
import com.telrevia.boot2.activities.model.LoginModel;
import com.telrevia.boot2.activities.model.ProfileDataModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.PrefsManager;
import com.telrevia.boot2.activities.utils.Validation;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Static, so one list is shared by every instance of this fragment. Each LGA response clears
     * and refills it, and it backs the LGA spinner's adapter. Entry i is the name of
     * getNglgaData().get(i) in mLocalGovermentModel, which lets setTextValue map a selected name
     * back to its codes.
     */
    private static ArrayList<String> mLocalGovArrayList = new ArrayList<>();
    CheckBox terms_checkbox;
    private Spinner title_spinner;
    private Spinner state_spinner;
    private Spinner gender_spinner;
    private Spinner local_gov_spinner;
    private Spinner ward_spinner;

    private TextView mStateErrorTV;
    private TextView mLocalGovtErrorTV;
    /**
     * Replaced by each LGA response body, so it can become null when a response has no body.
     */
    private LocalGovermentModel mLocalGovermentModel = new LocalGovermentModel();

    private TextView ward;
    private TextView mWardTV;

    private String mParam1;
    private String mParam2;
    private EditText mAccountNoET;
    private EditText mFirstNameET;

    private EditText mLastNameET;
    private EditText mMiddleNameET;
    private EditText mPreferedNameET;
    private EditText mPhoneNumberET;
    private EditText mOldPasswordET;
    private EditText mPasswordET;
    private EditText mConfirmPasswordEt;
    private TextView mEmailTV;
    private EditText mAddresET;
    private EditText mAddresETLine2;
    private EditText mCityET;
    private EditText mDateOfBirthET;

    private String mAccountNo;
    private String mFirstName;
    private String mLastName;
    private String mMiddleName;
    private String mTitle;
    private String mPreferedName;
    private String mAddress;
    private String mAddressLine2;
    private String mCity;

    /**
     * Null until the profile response arrives. The submit handler and login() check it first, so
     * both do nothing before then.
     */
    ProfileDataModel profileDataModel;
    private String  mDateOfBirth;

    private String mPhoneNumber;
    private String mPassword;
    private String mConfirmPass;
    private String mOldPass;
    private String mEmail;
    private String mGender;
    private TextView mAccountNoError;
    private TextView mFirstNameErrorTV;
    private TextView mLastNameErrorTV;
    private TextView mDateOfBirthErrorTV;
    private TextView mAddressErrorTV;
    private TextView mAddressLine2ErrorTV;
    private TextView mPhoneNumberErrorTV;

    private TextView mCityErrorTV;
    private ApiManagerImp mApiManagerImp;
    private Button submitBtn;


    private EditText dilaogeditText;
    private EditText mPassKey;
    private Toolbar mToolBar;


    private TextView mlogout;

    PrefsManager mPrefsManager;
    private Button mRevelPasskey;
    private boolean isEditable = false;
    Calendar myCalendar;
    GeneralModel generalModel = new GeneralModel();
    private String mState;
    private String mLocalGovt;
    /**
     * mlgCode and mStateCode are set only by the LGA name lookup in setTextValue. They keep their
     * old values (null at first) when no name matches.
     */
    private String mlgCode;
    private String mStateCode;
    /**
     * Set by the state spinner listener and read by FetchLGAsynk when it builds its request.
     */
    private String mSelectedState;
    private TextView mAddresTVLine2;
    private TextView mStateTV;
    private TextView mAddresTV;
    private TextView mLocalTV;


    public MyProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyProfileFragment.
     */
    public static MyProfileFragment newInstance(String param1, String param2) {
        // The two arguments are stored in the Bundle and read back into mParam1 and mParam2 in
        // onCreate.
        MyProfileFragment fragment = new MyProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from onCreateView with the inflated layout. It binds every view, attaches the passkey
     * and submit handlers, and starts the profile fetch. onCreateView attaches the logout and
     * state listeners only after this returns, because they need the views bound here.
     */
    void initUI(View view) {
        // Created first because the profile-edit flag and the stored account number are read
        // further down in this method.
        mPrefsManager = new PrefsManager(getActivity());
        mApiManagerImp = new ApiManagerImp(getContext());
        mDateOfBirthET = (EditText) view.findViewById(R.id.birth_date_etv);
        mRevelPasskey = (Button) view.findViewById(R.id.get_passkey);
        ward = (TextView) view.findViewById(R.id.ward_text);
        myCalendar = Calendar.getInstance();
        state_spinner = (Spinner) view.findViewById(R.id.state_spinner);
         state_spinner = (Spinner) view.findViewById(R.id.state_spinner);
        mToolBar = (Toolbar) view.findViewById(R.id.toolbar_my_profle);
        mToolBar.setBackgroundColor(Color.GRAY);
        mlogout = (TextView) mToolBar.findViewById(R.id.logout);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("My Profile");
        // The back arrow finishes the whole host activity instead of popping this fragment.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        terms_checkbox = (CheckBox) view.findViewById(R.id.terms_checkbox);
        title_spinner = (Spinner) view.findViewById(R.id.title_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity() , R.array.title_array , android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        title_spinner.setAdapter(adapter);
        // State names come from SplashActivity's static list. If that list is empty, the state
        // spinner has no entries and no LGA fetch is ever started.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity() , android.R.layout.simple_spinner_item , SplashActivity.mStateArrayList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        state_spinner.setAdapter(arrayAdapter);
        gender_spinner = (Spinner) view.findViewById(R.id.gender_spinner);
        ArrayAdapter<CharSequence> arrayAdapterGender = ArrayAdapter.createFromResource(getActivity() , R.array.gender_array , android.R.layout.simple_spinner_item);
        arrayAdapterGender.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gender_spinner.setAdapter(arrayAdapterGender);
        mAccountNoET = (EditText) view.findViewById(R.id.account_no_etv);
        mPassKey = (EditText) view.findViewById(R.id.passkey_etv);
        mFirstNameET = (EditText) view.findViewById(R.id.first_name_etv);
        mLastNameET = (EditText) view.findViewById(R.id.last_name_etv);
        mMiddleNameET = (EditText) view.findViewById(R.id.prefered_name_etv);
        mPreferedNameET = (EditText) view.findViewById(R.id.prefered_name_etv);
        mPhoneNumberET = (EditText) view.findViewById(R.id.phone_number_etv);
        mOldPasswordET = (EditText) view.findViewById(R.id.old_password_etv);
        mPasswordET = (EditText) view.findViewById(R.id.password_etv);
        mConfirmPasswordEt = (EditText) view.findViewById(R.id.confirm_password_etv);
        mEmailTV = (TextView) view.findViewById(R.id.email_etv);
        mAddresET = (EditText) view.findViewById(R.id.address_tv);
        mAddresETLine2 = (EditText) view.findViewById(R.id.address_line_two_etv);
        mCityET = (EditText) view.findViewById(R.id.town_city_etv);

        mStateTV = (TextView) view.findViewById(R.id.state_text_view);
        mLocalTV = (TextView) view.findViewById(R.id.local_gov_text_view);
        mWardTV = (TextView) view.findViewById(R.id.state_text_view);
        mAccountNoError = (TextView) view.findViewById(R.id.account_no_error);
        mFirstNameErrorTV = (TextView) view.findViewById(R.id.error_first_name);
        mLastNameErrorTV = (TextView) view.findViewById(R.id.last_name_error);
        mDateOfBirthErrorTV = (TextView) view.findViewById(R.id.birth_date_error);
        mAddressErrorTV = (TextView) view.findViewById(R.id.address_error);
        mAddressLine2ErrorTV = (TextView) view.findViewById(R.id.address_line_two_error);
        mPhoneNumberErrorTV = (TextView) view.findViewById(R.id.phone_number_error);
        mCityErrorTV = (TextView) view.findViewById(R.id.town_city_error);
        local_gov_spinner = (Spinner) view.findViewById(R.id.local_gov_spinner);
        ward_spinner = (Spinner) view.findViewById(R.id.ward_spinner);
        // A one-element array, because the anonymous click listener cannot assign to a captured
        // local variable but can write into an array element.
        boolean[] isAllValid = new boolean[1];
        submitBtn = (Button) view.findViewById(R.id.submit_profile);

         // matches("0") with a plain "0" pattern is true only when the stored flag is exactly "0".
         // In that case the fixed labels filled from the profile are shown. Any other value shows
         // the state, LGA and ward spinners.
         if (mPrefsManager.getProfileEdit().matches("0")) {
            state_spinner.setVisibility(View.GONE);
            local_gov_spinner.setVisibility(View.GONE);
            ward_spinner.setVisibility(View.GONE);
            mStateTV.setVisibility(View.VISIBLE);
            mLocalTV.setVisibility(View.VISIBLE);
            ward.setVisibility(View.VISIBLE);
         } else {
            state_spinner.setVisibility(View.VISIBLE);
            local_gov_spinner.setVisibility(View.VISIBLE);
            ward_spinner.setVisibility(View.VISIBLE);
            mStateTV.setVisibility(View.GONE);
            mLocalTV.setVisibility(View.GONE);
            ward.setVisibility(View.GONE);
         }
        // Opens a dialog that asks for the account password. Pressing its submit button dismisses
        // the dialog, shows progress and calls login(), which reveals the passkey only if the
        // password is accepted.
        mRevelPasskey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
                View mView = getActivity().getLayoutInflater().inflate(R.layout.custom_dailog_passkey, null);
                mBuilder.setView(mView);
                final AlertDialog dialog = mBuilder.create();
                dialog.show();
                // Kept in a field because login() reads the typed password after this listener has
                // returned.
                dilaogeditText =(EditText) mView.findViewById(R.id.comment_edittxt);
                Button submitBtn = (Button) mView.findViewById(R.id.submit_password);

                submitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        DataManager.getInstance().showProgressMessage(getActivity());
                        login();
                    }
                });
            }
        });
        // The order matters: old errors are hidden, the field values are copied into strings, and
        // only then are they validated. validateAll reads the strings that setTextValue sets, so
        // swapping those two steps would validate the previous submit's values.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideErrorText();
                setTextValue();
                  isAllValid[0]  = validateAll();
                  // the update sends the loaded profile's email and account
                  if(isAllValid[0] && profileDataModel != null && profileDataModel.getProfilejoinusData() != null){
                      DataManager.getInstance().showProgressMessage(getActivity());
                      // The same flag used in initUI picks the request. For "0", updateProfiel
                      // sends no location. For any other value, updateStateProfile also sends the
                      // selected state, LGA and their codes.
                      if(mPrefsManager.getProfileEdit().matches("0")){
                          updateProfiel();
                      }else {
                          updateStateProfile();
                      }
                  }
            }
        });

        // The profile is fetched only when an account number is stored. Without one, the form
        // stays empty and profileDataModel stays null, so submit and the passkey button do
        // nothing.
        if (!mPrefsManager.getACCOUNT().isEmpty()) {
            new FetchProfileDataAsynk().execute();
        }
    }

    /**
     * Hides the error labels so that only the failure found by the next validation is visible.
     */
    private void hideErrorText() {
        mFirstNameErrorTV.setVisibility(View.GONE);
        mLastNameErrorTV.setVisibility(View.GONE);
        mAddressErrorTV.setVisibility(View.GONE);
        mAddressLine2ErrorTV.setVisibility(View.GONE);
        mCityErrorTV.setVisibility(View.GONE);
        mPhoneNumberErrorTV.setVisibility(View.GONE);
        mAccountNoError.setVisibility(View.GONE);
    }
    /**
     * Checks first name, last name, phone number and password match, in that order. It stops at
     * the first failure, focusing that field and showing its message, so at most one problem is
     * reported per submit. It returns true only when every check passes.
     */
    private boolean validateAll(){

        if (!Validation.isValidName(mFirstName) || mFirstName.equals("")) {
            mFirstNameET.requestFocus();
            mFirstNameErrorTV.setVisibility(View.VISIBLE);
            mFirstNameErrorTV.setText(getResources().getString(R.string.error_msg_in));
            return false;
        }

        if (!Validation.isValidName(mLastName)) {
            mLastNameET.requestFocus();
            mLastNameErrorTV.setVisibility(View.VISIBLE);
            mLastNameErrorTV.setText(getResources().getString(R.string.error_msg_in));
            return false;
        }
        if (!Validation.isValidMobile(mPhoneNumber)) {
            mPhoneNumberET.requestFocus();
            mPhoneNumberErrorTV.setVisibility(View.VISIBLE);
            mPhoneNumberErrorTV.setText(getResources().getString(R.string.error_msg_in));
            return false;
        }
        // The comparison is exact and case sensitive. Two empty strings are equal, so leaving both
        // password fields blank passes this check.
        if (!mPassword.equals(mConfirmPass)){
            mPasswordET.requestFocus();
            Toast.makeText(getActivity(),"Password did not match", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
    /**
     * Copies the current form values into the string fields that validateAll and the update
     * requests read. It must run before either of them.
     */
    private void setTextValue(){
        mAccountNo =mAccountNoET.getText().toString();
        mFirstName =mFirstNameET.getText().toString();
        mLastName =mLastNameET.getText().toString();
        mMiddleName =mMiddleNameET.getText().toString();
        mTitle = title_spinner.getSelectedItem().toString();
        mPreferedName =mPreferedNameET.getText().toString();
        mAddress =mAddresET.getText().toString();
        mAddressLine2 =mAddresETLine2.getText().toString();
        mCity =mCityET.getText().toString();
        mPhoneNumber =mPhoneNumberET.getText().toString();
        mPassword =mPasswordET.getText().toString();
        mConfirmPass =mConfirmPasswordEt.getText().toString();
        mOldPass =mOldPasswordET.getText().toString();
        mGender =gender_spinner.getSelectedItem().toString();
        // State and LGA are only editable when profile editing is not locked
        if(!mPrefsManager.getProfileEdit().matches("0")){

            mState =state_spinner.getSelectedItem().toString();
            // The LGA spinner has no item until an LGA response has filled it, so a null selection
            // becomes an empty name.
            Object selectedLga = local_gov_spinner.getSelectedItem();
            mLocalGovt = selectedLga != null ? selectedLga.toString() : "";
            // Finds the codes for the chosen LGA by comparing names at matching indexes of the
            // list and the response data. For example, with the list [A, B] and B selected, only
            // i=1 matches, so both codes are taken from entry 1. If several names match, the last
            // one wins.
            for (int i=0;i<mLocalGovArrayList.size();i++){
                if(mLocalGovermentModel.getNglgaData().get(i).getLganame().matches(mLocalGovt)){
                    mlgCode=mLocalGovermentModel.getNglgaData().get(i).getLgacode();
                    mStateCode=mLocalGovermentModel.getNglgaData().get(i).getStatecode();
                }

            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Inflates the layout, runs initUI, and then attaches the logout and state-selection
     * listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_profile, container, false);
        initUI(view);
        mlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logging out clears every stored preference before closing the host activity.
                mPrefsManager.clearSharePreference();
                getActivity().finish();
            }
        });
        // Each state selection starts an LGA fetch for that state. A spinner reports its first
        // selection once it is laid out, so the first state's LGAs are usually fetched without any
        // user action.
        state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mSelectedState = state_spinner.getSelectedItem().toString();
                if (!mSelectedState.isEmpty()) {
                    new FetchLGAsynk().execute();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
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
     * Checks the password typed in the dialog by sending a login request with the loaded profile's
     * email. An account number in the reply counts as success. The passkey then shown comes from
     * the profile data already loaded, not from the login reply.
     */
    public void login() {
        // the passkey check needs the loaded profile's email
        if (profileDataModel == null || profileDataModel.getProfilejoinusData() == null) {
            DataManager.getInstance().hideProgressMessage();
            return;
        }
        String password = dilaogeditText.getText().toString();
        String email = profileDataModel.getProfilejoinusData().getEmail();
        mApiManagerImp.login(email, password, 45).enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                LoginModel loginModel = response.body();
                // getActivity() is null once the fragment is detached, so toasts and field updates
                // are skipped after the user leaves the screen.
                if (loginModel != null && getActivity() != null) {
                    if (loginModel.getResponse().getAcctno() != null && !loginModel.getResponse().getAcctno().isEmpty()) {
                        // The profile stores the text "false" when no passkey exists, so that
                        // value produces a message instead of being shown as a passkey.
                        if (profileDataModel.getProfilejoinusData().getTokenPasskey().matches("false")) {
                            Toast.makeText(getActivity(), "Token Passkey not generated please contact with admin.", Toast.LENGTH_LONG).show();
                        } else {
                            mPassKey.setText(profileDataModel.getProfilejoinusData().getTokenPasskey());
                        }
                    } else {
                        Toast.makeText(getActivity(), "wrong password.", Toast.LENGTH_LONG).show();
                    }
                }

                // Reached for every response, including a null body, so the progress dialog never
                // stays open after the reply.
                DataManager.getInstance().hideProgressMessage();
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {

                DataManager.getInstance().hideProgressMessage();

            }
        });
    }
    /**
     * Sends the form values with the email and account number from the loaded profile, not the
     * editable account field. On a reply carrying a message, it shows that message and clears the
     * three password fields so they are not sent again. The progress dialog is hidden on both
     * success and failure.
     */
    public void updateProfiel() {
        mApiManagerImp.update( mTitle,
                mFirstName,mLastName,mMiddleName,
                profileDataModel.getProfilejoinusData().getEmail(),
                mPhoneNumber,mGender,mCity,mAddress, mAddressLine2,profileDataModel.getProfilejoinusData().getAcctno(),
                mPassword,mOldPass).enqueue(new Callback<GeneralModel>() {
            @Override
            public void onResponse(Call<GeneralModel> call, Response<GeneralModel> response) {
                generalModel = response.body();
                if(generalModel != null && generalModel.getResponse()!=null && getActivity() != null){
                    Toast.makeText(getActivity(),generalModel.getResponse().getMessage().toString(),Toast.LENGTH_LONG).show();
                    mOldPasswordET.setText("");
                    mPasswordET.setText("");
                    mConfirmPasswordEt.setText("");

                }
                DataManager.getInstance().hideProgressMessage();
            }
            @Override
            public void onFailure(Call<GeneralModel> call, Throwable t) {
            DataManager.getInstance().hideProgressMessage();
            }
        });
    }
     /**
      * Works like updateProfiel and additionally sends the selected state, LGA name, state code
      * and LGA code. Two further arguments are passed as empty strings. The codes may be null if
      * the selected LGA name was never matched in setTextValue.
      */
     public void updateStateProfile() {
        mApiManagerImp.updateState( mTitle,
                mFirstName,mLastName,mMiddleName,
                profileDataModel.getProfilejoinusData().getEmail(),
                mPhoneNumber,mGender,mCity,
                profileDataModel.getProfilejoinusData().getAcctno(),
                mAddress, mAddressLine2,
                mPassword,mOldPass,mState,mLocalGovt,"",mStateCode,mlgCode,"").enqueue(new Callback<GeneralModel>() {
             @Override
             public void onResponse(Call<GeneralModel> call, Response<GeneralModel> response) {
                 generalModel = response.body();
                 if(generalModel != null && generalModel.getResponse()!=null && getActivity() != null){
                     Toast.makeText(getActivity(),generalModel.getResponse().getMessage().toString(),Toast.LENGTH_LONG).show();
                     mOldPasswordET.setText("");
                     mPasswordET.setText("");
                     mConfirmPasswordEt.setText("");
                 }
                 DataManager.getInstance().hideProgressMessage();
             }
             @Override
            public void onFailure(Call<GeneralModel> call, Throwable t) {
                 DataManager.getInstance().hideProgressMessage();
            }
        });
    }
    /**
     * onPreExecute shows progress on the UI thread. doInBackground only enqueues the request, and
     * enqueue returns at once, so the task ends before the reply arrives. All of the real work
     * happens in the callback.
     */
    class FetchProfileDataAsynk extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String account = mPrefsManager.getACCOUNT().toString();
            mApiManagerImp.getProfileData(account).enqueue(new Callback<ProfileDataModel>() {
                @Override
                public void onResponse(Call<ProfileDataModel> call, Response<ProfileDataModel> response) {
                    profileDataModel = response.body();
                    // With a null body, profileDataModel stays null and the form keeps its current
                    // text.
                    if(profileDataModel != null && profileDataModel.getProfilejoinusData()!=null){
                        mAccountNoET.setText(profileDataModel.getProfilejoinusData().getAcctno());
                        mFirstNameET.setText(profileDataModel.getProfilejoinusData().getFirstname());
                        mLastNameET.setText(profileDataModel.getProfilejoinusData().getSurname());
                        mLastNameErrorTV.setText(profileDataModel.getProfilejoinusData().getSurname());
                        mPreferedNameET.setText(profileDataModel.getProfilejoinusData().getMiddlename());
                        mAddresET.setText(profileDataModel.getProfilejoinusData().getAddress1());
                        mAddresETLine2.setText(profileDataModel.getProfilejoinusData().getAddress2());
                        mCityET.setText(profileDataModel.getProfilejoinusData().getTown());
                        mPhoneNumberET.setText(profileDataModel.getProfilejoinusData().getPhoneno());
                        mEmailTV.setText(profileDataModel.getProfilejoinusData().getEmail());
                        // The profile's LGA code is saved to preferences as well as being shown on
                        // screen.
                        mPrefsManager.setLocalGov(profileDataModel.getProfilejoinusData().getLgaCode());
                        mStateTV.setText(profileDataModel.getProfilejoinusData().getState());
                        mLocalTV.setText(profileDataModel.getProfilejoinusData().getLga());
                        ward.setText(profileDataModel.getProfilejoinusData().getWard());
                    }
                    DataManager.getInstance().hideProgressMessage();
                }
                @Override
                public void onFailure(Call<ProfileDataModel> call, Throwable t) {
                    // Every failure, whatever its cause, shows the no-internet message, and it
                    // does so only while the fragment is attached.
                    DataManager.getInstance().hideProgressMessage();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Fetches the LGAs of mSelectedState, using the value it holds when the task runs. Like
     * FetchProfileDataAsynk, the background step only enqueues the request, and the callback
     * rebuilds the shared list and the LGA spinner.
     */
    class FetchLGAsynk extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            final Call<LocalGovermentModel> listCall = mApiManagerImp.fetchLG(mSelectedState);
            Log.d("7776",mSelectedState.toString());
            listCall.enqueue(new Callback<LocalGovermentModel>() {
                @Override
                public void onResponse(Call<LocalGovermentModel> call, Response<LocalGovermentModel> response) {

                    mLocalGovermentModel = response.body();
                    // The list is cleared before the null check, so a response without a body
                    // still drops the previous state's LGA names.
                    mLocalGovArrayList.clear();
                    DataManager.getInstance().hideProgressMessage();
                    if (mLocalGovermentModel != null && getActivity() != null) {
                        for (int i = 0; i < mLocalGovermentModel.getNglgaData().size(); i++) {
                            mLocalGovArrayList.add(mLocalGovermentModel.getNglgaData().get(i).getLganame());
                        }
                        Log.d("state7776",mLocalGovArrayList.toString());
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>
                                (getActivity(), android.R.layout.simple_spinner_item, mLocalGovArrayList);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // A new adapter is set on each response, which resets the LGA selection to
                        // the first name of the new state.
                        local_gov_spinner.setAdapter(arrayAdapter);
                    }
                }
                @Override
                public void onFailure(Call<LocalGovermentModel> call, Throwable t) {
                    DataManager.getInstance().hideProgressMessage();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
