/*
 * Lists notifications in a vertical RecyclerView. With a network it loads them from the server
 * through ApiManagerImp; without one it reads the stored list from NotificationDBHelper. Either
 * path builds a new NotificationAdapter over modelArrayList and attaches it with a new
 * LinearLayoutManager.
 */
package com.telrevia.boot2.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.adapter.NotificationAdapter;
import com.telrevia.boot2.activities.database.NotificationDBHelper;
import com.telrevia.boot2.activities.model.NotificationModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends AppCompatActivity {

    /**
     * The platform Toolbar, used as a plain view and not installed as the action bar; its back
     * icon closes the screen.
     */
    private Toolbar mToolBar;
    private RecyclerView mRecyclerView;
    private NotificationAdapter mNotificationAdapter;
    private ApiManagerImp mApiManagerImp;
    private NotificationDBHelper mNotificationDBHelper;
    /**
     * Starts empty and is replaced wholesale by whichever source loads.
     */
    private ArrayList<NotificationModel> modelArrayList = new ArrayList<>();

    void initUI(){
        mToolBar = (Toolbar)findViewById(R.id.toolbar_notification);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Notification");

        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRecyclerView = (RecyclerView)findViewById(R.id.notification_recycler);
        // Created here, so initUI must run before loadNotification.
        mApiManagerImp = new ApiManagerImp(this);


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // Needed by the offline branch below.
        mNotificationDBHelper = new NotificationDBHelper(this);

        initUI();

        // The source is chosen once per creation; nothing here reloads when the connection
        // returns.
        if (UIUtils.isNetworkAvailable(this)){
            loadNotification();
        }else{
            modelArrayList = mNotificationDBHelper.getNotification();
            mNotificationAdapter = new NotificationAdapter(NotificationActivity.this,modelArrayList,NotificationActivity.this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NotificationActivity.this,LinearLayoutManager.VERTICAL,false);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mNotificationAdapter);
        }


    }


    /**
     * Each call replaces the list, adapter and layout manager instead of updating the existing
     * ones.
     */
    public void loadNotification(){
        mApiManagerImp.getNotification().enqueue(new Callback<List<NotificationModel>>() {
            @Override
            public void onResponse(Call<List<NotificationModel>> call, Response<List<NotificationModel>> response) {
                // The cast relies on the converter producing an ArrayList, which Gson does for a
                // List target; an error status gives a null body, so no adapter is set and the
                // list stays empty on screen.
                modelArrayList = (ArrayList<NotificationModel>) response.body();
                if (modelArrayList != null){
                    mNotificationAdapter = new NotificationAdapter(NotificationActivity.this,modelArrayList,NotificationActivity.this);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NotificationActivity.this,LinearLayoutManager.VERTICAL,false);
                    mRecyclerView.setLayoutManager(linearLayoutManager);
                    mRecyclerView.setAdapter(mNotificationAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<NotificationModel>> call, Throwable t) {

            }
        });
    }
}
