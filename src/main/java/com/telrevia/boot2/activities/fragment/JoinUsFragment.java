/*
 * Runs a registration form screen: initUI binds the views and fills the title, state, age and
 * gender spinners, and onCreateView then attaches the listeners. Picking a state starts a fetch of
 * its local governments, and picking one of those starts a fetch of its wards. Each fetch replaces
 * a model field and a spinner adapter, and setTextValue and RegisterAsynk later read the selected
 * codes and names from those fields. On submit, setTextValue copies every input into the string
 * fields, validateAll checks them in a fixed order and stops at the first failure, and only then
 * does RegisterAsynk send the request and report the result in a snackbar.
 */
package com.telrevia.boot2.activities.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.SplashActivity;
import com.telrevia.boot2.activities.model.LocalGovermentModel;
import com.telrevia.boot2.activities.model.RestModel;
import com.telrevia.boot2.activities.model.WardModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.PrefsManager;
import com.telrevia.boot2.activities.utils.Validation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link Fragment} subclass.
 * Use the {@link JoinUsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class JoinUsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static, so one list is shared by every instance of this fragment class. After each
     * local-government fetch it holds the fetched names with a "Please select" entry at index 0,
     * and setTextValue uses its size as a loop bound.
     */
    private static ArrayList<String> mLocalGovArrayList = new ArrayList<>();
    private static ArrayList<String> mWardArrayList = new ArrayList<>();


    private String mParam1;
    private String mParam2;

    private Toolbar mToolBar;
    CheckBox mEmaiNotAbl;
    private TextView mCheckBoxTV, mPasswordTv;
    private Button submitBtn;
    private EditText mFirstNameET, mLastNameET, mMiddleNameET, mPhoneNumberET, mIntroduceET, mStateET, mEmailET, mConfirmEmailET, mAddressET,
            mAddressLine2ET, mCityET, mPasswordET, mConfirmPasswordET;
    private String mFirstName, mLastName, mMiddleName, mEmail, mConfirmEmail, mConfirmPassword, mAddress, mAddressLine2, mCity, mPhoneNumber,
            mState, mTitle, mGender, mPassword, mIntoduce, mAgeSelected, mDateOfBirth, mPreferedName, mLocalGovt;
    private TextView mFirstNameErrorTV, mLastNameErrorTV, mDateOfBirthErrorTV, mEmailErrorTV, mConfirmEmailErrorTV, mLocalGovtErrorTV,
            mAddressErrorTV, mAddressLine2ErrorTV, mCityErrorTV, mStateErrorTV, mPhoneNumberErrorTV;
    private LinearLayout mainLayout;
    private ApiManagerImp mApiManagerImp;
    /**
     * Starts as an empty model and is replaced by each local-government response body.
     * setTextValue looks up codes in it, so it must match the list above.
     */
    private LocalGovermentModel mLocalGovermentModel = new LocalGovermentModel();
    private PrefsManager mPrefsManager;
    private RestModel registerSuccess;
    private Spinner state_spinner, title_spinner, gender_spinner, local_gov_spinner, age_spinner, ward_spinner;
    /**
     * Written by the spinner listeners and the lookup in setTextValue, and read when the fetch and
     * register requests are built.
     */
    private String mSelectedState, mSelectedLG, mSelectedWard, mStateCode, mlgCode, mWardCode;
    private WardModel mWardModel = new WardModel();
    private Calendar myCalendar;
    CheckBox terms_checkbox;

    public JoinUsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the fragment's argument bundle, which the framework keeps when it
     * recreates the fragment, and onCreate reads them back.
     */
    public static JoinUsFragment newInstance(String param1, String param2) {
        JoinUsFragment fragment = new JoinUsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before onCreateView attaches its listeners, because those listeners use the
     * spinners and checkbox found here.
     */
    void initUI(View view) {
        mApiManagerImp = new ApiManagerImp(getContext());
        myCalendar = Calendar.getInstance();
        mToolBar = view.findViewById(R.id.toolbar_join_us);
        mToolBar.setBackgroundColor(Color.GRAY);
        mEmaiNotAbl = view.findViewById(R.id.email_not_avilable);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Registration");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });

        mPrefsManager = new PrefsManager(getContext());
        terms_checkbox = view.findViewById(R.id.terms_checkbox);
        title_spinner = (Spinner) view.findViewById(R.id.title_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.title_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The title choices come from a static list on SplashActivity, so that list must be filled
        // before this screen is built. The adapter created just above from R.array.title_array is
        // never attached to a spinner.
        ArrayAdapter<String> titleArrayAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, SplashActivity.mTitleArrayList);
        titleArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        title_spinner.setAdapter(titleArrayAdapter);
        // The state spinner also lists SplashActivity's static list, and its selected text is what
        // FetchLGAsynk sends.
        ArrayAdapter<String> stateArrayAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, SplashActivity.mStateArrayList);
        stateArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        state_spinner = (Spinner) view.findViewById(R.id.state_spinner);
        state_spinner.setAdapter(stateArrayAdapter);

        age_spinner = (Spinner) view.findViewById(R.id.age_spinner);
        ArrayAdapter<CharSequence> age_spinner_adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.age_array, android.R.layout.simple_spinner_item);
        age_spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        age_spinner.setAdapter(age_spinner_adapter);


        gender_spinner = view.findViewById(R.id.gender_spinner);
        ArrayAdapter<CharSequence> gender_spinner_adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.gender_array, android.R.layout.simple_spinner_item);
        gender_spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gender_spinner.setAdapter(gender_spinner_adapter);


        mCheckBoxTV = (TextView) view.findViewById(R.id.checkbox_text);
        mFirstNameET = (EditText) view.findViewById(R.id.first_name_etv);
        mLastNameET = (EditText) view.findViewById(R.id.last_name_etv);
        mMiddleNameET = (EditText) view.findViewById(R.id.middle_name_etv);
        mPhoneNumberET = (EditText) view.findViewById(R.id.phone_number_etv);
        mIntroduceET = (EditText) view.findViewById(R.id.hear_about_us);
        mEmailET = (EditText) view.findViewById(R.id.email_etv);
        mConfirmEmailET = (EditText) view.findViewById(R.id.confirm_email_etv);
        mAddressET = (EditText) view.findViewById(R.id.address_etv);
        mAddressLine2ET = (EditText) view.findViewById(R.id.address_line_two_etv);
        mCityET = (EditText) view.findViewById(R.id.town_city_etv);
        mPasswordET = (EditText) view.findViewById(R.id.password_etv);
        mConfirmPasswordET = (EditText) view.findViewById(R.id.confirm_password_etv);
        mainLayout = (LinearLayout) view.findViewById(R.id.volunter_main_layout);

        mFirstNameErrorTV = (TextView) view.findViewById(R.id.error_first_name);
        mLastNameErrorTV = (TextView) view.findViewById(R.id.last_name_error);
        mDateOfBirthErrorTV = (TextView) view.findViewById(R.id.birth_date_hint);
        mEmailErrorTV = (TextView) view.findViewById(R.id.email_error);
        mConfirmEmailErrorTV = (TextView) view.findViewById(R.id.confirm_email_error);
        mAddressErrorTV = view.findViewById(R.id.address_error);
        mAddressLine2ErrorTV = (TextView) view.findViewById(R.id.address_line_two_error);
        mPhoneNumberErrorTV = (TextView) view.findViewById(R.id.phone_number_error);
        mCityErrorTV = view.findViewById(R.id.town_city_error);
        local_gov_spinner = view.findViewById(R.id.local_gov_spinner);
        ward_spinner = view.findViewById(R.id.ward_spinner);

        // A one-element array, because the anonymous listener can only capture effectively final
        // locals, yet it must store the result of each click.
        final boolean[] isAllValid = new boolean[1];
        submitBtn = (Button) view.findViewById(R.id.submit);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are read before validation because validateAll checks the string fields,
                // not the views.
                setTextValue();
                isAllValid[0] = validateAll();
                if (isAllValid[0]) {
                    // Starts only after every check passes. RegisterAsynk reads the fields again
                    // before sending.
                    new RegisterAsynk().execute();
                }

            }
        });

        // Builds an HTML anchor whose target is the terms URL held by DataManager, and places it
        // inside the checkbox caption.
        String temsLink = "<a href=" + DataManager.getInstance().getTerm_and_condition_url() + ">terms and conditions</a>";
        String termsDesc = "I have read and agree to the " + temsLink + " of Civic Alliance.";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // Nougat and above take a parsing mode
            mCheckBoxTV.setText(Html.fromHtml(termsDesc, Html.FROM_HTML_MODE_LEGACY));
            // Without LinkMovementMethod the anchor would be drawn but would not respond to taps.
            mCheckBoxTV.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // older versions only have the single-argument form
            mCheckBoxTV.setText(Html.fromHtml(termsDesc));
            mCheckBoxTV.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    /**
     * Hides the eight inline error labels. validateAll shows its errors through setError and
     * toasts instead of these labels.
     */
    private void hideErrorText() {
        mFirstNameErrorTV.setVisibility(View.GONE);
        mLastNameErrorTV.setVisibility(View.GONE);
        mEmailErrorTV.setVisibility(View.GONE);
        mConfirmEmailErrorTV.setVisibility(View.GONE);
        mAddressErrorTV.setVisibility(View.GONE);
        mAddressLine2ErrorTV.setVisibility(View.GONE);
        mCityErrorTV.setVisibility(View.GONE);
        mPhoneNumberErrorTV.setVisibility(View.GONE);
    }

    /**
     * The checks run in the order the form shows its fields, and the first failure moves focus to
     * that field and returns false. For example, if the title is set but the first name is blank,
     * only the first name gets an error, and later fields are not checked.
     */
    private boolean validateAll() {
        boolean vaild = true;

        // "Please select" is the placeholder entry, so leaving a spinner on it counts as no
        // choice.
        if (title_spinner.getSelectedItem().toString().equals("Please select")) {
            title_spinner.requestFocus();
            // The selected view is the simple_spinner_item layout, which is a TextView, so
            // setError puts the error icon on the spinner itself.
            TextView errorText = (TextView) title_spinner.getSelectedView();
            errorText.setError("Error message");//just to highlight that this is an error
            return false;
        } else if (!Validation.isValidName(mFirstName) || mFirstName.equals("")) {
            mFirstNameET.requestFocus();
            mFirstNameET.setError(getResources().getString(R.string.error_msg_in));
            return false;
        } else if (!Validation.isValidName(mLastName)) {
            mLastNameET.requestFocus();
            mLastNameET.setError(getResources().getString(R.string.error_msg_in));
            return false;
        } else if (gender_spinner.getSelectedItem().toString().equals("Please select")) {
            gender_spinner.requestFocus();
            TextView errorText = (TextView) gender_spinner.getSelectedView();
            errorText.setError("Error message");//just to highlight that this is an error
            return false;
        } else if (age_spinner.getSelectedItem().toString().equals("Please select")) {
            age_spinner.requestFocus();
            TextView errorText = (TextView) age_spinner.getSelectedView();
            errorText.setError("Error message");//just to highlight that this is an error
            return false;
        } else if (!Validation.isValidName(mAddress)) {
            mAddressET.requestFocus();
            mAddressET.setError(getResources().getString(R.string.error_msg_in));
            return false;
        } else if (!Validation.isValidName(mCity)) {
            mCityET.requestFocus();
            mCityET.setError(getResources().getString(R.string.error_msg_in));
            return false;
        } else if (state_spinner.getSelectedItem().toString().matches("Please select")) {
            state_spinner.requestFocus();
            TextView errorText = (TextView) state_spinner.getSelectedView();
            errorText.setError("Error message");//just to highlight that this is an error
            return false;
        } else if (!Validation.isValidMobile(mPhoneNumber)) {
            mPhoneNumberET.requestFocus();
            mPhoneNumberET.setError(getResources().getString(R.string.error_msg_in));
            return false;
        } else if (!Validation.isValidEmaillId(mEmail)) {
            mEmailET.requestFocus();
            mEmailET.setError(getResources().getString(R.string.error_invalid_email));
            return false;
        } else if (!Validation.isValidName(mConfirmEmail)) {
            mConfirmEmailET.requestFocus();
            mConfirmEmailET.setError(getResources().getString(R.string.error_msg_in));
            return false;
        } else if (!mEmail.equals(mConfirmEmail)) {
            mEmailET.requestFocus();
            Toast.makeText(getActivity(), "Email address not match", Toast.LENGTH_LONG).show();
            return false;
        } else if (!Validation.isValidName(mPassword)) {
            mPasswordET.requestFocus();
            mPasswordET.setError(getResources().getString(R.string.error_msg_in));
            return false;
        } else if (!Validation.isValidName(mConfirmPassword)) {
            mConfirmPasswordET.requestFocus();
            return false;
        } else if (!mPassword.equals(mConfirmPassword)) {
            mPasswordET.requestFocus();
            Toast.makeText(getActivity(), "Password did not match", Toast.LENGTH_LONG).show();
            return false;
        } else if (!terms_checkbox.isChecked()) {
            Toast.makeText(getActivity(), "Please accept Civic Alliance terms and conditions", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Reached only when every check above passed, so the method returns true only then.
        return vaild;
    }


    /**
     * Called twice per submission: once from the click handler before validation, and again in
     * RegisterAsynk.onPreExecute. The send therefore uses whatever the views hold at that moment.
     */
    private void setTextValue() {
        mFirstName = mFirstNameET.getText().toString();
        mLastName = mLastNameET.getText().toString();
        mMiddleName = mMiddleNameET.getText().toString();
        mEmail = mEmailET.getText().toString();
        mConfirmEmail = mConfirmEmailET.getText().toString();
        mConfirmPassword = mConfirmPasswordET.getText().toString();
        mAddress = mAddressET.getText().toString();
        mAddressLine2 = mAddressLine2ET.getText().toString();
        mCity = mCityET.getText().toString();
        mPhoneNumber = mPhoneNumberET.getText().toString();
        // Spinner values are stored as their displayed text, so an untouched spinner gives "Please
        // select".
        mTitle = title_spinner.getSelectedItem().toString();
        mGender = gender_spinner.getSelectedItem().toString();
        mState = state_spinner.getSelectedItem().toString();
        mPassword = mPasswordET.getText().toString();
        mIntoduce = mIntroduceET.getText().toString();
        mAgeSelected = age_spinner.getSelectedItem().toString();

        // The bound assumes the list holds the placeholder plus one name per model entry. For 3
        // fetched local governments the list has 4 entries, so i runs 0, 1, 2 and covers each
        // model entry. If the list is empty, the bound is -1 and the loop does not run.
        for (int i = 0; i < mLocalGovArrayList.size() - 1; i++) {
            // The selected name is used as a regex, and if several names match, the last match
            // sets the codes.
            if (mLocalGovermentModel.getNglgaData().get(i).getLganame().matches(mLocalGovt)) {
                mlgCode = mLocalGovermentModel.getNglgaData().get(i).getLgacode();//get lgacode
                mStateCode = mLocalGovermentModel.getNglgaData().get(i).getStatecode();//get StateCode
            }


        }
    }

    /**
     * Clears only these ten text fields after a successful registration. The middle name,
     * how-you-heard field, spinners and checkboxes keep their values.
     */
    private void UnsetTextValue() {
        mFirstNameET.getText().clear();
        mLastNameET.getText().clear();
        mEmailET.getText().clear();
        mConfirmEmailET.getText().clear();
        mConfirmPasswordET.getText().clear();
        mAddressET.getText().clear();
        mAddressLine2ET.getText().clear();
        mCityET.getText().clear();
        mPhoneNumberET.getText().clear();
        mPasswordET.getText().clear();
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
        View mView = inflater.inflate(R.layout.fragment_join_us, container, false);
        // The views must be bound before the listeners below are attached, since those listeners
        // refer to them.
        initUI(mView);
        // Fills both email fields with an address built from the phone number, so validateAll's
        // email checks can pass for users without one.
        mEmaiNotAbl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mPhoneNumberET.getText().toString().equals("")) {
                        mPhoneNumberET.setError("Enter Phone Number");
                        // Unchecking here calls this listener again with isChecked false, which
                        // clears both email fields.
                        mEmaiNotAbl.setChecked(false);
                    } else {
                        // without an email address, the phone number is used to build one
                        mEmailET.setText(mPhoneNumberET.getText().toString() + "@members.example");
                        mConfirmEmailET.setText(mPhoneNumberET.getText().toString() + "@members.example");
                    }
                } else {
                    mEmailET.setText("");
                    mConfirmEmailET.setText("");
                }


            }
        });

        // A Spinner also reports its first selection when it is laid out, so a local-government
        // fetch can start as soon as the state list appears.
        state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stored in a field because FetchLGAsynk reads it when building the request.
                mSelectedState = state_spinner.getSelectedItem().toString();
                if (!mSelectedState.isEmpty()) {
                    new FetchLGAsynk().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        local_gov_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast holds because FetchLGAsynk builds this spinner's adapter from the
                // model's data objects, not from name strings.
                LocalGovermentModel.NglgaDatum localGovtModel = (LocalGovermentModel.NglgaDatum) adapterView.getItemAtPosition(i);
                // The code is what FetchWardAsynk sends, and the name is what setTextValue matches
                // to find the codes sent with the registration.
                mSelectedLG = localGovtModel.getLgacode();
                mLocalGovt = localGovtModel.getLganame();
                if (!mSelectedState.isEmpty()) {
                    // Setting a new adapter selects its first item, so a new local-government list
                    // usually leads to a ward fetch on its own.
                    new FetchWardAsynk().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ward_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Safe to cast for the same reason as the local-government cast: FetchWardAsynk
                // builds the adapter from WardModel data objects.
                WardModel.NglgaDatum ward = (WardModel.NglgaDatum) adapterView.getItemAtPosition(i);
                mSelectedWard = ward.getWardName();
                // The ward name and code are sent as the last two values of the register call.
                mWardCode = ward.getWardCode();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker months start at zero, like Calendar.MONTH, so monthOfYear can be
                // stored without adjustment.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        return mView;
    }

    private void updateLabel() {
        // Month/day/two-digit-year pattern, built with Locale.US so the digits do not depend on
        // the device locale.
        String myFormat = "MM/dd/yy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
    }

    public void onButtonPressed(Uri uri) {

    }


    /**
     * Loads the local governments for the chosen state and rebuilds the local-government spinner
     * from the result.
     */
    class FetchLGAsynk extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Sends the state's displayed text, as stored by the state listener, not a code.
            Call<LocalGovermentModel> call = mApiManagerImp.fetchLG(mSelectedState);
            Log.d("7776", mSelectedState.toString());

            // enqueue returns at once, so doInBackground ends before any answer. Retrofit runs the
            // callback on Android's main thread, which lets it change the spinner directly.
            call.enqueue(new Callback<LocalGovermentModel>() {
                @Override
                public void onResponse(Call<LocalGovermentModel> call, Response<LocalGovermentModel> response) {
                    // the screen was left before the answer came
                    if (getActivity() == null) {
                        return;
                    }
                    // Replaced even when the body is null. setTextValue then uses the list size,
                    // which is emptied on the next line.
                    mLocalGovermentModel = response.body();
                    mLocalGovArrayList.clear();

                    if (mLocalGovermentModel != null) {
                        for (int i = 0; i < mLocalGovermentModel.getNglgaData().size(); i++) {
                            mLocalGovArrayList.add(mLocalGovermentModel.getNglgaData().get(i).getLganame());
                        }
                        Log.d("state7776", mLocalGovArrayList.toString());
                        // The placeholder is added after the names, so the model index i matches
                        // list index i+1, which the loop in setTextValue relies on.
                        mLocalGovArrayList.add(0, "Please select");

                        ArrayAdapter<LocalGovermentModel.NglgaDatum> localGovArrayAdapter = new ArrayAdapter<LocalGovermentModel.NglgaDatum>(getActivity(),
                                android.R.layout.simple_spinner_item, mLocalGovermentModel.getNglgaData());

                        localGovArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        local_gov_spinner.setAdapter(localGovArrayAdapter);


                    }
                }

                // On failure nothing changes, so the spinner keeps its previous entries.
                @Override
                public void onFailure(Call<LocalGovermentModel> call, Throwable t) {

                }
            });


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /*Register Asynk Task*/
    class RegisterAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the request is built, so the values sent reflect the
            // views at this moment.
            setTextValue();
            super.onPreExecute();
            // The progress message is hidden in both onResponse and onFailure, so every finished
            // request dismisses it.
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The account value comes from PrefsManager. The state and local-government codes come
            // from setTextValue's lookup, and the ward fields come from the ward listener.
            Call<RestModel> registerCall = mApiManagerImp.register(mTitle,
                    mFirstName, mLastName, mMiddleName, mEmail, mPhoneNumber, mIntoduce, mGender,
                    mAddress, mAddressLine2, mCity, mState, mPrefsManager.getACCOUNT(), mAgeSelected, mLocalGovt, "",
                    mPassword, mStateCode, mlgCode, mWardCode, mSelectedWard);

            registerCall.enqueue(new Callback<RestModel>() {
                @Override
                public void onResponse(Call<RestModel> call, Response<RestModel> response) {
                    RestModel registerSuccess = response.body();
                    if (registerSuccess != null) {
                        // The snackbar shows only when the body is non-null and has a non-empty
                        // response string. Only the exact value "success" counts as success, and
                        // matches() needs the whole string to match.
                        if (!registerSuccess.getResponse().isEmpty()) {
                            if (registerSuccess.getResponse().matches("success")) {
                                Snackbar.make(mainLayout, "Registered successfully .", Snackbar.LENGTH_LONG).show();
                                // Clears the text fields only on success, so on failure the user
                                // can correct the form and submit again.
                                UnsetTextValue();
                            } else {
                                Snackbar.make(mainLayout, "Registration failed.", Snackbar.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        // an error status has no body
                        Snackbar.make(mainLayout, "Registration failed.", Snackbar.LENGTH_LONG).show();
                    }
                    DataManager.getInstance().hideProgressMessage();
                }

                @Override
                public void onFailure(Call<RestModel> call, Throwable t) {
                    Log.e("failed", t.toString());
                    DataManager.getInstance().hideProgressMessage();
                    // getActivity() is null once the fragment has detached, and a Toast needs a
                    // context.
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
     * Loads the wards for the chosen local government and rebuilds the ward spinner. It follows
     * the same enqueue-and-callback flow as FetchLGAsynk.
     */
    class FetchWardAsynk extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Sends the local-government code stored by that spinner's listener, so a local
            // government must be selected first.
            Call<WardModel> call = mApiManagerImp.getWard(mSelectedLG);
            Log.d("7776", mSelectedState.toString());

            call.enqueue(new Callback<WardModel>() {
                @Override
                public void onResponse(Call<WardModel> call, Response<WardModel> response) {
                    // the screen was left before the answer came
                    if (getActivity() == null) {
                        return;
                    }
                    // Each response replaces the ward model and the static name list, so only the
                    // latest local government's wards remain.
                    mWardModel = response.body();
                    mWardArrayList.clear();

                    if (mWardModel != null) {
                        for (int i = 0; i < mWardModel.getNglgaData().size(); i++) {
                            mWardArrayList.add(mWardModel.getNglgaData().get(i).getWardName());
                        }

                        Log.d("state7776", mWardArrayList.toString());
                        // Index 0 is the placeholder, but the spinner's adapter uses the model's
                        // data objects, so the placeholder never appears in the spinner.
                        mWardArrayList.add(0, "Please select");

                        ArrayAdapter<WardModel.NglgaDatum> wardArrayAdapter = new ArrayAdapter<WardModel.NglgaDatum>(getActivity(),
                                android.R.layout.simple_spinner_item, mWardModel.getNglgaData());

                        wardArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        ward_spinner.setAdapter(wardArrayAdapter);
                    }
                }

                // On failure nothing changes, and the ward spinner keeps whatever it showed
                // before.
                @Override
                public void onFailure(Call<WardModel> call, Throwable t) {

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
