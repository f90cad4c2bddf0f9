/*
 * Collects the relative request paths the client uses as public static final String constants,
 * grouped by prefixes such as user, post, message, chat, address, exchange, coupon, draw and sign.
 * These are compile-time constants, so Java inlines their values into each class that reads them,
 * and changing one requires recompiling those classes. Some values begin with "/" and others do
 * not. No code here normalizes them, so any caller that joins them to a base string gets that
 * difference as is.
 */
package com.lanterix.club.mvvm.ext;

public final class RequestApiKt {

    /**
     * Constant names mix camelCase and snake_case, and some names do not echo their path, so trace
     * an endpoint by its string value rather than by its name.
     */
    public static final String sign = "sign/index";
    /**
     * register carries a leading slash while login and logout below do not, even though all three
     * share the user prefix.
     */
    public static final String register = "/user/register";
    public static final String login = "user/login";
    public static final String logout = "user/logout";
    public static final String userInfo = "user/info";
    public static final String userPostInfo = "/post/getUserPostInfo";
    public static final String circleInfo = "/post/getCircleInfo";
    public static final String followCategory = "/post/followCategory";
    public static final String cancelFollowCategory = "/post/cancelFollowCategory";
    public static final String categoryList = "/post/getCategoryList";
    public static final String nearbySearch = "/post/nearbySearch";
    public static final String findTopic = "/post/findTopic";
    /**
     * Holds the same path as topicList further down; the two constants are independent, so editing
     * one leaves the other unchanged.
     */
    public static final String getTopicList = "/post/getTopicList";
    public static final String circleThreadList = "/post/getCircleThreadList";
    public static final String getUserCricles = "/post/getUserCricles";
    public static final String userThreadSummary = "/post/getUserThreadSummary";
    public static final String userFollow = "/post/getUserFollow";
    /**
     * recommendThread has no leading slash, while cancelRecommendThread below has one.
     */
    public static final String recommendThread = "post/recommendThread";
    public static final String discoverThread = "/post/discoverThread";
    public static final String threadList = "post/getThreadList";
    public static final String discover = "/post/discover";
    public static final String discoverSearch = "/post/discoverSearch";
    public static final String cancelRecommendThread = "/post/cancelRecommendThread";
    public static final String postAddThread = "post/addThread";
    public static final String threadLikeUser = "/post/getThreadLikeUser";
    public static final String comment = "/post/comment";
    public static final String invitationDetail = "/post/getThread";
    public static final String likeComment = "/post/likeComment";
    public static final String cancelLike = "/post/cancelLikeComment";
    public static final String commentLikeUser = "/post/getCommentLikeUser";
    public static final String getThreadPost = "/post/getThreadPost";
    public static final String delThread = "/post/delPost";
    public static final String getPostComment = "/post/getPostComment";
    /**
     * The name glanceNum does not match its path segment, setViews.
     */
    public static final String glanceNum = "post/setViews";
    public static final String draftBox = "/post/getDraftBox";
    public static final String topicList = "/post/getTopicList";
    public static final String topicThreadList = "/post/getTopicThreadList";
    /**
     * Same value as userSystemMessage further down; both must be edited if the path changes.
     */
    public static final String getUserSystemMessage = "message/getUserSystemMessage";
    public static final String showMessageDetail = "message/showMessageDetail";
    /**
     * The navigation, store and advert list paths share the same list suffix and differ only in
     * their first segment.
     */
    public static final String navigation_list = "navigation/list";
    public static final String store_list = "store/list";
    public static final String advert_list = "advert/list";

    public static final String point_info = "point/info";

    public static final String point_record = "point/record";

    /**
     * getEventMessageList and eventMessage further down point to different paths,
     * getEventMessageList and getUserEventMessage.
     */
    public static final String getEventMessageList = "message/getEventMessageList";

    public static final String getSnapshot = "message/getSnapshot";

    public static final String chatTalkDelete = "chat/talk/delete";

    public static final String addressListUrl = "address/list";

    public static final String addressInfoUrl = "address/info";

    public static final String setDefaultUrl = "address/setDefault";

    public static final String addressDelUrl = "address/del";

    public static final String addressEditUrl = "address/edit";

    public static final String address_add = "address/add";

    public static final String address_getDefault = "address/getDefault";

    public static final String chat_talk_list = "chat/talk/list";

    /**
     * chat_talk_records ends in "records", while chattingRecords further down ends in "record";
     * the two are distinct paths that differ by one letter.
     */
    public static final String chat_talk_records = "chat/talk/records";

    public static final String revoke_message = "chat/message/revoke";

    public static final String sendFile = "chat/message/file";

    public static final String delete_message = "chat/message/delete";

    public static final String exchange_add = "exchange/add";

    public static final String exchange_detail = "exchange/detail";

    public static final String exchange_submit = "exchange/submit";

    public static final String messageCount = "message/getMessageCount";

    /**
     * The path's second segment names the platform rather than an action.
     */
    public static final String version_upgrade = "version/android";

    public static final String userSystemMessage = "message/getUserSystemMessage";

    public static final String eventMessage = "message/getUserEventMessage";

    /**
     * systemMessageDetail and showMessageDetail above use different paths under the same message
     * prefix.
     */
    public static final String systemMessageDetail = "message/getSystemMessageDetail";

    public static final String signList = "sign/getSignList";

    /**
     * Same value as couponCanUseStore further down, so the two constants always resolve to one
     * endpoint.
     */
    public static final String getCanUseStore = "coupon/getCanUseStore";

    public static final String userCouponList = "coupon/getUserCouponList";

    public static final String getUserCouponDetail = "coupon/getUserCouponDetail";

    public static final String getStoreInfo = "coupon/getStoreInfo";

    public static final String signCheckTodaySign = "sign/checkTodaySign";

    public static final String setDrawPrize = "draw/setDrawPrize";

    /**
     * Differs from chat_talk_records above only by the missing final "s".
     */
    public static final String chattingRecords = "chat/talk/record";

    public static final String followUser = "/user/followUser";

    public static final String cancelFollowUser = "/user/cancelFollowUser";

    public static final String delMessageNotice = "message/delMessageNotice";

    public static final String checkFollow = "user/checkFollow";

    public static final String updateInfo = "/user/updateInfo";

    public static final String sendVerifyCode = "/user/sendVerifyCode";

    public static final String resetPassword = "/user/resetPassword";

    public static final String checkVerifyCode = "/user/checkVerifyCode";

    public static final String writeOff = "/user/writeOff";

    public static final String draw_index = "draw/index";

    public static final String goodsList = "exchange/goodsList";

    public static final String statistics = "draw/statistics";

    public static final String getInfo = "draw/getInfo";

    public static final String exchange_orderList = "exchange/orderList";

    public static final String followList = "/user/myFollowList";

    public static final String exchange_orderDetail = "exchange/orderDetail";

    public static final String getStsToken = "upload/getStsToken";

    public static final String getUserPrize = "draw/getUserPrize";

    public static final String saveFcmToken = "notification/saveFcmToken";

    public static final String couponReceive = "coupon/receive";

    public static final String couponCanUseStore = "coupon/getCanUseStore";

    public static final String couponDetail = "coupon/detail";

    /**
     * couponList, couponDetail and couponReceive share the coupon prefix with the
     * getUserCouponList family above but use different paths.
     */
    public static final String couponList = "coupon/list";

}
