/*
 * Fills the app's local database tables from the REST API so screens can read cached content. The
 * constructor builds one database helper per content type plus the API and cache-flag managers,
 * then starts twelve asynchronous requests at once; replies arrive in any order, and each is
 * handled in its own callback. For a reply with a body, most loaders set a CacheManager flag,
 * clear their table and insert the rows in reply order, while a reply without a body leaves the
 * stored rows untouched. Some replies are also published through static fields or the DataManager
 * singleton, and the FAQ and online tool callbacks hide DataManager's progress message.
 */
package com.telrevia.boot2.activities.utils;

import android.content.Context;
import android.util.Log;

import com.telrevia.boot2.activities.database.AboutUsDBHelper;
import com.telrevia.boot2.activities.database.AddBarDBHelper;
import com.telrevia.boot2.activities.database.BootTeamDatabaseHelper;
import com.telrevia.boot2.activities.database.DonateDBHelper;
import com.telrevia.boot2.activities.database.EflayerDBHelper;
import com.telrevia.boot2.activities.database.EventScheduleDBHelper;
import com.telrevia.boot2.activities.database.FaqDBHelper;
import com.telrevia.boot2.activities.database.HeaderDatabaseHelper;
import com.telrevia.boot2.activities.database.ManifestoDatabaseHelper;
import com.telrevia.boot2.activities.database.NotificationDBHelper;
import com.telrevia.boot2.activities.database.OnlineToolDBHelper;
import com.telrevia.boot2.activities.database.VideoManifestoDBHelper;
import com.telrevia.boot2.activities.model.AboutUsModel;
import com.telrevia.boot2.activities.model.Aboutu;
import com.telrevia.boot2.activities.model.AboutusPhilosophy;
import com.telrevia.boot2.activities.model.AddBarModel;
import com.telrevia.boot2.activities.model.DonateModel;
import com.telrevia.boot2.activities.model.EflayerItemModel;
import com.telrevia.boot2.activities.model.EventScheduleBean;
import com.telrevia.boot2.activities.model.FAQsItemModel;
import com.telrevia.boot2.activities.model.HeaderBean;
import com.telrevia.boot2.activities.model.NotificationModel;
import com.telrevia.boot2.activities.model.OnlineToolModel;
import com.telrevia.boot2.activities.model.OurPolicyModel;
import com.telrevia.boot2.activities.model.OurTeamModel;
import com.telrevia.boot2.activities.model.PolicyModel;
import com.telrevia.boot2.activities.model.TeamListModel;
import com.telrevia.boot2.activities.model.VideoPolicyModel;
import com.telrevia.boot2.activities.model.VideoPolicyModelList;
import com.telrevia.boot2.activities.rest.ApiManagerImp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Load all the api on first call and cache the results in the local databases
 */

public class CacheLoader {
    /**
     * Public and static, so other classes read the latest About Us reply here. It is replaced only
     * when a reply has a body, so after a failed or error reply it keeps its previous value, which
     * starts as an empty model.
     */
    public static AboutUsModel mAboutUsModel = new AboutUsModel();
    /**
     * Public and static like the About Us model, but it is assigned before the null check, so an
     * error reply leaves it null and readers must handle that.
     */
    public static ArrayList<DonateModel> modelDonateArrayList = new ArrayList<>();
    /**
     * These fields hold the last reply of each request; each response overwrites the initial
     * objects, with null when a reply has no body.
     */
    private OurPolicyModel mPolicyModel;
    private ApiManagerImp mApiManagerImp;
    private OurTeamModel mOurTeamModel = new OurTeamModel();
    private VideoPolicyModelList modelArrayList = new VideoPolicyModelList();
    private OurPolicyModel mOurPolicyModel = new OurPolicyModel();
    private EventScheduleBean eventScheduleBean;
    private ArrayList<EventScheduleBean.EventDatum> mEventScheduleBeanArrayList = new ArrayList<>();
    private ArrayList<FAQsItemModel> modelFAQArrayList = new ArrayList<>();
    private EflayerItemModel mEflayerItemModel = new EflayerItemModel();
    private OnlineToolModel mOnlineToolModel = new OnlineToolModel();
    private HeaderBean headerBean;
    private AddBarModel mAddBarModel = new AddBarModel();
    private ArrayList<NotificationModel> mNotifiationArraylist = new ArrayList<>();
    private CacheManager mCacheManager;
    private ManifestoDatabaseHelper mManifestoDatabaseHelper;
    private BootTeamDatabaseHelper mBootTeamDatabaseHelper;
    private HeaderDatabaseHelper mHeaderDatabaseHelper;
    private NotificationDBHelper mNotificationDBHelper;
    private VideoManifestoDBHelper mVideoManifestoDBHelper;
    private AboutUsDBHelper mAboutUsDBHelper;
    private DonateDBHelper mDonateDBHelper;
    private EventScheduleDBHelper mEventScheduleDBHelper;
    private FaqDBHelper mFaqDBHelper;
    private EflayerDBHelper mEflayerDBHelper;
    private OnlineToolDBHelper mOnlineToolDBHelper;
    private AddBarDBHelper mAddBarDBHelper;

    /**
     * All helpers are created before the loads because each load method uses mApiManagerImp at
     * once, and its callback uses the helpers and mCacheManager later. The load methods are
     * public, so a caller can rerun one to refresh a single table.
     */
    public CacheLoader(Context context) {
        mHeaderDatabaseHelper = new HeaderDatabaseHelper(context);
        mNotificationDBHelper = new NotificationDBHelper(context);
        mAddBarDBHelper = new AddBarDBHelper(context);
        mApiManagerImp = new ApiManagerImp(context);
        mCacheManager = new CacheManager(context);
        mManifestoDatabaseHelper = new ManifestoDatabaseHelper(context);
        mBootTeamDatabaseHelper = new BootTeamDatabaseHelper(context);
        mVideoManifestoDBHelper = new VideoManifestoDBHelper(context);
        mAboutUsDBHelper = new AboutUsDBHelper(context);
        mDonateDBHelper = new DonateDBHelper(context);
        mEventScheduleDBHelper = new EventScheduleDBHelper(context);
        mFaqDBHelper = new FaqDBHelper(context);
        mEflayerDBHelper = new EflayerDBHelper(context);
        mOnlineToolDBHelper = new OnlineToolDBHelper(context);

        // The twelve requests are only enqueued here; the order in which they finish is not tied
        // to this call order, and the constructor returns before any reply arrives.
        loadHeader();
        loadAddBar();
        loadManifesto();
        loadTeam();
        loadVideoManifesto();
        loadAbout();
        loadDonate();
        loadEvent();
        loadFAQ();
        loadEflayer();
        loadOnlineTool();
        loadNotification();

    }

    /**
     * Failures reach the empty onFailure and leave the stored policies and flags as they were.
     */
    public void loadManifesto() {
        mApiManagerImp.fetchPolicy().enqueue(new Callback<OurPolicyModel>() {
            @Override
            public void onResponse(Call<OurPolicyModel> call, Response<OurPolicyModel> response) {
                // body() is null on a non-2xx reply; the stored rows and flags are kept then.
                mPolicyModel = response.body();
                if (mPolicyModel == null) {
                    return;
                }
                // This one reply sets two flags, both before the table is cleared and refilled.
                mCacheManager.setManifesto(true);
                mCacheManager.setPolicyFourm(true);
                // Clearing first makes the table mirror the reply instead of adding the same rows
                // again on top of those stored by an earlier run.
                mManifestoDatabaseHelper.clearManifesto();
                for (int i = 0; i < mPolicyModel.getPolicyData().size(); i++) {
                    mManifestoDatabaseHelper.addPolicy(mPolicyModel.getPolicyData().get(i));
                }
            }

            @Override
            public void onFailure(Call<OurPolicyModel> call, Throwable t) {

            }
        });
    }

    /**
     * Rebuilds all three member categories from one reply.
     */
    public void loadTeam() {
        mApiManagerImp.fetchTeamList().enqueue(new Callback<OurTeamModel>() {
            @Override
            public void onResponse(Call<OurTeamModel> call, Response<OurTeamModel> response) {
                mOurTeamModel = response.body();
                if (mOurTeamModel == null) {
                    return;
                }
                mCacheManager.setOurTeam(true);
                // All three team categories are cleared before any insert, so a reply that drops a
                // group also empties it.
                mBootTeamDatabaseHelper.clearNec();
                mBootTeamDatabaseHelper.clearCandidates();
                mBootTeamDatabaseHelper.clearOfficals();

                // The second argument tags the category: team rows get 1, officers 2, council 3. A
                // reply with 2 team members, 1 officer and 3 council members gives six addMember
                // calls tagged 1, 1, 2, 3, 3, 3.
                for (int i = 0; i < mOurTeamModel.getOurteamData().size(); i++) {
                    mBootTeamDatabaseHelper.addMember(mOurTeamModel.getOurteamData().get(i), 1);
                }
                for (int i = 0; i < mOurTeamModel.getOfficersModel().size(); i++) {
                    mBootTeamDatabaseHelper.addMember(mOurTeamModel.getOfficersModel().get(i), 2);
                }
                for (int i = 0; i < mOurTeamModel.getCouncilData().size(); i++) {
                    mBootTeamDatabaseHelper.addMember(mOurTeamModel.getCouncilData().get(i), 3);
                }
            }

            @Override
            public void onFailure(Call<OurTeamModel> call, Throwable t) {

            }
        });
    }

    /**
     * Replaces the stored video policies; the flag is set before the clear and the inserts.
     */
    public void loadVideoManifesto() {
        mApiManagerImp.fetchVideoPolicy().enqueue(new Callback<VideoPolicyModelList>() {
            @Override
            public void onResponse(Call<VideoPolicyModelList> call, Response<VideoPolicyModelList> response) {
                modelArrayList = response.body();
                if (modelArrayList == null) {
                    return;
                }
                mCacheManager.setVideoManifesto(true);
                mVideoManifestoDBHelper.clearVideoManifesto();
                for (int i = 0; i < modelArrayList.getVideoData().size(); i++) {
                    mVideoManifestoDBHelper.addVideoPolicy(modelArrayList.getVideoData().get(i));
                }
            }

            @Override
            public void onFailure(Call<VideoPolicyModelList> call, Throwable t) {

            }
        });
    }

    public void loadAbout() {
        mApiManagerImp.fetchAboutUs().enqueue(new Callback<AboutUsModel>() {
            @Override
            public void onResponse(Call<AboutUsModel> call, Response<AboutUsModel> response) {
                // A non-2xx reply has no body; the shared static model and the tables are kept.
                if (response.body() == null) {
                    return;
                }
                // The model is assigned only after the null check, so this static field never
                // becomes null here.
                mAboutUsModel = response.body();

                mCacheManager.setAboutUs(true);
                // Both About Us tables are cleared first. The who-we-are rows come from getAboutus
                // and the philosophy rows from getAboutusPhilosophy.
                mAboutUsDBHelper.clearPhilospy();
                mAboutUsDBHelper.clearWhoWeAre();

                for (int i = 0; i < mAboutUsModel.getAboutus().size(); i++) {
                    mAboutUsDBHelper.addWhoWeAre(mAboutUsModel.getAboutus().get(i));
                }

                for (int i = 0; i < mAboutUsModel.getAboutusPhilosophy().size(); i++) {
                    mAboutUsDBHelper.addPhillospy(mAboutUsModel.getAboutusPhilosophy().get(i));
                }
            }

            @Override
            public void onFailure(Call<AboutUsModel> call, Throwable t) {
            }
        });
    }

    public void loadDonate() {
        mApiManagerImp.fetchDonateList().enqueue(new Callback<List<DonateModel>>() {
            @Override
            public void onResponse(Call<List<DonateModel>> call, Response<List<DonateModel>> response) {
                // The cast assumes the converter returns an ArrayList for the List body, and any
                // other List type would throw ClassCastException here. A null body casts to null
                // and is caught by the check below.
                modelDonateArrayList = (ArrayList<DonateModel>) response.body();

                if (modelDonateArrayList != null) {
                    mCacheManager.setDonate(true);
                    mDonateDBHelper.clearDonate();
                    for (int i = 0; i < modelDonateArrayList.size(); i++) {
                        mDonateDBHelper.addDonateData(modelDonateArrayList.get(i));
                    }

                }
            }

            @Override
            public void onFailure(Call<List<DonateModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Replaces the stored event rows with the reply's event data; a reply without a body keeps
     * them.
     */
    public void loadEvent() {
        mApiManagerImp.getEvents().enqueue(new Callback<EventScheduleBean>() {
            @Override
            public void onResponse(Call<EventScheduleBean> call, Response<EventScheduleBean> response) {
                eventScheduleBean = response.body();
                if (eventScheduleBean == null) {
                    return;
                }
                // The cast assumes an ArrayList as above.
                mEventScheduleBeanArrayList = (ArrayList<EventScheduleBean.EventDatum>) eventScheduleBean.getEventData();
                mCacheManager.setEvent(true);
                mEventScheduleDBHelper.clearevent();
                for (int i = 0; i < mEventScheduleBeanArrayList.size(); i++) {
                    mEventScheduleDBHelper.addEventData(mEventScheduleBeanArrayList.get(i));
                }

            }

            @Override
            public void onFailure(Call<EventScheduleBean> call, Throwable t) {
            }
        });
    }

    public void loadFAQ() {
        mApiManagerImp.fetchFAQList().enqueue(new Callback<List<FAQsItemModel>>() {
            @Override
            public void onResponse(Call<List<FAQsItemModel>> call, Response<List<FAQsItemModel>> response) {
                // Same cast as in loadDonate; a null body skips the flag and keeps the stored
                // questions.
                modelFAQArrayList = (ArrayList<FAQsItemModel>) response.body();
                if (modelFAQArrayList != null) {
                    mCacheManager.setFaq(true);
                    mFaqDBHelper.clearFaqList();
                    for (int i = 0; i < modelFAQArrayList.size(); i++) {
                        mFaqDBHelper.addQuestion(modelFAQArrayList.get(i));
                    }

                }
            }

            @Override
            public void onFailure(Call<List<FAQsItemModel>> call, Throwable t) {
                // Only a network error or a failure to process the response reaches here. The
                // progress message is hidden so it does not stay on screen when FAQs cannot load,
                // while an error status goes to onResponse and hides nothing.
                DataManager.getInstance().hideProgressMessage();
            }
        });
    }

    /**
     * Replaces the stored e-flyer banners with the entries from getEbannerData.
     */
    public void loadEflayer() {
        mApiManagerImp.fetchEflayerList().enqueue(new Callback<EflayerItemModel>() {
            @Override
            public void onResponse(Call<EflayerItemModel> call, Response<EflayerItemModel> response) {
                mEflayerItemModel = response.body();
                if (mEflayerItemModel != null) {
                    mCacheManager.seteFlyer(true);
                    // Besides filling the table, the reply is published through the DataManager
                    // singleton for screens that read it in memory.
                    DataManager.getInstance().setEflayerItemModel(mEflayerItemModel);
                    mEflayerDBHelper.clearEflayer();
                    for (int i = 0; i < mEflayerItemModel.getEbannerData().size(); i++) {
                        mEflayerDBHelper.addEflayer(mEflayerItemModel.getEbannerData().get(i));
                    }
                }
            }

            @Override
            public void onFailure(Call<EflayerItemModel> call, Throwable t) {

            }
        });
    }

    /**
     * Replaces stored online tool rows; on success or an error status this is the call that
     * hides the progress message.
     */
    public void loadOnlineTool() {
        mApiManagerImp.getOnlineTool().enqueue(new Callback<OnlineToolModel>() {
            @Override
            public void onResponse(Call<OnlineToolModel> call, Response<OnlineToolModel> response) {
                mOnlineToolModel = response.body();
                if (mOnlineToolModel == null) {
                    // A reply without a body still hides the progress message before returning, so
                    // an error status does not leave it showing.
                    DataManager.getInstance().hideProgressMessage();
                    return;
                }

                // When the body has no tool list, no flag is set, the stored rows stay and the
                // progress message is not hidden.
                if (mOnlineToolModel.getOnlineTool() != null) {
                    mCacheManager.setOnlineTool(true);

                    DataManager.getInstance().setOnlineToolModel(mOnlineToolModel);

                    mOnlineToolDBHelper.clearOnlineTool();
                    for (int i = 0; i < mOnlineToolModel.getOnlineTool().size(); i++) {
                        mOnlineToolDBHelper.addOnlineTool(mOnlineToolModel.getOnlineTool().get(i));
                    }
                    // The message is hidden only after all rows are inserted, so the progress
                    // message covers the table rewrite.
                    DataManager.getInstance().hideProgressMessage();

                }
            }

            @Override
            public void onFailure(Call<OnlineToolModel> call, Throwable t) {

            }
        });
    }

    public void loadHeader() {
        mApiManagerImp.getHeader().enqueue(new Callback<HeaderBean>() {
            @Override
            public void onResponse(Call<HeaderBean> call, Response<HeaderBean> response) {

                headerBean = response.body();
                if (headerBean != null) {
                    // Unlike the other loaders, there is no clear step before the insert, and the
                    // flag is set after the rows are added rather than before.
                    mHeaderDatabaseHelper.addHeader(headerBean.getApplicationparametersData());
                    mCacheManager.setHeaderData(true);
                }
            }

            @Override
            public void onFailure(Call<HeaderBean> call, Throwable t) {
                // Failures are only logged; the header flag and rows stay as they were.
                Log.d("pmt7775", t.toString());
            }
        });
    }

    /**
     * Replaces the stored ad bar rows with the reply's.
     */
    public void loadAddBar() {
        mApiManagerImp.getAddBarData().enqueue(new Callback<AddBarModel>() {
            @Override
            public void onResponse(Call<AddBarModel> call, Response<AddBarModel> response) {
                mAddBarModel = response.body();
                if (mAddBarModel == null) {
                    return;
                }
                // The flag is set even when the reply holds no ad list.
                mCacheManager.setAddBarData(true);
                // Without an ad list the clear is skipped too, so rows from an earlier reply stay
                // in the table.
                if (mAddBarModel.getAddBar() != null) {
                    mAddBarDBHelper.clearAddBar();
                    for (int i = 0; i < mAddBarModel.getAddBar().size(); i++) {
                        mAddBarDBHelper.addAddBar(mAddBarModel.getAddBar().get(i));
                    }
                }
            }

            @Override
            public void onFailure(Call<AddBarModel> call, Throwable t) {

            }
        });
    }

    public void loadNotification() {
        mApiManagerImp.getNotification().enqueue(new Callback<List<NotificationModel>>() {
            @Override
            public void onResponse(Call<List<NotificationModel>> call, Response<List<NotificationModel>> response) {
                // Same ArrayList cast as the other list replies.
                mNotifiationArraylist = (ArrayList<NotificationModel>) response.body();
                // This is the only loader that sets no CacheManager flag; a null body keeps the
                // stored notifications.
                if (mNotifiationArraylist != null) {

                    // Clears the notification table of this helper.
                    mNotificationDBHelper.clearNotificationList();
                    for (int i = 0; i < mNotifiationArraylist.size(); i++) {
                        mNotificationDBHelper.addNotification(mNotifiationArraylist.get(i));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<NotificationModel>> call, Throwable t) {

            }
        });
    }
}
