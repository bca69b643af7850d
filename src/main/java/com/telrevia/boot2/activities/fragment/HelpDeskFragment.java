/*
 * Collects a category from a spinner plus a name, email, phone and description, and submits them
 * as a help desk request. initUI fills the spinner from a string array resource. Submit copies the
 * inputs into fields, rejects spinner position 0 or any empty text, checks the network and starts
 * the send task. The response callback compares the reply's response string with "success": on a
 * match it thanks the user and resets every input; otherwise it shows that string in a toast.
 */
package com.telrevia.boot2.activities.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.model.RestModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.DataManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Help desk request form (menu 20).
 */
public class HelpDeskFragment extends BaseFragment {

    private LinearLayout mMainLayout;
    private Toolbar mToolBar;
    private Spinner mCategory;
    private EditText mName;
    private EditText mEmail;
    private EditText mPhone;
    private EditText mDescription;
    private Button mSubmit;
    private ApiManagerImp mApiManagerImp;
    /**
     * Copies of the inputs taken on each submit tap; the send task passes these to the API call.
     */
    private String mCategoryData;
    private String mNameData;
    private String mEmailData;
    private String mPhoneData;
    private String mDescriptionData;

    public HelpDeskFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the API helper, binds the form and sets the spinner adapter, so getSelectedItem in
     * the submit handler returns an entry from the array.
     */
    void initUI(View view) {
        mMainLayout = (LinearLayout) view.findViewById(R.id.helpdesk_main_layout);
        mCategory = (Spinner) view.findViewById(R.id.helpdesk_category);
        mName = (EditText) view.findViewById(R.id.helpdesk_name);
        mEmail = (EditText) view.findViewById(R.id.helpdesk_email);
        mPhone = (EditText) view.findViewById(R.id.helpdesk_phone);
        mDescription = (EditText) view.findViewById(R.id.helpdesk_description);
        mSubmit = (Button) view.findViewById(R.id.helpdesk_submit);
        mApiManagerImp = new ApiManagerImp(getContext());
        mCategory.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.helpdesk_category_array)));
        mToolBar = (Toolbar) view.findViewById(R.id.toolbar_helpdesk);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Help Desk");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through the activity's back handling instead of finishing
                // the activity.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_desk, container, false);
        initUI(view);

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before the check; getSelectedItem returns the array entry at the current
                // position, which starts at 0.
                mCategoryData = mCategory.getSelectedItem().toString();
                mNameData = mName.getText().toString();
                mEmailData = mEmail.getText().toString();
                mPhoneData = mPhone.getText().toString();
                mDescriptionData = mDescription.getText().toString();
                // the first category is the placeholder
                if (mCategory.getSelectedItemPosition() == 0 || mNameData.isEmpty() || mEmailData.isEmpty()
                        || mPhoneData.isEmpty() || mDescriptionData.isEmpty()) {
                    // Reached when the spinner is at position 0 or any text field is empty; for
                    // example, all four texts filled but the spinner still on its first entry
                    // lands here and nothing is sent.
                    Snackbar.make(mMainLayout, "Please enter valid input", Snackbar.LENGTH_LONG).show();
                } else if (isNetworkAvailable()) {
                    // Starts only when all five inputs pass and a network is available.
                    new HelpDeskAsynk().execute();
                } else {
                    Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_LONG).show();
                }
            }
        });
        return view;
    }

    // Send the ticket; on success thank and clear the form
    class HelpDeskAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // ApiServices' order: description, category, name, email, phone
            mApiManagerImp.submitHelpDesk(mDescriptionData, mCategoryData, mNameData, mEmailData, mPhoneData)
                    .enqueue(new Callback<RestModel>() {
                @Override
                public void onResponse(Call<RestModel> call, Response<RestModel> response) {
                    // The progress message is hidden in both callbacks, whatever the reply.
                    DataManager.getInstance().hideProgressMessage();
                    RestModel model = response.body();
                    // The constant is compared first, so a null response string simply fails the
                    // match; the match is case-sensitive, so "Success" goes to the else branch and
                    // appears as a toast.
                    if (model != null && "success".equals(model.getResponse())) {
                        Toast.makeText(getActivity(), "Thank you, our help desk will contact you soon.", Toast.LENGTH_LONG).show();
                        // Resetting to 0 restores the placeholder, so an immediate resubmit fails
                        // validation until a category is chosen again.
                        mCategory.setSelection(0);
                        mName.setText("");
                        mEmail.setText("");
                        mPhone.setText("");
                        mDescription.setText("");
                    } else if (model != null) {
                        // Any other response string, such as a server error text, is shown as it
                        // is, and the form keeps its inputs for another try.
                        Toast.makeText(getActivity(), model.getResponse(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<RestModel> call, Throwable t) {
                    // Failure only hides the progress message; the inputs stay filled.
                    DataManager.getInstance().hideProgressMessage();
                }
            });
            return null;
        }
    }
}
