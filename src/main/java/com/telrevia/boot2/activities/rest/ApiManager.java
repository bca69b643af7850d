package com.telrevia.boot2.activities.rest;

import com.telrevia.boot2.activities.model.AboutUsModel;
import com.telrevia.boot2.activities.model.AddBarModel;
import com.telrevia.boot2.activities.model.CandidateListModel;
import com.telrevia.boot2.activities.model.CheckVotedModel;
import com.telrevia.boot2.activities.model.DonateModel;
import com.telrevia.boot2.activities.model.EflayerItemModel;
import com.telrevia.boot2.activities.model.ElectionPositionModel;
import com.telrevia.boot2.activities.model.EventReservation;
import com.telrevia.boot2.activities.model.EventScheduleBean;
import com.telrevia.boot2.activities.model.FAQAnswerModel;
import com.telrevia.boot2.activities.model.FAQsItemModel;
import com.telrevia.boot2.activities.model.FeedBackInsertModel;
import com.telrevia.boot2.activities.model.FeedbackListModel;
import com.telrevia.boot2.activities.model.GalleryItemModel;
import com.telrevia.boot2.activities.model.GeneralModel;
import com.telrevia.boot2.activities.model.GetPassModel;
import com.telrevia.boot2.activities.model.HeaderBean;
import com.telrevia.boot2.activities.model.ImeiNumberModel;
import com.telrevia.boot2.activities.model.LikeModel;
import com.telrevia.boot2.activities.model.LocalGovermentModel;
import com.telrevia.boot2.activities.model.LoginModel;
import com.telrevia.boot2.activities.model.NotificationModel;
import com.telrevia.boot2.activities.model.OnlineToolModel;
import com.telrevia.boot2.activities.model.OurPolicyModel;
import com.telrevia.boot2.activities.model.OurTeamDetailModel;
import com.telrevia.boot2.activities.model.OurTeamModel;
import com.telrevia.boot2.activities.model.PolicyCommentModel;
import com.telrevia.boot2.activities.model.ProfileDataModel;
import com.telrevia.boot2.activities.model.RestModel;
import com.telrevia.boot2.activities.model.StateModel;
import com.telrevia.boot2.activities.model.TitleModel;
import com.telrevia.boot2.activities.model.VideoPolicyModelList;
import com.telrevia.boot2.activities.model.VolunteerFieldModel;
import com.telrevia.boot2.activities.model.VolunteerLoginUserModer;
import com.telrevia.boot2.activities.model.VoteCastModel;
import com.telrevia.boot2.activities.model.VoteLoginModel;
import com.telrevia.boot2.activities.model.VoteMessageModel;
import com.telrevia.boot2.activities.model.WardModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.Part;

/**
 * Client-side contract for every backend endpoint. Each method only builds a Retrofit Call, and
 * nothing is sent until the caller runs execute() or enqueue(). Because many methods take long
 * runs of same-typed Strings, callers must follow the declared parameter order exactly, since a
 * swap is not caught by the compiler.
 */
public interface ApiManager {

    //login
    Call<LoginModel> login(String username, String password, Integer clicked_on);

    //register without passport
    Call<RestModel> registerVolunteer(String title, String fname, String middlename, String lname, String email, String phone, String state, String acctno, String volunteerfield, String lga, String aka);

    //registration with image passport
    Call<ResponseBody> registerVolunteerPart(RequestBody title,
                                             RequestBody fname,
                                             RequestBody lname,
                                             RequestBody email,
                                             RequestBody phone,
                                             RequestBody state,
                                             RequestBody acctno,
                                             RequestBody volunteerfield,
                                             RequestBody lga,
                                             RequestBody aka,
                                             RequestBody ward,
                                             RequestBody state_code,
                                             RequestBody lga_code,
                                             RequestBody ward_code,
                                             MultipartBody.Part picture);

    /**
     * Full registration in a single form. It carries no image,
     * unlike registerVolunteerPart, which sends one as a multipart part.
     */
    Call<RestModel> register(String title,
                             String fname,
                             String lname,
                             String middlename,
                             String email,
                             String phone,
                             String intro,
                             String gender,
                             String address1,
                             String address2,
                             String town,
                             String state,
                             String acctno,
                             String agegroup,
                             String lga,
                             String aka,
                             String password,
                             String state_code,
                             String lga_code,
                             String ward_code,
                             String ward);


    /**
     * Updates a profile identified by acctno. password and old_password are sent alongside the
     * profile fields, so the caller must supply current values for any it does not mean to change.
     */
    Call<GeneralModel> update(String title,
                              String fname,
                              String lname,
                              String middlename,
                              String email,
                              String phone,
                              String gender,
                              String town,
                              String address1,
                              String address2,
                              String acctno,
                              String password,
                              String old_password);

    /**
     * This is update extended with state, lga, ward and the three location codes.
     * The parameter order is shared with the implementation, which forwards it positionally.
     */
    Call<GeneralModel> updateState(String title,
                                   String fname,
                                   String lname,
                                   String middlename,
                                   String email,
                                   String phone,
                                   String gender,
                                   String town,
                                   String acctno,
                                   String address1,
                                   String address2,
                                   String password,
                                   String old_password,
                                   String state,
                                   String lga,
                                   String ward,
                                   String state_code,
                                   String lga_code,
                                   String ward_code);


    //help desk
    Call<RestModel> submitHelpDesk(String description, String category, String name, String email, String phone);

    //get FAQ list
    Call<List<FAQsItemModel>> fetchFAQList();


    //fetch list of teams
    Call<OurTeamModel> fetchTeamList();


    //fetch details of a particular team
    Call<OurTeamDetailModel> fetchTeamDetail(Integer team_id);

    //fetch details of a council member
    Call<OurTeamDetailModel> fetchCouncilDetail(Integer team_id);

    //fetch details of an officer
    Call<OurTeamDetailModel> fetchOfficerDetail(Integer team_id);


    //fetch about us
    Call<AboutUsModel> fetchAboutUs();

    //fetch events
    Call<EventScheduleBean> getEvents();

    //fetch header
    Call<HeaderBean> getHeader();

    //fetch online tools
    Call<OnlineToolModel> getOnlineTool();


    /**
     * faq_id is boxed. A null is forwarded to the service as is.
     */
    Call<FAQAnswerModel> fetchFAQAns(Integer faq_id);


    //want to like
    Call<RestModel> wantToLike(@Field("id") Integer user_id);

    //want to vote
    Call<RestModel> wantToVote(@Field("id") Integer user_id);

    /**
     * Every vote field except electionno is a String, including candidateno and account_no. Callers
     * must convert numbers to text themselves, and the eight positional values must stay in this
     * order.
     */
    Call<VoteCastModel> castVote(Integer electionno,
                                 String electionname,
                                 String electionposition,
                                 String candidateno,
                                 String candidatename,
                                 String account_no,
                                 String ip_address,
                                 String imei_number
                                 );

    //get titles
    Call<TitleModel> fetchTitle();


    //get notifications
    Call<List<NotificationModel>> getNotification();


    /**
     * The id is a String here, while fetchVolunteerDetails takes an Integer user id.
     */
    Call<ProfileDataModel> getProfileData(String id);

    /**
     * Sends a feedback entry. image is the picture as text, and the implementation forwards the five
     * values in this order.
     */
    Call<FeedBackInsertModel> insertFeedBack(String category,
                                             String data,
                                             String image,
                                             String name,
                                             String email);

    //get pdf url
    Call<RestModel> getPDFUrl();


    /**
     * The date is sent as text, so the format is whatever the backend expects. Nothing here
     * validates it.
     */
    Call<EventScheduleBean> getEventDate(@Field("date") String date);
    /**
     * Filters events by a free-text key. An empty key is forwarded unchanged.
     */
    Call<EventScheduleBean> getEventKey(@Field("key") String key);

    Call<AddBarModel> getAddBarData();

    Call<VoteMessageModel> getVoteMessage();


    Call<ImeiNumberModel> getIMEINumber();

    /**
     * Voter login ties the session to a device identifier and a passkey. The passkey and admin
     * flag are passed as Strings in token_passkey, is_admin order.
     */
    Call<VoteLoginModel> voteLogin(String password,
                                   String imei_number,
                                   String email,
                                   String token_passkey,
                                   String is_admin);

    /**
     * Admin login sends no IMEI or admin flag, unlike voteLogin.
     */
    Call<VoteLoginModel> adminvoteLogin(String password,
                                   String email,
                                   String token_passkey);

    /**
     * loca_gov is a String, unlike checkVoted, which takes the election number as an Integer.
     */
    Call<ElectionPositionModel> getPositionList(String loca_gov);

    /**
     * The Integer electionno and String account_no are forwarded in this order.
     */
    Call<CheckVotedModel> checkVoted(Integer electionno,String account_no);

    /**
     * Both activity_id and user_id are needed; the user id travels as a String.
     */
    Call<EventReservation> reserveSeat(Integer activity_id,String user_id);

    Call<PolicyCommentModel> getPolicyComment(Integer policyId);

    Call<WardModel> getWard(String lga_code);

    Call<EventScheduleBean> getNowEventDate();

    /**
     * A comment from user_id on no policy, while postPolicyComment also takes the Integer id of
     * the policy it comments on.
     */
    Call<GeneralModel> postComment(String user_id, String comment);

    Call<GeneralModel> postPolicyComment(Integer policyId, String user_id,String comment);

    /**
     * Takes the same argument pair as reserveSeat, activity id then user id.
     */
    Call<GetPassModel> getPass(Integer activity_id,String user_id);


    //registration without image passport
    Call<ResponseBody> registerVolunteerPartWithout(
            @Part("title") RequestBody title,
            @Part("fname") RequestBody fname,
            @Part("lname") RequestBody lname,
            @Part("email") RequestBody email,
            @Part("phone") RequestBody phone,
            @Part("state") RequestBody state,
            @Part("acctno") RequestBody acctno,
            @Part("volunteerfield") RequestBody volunteerfield,
            @Part("lga") RequestBody lga,
            @Part("aka") RequestBody aka,
            @Part("ward") RequestBody ward,
            @Part("state_code") RequestBody state_code,
            @Part("lga_code") RequestBody lga_code,
            @Part("ward_code") RequestBody ward_code
    );


    Call<VideoPolicyModelList> fetchVideoPolicy();


    Call<VolunteerFieldModel> fetchVolunteerField();

    Call<StateModel> fetchStates();

    /**
     * statename selects the state whose local governments are listed. It is a String, while getWard
     * takes an lga_code.
     */
    Call<LocalGovermentModel> fetchLG(@Field("statename") String statename);


    Call<FeedbackListModel> getFeedbackList();


    Call<VolunteerLoginUserModer> fetchVolunteerDetails(Integer user_id);


    Call<List<DonateModel>> fetchDonateList();


    Call<LikeModel> fetchLikeUs();

    Call<CandidateListModel> fetchCandidateList(String position_id);


    Call<EflayerItemModel> fetchEflayerList();

    Call<GalleryItemModel> fetchGalleryList();

    Call<OurPolicyModel> fetchPolicy();


}
