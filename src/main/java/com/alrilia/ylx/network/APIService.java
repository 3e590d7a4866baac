/*
 * Declares the app's server API as a Retrofit interface. Each method turns one server action into
 * a POST request and returns an unexecuted Call whose reply is converted into the declared type,
 * which is usually a BaseBean wrapping a payload bean. Each fixed path is relative and begins with
 * the same index.php query prefix, with the a value choosing the action, so it resolves against
 * the base URL of the Retrofit instance that builds this interface. The five @Url methods instead
 * take their full address from the caller. Several actions are declared more than once with
 * different reply types, so the method the caller picks decides how that action's reply is parsed.
 */
package com.alrilia.ylx.network;

import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.AlertPersonBean;
import com.alrilia.ylx.bean.AllProject;
import com.alrilia.ylx.bean.BaseList;
import com.alrilia.ylx.bean.BmBean;
import com.alrilia.ylx.bean.CWLogBean;
import com.alrilia.ylx.bean.ChatListData;
import com.alrilia.ylx.bean.ChatUserinfoBean;
import com.alrilia.ylx.bean.CityBean50;
import com.alrilia.ylx.bean.Citys;
import com.alrilia.ylx.bean.ClassChatBean;
import com.alrilia.ylx.bean.ClassJoinListBean;
import com.alrilia.ylx.bean.CommentListData;
import com.alrilia.ylx.bean.ConnectionTcBean;
import com.alrilia.ylx.bean.DailyTheoryBean;
import com.alrilia.ylx.bean.DssBean;
import com.alrilia.ylx.bean.FliterUserBean;
import com.alrilia.ylx.bean.HDBean;
import com.alrilia.ylx.bean.HFBean;
import com.alrilia.ylx.bean.IndexBean;
import com.alrilia.ylx.bean.InteractionBaDetailBean;
import com.alrilia.ylx.bean.LoginBean;
import com.alrilia.ylx.bean.MainSearchBean;
import com.alrilia.ylx.bean.MasterClassDetailsBean;
import com.alrilia.ylx.bean.MasterClassMainItemBean;
import com.alrilia.ylx.bean.MasterDetailData;
import com.alrilia.ylx.bean.MasterListData;
import com.alrilia.ylx.bean.AlriLiaBean;
import com.alrilia.ylx.bean.MasterSayBean;
import com.alrilia.ylx.bean.MyTcItemBean;
import com.alrilia.ylx.bean.NewsDetailsBean;
import com.alrilia.ylx.bean.OrderDetailBean;
import com.alrilia.ylx.bean.OrderListItem;
import com.alrilia.ylx.bean.OrdersBean;
import com.alrilia.ylx.bean.PayOrdersData;
import com.alrilia.ylx.bean.Profile;
import com.alrilia.ylx.bean.QuestionBean;
import com.alrilia.ylx.bean.QuickAccessBean;
import com.alrilia.ylx.bean.RankingBean;
import com.alrilia.ylx.bean.RegistData;
import com.alrilia.ylx.bean.SDBean;
import com.alrilia.ylx.bean.ScoreListItem;
import com.alrilia.ylx.bean.SearchBean;
import com.alrilia.ylx.bean.SettingBean;
import com.alrilia.ylx.bean.ShangBean;
import com.alrilia.ylx.bean.SignBean;
import com.alrilia.ylx.bean.SystemData;
import com.alrilia.ylx.bean.TPBean;
import com.alrilia.ylx.bean.TcDetailsBean;
import com.alrilia.ylx.bean.TcListBean;
import com.alrilia.ylx.bean.TcMainBean;
import com.alrilia.ylx.bean.ThemeListItemData;
import com.alrilia.ylx.bean.UserChatDataBean;
import com.alrilia.ylx.bean.UserInfo;
import com.alrilia.ylx.bean.YCQBannerBean;
import com.alrilia.ylx.bean.ZzsBean;
import com.alrilia.ylx.bean.ZzsData;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 *
 * 请求API接口
 */
public interface APIService {


        /**
         * 获取财务记录列表
         *
         * @return
         */
        @FormUrlEncoded
        @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_finance_list_by_uid")
        Call<BaseBean<BaseList<CWLogBean>>> getCWLogList(@Field("p") int page, @Field("uid") String uid, @Field("token") String token);

        /*
                 * 登录
                 * */
        @FormUrlEncoded
        @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=login")
        Call<BaseBean<LoginBean>> login(@Field("cellphone") String username, @Field("password") String password);

    /*
     * 签到
     * */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=set_sign_in")
    Call<BaseBean<LoginBean>> signIn(@FieldMap Map<String, String> params);

    /**
     * 获取签到信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_user_sign")
    Call<BaseBean<SignBean>> getSignInfo(@FieldMap Map<String, String> params);

    /*
* 第三方登录
* */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=third_login")
    Call<BaseBean<LoginBean>> thirdLogin(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_system_set")
    Call<BaseBean<SystemData>> getSystemData(@FieldMap Map<String, String> params);

    /**
     * 获取首页数据
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=index")
    Call<BaseBean<IndexBean>> getMainIndexData(@Field("p") int page);


    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_city_list")
    Call<BaseBean<Citys>> getCitys();

    /**
     * This is the same empty-body POST as getCitys, but it sends a=get_new_city_list and reads the
     * reply as BaseBean<CityBean50>. Each of the two methods ties its own action to its own
     * payload type. Moving a caller from one to the other therefore means changing both the call
     * and every place that reads the payload bean, since the two payloads are unrelated types in
     * this interface.
     */
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_new_city_list")
    Call<BaseBean<CityBean50>> getCity50();

    /**
     * Posts get_orders_share_list with a free-form map, yet declares BaseBean<IndexBean> as its
     * reply. That is the same payload type getMainIndexData uses for a=index, which takes only a
     * page number. The two actions therefore share one bean. A field added to or renamed in
     * IndexBean for one action changes how the other action's reply is parsed as well.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_orders_share_list")
    Call<BaseBean<IndexBean>> getAlxData(@FieldMap Map<String, String> params);
    /**
     * 获取大师列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_master_list_by_dpid")
    Call<BaseBean<MasterListData>> getMasterList(@Field("p") int page, @Field("dpid") String itemId, @Field("sort") int sort);

    /**
     * Posts get_master_list with only p and sort, while getMasterList above posts
     * get_master_list_by_dpid and adds dpid. Both read MasterListData, so code that reads the
     * payload is the same for either result. The int arguments are sent as decimal text: page 2
     * with sort 0 goes out as p=2&sort=0 in the form body. Unlike String fields, these ints cannot
     * be null, so both fields are always present.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_master_list")
    Call<BaseBean<MasterListData>> getMasterListAll(@Field("p") int page, @Field("sort") int sort);

    /**
     * This returns AlriLiaBean, not MasterListData, even though the action name is a variant of
     * get_master_list. The two master-list methods above cannot be used to read this reply, and
     * this one cannot read theirs.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_master_list_meet")
    Call<BaseBean<AlriLiaBean>> getAlriLiaList(@FieldMap Map<String, String> params);

    /**
     * Posts set_user_collect with the caller's fields and declares the raw type BaseBean with no
     * type argument. Only the envelope is typed. Whatever payload the reply carries has no
     * declared Java type here, so callers should read only the BaseBean members shared by every
     * reply. Many other write actions in this interface declare the same raw BaseBean, including
     * deletes, likes, follows and profile edits.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=set_user_collect")
    Call<BaseBean> connectionFlash(@FieldMap Map<String, String> params);

    /**
     * 获取大师详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_master_info")
    Call<BaseBean<MasterDetailData>> getMasterDetail(@FieldMap Map<String, String> params);

    /**
     * 找回密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=password_find")
    Call<BaseBean> findPassword(@FieldMap Map<String, String> data);

    /**
     * 获取每日理论
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_daily_theory")
    Call<BaseBean<DailyTheoryBean>> getDailyTheory(@FieldMap Map<String, String> params);

    /**
     * 获取收藏列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_collect_list")
    Call<BaseBean<DailyTheoryBean>> getCollectList(@FieldMap Map<String, String> params);

    /**
     * 获取关注或人脉列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_collect_list")
    Call<BaseBean<MasterListData>> getFollowOrConnection(@FieldMap Map<String, String> params);

    /**
     * 获取关注或人脉列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_collect_list")
    Call<BaseBean<BaseList<ConnectionTcBean>>> getConnection(@FieldMap Map<String, String> params);

    /**
     * 获取大师说列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_bbs_share_list")
    Call<BaseBean<MasterSayBean>> getMasterSayList(@Field("p") int page);

    /**
     * 根据bbs_share_id获取大师说详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_bbs_share_info")
    Call<BaseBean<SDBean>> getMasterSayDetails(@FieldMap Map<String, String> params);

    /**
     * 根据muid获取大师说列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_bbs_share_list_by_muid")
    Call<BaseBean<MasterSayBean>> getMasterSayByMuid(@FieldMap Map<String, String> params);

    /**
     * 获取互动吧列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_bbs_list")
    Call<BaseBean<BaseList<YCQBannerBean>>> getInteractionBaData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_bbs_list_by_muid")
    Call<BaseBean<BaseList<YCQBannerBean>>> getMasterInteractionBa(@Field("p") int page, @Field("muid") String muid);

    /**
     * Posts get_bbs_list_by_uid with p, uid and token as fixed form fields. As with muid above, a
     * null uid or token is left out of the body rather than sent empty, while the int page is
     * always sent. Unlike getInteractionBaData, which takes a free-form map, this method fixes its
     * three field names at compile time, so callers cannot misspell or add fields here.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_bbs_list_by_uid")
    Call<BaseBean<BaseList<YCQBannerBean>>> getMyInteractionBa(@Field("p") int page, @Field("uid") String uid, @Field("token") String token);

    /**
     * 删除我的互动吧
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=bbs_del")
    Call<BaseBean> deleteMyInteractionBa(@FieldMap Map<String, String> params);

    /**
     * 获取互动吧详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_bbs_info")
    Call<BaseBean<InteractionBaDetailBean>> getMyInteractionBaDetail(@Field("bid") String bid, @Field("uid") String uid, @Field("token") String token, @Field("utype") String utype);

    /**
     * 获取主题回复内容
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_bbs_topic_reply")
    Call<BaseBean<HDBean>> getHDList(@FieldMap Map<String, String> params);

    /**
     * 发布互动吧
     *
     * @return
     */
    @Multipart
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=bbs_add")
    Call<BaseBean> sendInteractionBa(@PartMap Map<String, RequestBody> params);

    /**
     * 获取订单支付
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=prepare_pay")
    Call<BaseBean<PayOrdersData>> getOrdersData(@FieldMap Map<String, String> payInfo);

    /*
* 生成订单
**/
    @Multipart
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=orders_add")
    Call<BaseBean<OrdersBean>> orders(@PartMap Map<String, RequestBody> params);

    //pingpp支付
    // application/json; charset=utf-8
    @Headers({"Content-Type: application/json; charset=utf-8", "Accept: application/json"})
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=index&c=Pingpp&m=ZTM")
    Call<String> pingppPay(@Body RequestBody body);

    /**
     * 打赏
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=give_reward")
    Call<BaseBean> giveReward(@FieldMap Map<String, String> rewardInfo);

    //余额购买积分
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=balance_buy_credit")
    Call<BaseBean> yeBuyScore(@FieldMap Map<String, String> params);


    /*
          *上传回复图片或文字
    */
    @Multipart
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=bbs_reply_add")
    Call<BaseBean> replyInteraction(@PartMap Map<String, RequestBody> params);

    /**
     * 回复详情赞操作
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=set_bbs_reply_likenum")
    Call<BaseBean> replyUpByInteraction(@FieldMap Map<String, String> params);


    /**
     * 余额支付
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=orders_balance_pay")
    Call<BaseBean> ordersByYe(@FieldMap Map<String, String> params);

    /**
     * 获取我的订单列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_orders_list_by_uid")
    Call<BaseBean<BaseList<OrderListItem>>> getMyOrderList(@Field("p") int page, @Field("uid") String uid, @Field("token") String token, @Field("status") String status);

    /**
     * 获取积分列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_credit_list_by_uid")
    Call<BaseBean<BaseList<ScoreListItem>>> getScoreList(@Field("p") int page, @Field("uid") String uid, @Field("token") String token);


    /**
     * 获取订单详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_orders_info")
    Call<BaseBean<OrderDetailBean>> getOrderDetailData(@FieldMap Map<String, String> params);

    /**
     * 根据订单获取跟进列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_orders_follow_list_by_doid")
    Call<BaseBean<ChatListData>> getLSList(@FieldMap Map<String, String> params);

    /**
     * 取消订单删除订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=order_action")
    Call<BaseBean> deleteOrder(@FieldMap Map<String, String> params);

    /**
     * 获取设置主页状态接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_master_set")
    Call<BaseBean<SettingBean>> getMasterStatus(@FieldMap Map<String, String> params);

    /**
     * 设置主页隐藏状态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=master_set")
    Call<BaseBean> updateMasterStatus(@FieldMap Map<String, String> params);

    /**
     * 获取大师打赏列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_admire_info")
    Call<BaseBean<ShangBean>> shangList(@FieldMap Map<String, String> params);

    /**
     * 大师打赏
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=admire_master")
    Call<BaseBean> shang(@FieldMap Map<String, String> params);

    /**
     * 大师赞
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=set_bbs_share_likenum")
    Call<BaseBean> masterSayLike(@FieldMap Map<String, String> params);

    /**
     * 关注大师
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=user_to_master_add")
    Call<BaseBean> attentionMaster(@FieldMap Map<String, String> params);


    /**
     * This posts to share_success. Every key in the map is sent as a form field, and nothing else
     * is. Null keys or values make Retrofit throw before the request is made.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=share_success")
    Call<BaseBean> shareSuccess(@FieldMap Map<String, String> params);

    /**
     * 取关大师
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=user_to_master_cancel")
    Call<BaseBean> cancelAttentionMaster(@FieldMap Map<String, String> params);


    /**
     * 获取成员主题信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_member_topic_info")
    Call<BaseBean<HFBean>> getHFData(@FieldMap Map<String, String> params);

    /**
     * 生成打赏订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=orders_add_admire")
    Call<BaseBean<OrdersBean>> sendMoney(@FieldMap Map<String, String> params);

    /**
     * 获取订单分享详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_orders_share_info")
    Call<BaseBean<SDBean>> getSDDetails(@FieldMap Map<String, String> params);

    /**
     * Posts set_divine_share_likenum and, like set_bbs_reply_likenum and set_bbs_share_likenum
     * elsewhere in this interface, declares only a raw BaseBean reply. The three like methods
     * share an identical Java signature, a single field map, and differ only in the action name.
     * The compiler therefore cannot catch a caller that routes a like through the wrong method:
     * the request simply reaches a different server action.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=set_divine_share_likenum")
    Call<BaseBean> sdLike(@FieldMap Map<String, String> params);

    /**
     * 获取智择社数据
     *
     * @return
     */
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=news_index")
    Call<BaseBean<ZzsData>> getZzs();

    /*
    // 智择社根据ntid取列表
    m = Api
    source = android
	version = 5.1
	app = zhanbu
	c = Ztm
	a = get_news_list_by_ntid*/
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_news_list_by_ntid")
    Call<BaseBean<BaseList<ZzsBean>>> getZzsByNtid(@FieldMap Map<String, String> params);

    /*
      // 根据id取智择社详情
      m = Api
    source = android
	version = 5.1
	app = zhanbu
	c = Ztm
	a = get_news_info*/
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_news_info")
    Call<BaseBean<NewsDetailsBean>> getZzsDetails(@FieldMap Map<String, String> params);

    /**
     * 判断关键字是否可聊天
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=check_user_chat")
    Call<QuickAccessBean> checkIsChat(@FieldMap Map<String, String> params);

    /**
     * 根据did查询用户聊天记录信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST
    Call<BaseBean<UserChatDataBean>> getChatHistoryList(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取聊天信息根据关键字
     *
     * @return
     */
    @FormUrlEncoded
    @POST
    Call<BaseBean<ChatUserinfoBean>> getUserinfo(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取用户列表根据关键字
     *
     * @return
     */
    @FormUrlEncoded
    @POST
    Call<BaseBean<BaseList<ClassChatBean>>> getChatUserHistoryList(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取用户列表根据关键字
     *
     * @return
     */
    @FormUrlEncoded
    @POST
    Call<BaseBean<BaseList<ClassChatBean>>> getChatHeaderHistoryList(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 根据内容搜索用户
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=search_user_list")
    Call<BaseBean<SearchBean>> searchUserByContent(@FieldMap Map<String, String> params);

    /**
     * 上传文件到图片服务器
     *
     * @return
     */
    @Multipart
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=upload_file")
    Call<BaseBean<String>> upImage(@PartMap Map<String, RequestBody> params);

    /*
     * 注册
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=register")
    Call<BaseBean<RegistData>> register(@FieldMap Map<String, String> params);


    /**
     * 发布大师说
     *
     * @return
     */
    @Multipart
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=bbs_share_add")
    Call<BaseBean> publishMasterSay(@PartMap Map<String, RequestBody> params);

    /**
     * 发布订单分享
     *
     * @return
     */
    @Multipart
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=orders_share_add")
    Call<BaseBean> publishSD(@PartMap Map<String, RequestBody> params);

    /**
     * 修改头像
     * <p>
     * 返回字段说明:
     * 字段名称	字段类型	        含义
     * userphoto	string      headUrl头像地址
     *
     * @return
     */
    @Multipart
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=photourl_edit")
    Call<BaseBean> updateHeader(@PartMap Map<String, RequestBody> params);

    /**
     * 获取用户头像名字
     * param
     * <p>
     * 返回字段说明:
     * 字段名称	字段类型	        含义
     * nickname	string      id登录标识
     * usericonurl	String      用户头像
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_user_nickname_photo")
    Call<BaseBean<UserInfo>> getUserInfo(@Field("uid") String uid);

    /**
     * 向指定地址发送请求
     *
     * @return
     */
    @FormUrlEncoded
    @POST
    Call<BaseBean> powerSendHttp(@Url String url, @FieldMap Map<String, String> params);

    /*
     * 获取用户资料
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_user_info")
    Call<BaseBean<Profile>> getProfile(@Field("uid") String uid, @Field("token") String token);

    /*
    * 修改密码
    */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=password_edit")
    Call<BaseBean> updatePassword(@FieldMap Map<String, String> params);

    /*
     * 修改生日及推荐信息
     */
    @Multipart
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=birth_referer_edit")
    Call<BaseBean> register2(@PartMap Map<String, RequestBody> params);

    /**
     * 获取互动吧问题
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_bbs_question")
    Call<BaseBean<QuestionBean>> getInteractionBaQuestions(@FieldMap Map<String, String> params);

    /**
     * 获取可@的大师列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_simple_master_list")
    Call<BaseBean<BaseList<AlertPersonBean.MasterBean>>> getAiteMasterList(@Field("typeID") String typeId);


    /**
     * 获取测算结果
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_topic_test_info")
    Call<BaseBean<TcDetailsBean>> getTcDetails(@FieldMap Map<String, String> params);

    /**
     * 获取微观量化列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_member_topic_list")
    Call<BaseBean<BaseList<MyTcItemBean>>> getTcList(@FieldMap Map<String, String> params);

    /*
    userphoto	string	用户头像
nickname	string	用户昵称*/
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=nickname_edit")
    Call<BaseBean> updateUserNickname(@FieldMap Map<String, String> params);

    //birthday	string	生日
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=birthday_edit")
    Call<BaseBean> updateUserBirthday(@FieldMap Map<String, String> params);

    // sex 	int	性别
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=sex_edit")
    Call<BaseBean> updateUserSex(@FieldMap Map<String, String> params);

    //truename	string	真实姓名
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=truename_edit")
    Call<BaseBean> updateUserTruename(@FieldMap Map<String, String> params);

    /*
    feedback	string	反馈意见*/
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=message_add")
    Call<BaseBean> sendFeedBack(@FieldMap Map<String, String> params);

    // 获取主题示例
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_topic_item")
    Call<BaseBean<BaseList<List<TcDetailsBean.ExampleBean>>>> getAllDemo(@FieldMap Map<String, String> params);

    // 提交订单举报
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=create_orders_report")
    Call<BaseBean> submitReport(@FieldMap Map<String, String> params);

    // 获取主题列表
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_bbs_topic")
    Call<BaseBean<BaseList<TcListBean>>> getTcListData(@FieldMap Map<String, String> params);

    /*
    * 参数说明:
        字段名称	字段类型	含义
        是否必传
uid	int	用户uid
token	string	令牌字符串
p	int	页面*/
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_bonus_list_by_uid")
    Call<BaseBean<BaseList<PayOrdersData.ListBean>>> getAllyhq(@FieldMap Map<String, String> params);

    /*
    参数说明:
        字段名称	字段类型	含义	是否必传
productid	int	产品id	必传
uid	string	用户uid	非必传
usebonus	int	使用红包ID	非必传
*/
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_products_list")
    Call<BaseBean<List<AllProject>>> getAllProject(@FieldMap Map<String, String> params);

    // 获取测算首页数据
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_topic_home")
    Call<BaseBean<List<TcMainBean>>> getTcMainData();

    // 提交订单评价
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=reviews_add")
    Call<BaseBean> submitOrderPj(@FieldMap Map<String, String> params);

    /**
     * 获取大师评价列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_reviews_list_by_muid")
    Call<BaseBean<CommentListData>> getPjList(@FieldMap Map<String, String> params);

    // 搜索
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=search_data")
    Call<BaseBean<List<MainSearchBean>>> getMainSearchData(@FieldMap Map<String, String> params);

    /**
     * Posts the same a=search_data action as getMainSearchData, with the same kind of map. It
     * reads the reply as BaseBean<MasterListData> instead of BaseBean<List<MainSearchBean>>.
     * Nothing in the request itself tells the two methods apart, so the caller must choose the one
     * whose type matches the reply the sent fields produce. When the reply's shape does not fit
     * the chosen type, conversion throws. With enqueue, that exception reaches the callback's
     * onFailure rather than onResponse, so a type mismatch looks like a network failure.
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=search_data")
    Call<BaseBean<MasterListData>> getMainSearchMasterList(@FieldMap Map<String, String> params);

    //#list@course_master_func
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_course_list")
    Call<BaseBean<BaseList<MasterClassMainItemBean>>> getMasterClassMainList(@FieldMap Map<String, String> params);

    /*#info@course_master_func
    返回字段说明:
        字段名称	字段类型	含义
        teacher_html	string	师资html
course_html string  课程html
*/
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_course_info")
    Call<BaseBean<MasterClassDetailsBean>> getMasterClassDetails(@FieldMap Map<String, String> params);

    /*
    ##set@course_master_func
m = Api
source = android
version = 5.1
app = zhanbu
c = Ztm
a = set_course_attend

参数说明:
        字段名称	字段类型	含义	是否必传
uid	int	uid用户标识	必传
token	string	令牌token	必传
image[]	file	上传的图片 图一	必传
image[]	file	上传的图片 图二	必传
image[]	file	上传的图片 图三	非必传
image[]	file	上传的图片 图四	非必传
image[]	file	上传的图片 图五	非必传
courseid	int	课程标识	必传
p	int	页面标识	非必传
typeid	int	类型	必传*/
    // uid/token/p=1/courseid
    @Multipart
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=set_course_attend")
    Call<BaseBean<BmBean>> masterClassBm(@PartMap Map<String, RequestBody> params);

    /*
    uid	 String	              用户uid
token	 String	              令牌token
p	     int	              页码
courseid	int	              课程id*/
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_course_attend")
    Call<BaseBean<BaseList<ClassJoinListBean>>> getClassJoinList(@FieldMap Map<String, String> params);

    /*
    uid	 String	              用户uid
token	 String	              令牌token
p	     int	              页码
courseid	int	              课程id*/
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_course_attend_question")
    Call<BaseBean<BaseList<FliterUserBean>>> fliterUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=submit_complain")
    Call<BaseBean<String>> upComplain(@FieldMap Map<String, String> params);

    // ztm - 获取排行榜
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_top_master_by_bbs")
    Call<BaseBean<BaseList<RankingBean>>> getRankingList(@Field("cycle") String cycle);


    // ztm - 获取主题列表
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_bbs_topic")
    Call<BaseBean<ThemeListItemData>> getThemeList(@FieldMap Map<String, String> params);

    // ztm - 创建主题回复
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=create_bbs_topic_reply")
    Call<BaseBean<TPBean>> answerTheme(@FieldMap Map<String, String> params);


    /**
     * 创建主题回复
     * 4、创建主题回复
     * 传入{uid: 用户uid, token: 用户token, content: 回复内容, duid: 大师uid, bid: 主题id}
     * 如果有duid（大师UID）那么回复对应的大师
     * 返回主题详情
     * <p>
     * param
     * <p>
     * 字段名称	字段类型	            含义       是否必传
     * uid	    String	           用户uid      1
     * token	String	           令牌字符串    1
     * content	String	           回复内        1
     * duid	    String	           大师UID      1
     * bid	    int	               主题ID
     * img[]	file	           图片上传      1
     *
     * @return
     */
    @Multipart
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=create_bbs_topic_reply")
    Call<BaseBean<TPBean>> sendThemeWZ(@PartMap Map<String, RequestBody> params);

    /**
     * 6、创建主题下拉回复
     * 传入{uid: 用户uid, token: 用户token, content: 回复内容, duid: 大师uid, bid: 主题id}
     * 如果有duid（大师UID）那么回复对应的大师
     * 返回主题详情
     * <p>
     * param
     * <p>
     * 字段名称	是否必传	字段类型	含义
     * uid	    必传	string	用户uid
     * token	  必传	string	令牌字符串
     * content	必传	string	回复内容
     * <p>
     * duid	必传	string	大家uid
     * bid	  必传	string	主题id
     * img[]	非必传	file	图片上传
     * <p>
     * 返回字段说明:
     * <p>
     * 字段名称	字段类型	含义
     * result	int	返回状态码.成功,1.失败,0
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=create_bbs_topic_reply")
    Call<BaseBean<TPBean>> sendTcReply(@FieldMap Map<String, String> params);

    /**
     * 移除主题评论
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=topic_reply_action")
    Call<BaseBean> removeMassMeasurement(@FieldMap Map<String, String> params);

    /**
     * 设置最佳答案
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=bbs_status_edit")
    Call<BaseBean> setBestAnswer(@FieldMap Map<String, String> params);

    /*
  1、提交展卦
参数说明:
字段名称	是否必传	字段类型	含义
uid	必传	String	用户uid
token	必传	令牌字符串
cont	必传	String	展卦内容
img[]	非必传	file	图片上传
* */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=create_talk_reply")
    Call<BaseBean> sendDssReply(@FieldMap Map<String, String> params);

    /**
     * 提交展卦回复（含语音时长）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=create_talk_reply")
    Call<BaseBean<Object>> createTalkReply(@Field("uid") String uid, @Field("token") String token, @Field("tid") String tid,
                                           @Field("content") String content, @Field("AudioTime") int audioTime);

    // 获取展卦话题列表
    @FormUrlEncoded
    @POST("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_talk_list")
    Call<BaseBean<BaseList<DssBean>>> getDssTopic(@FieldMap Map<String, String> params);


}
