/*
 * Builds the home screen: a header with a logo, three text lines and an auto-swiping image banner,
 * above a list fragment. On start it requests a PDF address into the static PDFUrl. It then either
 * fetches the header from the server, stores it in the header database and sets the cache flag,
 * or, with no network, rebuilds the banner and shared settings from the newest stored row. Both
 * header paths copy the same values into PrefsManager and the DataManager singleton. The banner
 * timer is created by whichever path runs and is cancelled in onDestroy.
 */
package com.telrevia.boot2.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.HttpResponseCache;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.adapter.TopBannerAdapter;
import com.telrevia.boot2.activities.database.HeaderDatabaseHelper;
import com.telrevia.boot2.activities.fragment.HomeListFragment;
import com.telrevia.boot2.activities.model.HeaderBean;
import com.telrevia.boot2.activities.model.RestModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.rest.ApiServices;
import com.telrevia.boot2.activities.utils.CacheManager;
import com.telrevia.boot2.activities.utils.Constant;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.PrefsManager;
import com.telrevia.boot2.activities.utils.UIUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeActivity extends AppCompatActivity implements HomeListFragment.OnFragmentSwitchListener {
    private HomeListFragment mHomeListFragment = new HomeListFragment();
    private static String TAG = "HomeActivity";
    private ApiManagerImp mApiManagerImp;
    private HeaderDatabaseHelper mHeaderDatabaseHelper;
    private SearchView mSearchView;
    private TextView mTopText, mMiddleText, mBottomText;
    private LinearLayout mBannerLayout;
    private HeaderBean headerBean;
    private ViewPager mAddBanner;
    private ImageView mBannerImage, mImage;
    private FragmentManager mFragementMannager;
    private Boolean mIsFirstHeader = false;
    // the banner's auto-swipe timer, cancelled when the screen is destroyed
    private Timer mSwipeTimer;
    /**
     * Static, so the banner position and page count outlive this activity instance and are shared
     * by every HomeActivity; the update runnable resets currentPage to 0 once it reaches
     * NUM_PAGES.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    private PrefsManager mPrefsManager;
    private CacheManager mCacheManager;
    /**
     * Written only by the PDF request's success callback below; it keeps the single-space starting
     * value until then, or if that request fails or returns no body.
     */
    public static  String PDFUrl = " ";


    /**
     * Must run before the header logic in onCreate, because it creates mCacheManager and
     * mHeaderDatabaseHelper, which the offline branch reads straight away.
     */
    void initUI(){
        mCacheManager = new CacheManager(this);
        mBannerLayout = (LinearLayout)findViewById(R.id.header_layout);
        mTopText = (TextView) findViewById(R.id.name_placeholder1);
        mMiddleText = (TextView)findViewById(R.id.name_placeholder2);
        mBottomText = (TextView)findViewById(R.id.name_placeholder3);
        mImage = (ImageView)findViewById(R.id.header_image);
        mAddBanner = (ViewPager)findViewById(R.id.top_Banner);

        mFragementMannager = getSupportFragmentManager();
        // a recreated screen gets its list fragment back from the fragment manager
        if (mFragementMannager.findFragmentById(R.id.fragment_container) == null) {
            FragmentTransaction transaction = mFragementMannager.beginTransaction();
            transaction.add(R.id.fragment_container,mHomeListFragment);
            transaction.commit();
        }
        mHeaderDatabaseHelper = new HeaderDatabaseHelper(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Created before the PDF request below, which calls getPDFUrl on it.
        mApiManagerImp = new ApiManagerImp(this);
        mPrefsManager = new PrefsManager(this);
        // The task's background step only enqueues the call and returns at once; the result
        // arrives later in the Retrofit callback, independent of the header path.
        new FetchPDFUrlAsynk().execute();

        initUI();

        // The network check picks the path once per creation: online fetches fresh data; offline
        // uses stored data only if an earlier successful fetch set the cache flag, and otherwise
        // asks the user to leave.
        if (UIUtils.isNetworkAvailable(this)){
            new FetchHeaderAsynk().execute();
        }else{
            if (mCacheManager.getHeader()){
                headerBean = new HeaderBean();
                // Rows are only appended, so the last one is the newest header.
                // mCacheManager.getHeader() returning true is the only guard that a row exists.
                ArrayList<HeaderBean.ApplicationparametersData> headers = mHeaderDatabaseHelper.getAllHeaders();
                headerBean.setApplicationparametersData(headers.get(headers.size() - 1));
                int i = 0;
                for (i = 0; i < headerBean.getApplicationparametersData().getImagePlaceholder().size(); i++) {
                }
                // Each toString here requires the stored field to be non-null, or the offline
                // start throws; only preferences, DataManager values and the banner are restored
                // on this path, while the text lines and logo are set only on the network path.
                mPrefsManager.setLikeCount(headerBean.getApplicationparametersData().getTotalLikes().toString());
                mPrefsManager.setFaceBook(headerBean.getApplicationparametersData().getFacebookWebView().toString());
                mPrefsManager.setYoutube(headerBean.getApplicationparametersData().getYoutubeWebView().toString());
                mPrefsManager.setTwitter(headerBean.getApplicationparametersData().getTwitterWebView().toString());
                mPrefsManager.setInstagram(headerBean.getApplicationparametersData().getInstagramWebView().toString());
                mPrefsManager.setJoinUsCounter(headerBean.getApplicationparametersData().getJoin_counter().toString());

                DataManager.getInstance().setManifesto_pdf_url(headerBean.getApplicationparametersData().getManifesto_pdf_url());
                DataManager.getInstance().setTerm_and_condition_url(headerBean.getApplicationparametersData().getTerm_and_condition_url());
                DataManager.getInstance().setJoinCounter(headerBean.getApplicationparametersData().getJoin_counter());
                // Same banner setup as the network path, fed from the stored row.
                if (mAddBanner != null && headerBean.getApplicationparametersData().getImagePlaceholder() != null) {
                    mAddBanner.setAdapter(new TopBannerAdapter(HomeActivity.this, headerBean.getApplicationparametersData(), 0));
                    final float density = getResources().getDisplayMetrics().density;
                    // The page count is the number of placeholder images, e.g. 3 images give pages
                    // 0, 1 and 2.
                    NUM_PAGES = headerBean.getApplicationparametersData().getImagePlaceholder().size();

                    // Auto start of viewpager
                    final Handler handler = new Handler();
                    final Runnable Update = new Runnable() {
                        public void run() {
                            // The wrap happens before the post-increment: with 3 pages the ticks
                            // show 0, 1 and 2, then currentPage reaches 3, resets to 0 and page 0
                            // shows again.
                            if (currentPage == NUM_PAGES) {
                                currentPage = 0;
                            }
                            mAddBanner.setCurrentItem(currentPage++, true);
                        }
                    };
                    // First swipe after 3 seconds, then every 11 seconds; a TimerTask runs on the
                    // timer's own thread, so it posts to the Handler, which is bound to the main
                    // thread that created it, before touching the ViewPager.
                    mSwipeTimer = new Timer();
                    mSwipeTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(Update);
                        }
                    }, 3000, 11000);
                }
            }else{
                // With no network and no stored header there is nothing to show, so both buttons
                // close the activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                builder.setMessage("No Internet Connection!")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                builder.setCancelable(true);
                                finish();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        })
                        .show();
            }
        }



        try {
            File httpCacheDir = new File(getCacheDir(), "http");
            // Installs a platform response cache of 10485760 bytes for HttpURLConnection traffic,
            // in an http folder inside the app cache directory; a failed install is only logged
            // and the screen carries on without it.
            long httpCacheSize = 10 * 1024 * 1024; // 10 MiB
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            Log.i(TAG, "HTTP response cache installation failed:" + e);
        }
    }

    /**
     * Only shows a long toast with the value's text appended to "display".
     */
    private void switchFragment(Integer value){

        Toast.makeText(HomeActivity.this,"display"+value.toString(),Toast.LENGTH_LONG).show();
    }
    @Override
    public void onFragmentInteraction(String value) {
        Intent in = new Intent(HomeActivity.this,FragmentContainerActivity.class);
        in.putExtra("position",value);
        startActivity(in);
    }

    /**
     * Asynchronous header fetch: onPreExecute shows the progress message on the main thread, and
     * only the Retrofit callbacks hide it, because doInBackground merely enqueues the call and
     * returns null at once.
     */
    class FetchHeaderAsynk extends AsyncTask<Void,Void,Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            DataManager.getInstance().showProgressMessage(HomeActivity.this);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // OkHttp response cache in the app cache directory, sized by Constant.cacheSize; the
            // client is rebuilt on each run, but it uses the same directory, so responses stored
            // by earlier runs remain there for the offline rule below.
            Cache cache = new Cache(HomeActivity.this.getCacheDir(), Constant.cacheSize);

            OkHttpClient client = new OkHttpClient.Builder()
                    .cache(cache)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // Checked for each request on OkHttp's thread; since this task is
                            // started only when onCreate finds a network, the rule applies when
                            // the connection drops between that check and the request.
                            if (!UIUtils.isNetworkAvailable(HomeActivity.this))
                            {
                                // Offline: serve only cached responses, accepting them up to four weeks stale
                                request = request.newBuilder()
                                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 2419200)
                                        .build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.getApiBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiServices apiServices = retrofit.create(ApiServices.class);


            // On Android, Retrofit runs the call in the background and delivers onResponse and
            // onFailure on the main thread, which is why these callbacks can update views
            // directly.
            apiServices.getHeader().enqueue(new Callback<HeaderBean>() {
                @Override
                public void onResponse(Call<HeaderBean> call, Response<HeaderBean> response) {
                    // Hidden first, so an error status (null body) does not leave it showing.
                    DataManager.getInstance().hideProgressMessage();
                    // A null body means no usable header: the progress is hidden and nothing else
                    // changes, so previously stored data is left as it was.
                    headerBean = response.body();
                    if(headerBean != null)
                    {
                        // Each success appends one row, and setting the flag is what lets a later
                        // offline start read the newest row.
                        mHeaderDatabaseHelper.addHeader(headerBean.getApplicationparametersData());
                        mCacheManager.setHeaderData(true);
                        Log.e("33456", headerBean.getApplicationparametersData().toString());
                        String logo = headerBean.getApplicationparametersData().getLogoPlaceholder();
                        Glide.with(getApplicationContext()).load(logo).into(mImage);
                        // get(0) only when there is at least one placeholder image.
                        String bannerImage = headerBean.getApplicationparametersData().getImagePlaceholder() == null || headerBean.getApplicationparametersData().getImagePlaceholder().isEmpty() ? null : headerBean.getApplicationparametersData().getImagePlaceholder().get(0);

                        mPrefsManager.setLikeCount(headerBean.getApplicationparametersData().getTotalLikes().toString());
                        mPrefsManager.setFaceBook(headerBean.getApplicationparametersData().getFacebookWebView().toString());
                        mPrefsManager.setYoutube(headerBean.getApplicationparametersData().getYoutubeWebView().toString());
                        mPrefsManager.setTwitter(headerBean.getApplicationparametersData().getTwitterWebView().toString());
                        mPrefsManager.setInstagram(headerBean.getApplicationparametersData().getInstagramWebView().toString());
                        mPrefsManager.setJoinUsCounter(headerBean.getApplicationparametersData().getJoin_counter().toString());
                        // The profile-edit setting is stored only on this network path.
                        mPrefsManager.setProfileEdit(headerBean.getApplicationparametersData().getEdit_profile().toString());
                        DataManager.getInstance().setManifesto_pdf_url(headerBean.getApplicationparametersData().getManifesto_pdf_url());
                        DataManager.getInstance().setTerm_and_condition_url(headerBean.getApplicationparametersData().getTerm_and_condition_url());
                        DataManager.getInstance().setJoinCounter(headerBean.getApplicationparametersData().getJoin_counter());
                        mTopText.setText(headerBean.getApplicationparametersData().getName1Placeholder());
                        mMiddleText.setText(headerBean.getApplicationparametersData().getName2Placeholder());
                        mBottomText.setText(headerBean.getApplicationparametersData().getName3Placeholder());

                        // no timer for a screen already destroyed: nothing would cancel it
                        if(mAddBanner != null && headerBean.getApplicationparametersData().getImagePlaceholder()!= null && !isDestroyed()){
                            mAddBanner.setAdapter(new TopBannerAdapter(HomeActivity.this,headerBean.getApplicationparametersData(),0));
                            final float density = getResources().getDisplayMetrics().density;
                            // Same page count rule as offline: one banner page per placeholder
                            // image.
                            NUM_PAGES = headerBean.getApplicationparametersData().getImagePlaceholder().size();

                            // Auto start of viewpager
                            final Handler handler = new Handler();
                            final Runnable Update = new Runnable() {
                                public void run() {
                                    if (currentPage == NUM_PAGES) {
                                        currentPage = 0;
                                    }
                                    mAddBanner.setCurrentItem(currentPage++, true);
                                }
                            };
                            // Same 3-second delay and 11-second period as the offline path, with
                            // the Handler again created on the main thread that runs this
                            // callback.
                            mSwipeTimer = new Timer();
                            mSwipeTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(Update);
                                }
                            }, 3000, 11000);
                        }

                    }

                }

                @Override
                public void onFailure(Call<HeaderBean> call, Throwable t) {
                    Log.d("pmt7775",t.toString());
                    DataManager.getInstance().hideProgressMessage();
                    Toast.makeText(HomeActivity.this, R.string.no_internet, Toast.LENGTH_SHORT).show();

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
     * Fetches the PDF address through ApiManagerImp; as in the header task, doInBackground only
     * enqueues. A success with a body stores the address in the static PDFUrl; a failure or null
     * body leaves the previous value.
     */
    class FetchPDFUrlAsynk extends AsyncTask<Void,Void,Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            mApiManagerImp.getPDFUrl().enqueue(new Callback<RestModel>() {
                @Override
                public void onResponse(Call<RestModel> call, Response<RestModel> response) {
                    RestModel restModel = response.body();
                    if (restModel != null){
                        // The toString requires getPdfUrl to be non-null whenever a body is
                        // returned.
                        PDFUrl = restModel.getPdfUrl().toString();
                    }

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
    @Override
    protected void onStop() {
        super.onStop();
        // Flushes the platform response cache installed in onCreate, so its buffered entries are
        // written to disk when the screen stops; if the install failed, getInstalled returns null
        // and nothing happens.
        HttpResponseCache cache = HttpResponseCache.getInstalled();
        if (cache != null) {
            cache.flush();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further banner ticks, which would otherwise keep posting to this screen's
        // ViewPager; the field is null when neither path set up a banner.
        if (mSwipeTimer != null) {
            mSwipeTimer.cancel();
        }
    }
}
