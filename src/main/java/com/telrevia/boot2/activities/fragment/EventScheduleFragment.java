/*
 * Shows a scrollable list of scheduled events, filled from several sources: a full backend fetch
 * that also rewrites the local event table, a keyword search, a search by a picked date, a "now"
 * query, or the stored table when offline or when the All tab is tapped. initUI creates the
 * helpers, looks up the views and wires the tabs, date picker and toolbar. onCreateView then adds
 * the search listener and chooses the first load by network state. A load that yields events
 * replaces the shared list field, builds a new adapter on it and sets it on the RecyclerView with
 * a vertical layout manager. The task-based requests show a progress message in onPreExecute and
 * hide it in the Retrofit callback, because doInBackground returns as soon as the call is queued.
 */
package com.telrevia.boot2.activities.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.adapter.EvenScheduleListAdaptor;
import com.telrevia.boot2.activities.database.EventScheduleDBHelper;
import com.telrevia.boot2.activities.model.EventScheduleBean;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.rest.ApiServices;
import com.telrevia.boot2.activities.utils.CacheManager;
import com.telrevia.boot2.activities.utils.Constant;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.UIUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The host must be a FragmentContainerActivity, because every adapter built here receives the
 * activity cast to that type.
 */
public class EventScheduleFragment extends Fragment {


    /**
     * Bundle keys that newInstance writes and onCreate reads back, so both strings are available
     * again when the system recreates the fragment.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView mListRecycler;
    private LinearLayout mMainLayout;
    private EventScheduleDBHelper mEventScheduleDBHelper;
    private CacheManager mCacheManager;

    private ApiManagerImp mApiManagerImp;
    private TextView mAllTV, mNowTV;
    private EvenScheduleListAdaptor mAdapter;
    TextView date_by_events, dateTV;
    LinearLayout date_by_events_ll;
    private Calendar myCalendar;

    /**
     * Backing list of the current adapter. Each load reassigns it instead of clearing it, so the
     * adapter built alongside it is always replaced as well.
     */
    private ArrayList<EventScheduleBean.EventDatum> mEventScheduleBeanArrayList = new ArrayList();
    Toolbar mToolBar;
    SearchView mEventSearchview;
    /**
     * Last picked date, as yyyy/MM/dd text. FetchEventDateAsynk copies it into its own field when
     * the task is constructed, and it starts as a single space.
     */
    String ChangeDate = " ";
    /**
     * Last submitted search text. FetchEventKeyAsynk copies it into its own field when the task is
     * constructed.
     */
    String mSearchKey = " ";
    /**
     * Holds the body of whichever response arrived last. Every request resets it to an empty bean
     * before queuing, and every response overwrites it, null included.
     */
    private EventScheduleBean eventScheduleBean;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the most that the HTTP cache built in
     * FetchEventListAsynk may keep on disk.
     */
    int cacheSize = 10 * 1024 * 1024;
    //----------this variable for condition selection
    private boolean All = true;
    private boolean First = true;
    private String mParam1;
    private String mParam2;

    public EventScheduleFragment() {
    }

    /**
     * Stores both strings as arguments rather than in fields, so onCreate can read them back after
     * the fragment is recreated.
     */
    public static EventScheduleFragment newInstance(String param1, String param2) {
        EventScheduleFragment fragment = new EventScheduleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before any view or helper is used, since it creates the cache manager, DB helper
     * and API manager and looks up every view. onCreateView calls it first and relies on it to set
     * mEventSearchview.
     */
    void initUI(View rootView) {
        mCacheManager = new CacheManager(getActivity());
        mEventScheduleDBHelper = new EventScheduleDBHelper(getActivity());
        mApiManagerImp = new ApiManagerImp(getContext());


        mToolBar = (Toolbar) rootView.findViewById(R.id.toolbar_schedule);
        mListRecycler = (RecyclerView) rootView.findViewById(R.id.event_list_recycler);
        mToolBar.setBackgroundColor(Color.GRAY);
        mMainLayout = (LinearLayout) rootView.findViewById(R.id.main_layout);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The search view sits inside the toolbar layout, so it is looked up through the toolbar
        // and not the root view.
        mEventSearchview = mToolBar.findViewById(R.id.event_search);
        mToolBar.setTitle("Event Schedule");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

        mAllTV = (TextView) rootView.findViewById(R.id.all);
        mNowTV = (TextView) rootView.findViewById(R.id.now);
        date_by_events_ll = (LinearLayout) rootView.findViewById(R.id.date_by_events_ll);
        date_by_events = (TextView) rootView.findViewById(R.id.date_by_events);
        dateTV = (TextView) rootView.findViewById(R.id.dateTV);


        //-----------for calender---------
        myCalendar = Calendar.getInstance();

        // The picked day is written into myCalendar before the network check, so even offline the
        // next dialog opens on that day. The month arrives zero-based, as Calendar.MONTH expects:
        // picking the third month passes 2, and updateLabel prints it as 03.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (UIUtils.isNetworkAvailable(getActivity())) {
                    updateLabel();
                } else {
                    Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_LONG).show();
                }

            }

        };
        dateTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog opens on the date held in myCalendar. That starts as the current day
                // from Calendar.getInstance and later becomes the last picked one.
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        //-----------------for buttons.................

        mNowTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Now tab only works online. Offline it shows a snackbar and leaves the list
                // and both tab colours as they were.
                if (UIUtils.isNetworkAvailable(getActivity())) {
                    All = false;
                    getNowEventList();
                    mNowTV.setBackgroundResource(R.color.text_dark_pink);
                    mNowTV.setTextColor(Color.WHITE);

                    mAllTV.setBackgroundResource(R.color.white);
                    mAllTV.setTextColor(Color.BLACK);

                } else {
                    Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_LONG).show();
                }

            }
        });

        // All reloads from the local event table instead of the backend, so it shows whatever the
        // last full fetch stored.
        mAllTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                All = true;
                if (UIUtils.isNetworkAvailable(getActivity())) {
                    mEventScheduleBeanArrayList = mEventScheduleDBHelper.getAllEvent();
                    mAdapter = new EvenScheduleListAdaptor(getActivity(), mEventScheduleBeanArrayList, (FragmentContainerActivity) getActivity());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    mListRecycler.setLayoutManager(linearLayoutManager);
                    mListRecycler.setAdapter(mAdapter);
                    // The header shows the month of the first stored event; with none it stays unset.
                    if (!mEventScheduleBeanArrayList.isEmpty()) {
                        String month = UIUtils.timeStampToMonth(mEventScheduleBeanArrayList.get(0).getStarttime());
                        dateTV.setText(month);
                    }
                } else {
                    // Offline, the table is read only when the cache manager's getEvent returns
                    // true. Otherwise the list stays as it is, but the tab colours below still
                    // switch to All.
                    if (mCacheManager.getEvent()) {
                        mEventScheduleBeanArrayList = mEventScheduleDBHelper.getAllEvent();
                        mAdapter = new EvenScheduleListAdaptor(getActivity(), mEventScheduleBeanArrayList, (FragmentContainerActivity) getActivity());
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        mListRecycler.setLayoutManager(linearLayoutManager);
                        mListRecycler.setAdapter(mAdapter);
                        if (!mEventScheduleBeanArrayList.isEmpty()) {
                            String month = UIUtils.timeStampToMonth(mEventScheduleBeanArrayList.get(0).getStarttime());
                            dateTV.setText(month);
                        }
                    }
                }
                // The All tab is highlighted whichever branch ran, even if nothing was loaded.
                mAllTV.setBackgroundResource(R.color.text_dark_pink);
                mAllTV.setTextColor(Color.WHITE);

                mNowTV.setBackgroundResource(R.color.white);
                mNowTV.setTextColor(Color.BLACK);

            }
        });


    }


    /**
     * Formats with a fixed pattern and the UK locale, so digits and separators do not follow the
     * device language. The text on dateTV is read back into ChangeDate before the task is created,
     * because FetchEventDateAsynk copies ChangeDate when it is constructed.
     */
    private void updateLabel() {
        String myFormat = "yyyy/MM/dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.UK);
        dateTV.setText(sdf.format(myCalendar.getTime()));

        ChangeDate = dateTV.getText().toString();
        new FetchEventDateAsynk().execute();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is made with the plain constructor, so both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_event_schedule, container, false);
        // Called before the search listener is set below, because initUI is what assigns
        // mEventSearchview.
        initUI(rootView);

        mEventSearchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Stored before the task is created, because the task captures mSearchKey in its
                // field initializer.
                mSearchKey = newText.toString();
                if (UIUtils.isNetworkAvailable(getActivity())) {
                    // A new task object is made for each submit, since an AsyncTask instance can
                    // be executed only once.
                    new FetchEventKeyAsynk().execute();
                } else {
                    Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_LONG).show();
                }
                // Returning false leaves the submit to the SearchView's own default handling as
                // well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {


                // Typing alone starts no search; only a submit does.
                return false;
            }
        });

        // When online, the list, the month header and the stored table come from the backend.
        if (UIUtils.isNetworkAvailable(getActivity())) {
            // The progress message this task shows is hidden in its Retrofit callback, after the
            // list, header and table are set.
            new FetchEventListAsynk().execute();

        } else {
            // Offline, the stored table is shown only when getEvent returns true. It is also
            // published to DataManager, as the online fetch does, but the All tab does not publish
            // it.
            if (mCacheManager.getEvent()) {
                mEventScheduleBeanArrayList = mEventScheduleDBHelper.getAllEvent();
                DataManager.getInstance().setEventDatumArrayList(mEventScheduleBeanArrayList);
                mAdapter = new EvenScheduleListAdaptor(getActivity(), mEventScheduleBeanArrayList, (FragmentContainerActivity) getActivity());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                mListRecycler.setLayoutManager(linearLayoutManager);
                mListRecycler.setAdapter(mAdapter);
                if (!mEventScheduleBeanArrayList.isEmpty()) {
                    String date = UIUtils.timeStampToMonth(mEventScheduleBeanArrayList.get(0).getStarttime());
                    dateTV.setText(date);
                }
            }

        }


        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void onButtonPressed(Uri uri) {

    }


    /**
     * Searches the backend by keyword. The key is copied from mSearchKey when the task object is
     * created, so a later submit does not change a request that is already running.
     */
    class FetchEventKeyAsynk extends AsyncTask<Void, Void, Void> {
        String key = mSearchKey;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the request is queued; both callbacks hide it, including the early
            // return for a null body or a detached fragment.
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            eventScheduleBean = new EventScheduleBean();
            // enqueue returns at once, and Retrofit delivers its callbacks on the Android main
            // thread. So doInBackground finishes before any response arrives, and the view updates
            // below run on the UI thread.
            mApiManagerImp.getEventKey(key).enqueue(new Callback<EventScheduleBean>() {
                @Override
                public void onResponse(Call<EventScheduleBean> call, Response<EventScheduleBean> response) {
                    eventScheduleBean = response.body();
                    // An error status has no body, and a left screen has no list to fill.
                    if (getActivity() == null || eventScheduleBean == null) {
                        DataManager.getInstance().hideProgressMessage();
                        return;
                    }
                    // An empty result leaves the previous list on screen and only shows a toast.
                    if (eventScheduleBean.getEventData().size() == 0) {
                        Toast.makeText(getActivity(), "No record Found", Toast.LENGTH_LONG).show();
                    } else {
                        // The cast relies on the parsed list being an ArrayList, which is what
                        // Gson builds for a List field by default.
                        mEventScheduleBeanArrayList = (ArrayList<EventScheduleBean.EventDatum>) eventScheduleBean.getEventData();
                        mAdapter = new EvenScheduleListAdaptor(getActivity(), mEventScheduleBeanArrayList, (FragmentContainerActivity) getActivity());
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        mListRecycler.setLayoutManager(linearLayoutManager);
                        mListRecycler.setAdapter(mAdapter);

                    }
                    DataManager.getInstance().hideProgressMessage();
                }

                @Override
                public void onFailure(Call<EventScheduleBean> call, Throwable t) {
                    // On a transport failure the progress message is hidden first, and the toast
                    // is skipped once the fragment has no activity.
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
     * Same flow as the keyword search, but it sends the date text copied from ChangeDate when the
     * task object is created.
     */
    class FetchEventDateAsynk extends AsyncTask<Void, Void, Void> {
        String date = ChangeDate;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            eventScheduleBean = new EventScheduleBean();
            // The request is queued, not run here, so this method returns null straight away and
            // onPostExecute runs before the callback.
            mApiManagerImp.getEventDate(date).enqueue(new Callback<EventScheduleBean>() {
                @Override
                public void onResponse(Call<EventScheduleBean> call, Response<EventScheduleBean> response) {
                    eventScheduleBean = response.body();
                    // An error status has no body, and a left screen has no list to fill.
                    if (getActivity() == null || eventScheduleBean == null) {
                        DataManager.getInstance().hideProgressMessage();
                        return;
                    }
                    if (eventScheduleBean.getEventData().size() == 0) {
                        Toast.makeText(getActivity(), "No record Found", Toast.LENGTH_LONG).show();
                    } else {
                        mEventScheduleBeanArrayList = (ArrayList<EventScheduleBean.EventDatum>) eventScheduleBean.getEventData();
                        mAdapter = new EvenScheduleListAdaptor(getActivity(), mEventScheduleBeanArrayList, (FragmentContainerActivity) getActivity());
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        mListRecycler.setLayoutManager(linearLayoutManager);
                        mListRecycler.setAdapter(mAdapter);
                    }
                    DataManager.getInstance().hideProgressMessage();
                }

                @Override
                public void onFailure(Call<EventScheduleBean> call, Throwable t) {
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
     * Queries the current events through mApiManagerImp with no task and no progress message of
     * its own. It replaces the list even with an empty result, and it leaves the header,
     * DataManager and the stored table untouched.
     */
    private void getNowEventList() {
        eventScheduleBean = new EventScheduleBean();
        mApiManagerImp.getNowEventDate().enqueue(new Callback<EventScheduleBean>() {
            @Override
            public void onResponse(Call<EventScheduleBean> call, Response<EventScheduleBean> response) {
                eventScheduleBean = response.body();
                // An error status has no body, and a left screen has no list to fill.
                if (getActivity() == null || eventScheduleBean == null) {
                    DataManager.getInstance().hideProgressMessage();
                    return;
                }
                // No empty check here, so an empty body gives an empty list rather than a toast.
                mEventScheduleBeanArrayList = (ArrayList<EventScheduleBean.EventDatum>) eventScheduleBean.getEventData();
                mAdapter = new EvenScheduleListAdaptor(getActivity(), mEventScheduleBeanArrayList, (FragmentContainerActivity) getActivity());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                mListRecycler.setLayoutManager(linearLayoutManager);
                mListRecycler.setAdapter(mAdapter);
                DataManager.getInstance().hideProgressMessage();
            }

            @Override
            public void onFailure(Call<EventScheduleBean> call, Throwable t) {
                DataManager.getInstance().hideProgressMessage();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * The full fetch. It builds its own OkHttp client and Retrofit service on each run instead of
     * using mApiManagerImp, so this is the only request here that goes through the disk cache and
     * the offline interceptor.
     */
    class FetchEventListAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // HTTP cache in the app's cache directory
            Cache cache = new Cache(getContext().getCacheDir(), cacheSize);

            //--------offline cache------
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .cache(cache)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // The network state is checked again for each request, not just when
                            // the task starts. Offline, only-if-cached makes OkHttp answer from
                            // the cache alone, with an error response when nothing usable is
                            // stored. max-stale then accepts cached copies up to 60 * 60 * 24 * 28
                            // = 2,419,200 seconds, which is 28 days, past their expiry.
                            if (!UIUtils.isNetworkAvailable(getActivity())) {
                                int maxStale = 60 * 60 * 24 * 28; // off-line cache available 4 weeks

                                request = request.newBuilder()
                                        .header("Cache-Control", "public, only-if-cached" +
                                                ", max-stale=" + maxStale)
                                        .build();
                            }
                            // Online, the request passes unchanged, so the server's own cache
                            // headers decide what is stored.
                            return chain.proceed(request);
                        }
                    })
                    .build();

            // The base URL comes from Constant, and the Gson converter turns the body into an
            // EventScheduleBean.
            ApiServices service = new Retrofit.Builder()
                    .baseUrl(Constant.getApiBaseUrl())
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(ApiServices.class);


            eventScheduleBean = new EventScheduleBean();
            service.getEvents().enqueue(new Callback<EventScheduleBean>() {
                @Override
                public void onResponse(Call<EventScheduleBean> call, Response<EventScheduleBean> response) {
                    // An error response, including the cache miss the interceptor can cause
                    // offline, has a null body and takes the early return below.
                    eventScheduleBean = response.body();
                    // An error status has no body, and a left screen has no list to fill.
                    if (getActivity() == null || eventScheduleBean == null) {
                        DataManager.getInstance().hideProgressMessage();
                        return;
                    }


                    mEventScheduleBeanArrayList = (ArrayList<EventScheduleBean.EventDatum>) eventScheduleBean.getEventData();
                    // The list is published to the DataManager singleton, as the offline start
                    // does from the table.
                    DataManager.getInstance().setEventDatumArrayList(mEventScheduleBeanArrayList);
                    mAdapter = new EvenScheduleListAdaptor(getActivity(), mEventScheduleBeanArrayList, (FragmentContainerActivity) getActivity());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    mListRecycler.setLayoutManager(linearLayoutManager);
                    mListRecycler.setAdapter(mAdapter);

                    // The header is set to the month of the first event in the response; with
                    // no events it stays unset.
                    if (!mEventScheduleBeanArrayList.isEmpty()) {
                        String date = UIUtils.timeStampToMonth(mEventScheduleBeanArrayList.get(0).getStarttime());
                        dateTV.setText(date);
                    }


                    // The progress message is hidden before the table is rewritten. The writes
                    // then run on the main thread inside this callback.
                    DataManager.getInstance().hideProgressMessage();
                    // Clearing first makes the table hold exactly this response, with no copies of
                    // earlier fetches. The All tab and the offline start read it back. Events are
                    // added one call each, in response order.
                    mEventScheduleDBHelper.clearevent();
                    for (int i = 0; i < mEventScheduleBeanArrayList.size(); i++) {
                        mEventScheduleDBHelper.addEventData(mEventScheduleBeanArrayList.get(i));
                    }

                }

                @Override
                public void onFailure(Call<EventScheduleBean> call, Throwable t) {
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
