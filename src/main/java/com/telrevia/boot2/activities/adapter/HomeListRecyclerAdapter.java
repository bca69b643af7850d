/*
 * Shows the home menu as icon cards, filters it by title, and routes a card tap to
 * HomeListFragment using the card's index in the full, unfiltered menu. Two lists are kept.
 * mIconData is what is displayed and is rewritten by filter. arraylist is a copy of the full menu
 * taken at construction, and filter always starts from it. With no network, a tap still goes
 * through if checkCache reports cached data for the screen at that menu index; otherwise a
 * Snackbar shows on the given layout. The Join Us card also shows a badge built from counters kept
 * in PrefsManager.
 */
package com.telrevia.boot2.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.fragment.HomeListFragment;
import com.telrevia.boot2.activities.model.IconModel;
import com.telrevia.boot2.activities.utils.CacheManager;
import com.telrevia.boot2.activities.utils.PrefsManager;
import com.telrevia.boot2.activities.utils.UIUtils;

import java.util.ArrayList;
import java.util.Locale;

public class HomeListRecyclerAdapter extends RecyclerView.Adapter<HomeListRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private HomeListFragment mFragment;
    /**
     * This is the list passed to the constructor, kept by reference; filter clears and refills it,
     * so the caller's list changes with each search.
     */
    private ArrayList<IconModel> mIconData = new ArrayList<>();
    /**
     * Holds the full menu in its starting order; its indices are the ones checkCache and
     * switchFragment expect.
     */
    private ArrayList<IconModel>  arraylist = new ArrayList<>();
    /**
     * Only used as the view the offline Snackbar attaches to.
     */
    private RelativeLayout mMainLayout;
    private CallBack mCallBack;
    private CacheManager mCacheManager;
    private PrefsManager mPrefsManager;

    public interface CallBack {
        public void switchFragment(Integer id);
    }

    public HomeListRecyclerAdapter(ArrayList<IconModel> mIconData, Context mContext, HomeListFragment mFragment,
                                   RelativeLayout mMainLayout) {
        this.mIconData = mIconData;
        arraylist.addAll(mIconData);
        this.mContext = mContext;
        this.mFragment = mFragment;
        mPrefsManager = new PrefsManager(mContext);
        mCacheManager = new CacheManager(mContext);
        this.mMainLayout = mMainLayout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.entity_menu_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // a cell opens its own screen: its index in the full menu, whatever the search shows
        final int menuPosition = arraylist.indexOf(mIconData.get(position));
        // indexOf returns the first match, so if the same item appears twice, both cells open the
        // first one's screen; an item missing from the full menu gives -1, which checkCache treats
        // as not cached.
        holder.mTitleTV.setText(mIconData.get(position).getIconTitle());
        holder.mIconIV.setImageResource(mIconData.get(position).getIcon());

        // matches needs the whole title to fit the pattern, so only a title of exactly Join Us
        // gets the badge; every other card has it hidden, so a badge from a recycled row never
        // lingers.
        if(mIconData.get(position).getIconTitle().matches("Join Us")){
            if(mPrefsManager.getLikeCount() != null){
                int count = 0;
                if(!mPrefsManager.getLikeCount().equals(""))
                    count = Integer.parseInt(mPrefsManager.getLikeCount());

                // The join-us counter takes priority over the like count; for example, a counter
                // of "0" or "" with a like count of "7" shows 7, while any counter above zero is
                // shown through UIUtils.format instead.
                long cnt = 0;
                if(!mPrefsManager.getJoinUsCounter().equals("")) {
                    cnt = Long.parseLong(mPrefsManager.getJoinUsCounter());
                }
                if(cnt > 0) {
                    holder.mBAdge.setVisibility(View.VISIBLE);
                    String value = com.telrevia.boot2.activities.utils.UIUtils.format(cnt);
                    holder.mBAdge.setText(value);
                } else if(count >= 0) {
                    holder.mBAdge.setVisibility(View.VISIBLE);
                    holder.mBAdge.setText(mPrefsManager.getLikeCount());
                }
            }
        } else {
            holder.mBAdge.setVisibility(View.GONE);
        }

        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When online, every card opens its screen; when offline, only cards whose menu
                // index checkCache approves do.
                if (UIUtils.isNetworkAvailable(mContext)) {
                    mFragment.switchFragment(String.valueOf(menuPosition));
                } else{
                    if(checkCache(menuPosition)) {
                        mFragment.switchFragment(String.valueOf(menuPosition));
                    } else {
                        Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mIconData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIconIV;
        private TextView mTitleTV;
        private TextView mBAdge;
        private CardView mCardView;

        public ViewHolder(View itemView) {
            super(itemView);
            mCardView = (CardView) itemView.findViewById(R.id.icon_card_view);
            mTitleTV = (TextView) itemView.findViewById(R.id.icon_title);
            mBAdge = (TextView) itemView.findViewById(R.id.badge_text);
            mIconIV = (ImageView) itemView.findViewById(R.id.icon_image);
        }
    }

    /**
     * Matching is a case-insensitive substring test on the title in the default locale, so "join"
     * keeps "Join Us"; an empty query restores the full menu in its starting order. charText must
     * not be null, since it is lowercased first.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        mIconData.clear();
        if (charText.length() == 0) {
            mIconData.addAll(arraylist);
        } else {
            for (IconModel wp : arraylist) {
                if (wp.getIconTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                    mIconData.add(wp);
                }
            }
        }
        // Filtered positions differ from the original ones; onBindViewHolder maps each cell back
        // to its index in the full menu for checkCache and switchFragment.
        notifyDataSetChanged();
    }

    /**
     * Maps a full-menu index to the CacheManager flag for that screen, for example 14 checks
     * getFAQ. Any index with no case, including -1, returns false, so offline taps on it show the
     * Snackbar. The case numbers have to follow the menu order in arraylist.
     */
    private boolean checkCache(Integer position) {
        boolean flag = false;
        switch (position){
            case 0: {
                if (mCacheManager.getManifesto()) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
            break;

            case 1: {
                if (mCacheManager.getOurTeam()) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
            break;

            case 2: {
                if (mCacheManager.getVideoManifesto()) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
            break;

            case 6: {
                if (mCacheManager.getAboutUs()) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
            break;

            case 9: {
                if (mCacheManager.getDontate()) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
            break;

            case 11: {
                if (mCacheManager.getEvent()) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
            break;

            case 14: {
                if (mCacheManager.getFAQ()) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
            break;

            case 15: {
                if (mCacheManager.getEFlayer()) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
            break;

            case 16: {
                if (mCacheManager.getOnlineTool()) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
            break;

            case 17: {
                if (mCacheManager.getPolicyFourm()) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
            break;
        }
        return flag;
    }
}
