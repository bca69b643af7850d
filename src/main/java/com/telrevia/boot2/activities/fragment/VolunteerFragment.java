/*
 * Volunteer sign-up screen: it fills the title, volunteer-type and state dropdowns from lists held
 * statically by SplashActivity, then chains network lookups. Choosing a state loads its local
 * governments, and choosing a local government loads its wards. Selection listeners store the
 * chosen names and codes in fields that the fetch tasks and registerVolunteer read later. An
 * optional document is picked through the system file chooser, and its display name is shown. On
 * submit the form goes through validateAll and a second round of Validation checks, then is sent
 * as a multipart request with or without a file part, and name, email and phone are cleared when
 * the response is successful.
 */
package com.telrevia.boot2.activities.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.loader.content.CursorLoader;

import com.google.android.material.snackbar.Snackbar;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.SplashActivity;
import com.telrevia.boot2.activities.model.LocalGovermentModel;
import com.telrevia.boot2.activities.model.RestModel;
import com.telrevia.boot2.activities.model.VolunteerLoginUserModer;
import com.telrevia.boot2.activities.model.WardModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.PathUtil;
import com.telrevia.boot2.activities.utils.PrefsManager;
import com.telrevia.boot2.activities.utils.Validation;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VolunteerFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads
     * them back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private Button mSubmit;
    private ApiManagerImp mApiManagerImp;
    private PrefsManager mPrefsManager;
    private PrefsManager mySession;
    private EditText mEmail;
    private EditText mPhone;
    private EditText mFirstName;
    private EditText mLastName;
    private LinearLayout mMainLayout;
    private Spinner mTitleSpinner;
    private Spinner mState;
    private Spinner mLocalGov;
    private Spinner mWard;
    private Spinner mVolunteerSpinner;
    private String mStateValue;
    private String mEmailValue;
    private String mPhoneValue;
    private String mFirstnameValue;
    /**
     * Set by the state spinner listener and used as the query by FetchLGAsynk, which reads this
     * field instead of taking an argument.
     */
    private String mSelectedState;
    private String mSelectedLG;
    /**
     * Name and code of the chosen local government. The code is the argument for FetchWardAsynk
     * and is also sent as the lg_code part.
     */
    private String mSelectedLG_code;
    /**
     * Ward name and code from the ward spinner. Both stay null until a ward adapter has been set
     * and an item reported as selected, and then they go out as the ward parts.
     */
    private String mSelectedWard;
    private String mSelectedWardCode;
    private TextView txt_title, txt_fname, txt_lastname, txt_vf, txt_state,txt_lg, txt_phone, txt_email, txt_upload;
    /**
     * Replaced by each local government response; registerVolunteer scans its entries to look up
     * the state code for the chosen local government.
     */
    private LocalGovermentModel mLocalGovermentModel = new LocalGovermentModel();
    private WardModel mWardModel = new WardModel();
    /**
     * Static, so one list is shared by every instance of this fragment. It holds the fetched local
     * government names behind a "Please select" entry at index 0, and registerVolunteer reads only
     * its size.
     */
    private static ArrayList<String> mLocalGovArrayList = new ArrayList<>();
    private Button mUpload;

    /**
     * Request code that ties the chooser started by the upload button to the branch in
     * onActivityResult.
     */
    private static final int PICKFILE_RESULT_CODE = 1;
    private VolunteerLoginUserModer volunteerLoginUserModer;

    /**
     * Set only by a successful file pick. While it is null, registerVolunteer skips path
     * resolution and sends the form without a file.
     */
    Uri uri;
    Toolbar mToolBar;

    String uriString;
    String mFilePath;


    public VolunteerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment VolunteerFragment.
     */
    public static VolunteerFragment newInstance(String param1, String param2) {
        VolunteerFragment fragment = new VolunteerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looks up every view, builds the preference and API helpers, and fills the three static
     * dropdowns. onCreateView must call it before wiring listeners, because those listeners and
     * the account check dereference the fields set here.
     */
    void initUI(View view){

        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_fname = (TextView) view.findViewById(R.id.txt_fname);
        txt_lastname = (TextView) view.findViewById(R.id.txt_lastname);
        txt_vf = (TextView) view.findViewById(R.id.txt_vf);
        txt_state = (TextView) view.findViewById(R.id.txt_state);
        txt_lg = (TextView) view.findViewById(R.id.txt_lg);
        txt_phone = (TextView) view.findViewById(R.id.txt_phone);
        txt_email = (TextView) view.findViewById(R.id.txt_email);
        txt_upload = (TextView) view.findViewById(R.id.txt_upload);

        mTitleSpinner = (Spinner) view.findViewById(R.id.title_spinner);
        mState = (Spinner) view.findViewById(R.id.state_spinner);
        mLocalGov = (Spinner) view.findViewById(R.id.local_gov_spinner);
        mWard = (Spinner) view.findViewById(R.id.ward_spinner);
        mVolunteerSpinner = (Spinner) view.findViewById(R.id.volunteer_spinner);

        mMainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
        mFirstName = (EditText) view.findViewById(R.id.first_name);
        mLastName = (EditText) view.findViewById(R.id.last_name);
        mEmail = (EditText) view.findViewById(R.id.email);
        mPhone = (EditText) view.findViewById(R.id.phone);
        mSubmit = (Button) view.findViewById(R.id.yes_button);
        mUpload = (Button) view.findViewById(R.id.upload_doc);

        mPrefsManager = new PrefsManager(getActivity());
        mApiManagerImp = new ApiManagerImp(this.getContext());

        mToolBar = (Toolbar) view.findViewById(R.id.toolbar_volunteer);
        // The navigation arrow finishes the hosting activity instead of popping a fragment back
        // stack entry.
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Volunteer");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });


        ArrayAdapter<String>titleAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, SplashActivity.mTitleArrayList);
        titleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mTitleSpinner.setAdapter(titleAdapter);

        ArrayAdapter<String>vluunteerAdapterSpinner = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, SplashActivity.mVolunteerArrayList);
        vluunteerAdapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mVolunteerSpinner.setAdapter(vluunteerAdapterSpinner);

        // Setting the state adapter makes the spinner report its first item as selected once it is
        // laid out, which starts the first local government fetch without user input.
        ArrayAdapter<String>stateArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, SplashActivity.mStateArrayList);
        stateArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mState.setAdapter(stateArrayAdapter);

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
        View view = inflater.inflate(R.layout.fragment_volunteer, container, false);

        initUI(view);

        if (mPrefsManager.getACCOUNT().isEmpty()){
        }

        // Start of the cascade: a state choice runs FetchLGAsynk, whose callback replaces the
        // local government adapter; that fires the listener below, which loads wards.
        mState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                mSelectedState = mState.getSelectedItem().toString();
                if (!mSelectedState.isEmpty()) {
                    new FetchLGAsynk().execute();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        mLocalGov.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Items are model objects rather than strings, because FetchLGAsynk builds this
                // adapter from getNglgaData; the spinner shows each item's toString text.
                LocalGovermentModel.NglgaDatum localGov = (LocalGovermentModel.NglgaDatum) parentView.getItemAtPosition(position);
                mSelectedLG = localGov.getLganame();
                mSelectedLG_code = localGov.getLgacode();

                if (!mSelectedLG.isEmpty()) {
                    // FetchWardAsynk reads mSelectedLG_code, so the code must be stored above
                    // before the task starts.
                    new FetchWardAsynk().execute();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        mWard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Same pattern for wards: the adapter set by FetchWardAsynk holds
                // WardModel.NglgaDatum items, and their name and code are kept for
                // registerVolunteer.
                WardModel.NglgaDatum ward = (WardModel.NglgaDatum) parentView.getItemAtPosition(position);
                mSelectedWard = ward.getWardName();
                mSelectedWardCode= ward.getWardCode();

                if (!mSelectedLG.isEmpty()) {

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        mySession = new PrefsManager(getActivity());

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // validateAll marks the first failing field and stops. Only when it passes does
                // the second check below run, so a failure here shows a field error but no generic
                // message.
                if (validateAll()){

                    String emailVlue = mEmail.getText().toString();
                    String nameValue = mFirstName.getText().toString();
                    String phone = mPhone.getText().toString();
                    String volunteer = mVolunteerSpinner.getSelectedItem().toString();
                    String state = mState.getSelectedItem().toString();

                    Boolean validName = Validation.isValidName(nameValue);
                    Boolean validPhone = Validation.isValidMobile(phone);
                    Boolean validVolunteer = Validation.isValidName(volunteer);
                    Boolean validState = Validation.isValidName(state);

                    // All four checks must pass, and a local government must be shown (none is
                    // when its fetch failed); any failure shows one generic message without
                    // marking a field.
                    if (validName && validPhone && validVolunteer && validState && mLocalGov.getSelectedItem() != null){

                        registerVolunteer();

                    }else {
                        Snackbar.make(mMainLayout, "Please enter valid input", Snackbar.LENGTH_LONG).show();

                    }

                }

            }

        });

        mUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent chooseFile;
                chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
                chooseFile.setType("*/*");
                startActivityForResult(chooseFile, PICKFILE_RESULT_CODE);
            }
        });

        return view;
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

    /**
     * Checks title, first name, last name, volunteer type and phone in that order. At the first
     * failure it focuses that field, sets its error and returns false, so each press shows only
     * one error. Email, state and local government are not checked here.
     */
    private boolean validateAll() {

        // A spinner still showing the literal "Please select" entry counts as no choice; the error
        // is set on the TextView that displays the selected item.
        if (mTitleSpinner.getSelectedItem().toString().equals("Please select")){
            mTitleSpinner.requestFocus();
            TextView errorText = (TextView)mTitleSpinner.getSelectedView();
            errorText.setError("Error message");
            return  false;
        }

        // This block fails only when the first name is empty. A non-empty name that isValidName
        // rejects passes here and is caught by the submit handler's own isValidName check, which
        // shows the generic message instead of a field error.
        if (!Validation.isValidName(mFirstName.getText().toString())){

            if (mFirstName.getText().toString().equals("")) {
                mFirstName.requestFocus();
                mFirstName.setError(getResources().getString(R.string.error_msg_in));
                return false;
            }
        }

        if (!Validation.isValidName(mLastName.getText().toString())){
            mLastName.requestFocus();
            mLastName.setError(getResources().getString(R.string.error_msg_in));
            return false;
        }

        if (mVolunteerSpinner.getSelectedItem().toString().equals("Please select")){

            mVolunteerSpinner.requestFocus();
            TextView errorText = (TextView)mVolunteerSpinner.getSelectedView();
            errorText.setError("Error message");
            return  false;
        }

        if (!Validation.isValidMobile(mPhone.getText().toString())){
            mPhone.requestFocus();
            mPhone.setError(getResources().getString(R.string.error_msg_in));
            return false;
        }

        return true;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK counts, so a cancelled picker leaves the previous uri and file label
        // untouched.
        if (requestCode == PICKFILE_RESULT_CODE && resultCode == Activity.RESULT_OK) {

            uri  = data.getData();
            uriString = uri.toString();
            // mFilePath is the absolute form of a File built from the whole URI string, not a
            // resolved filesystem path; registerVolunteer gets the real path separately through
            // PathUtil.
            File myFile = new File(uriString);
            mFilePath = myFile.getAbsolutePath();

            String displayName = null;


            // Content URIs get their name from the provider's DISPLAY_NAME column and file URIs
            // from the last path segment. Any other scheme leaves displayName null, so the label
            // is cleared.
            if (uriString.startsWith("content://")) {
                Cursor cursor = null;
                try {
                    cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } finally {
                    // Runs in the finally block, so the cursor is closed even when the query or
                    // the column read throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else if (uriString.startsWith("file://")) {
                displayName = myFile.getName();
            }

            txt_upload.setText(displayName);


        }
    }

    /**
     * Returns null when no path is known, and registerVolunteer uses that to choose the request
     * without a file. Otherwise the part is named partName, carries the file's own name and is
     * sent with a multipart/form-data content type.
     */
    private MultipartBody.Part createFilePartFromFile(String partName, String fileUrl) {

        if (fileUrl != null) {

            final File file = new File(fileUrl);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
        }

        return null;
    }

    private RequestBody createPartFromString(String value) {
        // A null value gives a null body rather than an empty-string part.
        return value == null ? null : RequestBody.create(MultipartBody.FORM, value);
    }

    /**
     * Builds one text part per form value plus the looked-up state code, then picks one of two API
     * calls depending on whether a file part could be made; both callbacks behave the same. A
     * failed or non-successful response is only logged, so the form keeps its values and the user
     * sees no message.
     */
    private void registerVolunteer(){

        String filePath = null;


        // PathUtil turns the picked URI into a filesystem path. If no file was picked or it throws
        // URISyntaxException, filePath stays null and the file part is left out.
        if (uri != null) {
            try {
                filePath = PathUtil.getPath(getActivity(), uri);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        String emailValue = mEmail.getText().toString();
        String nameValue = mFirstName.getText().toString();
        String lastName = mLastName.getText().toString();
        String phoneValue = mPhone.getText().toString();
        String stateValue = mState.getSelectedItem().toString();
        String title = mTitleSpinner.getSelectedItem().toString();
        String volunteerValue = mVolunteerSpinner.getSelectedItem().toString();
        String localGovValue = mLocalGov.getSelectedItem().toString();
        // Sent as nig_state_code when no local government entry matches.
        String stateCode = " ";
        // Example: with three local governments the shared list holds four names including "Please
        // select", so the bound is 3 and indexes 0 to 2 of getNglgaData are visited. If the last
        // fetch returned nothing, the list is empty, the bound is -1, and the single-space default
        // stays.
        for(int i = 0; i < (mLocalGovArrayList.size() -1); i++){

            // matches treats localGovValue as a regular expression over the whole name. The loop
            // does not stop at a hit, so the last matching entry sets the code.
            if (mLocalGovermentModel.getNglgaData().get(i).getLganame().matches(localGovValue)){
                stateCode = mLocalGovermentModel.getNglgaData().get(i).getStatecode();
            }

        }

        RequestBody title_part = createPartFromString(title);
        RequestBody name_part = createPartFromString(nameValue);
        RequestBody email_part = createPartFromString(emailValue);
        RequestBody lastname_part = createPartFromString(lastName);
        RequestBody phone_part = createPartFromString(phoneValue);
        RequestBody state_part = createPartFromString(stateValue);
        RequestBody account_part = createPartFromString(mPrefsManager.getACCOUNT());

        RequestBody volunteer_part = createPartFromString(volunteerValue);
        RequestBody localgov_part = createPartFromString(localGovValue);
        RequestBody ward_part = createPartFromString(mSelectedWard);
        RequestBody ward_code = createPartFromString(mSelectedWardCode);
        RequestBody lg_code = createPartFromString(mSelectedLG_code);
        // state_code is always an empty string; the looked-up code travels as nig_state_code.
        RequestBody state_code = createPartFromString("");
        RequestBody nig_state_code = createPartFromString(stateCode);

        if (uriString != null){

            File licenseFile = new File(uriString);
            RequestBody vehicle_license = RequestBody.create(MediaType.parse("multipart/form-data"), licenseFile);
            MultipartBody.Part license_part = MultipartBody.Part.createFormData("vehicle_license_image", licenseFile.getName(), vehicle_license);

        }

        // "volunteer_file" is the form field name under which the document is uploaded.
        MultipartBody.Part file_part = createFilePartFromFile("volunteer_file", filePath);

        if (file_part != null) {

            // Argument order must follow ApiManagerImp.registerVolunteerPart: state_code comes
            // before ward_part and nig_state_code before lg_code, which differs from the order the
            // parts were built in.
            Call<ResponseBody> resp = mApiManagerImp.registerVolunteerPart(title_part, name_part, lastname_part, email_part,
                    phone_part, state_part, account_part, volunteer_part, localgov_part, state_code, ward_part, nig_state_code,
                    lg_code, ward_code, file_part);


            resp.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // Only a successful response shows the thank-you message. It clears email,
                    // first name and phone, while last name, the spinners and the picked file stay
                    // as they were.
                    if (response.isSuccessful()) {

                        ResponseBody resp = response.body();

                        Log.e("uploat777", response.body().toString());

                        Snackbar.make(mMainLayout, "Thank you for your registration. One of BOOT\u2019s volunteers or officers will contact you with the details you have provided.", Snackbar.LENGTH_LONG).show();
                        mEmail.setText("");
                        mFirstName.setText("");
                        mPhone.setText("");

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    Log.e("uploat777", t.toString());

                }
            });
        }else{
            // Same parts and order as the call above, minus the file, for
            // registerVolunteerPartWithout.
            Call<ResponseBody> resp = mApiManagerImp.registerVolunteerPartWithout(title_part, name_part, lastname_part, email_part,
                    phone_part, state_part, account_part, volunteer_part, localgov_part, state_code, ward_part, nig_state_code,
                    lg_code, ward_code);

            resp.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.isSuccessful()) {

                        ResponseBody resp = response.body();

                        Log.e("uploat777", response.body().toString());

                        Snackbar.make(mMainLayout, "Thank you for your registration. One of BOOT\u2019s volunteers or officers will contact you with the details you have provided.", Snackbar.LENGTH_LONG).show();
                        mEmail.setText("");
                        mFirstName.setText("");
                        mPhone.setText("");

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    Log.e("uploat777", t.toString());

                }
            });
        }

    }

    /**
     * Reads the MediaStore DATA column for the URI. loadInBackground runs the query synchronously
     * on the calling thread, and getColumnIndexOrThrow throws IllegalArgumentException when the
     * provider has no such column.
     */
    private String getRealPathFromURI(Uri contentUri) {

        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader loader = new CursorLoader(getActivity(), contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    /**
     * Ward lookup for the local government code held in mSelectedLG_code.
     */
    class FetchWardAsynk extends AsyncTask<Void, Void, Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            Call<WardModel> call = mApiManagerImp.getWard(mSelectedLG_code);
            Log.d("7776", mSelectedState.toString());

            call.enqueue(new Callback<WardModel>() {
                @Override
                public void onResponse(Call<WardModel> call, Response<WardModel> response) {

                    // the screen was left before the answer came
                    if (getActivity() == null) {
                        return;
                    }
                    // A null body, as from a non-successful response, leaves the previous ward
                    // adapter in place; a failure changes nothing at all.
                    mWardModel = response.body();

                    if (mWardModel != null) {
                        ArrayAdapter<WardModel.NglgaDatum> wardAdapterSpinner = new ArrayAdapter<WardModel.NglgaDatum>(getActivity(), android.R.layout.simple_spinner_item, mWardModel.getNglgaData());
                        wardAdapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        mWard.setAdapter(wardAdapterSpinner);
                    }



                }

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

    /**
     * Local government lookup for mSelectedState, with the same enqueue-and-return pattern as
     * FetchWardAsynk.
     */
    class FetchLGAsynk extends AsyncTask<Void, Void, Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            Call<LocalGovermentModel> call = mApiManagerImp.fetchLG(mSelectedState);
            Log.d("7776", mSelectedState.toString());

            call.enqueue(new Callback<LocalGovermentModel>() {
                @Override
                public void onResponse(Call<LocalGovermentModel> call, Response<LocalGovermentModel> response) {

                    // the screen was left before the answer came
                    if (getActivity() == null) {
                        return;
                    }
                    // The model is replaced and the shared name list cleared before the null
                    // check. A null body therefore leaves the list empty while the spinner keeps
                    // its previous adapter.
                    mLocalGovermentModel = response.body();
                    mLocalGovArrayList.clear();

                    if (mLocalGovermentModel != null) {

                        for (int i = 0; i < mLocalGovermentModel.getNglgaData().size(); i++) {

                            mLocalGovArrayList.add(mLocalGovermentModel.getNglgaData().get(i).getLganame());

                        }
                        Log.d("state7776", mLocalGovArrayList.toString());

                        // The placeholder goes only into the name list. The adapter below is built
                        // from getNglgaData, so the spinner has no "Please select" entry; its
                        // first real local government is selected at once, which starts a ward
                        // fetch.
                        mLocalGovArrayList.add(0, "Please select");

                        ArrayAdapter<LocalGovermentModel.NglgaDatum> lgNameAdapterSpinner = new ArrayAdapter<LocalGovermentModel.NglgaDatum>(getActivity(), android.R.layout.simple_spinner_item, mLocalGovermentModel.getNglgaData());
                        lgNameAdapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        mLocalGov.setAdapter(lgNameAdapterSpinner);

                    }

                }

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

    /**
     * Sends the form as plain string fields through registerVolunteer, showing a progress message
     * from onPreExecute until a response arrives.
     */
    class RegisterVolunteerAsynk extends AsyncTask<Void, Void, Void>{

        /**
         * These initializers read the views when the task object is constructed. The values are a
         * snapshot from that moment, and construction has to happen on the main thread.
         */
        String emailValue = mEmail.getText().toString();
        String nameValue = mFirstName.getText().toString();
        String lastName = mLastName.getText().toString();
        String phoneValue = mPhone.getText().toString();
        String stateValue = mState.getSelectedItem().toString();
        String title = mTitleSpinner.getSelectedItem().toString();
        String volunteerValue = mVolunteerSpinner.getSelectedItem().toString();
        String localGovValue = mLocalGov.getSelectedItem().toString();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {

            mApiManagerImp.registerVolunteer(title, nameValue, "", lastName, emailValue,
                    phoneValue, stateValue, mPrefsManager.getACCOUNT(), volunteerValue, localGovValue, "").enqueue(new Callback<RestModel>() {
                @Override
                public void onResponse(Call<RestModel> call, Response<RestModel> response) {

                    RestModel resp = response.body();

                    // A null body or empty response text counts as no registration, and the
                    // thank-you message and field clearing happen only otherwise. The progress
                    // message is hidden in both cases.
                    if (resp == null || resp.getResponse().isEmpty()) {

                    } else {

                        Snackbar.make(mMainLayout, "Thank you for your registration. One of BOOT\u2019s volunteers or officers will contact you with the details you have provided.", Snackbar.LENGTH_LONG).show();
                        mEmail.setText("");
                        mFirstName.setText("");
                        mPhone.setText("");
                    }

                    DataManager.getInstance().hideProgressMessage();

                }

                @Override
                public void onFailure(Call<RestModel> call, Throwable t) {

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
