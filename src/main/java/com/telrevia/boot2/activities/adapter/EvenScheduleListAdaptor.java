/*
 * Shows a list of event schedule entries, one row each with title, start and end time and
 * location, and handles two kinds of tap per row. Tapping the row builds an event detail fragment
 * from that entry and hands it to the hosting FragmentContainerActivity through switchFragment.
 * Tapping the location part opens MapsActivity with the entry's coordinates, but only when the
 * network is up. The list passed to the constructor is read on every bind and click, and its size
 * drives getItemCount.
 */
package com.telrevia.boot2.activities.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.MapsActivity;
import com.telrevia.boot2.activities.fragment.EventDetailFragment;
import com.telrevia.boot2.activities.model.EventScheduleBean;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.PrefsManager;
import com.telrevia.boot2.activities.utils.UIUtils;

import java.util.ArrayList;

public class EvenScheduleListAdaptor extends RecyclerView.Adapter<EvenScheduleListAdaptor.ViewHolder> {

    /**
     * Used to inflate rows and, in switchFragment, as the host that receives the detail fragment,
     * so only a FragmentContainerActivity context lets a row tap do anything.
     */
    private Context mContext;
    private PrefsManager mPrefsManager;
    private ApiManagerImp mApiManagerImp;
    /**
     * Used for the network check, for both toasts and for starting MapsActivity from a location
     * tap.
     */
    private FragmentContainerActivity mActivity;
    /**
     * Set to each position as it is bound, so it holds the last position bound and not the row a
     * user taps.
     */
    private Integer mPositon;
    private ArrayList<EventScheduleBean.EventDatum> eventScheduleBeanArrayList = new ArrayList<>();



    /**
     * The list is stored as given, not copied, so later changes the caller makes show up once the
     * adapter is notified; the adapter builds its own ApiManagerImp and PrefsManager from the
     * context.
     */
    public EvenScheduleListAdaptor(Context mContext, ArrayList<EventScheduleBean.EventDatum> eventScheduleBeans , FragmentContainerActivity mActivity) {
        this.mContext = mContext;
        this.eventScheduleBeanArrayList = eventScheduleBeans;
        this.mActivity = mActivity;
        mApiManagerImp = new ApiManagerImp(mContext);
        mPrefsManager = new PrefsManager(mContext);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView confereceName, time_tv,end_time_tv, room_tv;
        ImageView mProfileImage;
        LinearLayout mMainLayout,  location_ll ;

        /**
         * Looks up the row views once per inflated row, so binding only sets text and listeners.
         */
        public ViewHolder(View view) {
            super(view);

            confereceName = (TextView) view.findViewById(R.id.conferece_name);
            time_tv = (TextView) view.findViewById(R.id.time_tv);
            end_time_tv = (TextView) view.findViewById(R.id.end_time_tv);
            room_tv = (TextView) view.findViewById(R.id.room_tv);
            mMainLayout = (LinearLayout) view.findViewById(R.id.main_team_layout);
            location_ll = (LinearLayout) view.findViewById(R.id.location_ll);



        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.entity_row_event_schedule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Integer i = position;
        mPositon = position;
        final String descriptionText;
        final String startTiming, endTiming;

        descriptionText = eventScheduleBeanArrayList.get(i).getDescription();
        startTiming = eventScheduleBeanArrayList.get(i).getStarttime();
        endTiming = eventScheduleBeanArrayList.get(i).getEndtime();
        String name = eventScheduleBeanArrayList.get(i).getTitle();
        holder.confereceName.setText(name);
        // Times are shown as stored, after a fixed prefix; for example, a start time of 10:00
        // appears as "Start :10:00".
        holder.time_tv.setText("Start :"+eventScheduleBeanArrayList.get(i).getStarttime());
        holder.end_time_tv.setText("End :"+eventScheduleBeanArrayList.get(i).getEndtime());

        holder.room_tv.setText(eventScheduleBeanArrayList.get(i).getLocation());

        holder.mMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detail opens the item of this adapter's list, the one on screen.
                Fragment fragment = EventDetailFragment.newInstance(eventScheduleBeanArrayList.get(position));
                if (fragment != null) {
                    switchFragment(fragment);
                }
            }
        });




        holder.location_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The network is checked first, so when offline the tap only shows the no-internet
                // toast, even if the entry has coordinates.
                if (UIUtils.isNetworkAvailable(mActivity)) {
                    // Both coordinates must be non-null and the latitude must not be a single
                    // space; otherwise the tap shows the no-map-data toast instead of opening the
                    // map.
                    if (eventScheduleBeanArrayList.get(i).getLatitude() != null
                            && eventScheduleBeanArrayList.get(i).getLongitude() != null && !eventScheduleBeanArrayList.get(i).getLatitude().equals(" ")
                            ) {
                        Intent intent = new Intent(mActivity, MapsActivity.class);
                        // Latitude is passed under "lat" and longitude under "log";
                        // MapsActivity must read the same keys.
                        intent.putExtra("lat", eventScheduleBeanArrayList.get(i).getLatitude());
                        intent.putExtra("log", eventScheduleBeanArrayList.get(i).getLongitude());
                        mActivity.startActivity(intent);
                    } else {
                        Toast.makeText(mActivity, "There is no map data for this event.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_LONG).show();
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return eventScheduleBeanArrayList.size();
    }

    /**
     * Does nothing when the context is null or is not a FragmentContainerActivity; otherwise the
     * host swaps its content to the given fragment.
     */
    private void switchFragment(Fragment fragment) {
        if (null == mContext)
            return;
        if (mContext instanceof FragmentContainerActivity) {
            FragmentContainerActivity mainActivity = (FragmentContainerActivity) mContext;
            mainActivity.switchContent(fragment);
        }
    }
}
