/*
 * Lists election candidates and lets the user cast a vote for one of them. Tapping a row opens a
 * confirmation dialog that can't be cancelled. Choosing yes copies the candidate's election and
 * candidate fields into the adapter and starts CastVoteAsynk, which sends them through
 * ApiManagerImp with the stored account, the device IP and the IMEI, and the adapter then asks at
 * once whether to vote for another position. The server reply arrives later as a toast, apart from
 * that question, whose answers either open VoteUsFragment or clear the stored preferences and
 * return to UserLogin.
 */
package com.telrevia.boot2.activities.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.fragment.CandidateListFragment;
import com.telrevia.boot2.activities.fragment.UserLogin;
import com.telrevia.boot2.activities.fragment.VoteUsFragment;
import com.telrevia.boot2.activities.model.CandidateListModel;
import com.telrevia.boot2.activities.model.VoteCastModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.PrefsManager;
import com.telrevia.boot2.activities.utils.UIUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CandidateListAdapter extends RecyclerView.Adapter<CandidateListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Holds the whole candidate response; rows come from its getCandidateList(), indexed by
     * adapter position.
     */
    private CandidateListModel CandidateModelArrayList;
    private FragmentContainerActivity activity;
    /**
     * These fields hold the state for one vote. The dialog's yes handler writes them and
     * CastVoteAsynk reads them, and they stay empty strings until a vote is confirmed.
     */
    private String electionNo = "";
    private String electionName = "";
    private String electionPosition = "";
    private String candidateNo = "";
    private String candidateName = "";
    private String AccountNo = "";
    private PrefsManager mPrefsManager;
    private ApiManagerImp mApiManagerImp;
    private CandidateListFragment mFragment;

    public CandidateListAdapter(Context mContext, CandidateListModel modelArrayList, FragmentContainerActivity activity,CandidateListFragment fragment) {
        this.mContext = mContext;
        this.CandidateModelArrayList = modelArrayList;
        this.activity = activity;
        // Built from the same context as the adapter and used both for the account number and for
        // clearing preferences when the user declines another vote.
        this.mPrefsManager =  new PrefsManager(mContext);
        mApiManagerImp = new ApiManagerImp(mContext);
        this.mFragment = fragment;
   }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.entity_candidate_list,parent,false);
       ViewHolder myViewHolder = new ViewHolder(v);
        return myViewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final  String firstName = CandidateModelArrayList.getCandidateList().get(position).getCandidatename();
        final String positonName = CandidateModelArrayList.getCandidateList().get(position).getElectionposition();

        final String url = CandidateModelArrayList.getCandidateList().get(position).getCandidatePicUrl();
        holder.mName.setText(firstName);
        holder.mPosition.setText(positonName);
        // Glide loads the picture asynchronously, and when a recycled ImageView is reused it
        // replaces the earlier request for that view.
        Glide.with(mContext).load(url).into(holder.mProfileImage);
        holder.mName.setTextColor(Color.parseColor("#800000"));

        // The listener captures position and the row's texts at bind time, and it passes the
        // dialog the adapter's FragmentContainerActivity rather than the row's context.
        holder.mMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIUtils uIUtils = new UIUtils();
                showDialog(activity,firstName,positonName,url,CandidateModelArrayList.getCandidateList().get(position));


            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the model's candidate list, so that list must be non-null before
        // the adapter is attached.
        return CandidateModelArrayList.getCandidateList().size();

    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName,mPosition;
        ImageView mProfileImage;
        LinearLayout mMainLayout;
        public ViewHolder(View itemView){
            super(itemView);
            mName = (TextView)itemView.findViewById(R.id.name);
            mPosition = (TextView)itemView.findViewById(R.id.election_name);
            mProfileImage = (ImageView)itemView.findViewById(R.id.profile_image);
            mMainLayout = (LinearLayout)itemView.findViewById(R.id.main_team_layout);
        }
    }

    /**
     * Switches content only when the adapter's context is a FragmentContainerActivity; a null
     * context or any other context does nothing.
     */
    private void switchFragment(Fragment fragment) {
        if (mContext == null)
            return;
        if (mContext instanceof FragmentContainerActivity) {
            FragmentContainerActivity fca = (FragmentContainerActivity) mContext;
            fca.switchContent(fragment);
        }
    }
    /**
     * Builds and shows the vote confirmation dialog for one candidate. nam, positionName and
     * imageUrl are only displayed, while ballotpollDatum supplies the values that are sent.
     */
    public void showDialog(final Activity activity, final String nam, String positionName, String imageUrl, final CandidateListModel.CandidateList ballotpollDatum) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With no title bar and setCancelable(false), back presses and outside taps are ignored,
        // so only the two buttons close the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_candidate_vote);

        TextView mTextName = (TextView) dialog.findViewById(R.id.dilog_name);
        TextView mTextElective = (TextView) dialog.findViewById(R.id.dilog_position);
        ImageView mImageView = (ImageView) dialog.findViewById(R.id.dilog_profile_img);
        Button mYesBtn = (Button) dialog.findViewById(R.id.diloag_yes);
        Button mNoBtn = (Button) dialog.findViewById(R.id.diloag_no);

        mTextName.setText(nam);
        mTextElective.setText(positionName);
        Glide.with(activity).load(imageUrl).into(mImageView);
        mNoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        mYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These fields must be filled before execute(), because the task takes no
                // parameters and reads them from the adapter when it runs.
                CandidateListAdapter.this.electionNo = ballotpollDatum.getElectionno();
                CandidateListAdapter.this.electionName= ballotpollDatum.getElectionname();
                CandidateListAdapter.this.electionPosition= ballotpollDatum.getElectionposition();
                CandidateListAdapter.this.candidateNo= ballotpollDatum.getCandidateno();
                CandidateListAdapter.this.candidateName= ballotpollDatum.getCandidatename();
                CandidateListAdapter.this.AccountNo = mPrefsManager.getACCOUNT();
                // The task starts and the dialog is dismissed without waiting for the server, so
                // the follow-up question below appears while the vote request may still be in
                // flight.
                new CastVoteAsynk().execute();
                dialog.dismiss();

                AlertDialog.Builder alertDialogBopupup = new AlertDialog.Builder(activity)
                        .setTitle("Do you want to vote in another elective position?")

                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                VoteUsFragment fragment = new VoteUsFragment();
                                if(activity instanceof FragmentContainerActivity){
                                    FragmentContainerActivity fca = (FragmentContainerActivity) activity;
                                    fca.switchContentNotNull(fragment);
                                }
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                               // Declining clears all stored preferences before the login fragment
                               // is shown.
                               mPrefsManager.clearSharePreference();
                                UserLogin fragment = new UserLogin();
                                if(activity instanceof FragmentContainerActivity){
                                    FragmentContainerActivity fca = (FragmentContainerActivity) activity;
                                    fca.switchContent(fragment);
                                }
                               // Here dialog is the AlertDialog's own DialogInterface parameter,
                               // which shadows the outer confirmation Dialog that was already
                               // dismissed.
                               dialog.cancel();
                            }
                        });

                alertDialogBopupup.show();                    }
        });
        dialog.show();

    }

    /**
     * Runs the vote request. onPreExecute reads the account again on the main thread,
     * doInBackground only enqueues the Retrofit call, and the reply is handled by that call's
     * callback rather than by onPostExecute.
     */
    class CastVoteAsynk extends AsyncTask<Void, Void, Void> {

        Integer Acc = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AccountNo = mPrefsManager.getACCOUNT();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // electionNo must hold a decimal integer string because Integer.parseInt throws
            // NumberFormatException otherwise; for example "12" is sent as 12. The IP address and
            // IMEI come from the DataManager singleton at the moment the request is built.
            mApiManagerImp.castVote(Integer.parseInt(electionNo),electionName,electionPosition,candidateNo,candidateName,AccountNo,
                    DataManager.getInstance().getIpAddress(),DataManager.getInstance().getImeiNUmber())
                    .enqueue(new Callback<VoteCastModel>() {
                        @Override
                        public void onResponse(Call<VoteCastModel> call, Response<VoteCastModel> response) {
                            VoteCastModel mModel = response.body();
                            // A null body, as Retrofit returns for an unsuccessful HTTP status,
                            // produces no toast.
                            if (mModel != null) {
                                Log.d("cast5556", mModel.toString());
                                // the reply tells whether the vote was counted
                                Toast.makeText(mContext, Integer.valueOf(1).equals(mModel.getStatus())
                                        ? "You have voted " + candidateName : mModel.getMessage(), Toast.LENGTH_LONG).show();

                            }
                        }

                        @Override
                        public void onFailure(Call<VoteCastModel> call, Throwable t) {
                            // the vote was not sent: say so
                            Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show();
                        }
                    });
            // Returning here ends the background step right after enqueueing, so onPostExecute
            // runs before the server has answered.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }


}
