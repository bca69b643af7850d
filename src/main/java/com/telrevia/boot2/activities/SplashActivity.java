/*
 * Launcher that shows the app icon on a white screen, refills three static spinner lists and
 * stores the admin device list, then starts HomeActivity and finishes. onCreate first resets each
 * list to the placeholder, so the offline path still leaves usable lists and opens home at once.
 * Online, FetchSplashDataAsynk sets a reply counter to 4 on the main thread and enqueues four
 * Retrofit calls. Each response or failure calls onReplyDone exactly once, and the last one hides
 * the progress dialog and opens home. Names are appended in the order their replies arrive, each
 * list after its placeholder.
 */
package com.telrevia.boot2.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.model.ImeiNumberModel;
import com.telrevia.boot2.activities.model.StateModel;
import com.telrevia.boot2.activities.model.TitleModel;
import com.telrevia.boot2.activities.model.VolunteerFieldModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.UIUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher. Loads the spinner lists the join, volunteer and profile forms read, and the admin
 * device list, then opens HomeActivity and closes.
 */
public class SplashActivity extends AppCompatActivity {
    private static String TAG = SplashActivity.class.getSimpleName();

    /**
     * Placeholder at index 0 of every list; the forms reject it as "nothing picked".
     */
    private static final String PLEASE_SELECT = "Please select";

    /**
     * Static, so the forms read them long after this activity is gone. Offline they hold only
     * the placeholder.
     */
    public static ArrayList<String> mTitleArrayList = new ArrayList<>();
    public static ArrayList<String> mVolunteerArrayList = new ArrayList<>();
    public static ArrayList<String> mStateArrayList = new ArrayList<>();

    private ApiManagerImp mApiManagerImp;
    /**
     * Replies (or failures) still awaited; HomeActivity opens when it reaches 0.
     */
    private int mPendingReplies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is built in code with no layout resource: a centred icon on white fills the
        // window while the replies arrive.
        ImageView logo = new ImageView(this);
        logo.setBackgroundColor(Color.WHITE);
        logo.setScaleType(ImageView.ScaleType.CENTER);
        logo.setImageResource(R.drawable.icon);
        setContentView(logo);

        mApiManagerImp = new ApiManagerImp(this);
        // The lists are static and outlive this activity, so without this reset a second launch
        // would append a second copy of every name. The reset also has to run before the fetch, so
        // that the callbacks append after the placeholder.
        resetList(mTitleArrayList);
        resetList(mVolunteerArrayList);
        resetList(mStateArrayList);

        // Offline, no request is made and the counter is never used; home opens right away with
        // lists that hold only the placeholder.
        if (UIUtils.isNetworkAvailable(this)) {
            new FetchSplashDataAsynk().execute();
        } else {
            openHome();
        }
    }

    /**
     * Leaves exactly one entry, the placeholder at index 0, which is why each callback only
     * appends.
     */
    private void resetList(ArrayList<String> list) {
        list.clear();
        list.add(PLEASE_SELECT);
    }

    /**
     * Counts one reply or failure; after the last one HomeActivity opens. Callbacks run on the
     * main thread, so the counter needs no lock.
     */
    private void onReplyDone() {
        // Example: the title call fails and the other three succeed, in any order. The counter
        // goes 4, 3, 2, 1, 0, and only the step to 0 opens home, so home opens once.
        mPendingReplies--;
        if (mPendingReplies == 0) {
            DataManager.getInstance().hideProgressMessage();
            openHome();
        }
    }

    private void openHome() {
        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so Back from home does not return here.
        finish();
    }

    /**
     * doInBackground only enqueues the four requests; their callbacks fill the lists.
     */
    class FetchSplashDataAsynk extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set on the main thread before doInBackground enqueues anything, so no callback can
            // decrement before the counter holds the number of requests. Adding a fifth request
            // means raising this to 5, or home never opens.
            mPendingReplies = 4;
            DataManager.getInstance().showProgressMessage(SplashActivity.this);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Every callback below calls onReplyDone on each path, success or failure; leaving it
            // out of any path would keep the splash on screen.
            mApiManagerImp.fetchTitle().enqueue(new Callback<TitleModel>() {
                @Override
                public void onResponse(Call<TitleModel> call, Response<TitleModel> response) {
                    // body() is null for a non-2xx reply, so an error status adds no names and
                    // leaves this list at the placeholder, but it still counts as a reply.
                    TitleModel titleModel = response.body();
                    if (titleModel != null && titleModel.getTitleData() != null) {
                        for (int i = 0; i < titleModel.getTitleData().size(); i++) {
                            mTitleArrayList.add(titleModel.getTitleData().get(i).getTitlename());
                        }
                    }
                    onReplyDone();
                }

                @Override
                public void onFailure(Call<TitleModel> call, Throwable t) {
                    Log.d(TAG, "title: " + t.toString());
                    onReplyDone();
                }
            });

            mApiManagerImp.fetchVolunteerField().enqueue(new Callback<VolunteerFieldModel>() {
                @Override
                public void onResponse(Call<VolunteerFieldModel> call, Response<VolunteerFieldModel> response) {
                    VolunteerFieldModel volunteerFieldModel = response.body();
                    if (volunteerFieldModel != null && volunteerFieldModel.getVolunteerFieldData() != null) {
                        for (int i = 0; i < volunteerFieldModel.getVolunteerFieldData().size(); i++) {
                            mVolunteerArrayList.add(volunteerFieldModel.getVolunteerFieldData().get(i).getVfieldname());
                        }
                    }
                    onReplyDone();
                }

                @Override
                public void onFailure(Call<VolunteerFieldModel> call, Throwable t) {
                    Log.d(TAG, "volunteer field: " + t.toString());
                    onReplyDone();
                }
            });

            // the state names; nglga is asked by name
            mApiManagerImp.fetchStates().enqueue(new Callback<StateModel>() {
                @Override
                public void onResponse(Call<StateModel> call, Response<StateModel> response) {
                    StateModel stateModel = response.body();
                    if (stateModel != null && stateModel.getStateData() != null) {
                        for (int i = 0; i < stateModel.getStateData().size(); i++) {
                            mStateArrayList.add(stateModel.getStateData().get(i).getStatename());
                        }
                    }
                    onReplyDone();
                }

                @Override
                public void onFailure(Call<StateModel> call, Throwable t) {
                    Log.d(TAG, "states: " + t.toString());
                    onReplyDone();
                }
            });

            // the admin devices; FragmentContainerActivity offers them the admin login
            mApiManagerImp.getIMEINumber().enqueue(new Callback<ImeiNumberModel>() {
                @Override
                public void onResponse(Call<ImeiNumberModel> call, Response<ImeiNumberModel> response) {
                    // The model is stored only when a body arrived; an empty or failed reply makes
                    // this code leave DataManager's stored value alone.
                    if (response.body() != null) {
                        DataManager.getInstance().setImeiNumberModel(response.body());
                    }
                    onReplyDone();
                }

                @Override
                public void onFailure(Call<ImeiNumberModel> call, Throwable t) {
                    Log.d(TAG, "admin devices: " + t.toString());
                    onReplyDone();
                }
            });
            // The result is unused; the callbacks carry the outcome, not onPostExecute.
            return null;
        }
    }
}
