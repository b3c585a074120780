/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface. A Retrofit instance turns
 * each method into a request whose relative path is resolved against that instance's base URL.
 * Callers get a Call object and must run it with execute or enqueue before anything is sent; a
 * Call runs only once, so repeating a request needs clone. Most methods are form-encoded POSTs
 * keyed by ids such as user_id, nurse_id or a record id, and their responses come back as String
 * bodies for the caller to parse. Several paths are shared by two methods that differ only in
 * which keys they send.
 */
package com.belleria.BCnurse.myInterface;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Every method here is abstract. Retrofit's create builds a proxy that parses the annotations, so
 * a bad annotation shows up as an exception when the method is first used, or earlier if the
 * instance validates eagerly, rather than at compile time.
 */
public interface ApiService {
    /**
     * Multipart upload to the same path that getCustomer posts a form to. The file part's name
     * puts a filename into the header: Retrofit writes form-data; name="..." around it, which
     * gives form-data; name="file1"; filename="image.jpg". The server therefore sees a file field
     * named file1 with that filename, whatever the real image format is. A null RequestBody leaves
     * that part out of the request.
     */
    @Multipart
    @POST("Users/usersInfo")
    Call<Object> ChangePicMultiPart( @Part("file1\"; filename=\"image.jpg")RequestBody file,
                                     @Part("uid")RequestBody uid,
                                     @Part("nickname")RequestBody nickname,
                                     @Part("sex") RequestBody sex);


    /**
     * Path values replace the braces and are URL-encoded first, so a slash inside owner or repo
     * becomes %2F rather than adding a path segment. The list elements are generic objects decoded
     * by the configured converter.
     */
    @GET("repos/{owner}/{repo}/contributors")
    Call<List<Object>> getIpInfo(@Path("owner") String owner, @Path("repo") String repo);

    /**
     * Sends a plain GET with no parameters. A String result needs the Retrofit instance to have a
     * converter that can read a body as String; otherwise building the call fails.
     */
    @GET("test/TestOne")
    Call<String> ltest();

    /**
     * Each Field becomes key=value in an application/x-www-form-urlencoded body under the
     * annotation key, not the Java parameter name. A null argument drops that key from the body
     * instead of sending an empty value. getDiagnosis reads with the same user_id key.
     */
    @FormUrlEncoded
    @POST("UsersMedicalrecord/addMedical")
    Call<String> addDiagnosis(@Field("user_id") String userId,
                              @Field("medical_record") String medicalRecord);
    /**
     * Takes eleven String arguments in a row, passed by position, so swapping two of them still
     * compiles and sends each value under the wrong key. getDockingClass lists by user_id,
     * getDocking reads by dock_id, and setDocking sends that dock_id with a nurse_id.
     */
    @FormUrlEncoded
    @POST("UsersDock/addDockInfo")
    Call<String> addDocking(@Field("user_id") String userId, @Field("user_name") String userName,
                            @Field("spouse") String spouse, @Field("tel") String tel,
                            @Field("type") String type, @Field("bus_mode") String busMode,
                            @Field("payment_information") String paymentInformation,
                            @Field("accommodation") String accommodation,
                            @Field("injection_time") String injectionTime,
                            @Field("report") String report,
                            @Field("arrangement_record") String arrangementRecord);

    /**
     * Sends the same user_id key that getLiningInfo posts to UsersEndometrium/endometriumInfo. All
     * eleven values are Strings, so the caller must already have formatted numeric values such as
     * height and weight.
     */
    @FormUrlEncoded
    @POST("UsersEndometrium/editEndometriumInfo")
    Call<String> editEndometriumInfo(@Field("user_id") String userId,
                                     @Field("birthday") String birthday,
                                     @Field("height") String height,
                                     @Field("weight") String weight,
                                     @Field("menstruation_cycle") String menstruationCycle,
                                     @Field("dysmenorrhea") String dysmenorrhea,
                                     @Field("menstruation_time") String menstruationTime,
                                     @Field("birth") String birth,
                                     @Field("medical_history") String medicalHistory,
                                     @Field("kedai_type") String kedaiType,
                                     @Field("kejuan_type") String kejuanType);
    /**
     * Both this and addCustomer send 22 keys in the same order. This one identifies the record by
     * user_id where addCustomer sends agency_id. It also sends birthday and birth in the positions
     * where addCustomer sends brithday and brith, so the server receives different key names for
     * the same values.
     */
    @FormUrlEncoded
    @POST("Users/editUsersInfo")
    Call<String> setCustomer(@Field("user_id") String userId,
                             @Field("user_name") String userName,
                             @Field("birthday") String birthday,
                             @Field("height") String height,
                             @Field("weight") String weight,
                             @Field("sex") String sex,
                             @Field("operation_type") String operationType,
                             @Field("menstruation_time") String menstruationTime,
                             @Field("menstruation_cycle") String menstruationCycle,
                             @Field("dysmenorrhea") String dysmenorrhea,
                             @Field("pregnancies_num") String pregnanciesNum,
                             @Field("birth") String birth,
                             @Field("cesarean") String cesarean,
                             @Field("medical_abortion") String medicalAbortion,
                             @Field("stream_people") String streamPeople,
                             @Field("odinopoeia") String odinopoeia,
                             @Field("premature_delivery") String prematureDelivery,
                             @Field("exfetation") String exfetation,
                             @Field("medical_history") String medicalHistory,
                             @Field("medical_home") String medicalHome,
                             @Field("allergy") String allergy,
                             @Field("remarks") String remarks);
     /**
      * Addresses one table by table_id and sends A1 to A16 as sixteen separate keys, followed by
      * matter. addDtpaTable posts the same A keys under user_id and adds nurse_id, while
      * getDtpaTableInfo and deldtpaTable take the same table_id.
      */
     @FormUrlEncoded
     @POST("UsersDtpa/editDtpaTable")
      Call<String> editDtpaTable(@Field("table_id") String tableId,
                                    @Field("A1") String a1,
                                    @Field("A2") String a2,
                                    @Field("A3") String a3,
                                    @Field("A4") String a4,
                                    @Field("A5") String a5,
                                    @Field("A6") String a6,
                                    @Field("A7") String a7,
                                    @Field("A8") String a8,
                                    @Field("A9") String a9,
                                    @Field("A10") String a10,
                                    @Field("A11") String a11,
                                    @Field("A12") String a12,
                                    @Field("A13") String a13,
                                    @Field("A14") String a14,
                                    @Field("A15") String a15,
                                    @Field("A16") String a16,
                                    @Field("matter") String matter);
     /**
      * getDtpaInfo posts the same user_id key to read this data back. The Java name differs from
      * the path's editDtpaInfo, so match server routes by the path string.
      */
     @FormUrlEncoded
     @POST("UsersDtpa/editDtpaInfo")
     Call<String> updateDtpaInfo(@Field("user_id") String userId,
                                       @Field("weight") String weight,
                                       @Field("height") String height,
                                       @Field("birthday") String birthday,
                                       @Field("doctor_name") String doctorName,
                                       @Field("circle") String circle,
                                       @Field("last_bled") String lastBled,
                                       @Field("menstruation_time") String menstruationTime,
                                       @Field("promotion_plan") String promotionPlan,
                                       @Field("zidai_type") String zidaiType,
                                       @Field("kejuan_type") String kejuanType);

     /**
      * The Java parameter yizhiId is sent under the key embryo_id, and together with etf_id and
      * is_true it selects one record. sendFrozen posts the same etf_id and embryo_id pair to
      * editDefault.
      */
     @FormUrlEncoded
     @POST("UsersEmbryo/embryoInfo")
     Call<String> getFrozen(@Field("etf_id") String etfId ,
                            @Field("is_true") String isTrue,
                            @Field("embryo_id") String yizhiId);
     /**
      * Plain GET with no arguments, under the same UsersEmbryo prefix as addFrozen, which is the
      * only embryo method here that sends a group_id.
      */
     @GET("UsersEmbryo/allGroup")
     Call<String> getFenzu();

     /**
      * Sends only embryo_id, again taken from the parameter called yizhiId.
      */
     @FormUrlEncoded
     @POST("UsersEmbryo/embryoDate")
     Call<String> getFrozenTimes(@Field("embryo_id") String yizhiId);


    /**
     * Addresses a match record by match_id. addPairD sends the same sixteen remaining keys in the
     * same order but replaces match_id with group_id. getPairD reads one record by match_id
     * together with a nurse_id.
     */
    @FormUrlEncoded
    @POST("UsersMatching/editmatchInfo")
    Call<String> setPairD(@Field("match_id") String matchId,
                          @Field("agency_name") String agencyName,
                          @Field("operation_time") String operationTime,
                          @Field("man_name") String manName,
                          @Field("woman_name") String womanName,
                          @Field("sperm_donation") String spermDonation,
                          @Field("sperm_donation_content") String spermDonationContent,
                          @Field("donated_oocytes") String donatedOocytes,
                          @Field("donated_oocytes_content") String donatedOocytesContent,
                          @Field("matter") String matter,
                          @Field("type") String type,
                          @Field("days") String days,
                          @Field("test") String test,
                          @Field("remarks") String remarks,
                          @Field("dai_mom") String daiMom,
                          @Field("zhen_type") String zhenType,
                          @Field("zhen_time") String zhenTime);
    /**
     * This sends user_appointment_id and nurse_id, while addSubscri sends agency_id instead and no
     * nurse_id. isOk and Subscribe also address an appointment through user_appointment_id plus
     * nurse_id.
     */
    @FormUrlEncoded
    @POST("UsersAppointment/editAppointment")
    Call<String> setSubscri(@Field("user_appointment_id") String userAppointmentId,
                            @Field("user_name") String userName,
                            @Field("birthday") String birthday,
                            @Field("type") String type,
                            @Field("time") String time,
                            @Field("matter") String matter,
                            @Field("nurse_id") String nurseId);

    /**
     * Addresses an item by item_id and includes check_result, a key addMedical never sends.
     * addMedical instead identifies the client by user_id and sends medical_type.
     */
    @FormUrlEncoded
    @POST("UsersMedicalItems/editMedicalItems")
    Call<String> setMedical(@Field("item_id") String itemId,
                            @Field("medical_items") String medicalItems,
                            @Field("check_result") String checkResult,
                            @Field("note") String note,
                            @Field("nurse_id") String nurseId);

    /**
     * Posts to the same changeImg path as setPassAndroid but with img_id alone. setPassAndroid
     * also sends type, nurse_id, user_id and item_id.
     */
    @FormUrlEncoded
    @POST("Users/changeImg")
    Call<String> setPass(@Field("img_id") String imgId);
    /**
     * Null arguments drop their keys, so calling this with null for type, nurse_id, user_id and
     * item_id sends the same one-key body as setPass.
     */
    @FormUrlEncoded
    @POST("Users/changeImg")
    Call<String> setPassAndroid( @Field("type") String type,
                                 @Field("img_id") String imgId,
                                 @Field("nurse_id") String nurseId,
                                 @Field("user_id") String userId,
                                 @Field("item_id") String itemId);

    /**
     * Addresses a PGD summary by pgd_id and sends an is_true flag. addPGD sends the same name,
     * date and result keys but adds group_id and sends no is_true.
     */
    @FormUrlEncoded
    @POST("UsersPgd/editPgdInfo")
    Call<String> setPGD(@Field("pgd_id") String pgdId,
                        @Field("user_woman_name") String userWomanName,
                        @Field("user_man_name") String userManName,
                        @Field("sample_date") String sampleDate,
                        @Field("result") String result,
                        @Field("is_true") String isTrue);

    /**
     * Lists appointments for one user_id. subscribeMyList filters by nurse_id instead, and
     * subscribeList takes no filter at all.
     */
    @FormUrlEncoded
    @POST("usersAppointment/userAppointmentList")
    Call<String> getSuyClass(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("UsersMatching/matchingInfo")
    Call<String> getPairD(@Field("match_id") String matchId,
                          @Field("nurse_id") String nurseId);

    /**
     * Takes no id, so any narrowing of the match list is left to the server or the caller.
     */
    @GET("UsersMatching/matchList")
    Call<String> getPair();

    /**
     * Shares the addEmbryo path with addItemFrozen. This variant sends woman_name, man_name and
     * group_id, while addItemFrozen drops those three and sends embryo_id instead. Within this
     * interface, the two requests differ only in which keys are present. The other seventeen keys
     * match setFrozen's, which adds etf_id and is_true.
     */
    @FormUrlEncoded
    @POST("UsersEmbryo/addEmbryo")
    Call<String> addFrozen(@Field("woman_name") String womanName,
                           @Field("man_name") String manName,
                           @Field("doonor") String doonor,
                           @Field("circle") String circle,
                           @Field("have_num") String have_num,
                           @Field("icsi_num") String icsi_num,
                           @Field("shoujing_num") String shoujing_num,
                           @Field("goodembryo_num") String goodembryo_num,
                           @Field("transplant_num") String transplant_num,
                           @Field("score") String score,
                           @Field("remain") String remain,
                           @Field("level") String level,
                           @Field("yiyizhi_num") String yiyizhi_num,
                           @Field("yizhi_date") String yizhi_date,
                           @Field("all_embryo") String all_embryo,
                           @Field("fenguan") String fenguan,
                           @Field("people") String people,
                           @Field("time") String time,
                           @Field("group_id") String group_id,
                           @Field("yizhi_level") String yizhi_level);
    /**
     * The keys follow addFrozen's order without its name and group keys. Arguments are positional,
     * so a value shifted by one position lands under the neighbouring key.
     */
    @FormUrlEncoded
    @POST("UsersEmbryo/addEmbryo")
    Call<String> addItemFrozen(@Field("embryo_id") String embryo_id,
                              @Field("doonor") String doonor,
                              @Field("circle") String circle,
                              @Field("have_num") String have_num,
                              @Field("icsi_num") String icsi_num,
                              @Field("shoujing_num") String shoujing_num,
                              @Field("goodembryo_num") String goodembryo_num,
                              @Field("transplant_num") String transplant_num,
                              @Field("score") String score,
                              @Field("remain") String remain,
                              @Field("level") String level,
                              @Field("yiyizhi_num") String yiyizhi_num,
                              @Field("yizhi_date") String yizhi_date,
                              @Field("all_embryo") String all_embryo,
                              @Field("fenguan") String fenguan,
                              @Field("people") String people,
                              @Field("time") String time,
                              @Field("yizhi_level") String yizhi_level);

    /**
     * Sends group_id as its first key where setPairD sends match_id; every later key and its
     * position is the same as in setPairD.
     */
    @FormUrlEncoded
    @POST("UsersMatching/addmatchInfo")
    Call<String> addPairD(@Field("group_id") String groupId,
                          @Field("agency_name") String agencyName,
                          @Field("operation_time") String operationTime,
                          @Field("man_name") String manName,
                          @Field("woman_name") String womanName,
                          @Field("sperm_donation") String spermDonation,
                          @Field("sperm_donation_content") String spermDonationContent,
                          @Field("donated_oocytes") String donatedOocytes,
                          @Field("donated_oocytes_content") String donatedOocytesContent,
                          @Field("matter") String matter,
                          @Field("type") String type,
                          @Field("days") String days,
                          @Field("test") String test,
                          @Field("remarks") String remarks,
                          @Field("dai_mom") String daiMom,
                          @Field("zhen_type") String zhenType,
                          @Field("zhen_time") String zhenTime);
    /**
     * Sends nurse_id alone. getWorkList, getMemo, getContact, customerList, customerMyListHome,
     * getWomanUsersList and subscribeMyList take that same single key.
     */
    @FormUrlEncoded
    @POST("Users/breaks")
    Call<String> getHome(@Field("nurse_id") String nurse_id);

    /**
     * Reads one item by item_id and sends the user_id and nurse_id keys with it. getMedicalClass
     * lists by user_id only.
     */
    @FormUrlEncoded
    @POST("UsersMedicalItems/medicalItems")
    Call<String> getMedical(@Field("user_id") String userId,
                            @Field("item_id") String itemId,
                            @Field("nurse_id") String nurseId);

    @FormUrlEncoded
    @POST("UsersMedicalItems/medicalItemsList")
    Call<String> getMedicalClass(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("UsersWork/workImg")
    Call<String> getWorkList(@Field("nurse_id") String nurse_id);

    @FormUrlEncoded
    @POST("UsersDock/dockInfo")
    Call<String> getDocking(@Field("dock_id") String dock_id);
    @FormUrlEncoded
    @POST("usersDock/dockList")
    Call<String> getDockingClass(@Field("user_id") String user_id);


    @FormUrlEncoded
    @POST("UsersDtpa/dtpaTable")
    Call<String> getDtpaTableInfo(@Field("table_id") String table_id);
    /**
     * Addresses a PGD record by pgd_id plus is_true. The two detail readers below share one path.
     */
    @FormUrlEncoded
    @POST("UsersPgd/pgdInfo")
    Call<String> getPGDTable(@Field("pgd_id") String pgdId,@Field("is_true") String isTrue);

    /**
     * Shares the pgdTableInfo path with getPGDTableDetails_t. The key name, pgd_false_id here and
     * pgd_true_id there, is the only difference between the two requests.
     */
    @FormUrlEncoded
    @POST("UsersPgd/pgdTableInfo")
    Call<String> getPGDTableDetails_f(@Field("pgd_false_id") String pgdFalseId);

    @FormUrlEncoded
    @POST("UsersPgd/pgdTableInfo")
    Call<String> getPGDTableDetails_t(@Field("pgd_true_id") String pgdTrueId);

    @GET("UsersPgd/PgdList")
    Call<String> getPGDList();

    @FormUrlEncoded
    @POST("UsersPgd/addPgdInfo")
    Call<String> addPGD(
            @Field("user_woman_name") String userWomanName,
            @Field("user_man_name") String userManName,
            @Field("sample_date") String sampleDate,
            @Field("result") String result,
            @Field("group_id") String groupId);

    /**
     * Sends a row of seven A values plus result, sample_num and remarks under a pgd_id.
     * setPGDTable1 and setPGDTable2 send the same ten row keys to editPgd, but replace pgd_id with
     * pgd_true_id or pgd_false_id and add is_true.
     */
    @FormUrlEncoded
    @POST("UsersPgd/addPgd")
    Call<String> addPGDTable(
            @Field("pgd_id") String pgdId,
            @Field("A1") String A1,
            @Field("A2") String A2,
            @Field("A3") String A3,
            @Field("A4") String A4,
            @Field("A5") String A5,
            @Field("A6") String A6,
            @Field("A7") String A7,
            @Field("result") String result,
            @Field("sample_num") String sampleNum,
            @Field("remarks") String remarks);

    /**
     * Multipart request with up to three images in parts named file1, file2 and file3, each given
     * the filename file.jpg in the same way as ChangePicMultiPart. Passing null for an image skips
     * that part. nurse_id is a String part, so unlike the RequestBody parts it goes through the
     * Retrofit instance's converter before it is written.
     */
    @Multipart
    @POST("UsersDoctor/editAdvice")
    Call<String> editAdvice(
            @Part("advice_id") RequestBody adviceId,
            @Part("advice") RequestBody bodyadvice,
            @Part("file1\"; filename=\"file.jpg") RequestBody body1,
            @Part("file2\"; filename=\"file.jpg") RequestBody body2,
            @Part("file3\"; filename=\"file.jpg") RequestBody body3,
            @Part("nurse_id") String nurseId);


    /**
     * Differs from setPGDTable2 only in its first key: pgd_true_id here and pgd_false_id there.
     * Both also send is_true.
     */
    @FormUrlEncoded
    @POST("UsersPgd/editPgd")
    Call<String> setPGDTable1(
            @Field("pgd_true_id") String pgdTrueId,
            @Field("A1") String A1,
            @Field("A2") String A2,
            @Field("A3") String A3,
            @Field("A4") String A4,
            @Field("A5") String A5,
            @Field("A6") String A6,
            @Field("A7") String A7,
            @Field("result") String result,
            @Field("sample_num") String sampleNum,
            @Field("remarks") String remarks,
            @Field("is_true") String isTrue);

    @FormUrlEncoded
    @POST("UsersPgd/editPgd")
    Call<String> setPGDTable2(
            @Field("pgd_false_id") String pgdFalseId,
            @Field("A1") String A1,
            @Field("A2") String A2,
            @Field("A3") String A3,
            @Field("A4") String A4,
            @Field("A5") String A5,
            @Field("A6") String A6,
            @Field("A7") String A7,
            @Field("result") String result,
            @Field("sample_num") String sampleNum,
            @Field("remarks") String remarks,
            @Field("is_true") String isTrue);
    /**
     * ptf_id is the key deletedPGDTable also uses.
     */
    @FormUrlEncoded
    @POST("UsersPgd/editDefault")
     Call<String> sendPGD(@Field("ptf_id")String ptfId);

    /**
     * Addresses an entry by etf_id and sends the seventeen shared embryo keys plus is_true.
     * getFrozen reads one back with the same etf_id and is_true pair.
     */
    @FormUrlEncoded
    @POST("UsersEmbryo/editEmbryo")
    Call<String> setFrozen(@Field("etf_id") String etf_id,
                           @Field("doonor") String doonor,
                           @Field("circle") String circle,
                           @Field("have_num") String have_num,
                           @Field("icsi_num") String icsi_num,
                           @Field("shoujing_num") String shoujing_num,
                           @Field("goodembryo_num") String goodembryo_num,
                           @Field("transplant_num") String transplant_num,
                           @Field("score") String score,
                           @Field("remain") String remain,
                           @Field("level") String level,
                           @Field("yiyizhi_num") String yiyizhi_num,
                           @Field("yizhi_date") String yizhi_date,
                           @Field("all_embryo") String all_embryo,
                           @Field("fenguan") String fenguan,
                           @Field("people") String people,
                           @Field("time") String time,
                           @Field("is_true") String is_true,
                           @Field("yizhi_level") String yizhi_level);


    /**
     * Posts only the id pair to editDefault. The PGD counterpart, sendPGD, sends a single ptf_id.
     */
    @FormUrlEncoded
    @POST("UsersEmbryo/editDefault")
     Call<String> sendFrozen(@Field("etf_id")String etfId,
                             @Field("embryo_id")String embryoId);

    @FormUrlEncoded
    @POST("UsersDock/sureDock")
    Call<String> setDocking(@Field("dock_id") String dock_id,
                            @Field("nurse_id") String nurse_id);

    @FormUrlEncoded
    @POST("UsersDtpa/DtpaInfo")
    Call<String> getDtpaInfo(@Field("user_id") String userId);

    /**
     * isOk and Subscribe send the identical two-key body to different paths, confirmAppointment
     * and readAppointment. Calling the wrong one changes which route is hit, and nothing flags it
     * at compile time.
     */
    @FormUrlEncoded
    @POST("UsersAppointment/confirmAppointment")
    Call<String> isOk(@Field("user_appointment_id") String userAppointmentId,
                      @Field("nurse_id") String nurseId);
    @FormUrlEncoded
    @POST("UsersAppointment/readAppointment")
    Call<String> Subscribe(@Field("user_appointment_id") String userAppointmentId,
                           @Field("nurse_id") String nurseId);

    /**
     * Filters articles by cat_id. noticeInfo below takes no arguments.
     */
    @FormUrlEncoded
    @POST("UsersArticle/articleList")
    Call<String> getTrain(@Field("cat_id") String catId);

    @GET("UsersArticle/noticeInfo")
    Call<String> noticeInfo();

    /**
     * Sends the current password under password and the new one under newpassword, alongside
     * user_name, as ordinary form fields.
     */
    @FormUrlEncoded
    @POST("Nurse/changePassword")
    Call<String> changePassword(@Field("user_name") String username,
                                @Field("password") String password,
                                @Field("newpassword") String newpassword);


    @FormUrlEncoded
    @POST("UsersEndometrium/endometriumInfo")
    Call<String> getLiningInfo(@Field("user_id") String user_id);


    /**
     * Uses the same path as ChangePicMultiPart but is form-encoded with user_id and nurse_id. The
     * content type, not the path, distinguishes the two requests.
     */
    @FormUrlEncoded
    @POST("Users/usersInfo")
    Call<String> getCustomer( @Field("user_id") String user_id, @Field("nurse_id") String nurse_id);

    /**
     * Shares Users/usersList with customerList. This method adds a type key, and passing null for
     * type produces the same nurse_id-only body that customerList sends.
     */
    @FormUrlEncoded
    @POST("Users/usersList")
    Call<String> customerListHome(@Field("nurse_id") String nurse_id, @Field("type") String type);

    /**
     * All six parameters are RequestBody, so the caller must wrap each text value in a RequestBody
     * before calling. The file part gets the name file1 with filename image.jpg, and a null file
     * leaves the picture out so that only the text parts are sent.
     */
    @Multipart
    @POST("Nurse/editNurseInfo")
    Call<String> editNurseInfo(
                            @Part("nurse_id")RequestBody nurse_id,
                            @Part("nick_name")RequestBody nickname,
                            @Part("sex")RequestBody sex,
                            @Part("job")RequestBody job,
                            @Part("tel")RequestBody tel,
                            @Part("file1\"; filename=\"image.jpg") RequestBody file
                                );


    @FormUrlEncoded
    @POST("UsersMedicalrecord/medicalInfo")
    Call<String> getDiagnosis( @Field("user_id") String user_id);


    @FormUrlEncoded
    @POST("UsersDoctor/adviceInfo")
    Call<String> adviceInfo(@Field("user_id") String user_id);

    /**
     * Reads one table by table_id. editEndometriumTable and delEndometriumTable address the same
     * table_id, while addEndometriumTable sends user_id and adds nurse_id.
     */
    @FormUrlEncoded
    @POST("UsersEndometrium/endometriumTable")
    Call<String> geTendometriumTable(@Field("table_id") String table_id);

    /**
     * Sends nine A keys, unlike the sixteen of the DTPA tables and the seven of the PGD rows, so
     * these forms cannot be swapped despite the shared A naming.
     */
    @FormUrlEncoded
    @POST("UsersEndometrium/addEndometriumTable")
    Call<String> addEndometriumTable(@Field("user_id") String user_id,
                                     @Field("A1") String A1,
                                     @Field("A2") String A2,
                                     @Field("A3") String A3,
                                     @Field("A4") String A4,
                                     @Field("A5") String A5,
                                     @Field("A6") String A6,
                                     @Field("A7") String A7,
                                     @Field("A8") String A8,
                                     @Field("A9") String A9,
                                     @Field("dosage_record") String dosage_record,
                                     @Field("illness_record") String illness_record,
                                     @Field("nurse_id") String nurse_id);

    @FormUrlEncoded
    @POST("UsersEndometrium/editEndometriumTable")
    Call<String> editEndometriumTable(@Field("table_id") String table_id,
                                      @Field("A1") String A1,
                                      @Field("A2") String A2,
                                      @Field("A3") String A3,
                                      @Field("A4") String A4,
                                      @Field("A5") String A5,
                                      @Field("A6") String A6,
                                      @Field("A7") String A7,
                                      @Field("A8") String A8,
                                      @Field("A9") String A9,
                                      @Field("dosage_record") String dosage_record,
                                      @Field("illness_record") String illness_record);

    /**
     * Sends user_id instead of editDtpaTable's table_id, and ends with nurse_id after matter.
     */
    @FormUrlEncoded
    @POST("UsersDtpa/addDtpaTable")
    Call<String> addDtpaTable(@Field("user_id") String user_id,
                              @Field("A1") String A1,
                              @Field("A2") String A2,
                              @Field("A3") String A3,
                              @Field("A4") String A4,
                              @Field("A5") String A5,
                              @Field("A6") String A6,
                              @Field("A7") String A7,
                              @Field("A8") String A8,
                              @Field("A9") String A9,
                              @Field("A10") String A10,
                              @Field("A11") String A11,
                              @Field("A12") String A12,
                              @Field("A13") String A13,
                              @Field("A14") String A14,
                              @Field("A15") String A15,
                              @Field("A16") String A16,
                              @Field("matter") String matter,
                              @Field("nurse_id") String nurse_id);


    /**
     * Filters the work list by month_time. Nothing here converts dates, so the caller supplies the
     * string in whatever format the server parses.
     */
    @FormUrlEncoded
    @POST("UsersWork/workList")
    Call<String> getWorkPlan(@Field("month_time") String month_time);

    /**
     * deleteWork removes an entry by work_id, a key that nothing sent here provides, so that id
     * has to come from a response body rather than from the values passed to addWork.
     */
    @FormUrlEncoded
    @POST("UsersWork/addWork")
    Call<String> addWork(@Field("nurse_id") String nurse_id,
                         @Field("time") String time,
                         @Field("matter") String matter);

    @FormUrlEncoded
    @POST("UsersRemarks/remarksList")
    Call<String> getMemo(@Field("nurse_id") String nurse_id);
    @FormUrlEncoded
    @POST("Users/usersList")
    Call<String> customerList(@Field("nurse_id") String nurse_id);
    @FormUrlEncoded
    @POST("Users/myUsersList")
    Call<String> customerMyListHome(@Field("nurse_id") String nurse_id);
    @FormUrlEncoded
    @POST("Users/womanUsersList")
    Call<String> getWomanUsersList(@Field("nurse_id") String nurse_id);


    @FormUrlEncoded
    @POST("UsersRemarks/addRemarks")
    Call<String> addMemo(@Field("nurse_id") String nurse_id,
                         @Field("matter") String matter);

    @FormUrlEncoded
    @POST("Nurse/contact")
    Call<String> getContact(@Field("nurse_id") String nurse_id);

    @FormUrlEncoded
    @POST("UsersAppointment/addAppointment")
    Call<String> addSubscri(@Field("agency_id") String agency_id,
                            @Field("user_name") String user_name,
                            @Field("birthday") String birthday,
                            @Field("type") String type,
                            @Field("time") String time,
                            @Field("matter") String matter);


    /**
     * The two login routes differ. login posts user_name to Users/nurseLogin and returns a String
     * body, while loginJYH posts the key username to Users/login and returns an Object decoded by
     * the converter.
     */
    @FormUrlEncoded
    @POST("Users/nurseLogin")
    Call<String> login(@Field("user_name") String user_name, @Field("password") String password);

    @FormUrlEncoded
    @POST("Users/login")
    Call<Object> loginJYH(@Field("username") String user_name, @Field("password") String password);

    @GET("Nurse/countAll")
    Call<String>    getCountAll();
    @GET("UsersAppointment/AppointmentUsersList")
    Call<String>    subscribeList();

    @GET("UsersEmbryo/embryoList")
    Call<String>    getFrozenList();


    @FormUrlEncoded
    @POST("UsersAppointment/myAppointmentUsersList")
    Call<String>    subscribeMyList(@Field("nurse_id") String nurse_id);

    /**
     * Declares twenty-two keys, with three or four parameters on some lines. Match each argument
     * to its key by the annotation, not by the line layout.
     */
    @FormUrlEncoded
    @POST("Users/addUsers")
    Call<String>    addCustomer(@Field("agency_id") String agency_id, @Field("user_name") String user_name, @Field("brithday") String brithday
            , @Field("height") String height, @Field("weight") String weight, @Field("sex") String sex, @Field("operation_type") String operation_type,
                                @Field("menstruation_time") String menstruation_time, @Field("menstruation_cycle") String menstruation_cycle
            , @Field("dysmenorrhea") String dysmenorrhea, @Field("pregnancies_num") String pregnancies_num, @Field("brith") String brith,
                                @Field("cesarean") String cesarean, @Field("medical_abortion") String medical_abortion, @Field("stream_people") String stream_people
            , @Field("odinopoeia") String odinopoeia, @Field("premature_delivery") String premature_delivery, @Field("exfetation") String exfetation,
                                @Field("medical_history") String medical_history, @Field("medical_home") String medical_home, @Field("allergy") String allergy, @Field("remarks") String remarks);

    /**
     * The finished and unfinished operation lists are separate GETs with no filter arguments.
     * getupshoushu reads one result by operation_id together with nurse_id.
     */
    @GET("UsersDoctor/finishOperationList")
    Call<String>    finishOperationList();
    @GET("UsersDoctor/unfinishOperationList")
    Call<String>    unfinishOperationList();

    @FormUrlEncoded
    @POST("UsersDoctor/operationResult")
    Call<String>    getupshoushu(@Field("operation_id") String operation_id,@Field("nurse_id") String nurse_id);

    /**
     * The parameter called type is sent as medical_type. check_result is not sent here; only
     * setMedical carries it.
     */
    @FormUrlEncoded
    @POST("UsersMedicalItems/addMedicalItems")
    Call<String>    addMedical(@Field("user_id") String user_id, @Field("medical_items") String medical_items, @Field("note") String note,
                                  @Field("medical_type") String type, @Field("nurse_id") String nurseId);
    /**
     * Up to nine images go out as parts named file[0] to file[8], each with the filename file.jpg.
     * Null bodies are skipped, so a caller with three images fills the first three slots and
     * passes null for the other six. user_id, advice, date and nurse_id are String parts and go
     * through the configured converter.
     */
    @Multipart
    @POST("UsersDoctor/addAdvice")
    Call<String>    addAdvice(@Part("user_id") String user_id,
                                 @Part("advice") String advice,
                                 @Part("date") String date,
                                 @Part("file[0]\"; filename=\"file.jpg") RequestBody body1,
                                 @Part("file[1]\"; filename=\"file.jpg") RequestBody body2,
                                 @Part("file[2]\"; filename=\"file.jpg") RequestBody body3,
                                 @Part("file[3]\"; filename=\"file.jpg") RequestBody body4,
                                 @Part("file[4]\"; filename=\"file.jpg") RequestBody body5,
                                 @Part("file[5]\"; filename=\"file.jpg") RequestBody body6,
                                 @Part("file[6]\"; filename=\"file.jpg") RequestBody body7,
                                 @Part("file[7]\"; filename=\"file.jpg") RequestBody body8,
                                 @Part("file[8]\"; filename=\"file.jpg") RequestBody body9,
                                 @Part("nurse_id") String nurseId);

    /**
     * Each delete route here posts a single id key: table_id here and in deldtpaTable, img_id for
     * delDoctorImg, ptf_id for deletedPGDTable and work_id for deleteWork.
     */
    @FormUrlEncoded
    @POST("UsersEndometrium/delEndometriumTable")
    Call<String>    delEndometriumTable(@Field("table_id") String table_id);
    @FormUrlEncoded
    @POST("UsersDoctor/delDoctorImg")
    Call<String>    delDoctorImg(@Field("img_id") String img_id);

    @FormUrlEncoded
    @POST("UsersDtpa/deldtpaTable")
    Call<String>    deldtpaTable(@Field("table_id") String table_id);
    /**
     * The parameter is called table_id, but the key sent is ptf_id.
     */
    @FormUrlEncoded
    @POST("UsersPgd/delPgd")
    Call<String>    deletedPGDTable(@Field("ptf_id") String table_id);
    @FormUrlEncoded
    @POST("UsersWork/delWork")
    Call<String>    deleteWork(@Field("work_id") String work_id);

    /**
     * Sends five keys: nurse_id, user_id, operation_time, optype and remarks. None of them is the
     * operation_id that getupshoushu takes.
     */
    @FormUrlEncoded
    @POST("UsersDoctor/operation")
    Call<String>    sendOperation(@Field("nurse_id") String nurse_id, @Field("user_id") String user_id, @Field("operation_time") String operation_time
            , @Field("optype") String optype, @Field("remarks") String remarks);
}
