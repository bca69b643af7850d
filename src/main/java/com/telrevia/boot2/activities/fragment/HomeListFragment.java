/*
 * Builds the home screen: a three-column grid of menu icons that a search field filters, and an
 * advertisement banner ViewPager that pages itself on a timer. initUI binds the views and builds
 * the icon list from two string arrays and a drawable table. onCreateView attaches the grid and
 * fills the banner from the AddBar table, and when online it calls fetchAddBar, which downloads
 * the banner data, rewrites the table and rebuilds the banner. Each banner build uses the static
 * NUM_PAGES and currentPage counters and gets its timer from newSwipeTimer, so a fragment runs at
 * most one swipe timer, and onDestroyView cancels it. The host activity must implement
 * OnFragmentSwitchListener.
 */
package com.telrevia.boot2.activities.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.NotificationActivity;
import com.telrevia.boot2.activities.adapter.HomeListRecyclerAdapter;
import com.telrevia.boot2.activities.adapter.SlidingImage_Adapter;
import com.telrevia.boot2.activities.database.AddBarDBHelper;
import com.telrevia.boot2.activities.model.AddBarModel;
import com.telrevia.boot2.activities.model.IconModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.rest.ApiServices;
import com.telrevia.boot2.activities.utils.CacheLoader;
import com.telrevia.boot2.activities.utils.CacheManager;
import com.telrevia.boot2.activities.utils.Constant;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.UIUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeListFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Both counters are static, so they are shared by every instance and outlive the view. A
     * rebuilt banner keeps paging from the currentPage left by the previous one.
     */
    private static int NUM_PAGES = 0;
    private static int currentPage = 0;

    private String mParam1;
    private String mParam2;
    private RecyclerView mRecyclerView;
    private String [] iconTitle;
    private String [] iconImage;
    private ArrayList<IconModel> iconList = new ArrayList<>();
    private HomeListRecyclerAdapter adapter;
    private int [] iconImagePath;
    private ViewPager mAddBanner;
    private Integer mAddPosition = 0;
    /**
     * Starts empty. It is filled from the table in onCreateView and replaced whole by a server
     * reply.
     */
    private AddBarModel mAddBarModel = new AddBarModel();
    private ApiManagerImp mApiManagerImp;

    private EditText mSearchEdittxt;

    private TextView mToolBarMsg;

    private ImageView mArletImg;

    private ImageView mSearchImg;

    private ImageView mUpdateImg;

    private RelativeLayout mMainLayout;

    private CacheManager mCacheManager;

    private AddBarDBHelper mAddBarDBHelper;

    private ImageView mRefresh;

    private ImageView mNotification;

    // the banner's running swipe timer, cancelled when another replaces it or the view goes
    private Timer mSwipeTimer;




    void initUI(View view){

        mCacheManager = new CacheManager(getActivity());

        mAddBarDBHelper = new AddBarDBHelper(getActivity());

        mMainLayout = (RelativeLayout)view.findViewById(R.id.main_layout_container);

        mApiManagerImp = new ApiManagerImp(getContext());

        mToolBarMsg = (TextView)view.findViewById(R.id.tool_bar_msg);

        mSearchImg = (ImageView)view.findViewById(R.id.search_button);

        mSearchEdittxt = (EditText)view.findViewById(R.id.search_edittext);

        mAddBanner = (ViewPager)view.findViewById(R.id.addBanner);

        mRefresh = (ImageView)view.findViewById(R.id.refresh_icon);

        mNotification = (ImageView)view.findViewById(R.id.notification_button);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.menu_recycler);

        iconTitle = getResources().getStringArray(R.array.icon_title);

        iconImage = getResources().getStringArray(R.array.icon_pics);

        // Positions must line up with the icon_title and icon_pics arrays, because the loop below
        // pairs entry i of all three. There are 21 drawables here.
        iconImagePath = new int[]{
                R.drawable.our_policy,
                R.drawable.meet_our_team,
                R.drawable.our_policy_video,
                R.drawable.vote,
                R.drawable.join_us,
                R.drawable.news,
                R.drawable.aboutus,
                R.drawable.facebook,
                R.drawable.youtube,
                R.drawable.donate,
                R.drawable.social_feeds,
                R.drawable.event_schedule,
                R.drawable.volunteer,
                R.drawable.my_profile,
                R.drawable.faq,
                R.drawable.e_flyer,
                R.drawable.online_tools,
                R.drawable.policy_forum,
                R.drawable.feedback,
                R.drawable.share,
                R.drawable.help_desk,
        };

        // A fresh list is built on every view creation, so a recreated view does not show each
        // icon twice.
        iconList = new ArrayList<>();

        // The bound is the title count, so icon_pics and this drawable table each need at least
        // that many entries, or an ArrayIndexOutOfBoundsException is thrown.
        for(int i = 0; i < iconTitle.length; i++){

            IconModel model = new IconModel();

            model.setIconImage(iconImage[i]);

            model.setIconTitle(iconTitle[i]);

            model.setIcon(iconImagePath[i]);

            iconList.add(model);
        }

    }


    private OnFragmentSwitchListener mListener;

    public HomeListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeListFragment.
     */
    public static HomeListFragment newInstance(String param1, String param2) {
        HomeListFragment fragment = new HomeListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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

        View view = inflater.inflate(R.layout.fragment_home_list, container, false);

        initUI(view);

        // The adapter is handed this fragment and the main layout along with the icon list.
        adapter = new HomeListRecyclerAdapter(iconList, getContext(),this, mMainLayout);

        // Three columns, so the 21 icons fill 7 rows.
        RecyclerView.LayoutManager layoutManager =
                new GridLayoutManager(getContext(),3);

        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(adapter);

        // search: the icon shows the field, and typing filters the menu
        mSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchEdittxt.setVisibility(View.VISIBLE);
            }
        });
        mSearchEdittxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change re-filters with the whole current text rather than with the typed
                // difference.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // With a network, the banner is built from rows already in the database until fetchAddBar
        // brings fresh data. Without a network, the cache flag decides whether those rows are used.
        if(UIUtils.isNetworkAvailable(getActivity())) {

            // enqueue returns at once, so the table read on the next line still sees the rows
            // stored by an earlier fetch. The reply comes later on the main thread and rebuilds
            // the banner.
            fetchAddBar();

            mAddBarModel.setAddBar(mAddBarDBHelper.getAllAddBar());

            if (mAddBanner != null && mAddBarModel.getAddBar() != null) {
                mAddBanner.setAdapter(new SlidingImage_Adapter(getActivity(), (ArrayList<AddBarModel.AddBar>)mAddBarModel.getAddBar()));

                final float density = getResources().getDisplayMetrics().density;


                // The page count drives the wrap-around in Update. For example, with 4 items the
                // pages shown are 0, 1, 2, 3, then 0 again.
                NUM_PAGES = mAddBarModel.getAddBar().size();

                // Auto start of viewpager
                final Handler handler = new Handler();
                final Runnable Update = new Runnable() {
                    public void run() {
                        // After page 3 of 4 is shown, currentPage is 4, which equals NUM_PAGES, so
                        // it resets to 0 before the next swipe.
                        if (currentPage == NUM_PAGES) {
                            currentPage = 0;
                        }
                        // The true flag makes each page change scroll smoothly. The post-increment
                        // shows the current page and then advances the counter.
                        mAddBanner.setCurrentItem(currentPage++, true);
                    }
                };
                // The first swipe comes after 3 seconds, then one every 11 seconds. TimerTask runs
                // on the timer's own thread, so it posts to a Handler created on the main thread,
                // and setCurrentItem then runs on the UI thread. Each pass through this code
                // replaces the running Timer, and onDestroyView cancels it.
                Timer swipeTimer = newSwipeTimer();
                swipeTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(Update);
                    }
                }, 3000, 11000);

            }
        }
    // fetch add data from cache
        else if(mCacheManager.getAdd_Data()){

            mAddBarModel.setAddBar(mAddBarDBHelper.getAllAddBar());

            if (mAddBanner != null && mAddBarModel.getAddBar() != null) {
                mAddBanner.setAdapter(new SlidingImage_Adapter(getActivity(), (ArrayList<AddBarModel.AddBar>)mAddBarModel.getAddBar()));

                final float density = getResources().getDisplayMetrics().density;


                NUM_PAGES = mAddBarModel.getAddBar().size();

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
                Timer swipeTimer = newSwipeTimer();
                swipeTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(Update);
                    }
                }, 3000, 11000);
            }

        }

        // set refresh click
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // check network
                if(UIUtils.isNetworkAvailable(getActivity())) {

                    DataManager.getInstance().showProgressMessage(getActivity());


                    // Only a CacheLoader is created here, after the progress message is shown.
                    // Without a network, nothing is loaded and a Snackbar says so.
                    new CacheLoader(getActivity());


                }else{
                    Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_LONG).show();
                }


            }
        });

        // notifications
        mNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens NotificationActivity on top of the host activity.
                startActivity(new Intent(getActivity(), NotificationActivity.class));
            }
        });

        return view;
    }

    /** Cancels the banner's running swipe timer, if any, and returns its replacement. */
    private Timer newSwipeTimer() {
        // A cancelled Timer cannot take new tasks, so the old one is stopped and a new one is
        // made. This keeps two timers from swiping the same banner.
        if (mSwipeTimer != null) {
            mSwipeTimer.cancel();
        }
        mSwipeTimer = new Timer();
        return mSwipeTimer;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the timer thread would keep posting page changes to a banner whose view
        // has been destroyed. The field is cleared so that a later newSwipeTimer starts from
        // nothing.
        if (mSwipeTimer != null) {
            mSwipeTimer.cancel();
            mSwipeTimer = null;
        }
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here makes a host that does not implement the interface fail when the fragment
        // is attached, not later at the first switch.
        if (context instanceof OnFragmentSwitchListener) {
            mListener = (OnFragmentSwitchListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentSwitchListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a switchFragment call after detach does nothing instead of reaching the
        // old activity.
        mListener = null;
    }

    /**
     * Forwards the screen name to the host activity. It does nothing while the fragment is
     * detached.
     */
    public void switchFragment(String screen) {
        if (mListener != null) {
            mListener.onFragmentInteraction(screen);
        }
    }

    public interface OnFragmentSwitchListener {
        public void onFragmentInteraction(String screen);
    }

    public void onButtonPressed(Uri uri) {
    }



    /**
     * Downloads the banner data and stores it for offline use, then rebuilds the banner if the
     * view still exists.
     */
    public void fetchAddBar(){

        // The HTTP responses are cached on disk in the app's cache directory, up to
        // Constant.cacheSize bytes. This client and its Retrofit instance are built fresh on every
        // call and are separate from ApiManagerImp.
        Cache cache = new Cache(getContext().getCacheDir(), Constant.cacheSize);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cache(cache)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.getApiBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices mServices = retrofit.create(ApiServices.class);

        mServices.getAddBarData().enqueue(new Callback<AddBarModel>() {
            @Override
            public void onResponse(Call<AddBarModel> call, Response<AddBarModel> response) {

                // An error status has no body: the banner and the cache flag stay as they are.
                // Otherwise the cache flag is set before the items are checked.
                if (response.body() == null) {
                    return;
                }
                mAddBarModel = response.body();

                // set cache
                mCacheManager.setAddBarData(true);

                if (mAddBanner != null && mAddBarModel.getAddBar() != null) {

                    // The table is cleared before the rows are inserted, so it mirrors this reply
                    // exactly.
                    mAddBarDBHelper.clearAddBar();
                    for(int i = 0; i < mAddBarModel.getAddBar().size(); i++){

                        // Stores every item in place of the earlier ones, so the cached branch of
                        // onCreateView can rebuild the banner without a network.
                        mAddBarDBHelper.addAddBar(mAddBarModel.getAddBar().get(i));
                    }
                    // the user left before the reply came: there is no banner to fill
                    if (getView() == null) {
                        return;
                    }
                    // The new adapter replaces the one built from the table in onCreateView.
                    mAddBanner.setAdapter(new SlidingImage_Adapter(getActivity(), (ArrayList<AddBarModel.AddBar>)mAddBarModel.getAddBar()));

                    final float density = getResources().getDisplayMetrics().density;


                    // currentPage is not reset, so a shorter list can start paging from a higher
                    // number than it holds.
                    NUM_PAGES = mAddBarModel.getAddBar().size();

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
                    Timer swipeTimer = newSwipeTimer();
                    swipeTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(Update);
                        }
                    }, 3000, 11000);
                }

            }

            // A failure leaves the table, the flag and the banner unchanged and shows no message.
            @Override
            public void onFailure(Call<AddBarModel> call, Throwable t) {

            }
        });


    }

    /**
     * Requests the banner data through ApiManagerImp instead of a fresh client. It does not touch
     * the table or the cache flag, and its timer starts after 30 seconds and then swipes every 9
     * seconds.
     */
    class  fetchAddAsynk extends AsyncTask{

        @Override
        protected Object doInBackground(Object[] params) {


            mApiManagerImp.getAddBarData().enqueue(new Callback<AddBarModel>() {
                @Override
                public void onResponse(Call<AddBarModel> call, Response<AddBarModel> response) {

                    // an error status has no body; with no view there is no banner to fill
                    if (response.body() == null || getView() == null) {
                        return;
                    }
                    mAddBarModel = response.body();

                    if (mAddBanner != null && mAddBarModel.getAddBar() != null) {
                        mAddBanner.setAdapter(new SlidingImage_Adapter(getActivity(), (ArrayList<AddBarModel.AddBar>)mAddBarModel.getAddBar()));

                        final float density = getResources().getDisplayMetrics().density;


                        NUM_PAGES = mAddBarModel.getAddBar().size();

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
                        Timer swipeTimer = newSwipeTimer();
                        swipeTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(Update);
                            }
                        }, 30000, 9000);
                    }

                }

                @Override
                public void onFailure(Call<AddBarModel> call, Throwable t) {

                }
            });


            // Returns as soon as the call is queued, and the banner is built later in onResponse.
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);


        }

    }


}
