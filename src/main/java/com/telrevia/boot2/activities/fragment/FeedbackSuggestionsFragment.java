/*
 * Collects a name, an email, feedback text, a category from a radio group and an optional picture,
 * then posts them as one entry. The picture passes through two static fields of the host activity.
 * onCreate clears both, the upload button asks the host through the listener to pick an image,
 * onResume shows the host's bitmap, and the send task reads the host's encoded string. Submit
 * checks the three text fields and the network before starting the send task. The task's callbacks
 * hide the progress message, and a toast shows the server's message whenever a body arrives.
 */
package com.telrevia.boot2.activities.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;
import android.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.model.FeedBackInsertModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.DataManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Feedback and suggestions form (menu 18). The host picks the image to attach.
 */
public class FeedbackSuggestionsFragment extends BaseFragment {

    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach; while
     * it is null the upload button does nothing.
     */
    private OnFragmentInteractionListener mListener;
    private LinearLayout mMainLayout;
    private Toolbar mToolBar;
    private EditText mName;
    private EditText mEmail;
    private EditText mFeedback;
    private RadioGroup mCategory;
    private ImageView mPicture;
    private Button mUpload;
    private Button mSubmit;
    private ApiManagerImp mApiManagerImp;
    /**
     * Snapshots of the form taken on each submit tap; the send task reads these fields, not the
     * views.
     */
    private String mNameData;
    private String mEmailData;
    private String mFeedbackData;
    private String mCategoryData;

    public FeedbackSuggestionsFragment() {
        // Required empty public constructor
    }

    /**
     * Binds the form views and creates the API helper; it must run before onCreateView attaches
     * listeners to mUpload and mSubmit.
     */
    void initUI(View view) {
        mMainLayout = (LinearLayout) view.findViewById(R.id.feedback_main_layout);
        mName = (EditText) view.findViewById(R.id.feedback_name);
        mEmail = (EditText) view.findViewById(R.id.feedback_email);
        mFeedback = (EditText) view.findViewById(R.id.feedback_text);
        mCategory = (RadioGroup) view.findViewById(R.id.feedback_category);
        mPicture = (ImageView) view.findViewById(R.id.feedback_image);
        mUpload = (Button) view.findViewById(R.id.feedback_upload);
        mSubmit = (Button) view.findViewById(R.id.feedback_submit);
        mApiManagerImp = new ApiManagerImp(getContext());
        mToolBar = (Toolbar) view.findViewById(R.id.toolbar_feedback);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Feedback & Suggestions");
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a new form starts without a picture
        FragmentContainerActivity.bitmap = null;
        // Both fields are cleared because onResume reads the bitmap and the send task reads the
        // string, so anything left over from an earlier form would otherwise be shown and sent.
        FragmentContainerActivity.mImage = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_suggestions, container, false);
        initUI(view);

        mUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the host opens the gallery and keeps the picked picture
                if (mListener != null) {
                    mListener.onImageUplodInteraction();
                }
            }
        });

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are copied into fields before the check below, so the send task sees
                // exactly what was validated.
                mNameData = mName.getText().toString();
                mEmailData = mEmail.getText().toString();
                mFeedbackData = mFeedback.getText().toString();
                // The category is the label of the radio button whose id the group reports as
                // checked.
                mCategoryData = ((RadioButton) mCategory.findViewById(mCategory.getCheckedRadioButtonId())).getText().toString();
                // Only name, email and feedback must be non-empty; a missing picture is allowed.
                // For example, name "A", an empty email and feedback "x" show the snackbar and
                // nothing is sent.
                if (mNameData.isEmpty() || mEmailData.isEmpty() || mFeedbackData.isEmpty()) {
                    Snackbar.make(mMainLayout, "Please enter valid input", Snackbar.LENGTH_LONG).show();
                } else if (isNetworkAvailable()) {
                    // Starts only when all three text fields are filled and a network is
                    // available.
                    new InsertFeedbackAsynk().execute();
                } else {
                    Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_LONG).show();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // back from the picker: show what the host decoded
        if (FragmentContainerActivity.bitmap != null) {
            // onResume also runs on first show, so the image view picks up the host's bitmap both
            // on first display and after returning from the picker.
            mPicture.setImageBitmap(FragmentContainerActivity.bitmap);
            mPicture.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the interface are still accepted; the upload button then has
        // no effect.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it has left.
        mListener = null;
    }

    // Send the entry; the picture goes as the host's base64 string, or empty
    class InsertFeedbackAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Read when the send runs, so a picture picked after the form opened but before submit
            // is included.
            String image = FragmentContainerActivity.mImage == null ? "" : FragmentContainerActivity.mImage;
            // ApiServices' order: category, data, image, name, email
            mApiManagerImp.insertFeedBack(mCategoryData, mFeedbackData, image, mNameData, mEmailData)
                    .enqueue(new Callback<FeedBackInsertModel>() {
                @Override
                public void onResponse(Call<FeedBackInsertModel> call, Response<FeedBackInsertModel> response) {
                    // The progress message is hidden in both callbacks, whatever the reply.
                    DataManager.getInstance().hideProgressMessage();
                    FeedBackInsertModel model = response.body();
                    // An empty body shows nothing, and the form keeps its text either way.
                    if (model != null) {
                        Toast.makeText(getActivity(), model.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<FeedBackInsertModel> call, Throwable t) {
                    // Failure only hides the progress message; no error is shown and the form
                    // stays filled.
                    DataManager.getInstance().hideProgressMessage();
                }
            });
            return null;
        }
    }

    /**
     * Implemented by the host activity, which opens the image picker.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called on each upload tap; onResume and the send task then read whatever the host left
         * in its static bitmap and mImage fields.
         */
        void onImageUplodInteraction();
    }
}
