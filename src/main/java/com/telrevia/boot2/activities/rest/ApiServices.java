/*
 * Declares the Retrofit contract for the app's backend calls, one method per endpoint, each path
 * relative to a base URL configured where the Retrofit instance is built. Retrofit generates the
 * implementation at runtime and turns each argument into a query-free form field
 * (@FormUrlEncoded), a multipart part (@Multipart), or nothing for the plain GET calls. Every
 * method returns an unstarted Call, so no request leaves the device until the caller runs execute
 * or enqueue, and a Call can run only once unless cloned. The location lookups chain: fetchLG
 * needs a state name and getWard needs an LGA code, which is why the profile and volunteer calls
 * carry state, LGA and ward names and codes.
 */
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
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Holds no state of its own, so one generated instance can be shared by all callers; the response
 * type of each Call must match what the configured converter can produce from that endpoint's
 * body.
 */
public interface ApiServices {


    /**
     * Reads the same Comment resource that postComment writes to through its postComment sub-path.
     */
    @GET("Comment")
    Call<FeedbackListModel> getFeedbackList();

    @GET("title")
    Call<TitleModel> fetchTitle();

    @GET("AddBar")
    Call<AddBarModel> getAddBarData();

    /**
     * Sends twenty-one form fields whose keys come from the annotations, not the Java parameter
     * names, so the statecode argument goes out as state_code. Retrofit leaves out any field whose
     * argument is null instead of sending an empty value. Because every parameter is a String, a
     * caller that swaps two positional arguments gets no compile error.
     */
    @FormUrlEncoded
    @POST("profilejoinus/insert")
    Call<RestModel> register(@Field("title") String title,
                              @Field("firstname") String firstname,
                              @Field("surname") String surname,
                              @Field("middlename") String middlename,
                              @Field("email") String email,
                              @Field("phoneno") String phoneno,
                              @Field("intro") String intro,
                              @Field("gender") String gender,
                              @Field("address1") String address1,
                              @Field("address2") String address2,
                              @Field("town") String town,
                              @Field("state") String state,
                              @Field("acctno") String acctno,
                              @Field("agegroup") String agegroup,
                              @Field("lga") String lga,
                              @Field("aka") String aka,
                              @Field("password") String password,
                              @Field("state_code") String statecode,
                              @Field("lga_code") String lgacode,
                              @Field("ward_code") String wardcode,
                              @Field("ward") String ward);

    /**
     * Uses the keys fname, lname and phone, which differ from register's firstname, surname and
     * phoneno, so values cannot be copied between the two calls by key name.
     */
    @FormUrlEncoded
    @POST("Volunteerpmt/insert")
    Call<RestModel> registerVolunteer(@Field("title") String title,
                                      @Field("fname") String fname,
                                      @Field("middlename") String middlename,
                                      @Field("lname") String lname,
                                      @Field("email") String email,
                                      @Field("phone") String phone,
                                      @Field("state") String state,
                                      @Field("acctno") String acctno,
                                      @Field("volunteerfield") String volunteerfield,
                                      @Field("lga") String lga,
                                      @Field("aka") String aka);


    /**
     * Each RequestBody goes out as a named part; the image part carries no name in its annotation,
     * so the MultipartBody.Part passed in must already hold its own form name and filename.
     */
    @Multipart
    @POST("Volunteer/insert")
    Call<ResponseBody> registerVolunteerPart(@Part("title") RequestBody title,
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
                                             @Part("state_code") RequestBody statecode,
                                             @Part("lga_code") RequestBody lgacode,
                                             @Part("ward_code") RequestBody wardcode,
                                             @Part MultipartBody.Part image);

    /**
     * Posts to the same path as registerVolunteerPart with the same fourteen named parts but no
     * image part, for a registration that has no picture to attach.
     */
    @Multipart
    @POST("Volunteer/insert")
    Call<ResponseBody> registerVolunteerPartWithout(@Part("title") RequestBody title,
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
                                             @Part("state_code") RequestBody statecode,
                                             @Part("lga_code") RequestBody lgacode,
                                             @Part("ward_code") RequestBody wardcode);

    @GET("volunteerfield")
    Call<VolunteerFieldModel> fetchVolunteerField();

    /**
     * The trailing slash in the path is kept when Retrofit resolves it against the base URL, so
     * the request goes to profilejoinus/ and not profilejoinus.
     */
    @FormUrlEncoded
    @POST("profilejoinus/")
    Call<ProfileDataModel> getProfileData(@Field("acctno") String acctno);

    @GET("applicationparameters/aboutus")
    Call<AboutUsModel> fetchAboutUs();

    /**
     * Declares a List body, so the endpoint's response must deserialize as an array and not as a
     * wrapping object.
     */
    @GET("faq/get_list_with_ans")
    Call<List<FAQsItemModel>> fetchFAQList();

    @GET("policy")
    Call<OurPolicyModel> fetchPolicy();


    @GET("applicationparameters")
    Call<HeaderBean> getHeader();


    /**
     * Reuses the generic RestModel, not a dedicated model, to carry the URL back.
     */
    @GET("policy/get_pdf_url")
    Call<RestModel> getPDFUrl();

    @GET("photogallery")
    Call<GalleryItemModel> fetchGalleryList();

    @GET("AdminImeiNumber")
    Call<ImeiNumberModel> getIMEINumber();

    @GET("Ballotlike")
    Call<VoteMessageModel> getVoteMessage();

    @GET("OnlineTool")
    Call<OnlineToolModel> getOnlineTool();

    @GET("video")
    Call<VideoPolicyModelList> fetchVideoPolicy();

    /**
     * Like fetchFAQList and fetchDonateList, the response body must be an array of items.
     */
    @GET("Alert/get_notification_list")
    Call<List<NotificationModel>> getNotification();

    @GET("ebanner")
    Call<EflayerItemModel> fetchEflayerList();


    @GET("ourteam/get_list")
    Call<OurTeamModel> fetchTeamList();

    @GET("donate")
    Call<List<DonateModel>> fetchDonateList();

    /**
     * The Integer id is written into the form body through its string form, for example 7 becomes
     * id=7; a null id leaves the field out.
     */
    @FormUrlEncoded
    @POST("ourteam/get_detail")
    Call<OurTeamDetailModel> fetchTeamDetail(@Field("id") Integer id);

    /**
     * Takes the same id field and returns the same OurTeamDetailModel as fetchTeamDetail, so one
     * screen can display the result of either call.
     */
    @FormUrlEncoded
    @POST("ourteam/get_council_detail")
    Call<OurTeamDetailModel> fetchCouncilDetail(@Field("id") Integer id);

    /**
     * Third detail lookup on the ourteam path, sharing its field name and response model with the
     * two above.
     */
    @FormUrlEncoded
    @POST("ourteam/get_officer_detail")
    Call<OurTeamDetailModel> fetchOfficerDetail(@Field("id") Integer id);

    /**
     * Begins the location chain; the state names it returns feed fetchLG.
     */
    @GET("ngstates")
    Call<StateModel> fetchStates();

    /**
     * The clicked_on value is an Integer sent in its string form next to the two credential
     * fields.
     */
    @FormUrlEncoded
    @POST("profilejoinus/login ")
    Call<LoginModel> login(@Field("email") String email,
                           @Field("password") String password,
                           @Field("clicked_on") Integer clicked_on);

    /**
     * Sends electionno as an Integer, while fetchCandidateList sends it as a String. checkVoted
     * takes the same election number and account number that are sent here.
     */
    @FormUrlEncoded
    @POST("ballotvote/cast_vote")
    Call<VoteCastModel> castVote(@Field("electionno") Integer electionno,
                                    @Field("electionname") String electionnname,
                                    @Field("electionposition") String electionposition,
                                    @Field("candidateno") String candidateno,
                                    @Field("candidatename") String candidatename,
                                 @Field("account_no") String account_no,
                                 @Field("ip_address") String ip_address,
                                 @Field("imei_number") String imei_number);


    /**
     * Returns a CheckVotedModel for one election and one account, using the same two keys that
     * castVote sends.
     */
    @FormUrlEncoded
    @POST("Ballotvote/check_vote")
    Call<CheckVotedModel> checkVoted(@Field("electionno") Integer electionno,
                                 @Field("account_no") String account_no);

    /**
     * Takes both password and old_password, so the request carries the current and the new value
     * together; a null password is left out of the form.
     */
    @FormUrlEncoded
    @POST("profilejoinus/updateProfile")
    Call<GeneralModel> update(@Field("title") String title,
                              @Field("firstname") String firstname,
                              @Field("surname") String surname,
                              @Field("middlename") String middlename,
                              @Field("email") String email,
                              @Field("phoneno") String phoneno,
                              @Field("gender") String gender,
                              @Field("town") String town,
                              @Field("address1") String address1,
                              @Field("address2") String address2,
                              @Field("acctno") String acctno,
                              @Field("password") String password,
                              @Field("old_password") String oldpassword);


    /**
     * Carries every field that update sends, plus the state, LGA and ward names and codes, so a
     * profile's location can change in the same request. The order of its parameters is not the
     * same as update's, with acctno before the address fields.
     */
    @FormUrlEncoded
    @POST("profilejoinus/updateStateProfile")
    Call<GeneralModel> updateState(@Field("title") String title,
                              @Field("firstname") String firstname,
                              @Field("surname") String surname,
                              @Field("middlename") String middlename,
                              @Field("email") String email,
                              @Field("phoneno") String phoneno,
                              @Field("gender") String gender,
                              @Field("town") String town,
                              @Field("acctno") String acctno,
                              @Field("address1") String address1,
                              @Field("address2") String address2,
                              @Field("password") String password,
                              @Field("old_password") String oldpassword,
                              @Field("state") String state,
                              @Field("lga") String lga,
                              @Field("ward") String ward,
                              @Field("state_code") String statecode,
                              @Field("lga_code") String lgacode,
                              @Field("ward_code") String wardcode);


    /**
     * Takes acctno as an Integer, while the other account-based calls pass it as a String.
     */
    @FormUrlEncoded
    @POST("profilejoinus/get_user_detail_for_volunteer")
    Call<VolunteerLoginUserModer> fetchVolunteerDetails(@Field("acctno") Integer acctno);


    @FormUrlEncoded
    @POST("faq/get_detail ")
    Call<FAQAnswerModel> fetchFAQAns(@Field("id") Integer id);

    /**
     * Sends the same two fields as reserveSeat, an Integer event number and a String account
     * number.
     */
    @FormUrlEncoded
    @POST("EventTransaction/getPass")
    Call<GetPassModel> getPass(@Field("eventno") Integer eventno,
                               @Field("acctno") String acctno);

    /**
     * Needs a state name, such as one returned by fetchStates; the LGA codes it returns are what
     * getWard expects.
     */
    @FormUrlEncoded
    @POST("nglga")
    Call<LocalGovermentModel> fetchLG(@Field("statename") String statename);

    /**
     * The form key is LGACode with capitals, unlike the lowercase lga_code used in the
     * registration and update calls.
     */
    @FormUrlEncoded
    @POST("Ngward")
    Call<WardModel> getWard(@Field("LGACode") String lgacode);

    @FormUrlEncoded
    @POST("Comment/postComment")
    Call<GeneralModel> postComment(@Field("acctno") String acctno,
                                              @Field("feedback") String feedback);

    /**
     * Shares its field pair with getPass but returns an EventReservation.
     */
    @FormUrlEncoded
    @POST("EventTransaction/reservation")
    Call<EventReservation> reserveSeat(@Field("eventno") Integer eventno,
                              @Field("acctno") String acctno);

    /**
     * Sends five plain form fields and returns the generic RestModel.
     */
    @FormUrlEncoded
    @POST("helpdesk/insert")
    Call<RestModel> submitHelpDesk(@Field("description") String description,
                                           @Field("category") String category,
                                           @Field("name") String name,
                                           @Field("email") String email,
                                           @Field("phone") String phone);


    /**
     * Sends image as an ordinary text form field, not as a multipart file, so whatever string the
     * caller passes goes into the urlencoded body.
     */
    @FormUrlEncoded
    @POST("feedback/insert")
    Call<FeedBackInsertModel> insertFeedBack(@Field("category") String category,
                                   @Field("data") String data,
                                   @Field("image") String image,
                                   @Field("name") String name,
                                   @Field("email") String email);


    /**
     * Declared as POST with no fields and no body parameter, so Retrofit sends an empty request
     * body.
     */
    @POST("event/get_list_current_date")
    Call<EventScheduleBean> getNowEventDate();

    /**
     * Each event query, whether by date, by keyword or with none, returns the same
     * EventScheduleBean, so one list view can show any of them.
     */
    @FormUrlEncoded
    @POST("event/get_list_by_date")
    Call<EventScheduleBean> getEventDate(@Field("date") String date);

    /**
     * Sends the search text under the key named key.
     */
    @FormUrlEncoded
    @POST("event/get_data_by_keyword")
    Call<EventScheduleBean> getEventKey(@Field("key") String key);

    @GET("event")
    Call<EventScheduleBean> getEvents();


    /**
     * The field key is loca_gov, spelled that way, and it must match exactly what the server
     * reads.
     */
    @FormUrlEncoded
    @POST("BallotGroupParameter/get_position")
    Call<ElectionPositionModel> getPositionList(@Field("loca_gov") String loca_gov);


    /**
     * Sends is_admin as a String field next to the device's IMEI and a token passkey, in addition
     * to email and password.
     */
    @FormUrlEncoded
    @POST("Profilejoinus/login_vote")
    Call<VoteLoginModel> voteLogin(@Field("password") String password,
                                   @Field("imei_number") String imei_number,
                                   @Field("email") String email,
                                   @Field("token_passkey") String token_passkey,
                                   @Field("is_admin") String is_admin);


    /**
     * Returns the same VoteLoginModel as voteLogin but sends no imei_number or is_admin field.
     */
    @FormUrlEncoded
    @POST("AdminVoteLogin/login_vote")
    Call<VoteLoginModel> adminvoteLogin(@Field("password") String password,
                                   @Field("email") String email,
                                   @Field("token_passkey") String token_passkey);

    /**
     * Here electionno is a String, so a caller holding the Integer used by castVote and checkVoted
     * must convert it first.
     */
    @FormUrlEncoded
    @POST("Ballotpoll/get_candidate_list")
    Call<CandidateListModel> fetchCandidateList(@Field("electionno") String electionno);


    /**
     * Sends only the Integer id and returns the generic RestModel; wantToLike has the same shape.
     */
    @FormUrlEncoded
    @POST("profilejoinus/want_to_vote")
    Call<RestModel> wantToVote(@Field("id") Integer id);

    @FormUrlEncoded
    @POST("profilejoinus/want_to_like")
    Call<RestModel> wantToLike(@Field("id") Integer id);

    /**
     * Reads ballotlike, the path getVoteMessage requests as Ballotlike, but decodes it as a
     * LikeModel.
     */
    @GET("ballotlike")
    Call<LikeModel> fetchLikeUs();

    /**
     * Comments are fetched by the Integer sortid that postPolicyComment also sends.
     */
    @FormUrlEncoded
    @POST("policy/getcomment")
    Call<PolicyCommentModel> getPolicyComment(@Field("sortid") Integer sortid);


    /**
     * Posts under the same sortid so that getPolicyComment with that id returns the new comment
     * among the rest.
     */
    @FormUrlEncoded
    @POST("policy/postComment")
    Call<GeneralModel> postPolicyComment(@Field("sortid") Integer sortid,
                                            @Field("acctno") String acctno,
                                             @Field("commenttxt") String commenttxt);

}
