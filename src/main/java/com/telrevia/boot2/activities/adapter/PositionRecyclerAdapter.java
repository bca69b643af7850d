/*
 * Shows one row per election in the model's response list, with its name, end date and picture,
 * and a green or red end-date strip chosen by its status. Tapping a row with status "1" stores its
 * election code in mElectionNo and starts CheckVotedAsynk, which asks the server whether the
 * account from PrefsManager has already voted. A yes shows the server's message; a no switches the
 * host activity to CandidateListFragment for that election. Any other status only shows a
 * closed-election toast.
 */
package com.telrevia.boot2.activities.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.fragment.CandidateListFragment;
import com.telrevia.boot2.activities.fragment.PositionTabFragment;
import com.telrevia.boot2.activities.model.CheckVotedModel;
import com.telrevia.boot2.activities.model.ElectionPositionModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.PrefsManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PositionRecyclerAdapter extends RecyclerView.Adapter<PositionRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private ElectionPositionModel mElectionPositionModel;
    private FragmentContainerActivity mActivity;
    private ApiManagerImp mApiManagerImp;
    private PrefsManager mPrefsManager;
    /**
     * Set by the row click just before CheckVotedAsynk starts, and read again inside the network
     * callback, so the callback uses whatever code the field holds when the reply arrives.
     */
    private String mElectionNo;
    private PositionTabFragment fragment;
    public PositionRecyclerAdapter(Context mContext, FragmentContainerActivity mActivity, ElectionPositionModel mElectionPositionModel, PositionTabFragment fragment) {
        this.mContext=mContext;
        this.mActivity=mActivity;
        this.mElectionPositionModel=mElectionPositionModel;
        // Both helpers are built once from the passed context and reused for every vote check.
        mApiManagerImp = new ApiManagerImp(mContext);
        mPrefsManager = new PrefsManager(mContext);
        this.fragment=fragment;
    }

    @Override
    public PositionRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.entity_vote_position, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PositionRecyclerAdapter.ViewHolder viewHolder, final int i) {

        // Every field comes from the same response entry at position i, and getItemCount returns
        // that list's size, so the entries and rows stay in step.
        viewHolder.mPostionname.setText(mElectionPositionModel.getResponse().get(i).getElectionName());
        viewHolder.mEndTime.setText("End Date:"+mElectionPositionModel.getResponse().get(i).getEndDate());
        String url_path = mElectionPositionModel.getResponse().get(i).getElection_pic_url();

        Glide.with(mContext)
                .load(url_path)
                .into(viewHolder.mImageView);
        // matches treats "1" as a regular expression that matches only the exact string "1", so it
        // agrees with the equals test in the click handler: "1" gives green, while anything else,
        // e.g. "01" or "0", gives red.
        if(mElectionPositionModel.getResponse().get(i).getStatus().matches("1")){
            viewHolder.mEndTime.setBackgroundResource(R.color.green);
        }else{
            viewHolder.mEndTime.setBackgroundResource(R.color.red);
        }

        viewHolder.mMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the field because CheckVotedAsynk takes no arguments and reads
                // mElectionNo itself.
                mElectionNo=mElectionPositionModel.getResponse().get(i).getElectionCode();
                if(mElectionPositionModel.getResponse().get(i).getStatus().equals("1")){
                    // A new task is needed on each tap, since an AsyncTask instance can be
                    // executed only once.
                    new CheckVotedAsynk().execute();
                }else{
                    Toast.makeText(mActivity, "We are sorry, this election is now over. Contact the help desk for more information.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mElectionPositionModel.getResponse().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView mImageView;
        TextView mPostionname,mEndTime;
        LinearLayout mMainLayout;
        public ViewHolder(View view){
            super(view);
            mImageView=(ImageView)view.findViewById(R.id.positon_image);
            mPostionname=(TextView) view.findViewById(R.id.position_name);
            mEndTime=(TextView) view.findViewById(R.id.end_time);
            mMainLayout=(LinearLayout)view.findViewById(R.id.main_layout);

        }
    }

    /**
     * The request is queued with enqueue, which returns at once, so the progress message is hidden
     * when the server replies or the request fails.
     */
    class CheckVotedAsynk extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before doInBackground runs; both network callbacks below
            // hide it again.
            DataManager.getInstance().showProgressMessage(mActivity);

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The election code must be a decimal integer string, or parseInt throws
            // NumberFormatException before any request is sent.
            Call<CheckVotedModel> checkVotedCall = mApiManagerImp.checkVoted(Integer.parseInt(mElectionNo),mPrefsManager.getACCOUNT());
            checkVotedCall.enqueue(new Callback<CheckVotedModel>() {
                @Override
                public void onResponse(Call<CheckVotedModel> call, Response<CheckVotedModel> response) {
                    DataManager.getInstance().hideProgressMessage();
                    // A null body, as Retrofit gives for a non-2xx status, leaves the screen
                    // unchanged apart from the hidden progress message.
                    CheckVotedModel mCheckVotedModel = response.body();
                    if (null != mCheckVotedModel) {
                            // An isVoted of 1 means this account has already voted in this
                            // election, so the server's message is shown instead of the candidate
                            // list; any other value opens CandidateListFragment.
                            if( mCheckVotedModel.getResponse().getIsVoted()==1){
                                Toast.makeText(mActivity, mCheckVotedModel.getResponse().getMessage().toString(), Toast.LENGTH_LONG).show();
                            }else{
                                CandidateListFragment mFragment = CandidateListFragment.newInstance(mElectionNo);
                                if (mActivity instanceof FragmentContainerActivity) {
                                    mActivity.switchContent(mFragment);
                                }

                            }

                    }

                }

                @Override
                public void onFailure(Call<CheckVotedModel> call, Throwable t) {
                    DataManager.getInstance().hideProgressMessage();
                    // Every transport failure, timeouts included, is reported with the same
                    // no-internet text.
                    Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show();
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
