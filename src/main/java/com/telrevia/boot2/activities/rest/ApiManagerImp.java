/*
 * Implements ApiManager by handing every call to a Retrofit-generated ApiServices proxy, which is
 * built from the base URL in Constant with a Gson converter. Each method forwards its arguments in
 * order and returns the Call without starting it, so nothing goes over the network until the
 * caller runs execute or enqueue. The HTTP method, path and field names come only from the
 * annotations on ApiServices, because that is the interface given to Retrofit. Annotations written
 * on ApiManager, such as @Field and @Part, have no effect on the request. Gson parses each
 * response body into the model type named in the method's signature.
 */
package com.telrevia.boot2.activities.rest;

import android.content.Context;

import com.google.gson.Gson;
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
import com.telrevia.boot2.activities.utils.Constant;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManagerImp implements ApiManager {

    Context mContext;
    /**
     * This initialiser runs before the constructor body, so the proxy exists as soon as new
     * returns. Each ApiManagerImp builds its own Retrofit and OkHttpClient, so separate instances
     * do not share a connection pool.
     */
    ApiServices mApiService = getmApiService(Constant.getApiBaseUrl(), new Gson());

    public ApiManagerImp(Context context) {
    }

    /**
     * Retrofit rejects a base URL whose path does not end in a slash by throwing
     * IllegalArgumentException. Because this runs from the field initialiser, that exception
     * surfaces from the constructor. create only returns a proxy. A bad annotation on an
     * ApiServices method is reported the first time that method is called, not here.
     */
    private ApiServices getmApiService(String baseUrl, Gson gson) {

        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        return  retrofit.create(ApiServices.class);
    }

    /**
     * A Retrofit Call can be executed only once. To retry, call clone on it or call this method
     * again for a fresh Call.
     */
    @Override
    public Call<OurPolicyModel> fetchPolicy() {
        return mApiService.fetchPolicy();
    }

    /**
     * The parameter is named id here and policyId in ApiManager. Java matches overrides by type
     * and position, so the name changes nothing in the request.
     */
    @Override
    public Call<PolicyCommentModel> getPolicyComment(Integer id) {
        return mApiService.getPolicyComment(id);
    }

    @Override
    public Call<FAQAnswerModel> fetchFAQAns(Integer id) {
        return mApiService.fetchFAQAns(id);
    }

    @Override
    public Call<OurTeamDetailModel> fetchTeamDetail(Integer id) {
        return mApiService.fetchTeamDetail(id);
    }

    @Override
    public Call<OurTeamDetailModel> fetchCouncilDetail(Integer id) {
        return mApiService.fetchCouncilDetail(id);
    }

    @Override
    public Call<OurTeamDetailModel> fetchOfficerDetail(Integer id) {
        return mApiService.fetchOfficerDetail(id);
    }

    @Override
    public Call<RestModel> wantToLike(Integer id) {
        return mApiService.wantToLike(id);
    }

    /**
     * This takes the same single Integer as wantToLike. The two differ only in which ApiServices
     * endpoint they reach.
     */
    @Override
    public Call<RestModel> wantToVote(Integer id) {
        return mApiService.wantToVote(id);
    }

    @Override
    public Call<VoteCastModel> castVote(Integer electionno,String electionname,String electionposition,
                                        String candidateno,String candidatename,String account_no,String ip_address,
                                        String imei_number) {
        // electionno is boxed. A null Integer is passed through as is, and what Retrofit then sends
        // depends on how ApiServices annotates it.
        return mApiService.castVote(electionno,electionname,electionposition,candidateno,
                candidatename,account_no,ip_address,imei_number);
    }

    @Override
    public Call<TitleModel> fetchTitle() {
        return mApiService.fetchTitle();
    }

    /**
     * The five Strings go to ApiServices unchanged and in the same order. A null for any of them
     * is passed on, not rejected here.
     */
    @Override
    public Call<FeedBackInsertModel> insertFeedBack(String category,String data,String image,String name,
                                                    String email) {
        return mApiService.insertFeedBack(category,data,image,name,email);
    }

    @Override
    public Call<ProfileDataModel> getProfileData(String id) {
        return mApiService.getProfileData(id);
    }

    @Override
    public Call<RestModel> getPDFUrl() {
        return mApiService.getPDFUrl();
    }

    /**
     * The date text is forwarded as given. Its format is whatever the caller builds, because
     * nothing here parses or checks it.
     */
    @Override
    public Call<EventScheduleBean> getEventDate(String date) {
        return mApiService.getEventDate(date);
    }

    @Override
    public Call<EventScheduleBean> getEventKey(String key) {
        return mApiService.getEventKey(key);
    }

    @Override
    public Call<AddBarModel> getAddBarData() {
        return mApiService.getAddBarData();
    }

    @Override
    public Call<VoteMessageModel> getVoteMessage() {
        return mApiService.getVoteMessage();
    }

    @Override
    public Call<ImeiNumberModel> getIMEINumber() {
        return mApiService.getIMEINumber();
    }

    /**
     * The token_passkey and is_admin Strings are forwarded in that order. Swapping them compiles and
     * sends each value under the other name.
     */
    @Override
    public Call<VoteLoginModel> voteLogin(String password, String imei_number, String email, String token_passkey, String is_admin) {
        return mApiService.voteLogin(password,imei_number,email,token_passkey,is_admin);
    }

    @Override
    public Call<ElectionPositionModel> getPositionList(String loca_gov) {
        return mApiService.getPositionList(loca_gov);
    }

    /**
     * electionno and account_no are forwarded in the same order as ApiManager.checkVoted
     * declares them.
     */
    @Override
    public Call<CheckVotedModel> checkVoted(Integer electionno,String account_no) {
        return mApiService.checkVoted(electionno,account_no);
    }

    /**
     * activity_id and user_id are forwarded in the same order as
     * ApiManager.reserveSeat declares them.
     */
    @Override
    public Call<EventReservation> reserveSeat(Integer activity_id, String user_id) {
        return mApiService.reserveSeat(activity_id,user_id);
    }


    /**
     * The order is password, email, token_passkey. voteLogin puts imei_number between password and
     * email, so an argument list built for one cannot be reused positionally for the other.
     */
    @Override
    public Call<VoteLoginModel> adminvoteLogin(String password, String email, String token_passkey) {
        return mApiService.adminvoteLogin(password,email,token_passkey);
    }

    /**
     * user_id is a String here but an Integer in fetchVolunteerDetails. A caller holding a numeric
     * id must convert it to text first.
     */
    @Override
    public Call<GeneralModel> postComment(String user_id,String comment) {
        return mApiService.postComment(user_id,comment);
    }

    /**
     * The Integer policy id comes first, followed by the same user_id and comment pair that
     * postComment takes.
     */
    @Override
    public Call<GeneralModel> postPolicyComment(Integer id,String user_id,String comment) {
        return mApiService.postPolicyComment(id,user_id,comment);
    }

    /**
     * Thirteen Strings are forwarded positionally. The order must match ApiServices.update, or
     * fields such as password and old_password land in each other's slots without any compile error.
     */
    @Override
    public Call<GeneralModel> update(String title, String fname, String lname, String middlename,
                                     String email, String phone, String gender, String town, String address1,
                                     String address2,String acctno, String password, String old_password) {
        return mApiService.update(title,fname,lname,middlename,email,phone,gender,town,address1,address2,acctno,password,old_password);
    }

    /**
     * This differs from update by state, lga, ward and the three location codes. The nineteen
     * positional arguments must keep the ApiServices order.
     */
    @Override
    public Call<GeneralModel> updateState(String title, String fname, String lname, String middlename,
                                          String email, String phone, String gender, String town,
                                          String acctno, String address1, String address2,
                                          String password, String old_password, String state, String lga,
                                          String ward, String state_code, String lga_code, String ward_code) {
        // acctno comes before address1 here but after address2 in update. Code moved between the
        // two methods must reorder those three arguments, since the compiler cannot catch a swap
        // among Strings.
        return mApiService.updateState(title,fname,lname,middlename,email,phone,gender,town,acctno,address1,
                address2,password,old_password,state,lga,ward,state_code,
                lga_code,ward_code);
    }

    /**
     * This takes no date, unlike getEventDate, and returns the same EventScheduleBean type.
     */
    @Override
    public Call<EventScheduleBean> getNowEventDate() {
        return mApiService.getNowEventDate();
    }

    @Override
    public Call<WardModel> getWard(String lga_code) {
        return mApiService.getWard(lga_code);
    }

    /**
     * The argument pair and order match reserveSeat: the Integer activity_id first, then the
     * String user_id.
     */
    @Override
    public Call<GetPassModel> getPass(Integer activity_id, String user_id) {
        return mApiService.getPass(activity_id,user_id);
    }

    /**
     * Fifteen arguments are forwarded in order: fourteen text bodies, then the picture part last.
     * The caller builds each RequestBody and the Part before calling.
     */
    @Override
    public Call<ResponseBody> registerVolunteerPart(RequestBody title,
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
                                                    MultipartBody.Part picture) {
        return mApiService.registerVolunteerPart(title,fname,lname,email,phone,state,acctno,volunteerfield,lga,
                aka,ward,state_code,lga_code,ward_code,picture);
    }

    @Override
    public Call<VolunteerFieldModel> fetchVolunteerField() {
        return mApiService.fetchVolunteerField();
    }

    @Override
    public Call<StateModel> fetchStates() {
        return mApiService.fetchStates();
    }

    /**
     * statename is forwarded as text. Nothing here maps it to a state code, so the text must be in
     * the form the ApiServices endpoint expects.
     */
    @Override
    public Call<LocalGovermentModel> fetchLG(String statename) {
        return mApiService.fetchLG(statename);
    }

    @Override
    public Call<FeedbackListModel> getFeedbackList() {
        return mApiService.getFeedbackList();
    }

    @Override
    public Call<VideoPolicyModelList> fetchVideoPolicy() {
        return mApiService.fetchVideoPolicy();
    }

    /**
     * user_id is an Integer here, while postComment, reserveSeat and getPass take user_id as a
     * String.
     */
    @Override
    public Call<VolunteerLoginUserModer> fetchVolunteerDetails(Integer user_id) {
        return mApiService.fetchVolunteerDetails(user_id);
    }

    /**
     * The result type is a List, so Gson's converter expects a JSON array at the top of the
     * response body. Any other top-level shape fails conversion. That failure reaches onFailure
     * when the Call is enqueued, or is thrown from execute.
     */
    @Override
    public Call<List<DonateModel>> fetchDonateList() {
        return mApiService.fetchDonateList();
    }

    @Override
    public Call<LikeModel> fetchLikeUs() {
        return mApiService.fetchLikeUs();
    }

    /**
     * position_id is passed as text, even though most other ids in this class are Integers.
     */
    @Override
    public Call<CandidateListModel> fetchCandidateList(String position_id) {
        return mApiService.fetchCandidateList(position_id);
    }

    @Override
    public Call<EflayerItemModel> fetchEflayerList() {
        return mApiService.fetchEflayerList();
    }

    @Override
    public Call<GalleryItemModel> fetchGalleryList() {
        return mApiService.fetchGalleryList();
    }

    /**
     * clicked_on is boxed, so a null value is forwarded rather than rejected here.
     */
    @Override
    public Call<LoginModel> login(String username, String password, Integer clicked_on) {
        return mApiService.login(username, password, clicked_on);
    }

    /**
     * middlename comes third here, before lname. register puts lname third and middlename fourth,
     * so the two lists are not interchangeable.
     */
    @Override
    public Call<RestModel> registerVolunteer(String title, String fname, String middlename, String lname, String email, String phone, String state, String acctno, String volunteerfield, String lga, String aka) {
        return mApiService.registerVolunteer(title, fname, middlename, lname, email, phone, state, acctno, volunteerfield, lga, aka);
    }

    /**
     * Twenty-one Strings are forwarded positionally, in the order of ApiServices.register.
     */
    @Override
    public Call<RestModel> register(String title, String fname,
                                    String lname, String middlename,
                                    String email, String phone,
                                    String intro, String gender,
                                    String address1, String address2,
                                    String town, String state,
                                    String acctno, String agegroup,
                                    String lga, String aka,
                                    String password, String state_code,
                                    String lga_code, String ward_code,
                                    String ward) {
        return mApiService.register(title,fname,lname,middlename,email,phone,intro,gender,address1,address2,town,state,
                acctno,agegroup,lga,aka,password,state_code,lga_code,ward_code,ward);
    }

    /**
     * description comes first and category second here. insertFeedBack takes category first, so
     * callers filling both forms must not copy one argument order into the other.
     */
    @Override
    public Call<RestModel> submitHelpDesk(String description, String category, String name, String email, String phone) {
        return mApiService.submitHelpDesk(description, category, name, email, phone);
    }

    /**
     * This is another List result. As with fetchDonateList, a body that is not a JSON array fails
     * conversion instead of giving an empty list.
     */
    @Override
    public Call<List<FAQsItemModel>> fetchFAQList() {
        return mApiService.fetchFAQList();
    }

    @Override
    public Call<OurTeamModel> fetchTeamList() {
        return mApiService.fetchTeamList();
    }

    @Override
    public Call<AboutUsModel> fetchAboutUs() {
        return mApiService.fetchAboutUs();
    }

    @Override
    public Call<EventScheduleBean> getEvents() {
        return mApiService.getEvents();
    }

    @Override
    public Call<HeaderBean> getHeader() {
        return mApiService.getHeader();
    }

    @Override
    public Call<OnlineToolModel> getOnlineTool() {
        return mApiService.getOnlineTool();
    }

    /**
     * The response body must again be a top-level JSON array for Gson to build the List.
     */
    @Override
    public Call<List<NotificationModel>> getNotification() {
        return mApiService.getNotification();
    }

    /**
     * The same fourteen text bodies, in the same order as registerVolunteerPart, but without the
     * picture part. Use this when there is no image to send.
     */
    @Override
    public Call<ResponseBody> registerVolunteerPartWithout(RequestBody title,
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
                                                           RequestBody ward_code) {
        return mApiService.registerVolunteerPartWithout(title,fname,lname,email,phone,state,acctno,volunteerfield,lga,
                aka,ward,state_code,lga_code,ward_code);
    }
}
