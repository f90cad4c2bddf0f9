/*
 * Shared constants for the app: String keys, int codes grouped under section comments, and three
 * mutable static boolean flags. Nothing is computed here; other classes read the constants
 * directly. The flags select1, select2 and isChat are process-wide state that starts false. They
 * can be changed either by assigning the public field or through the static accessors at the end,
 * which touch the same fields. Some int codes in different groups share a number, so code that
 * receives a bare int has to know which group it expects.
 */
package com.lanterix.club.utils;

public class KeyUtil {

    //------------ login ----------------
    public static final String account = "account";
    public static final String password = "password";
    public static final String isCoupon = "isCoupon";
    public static final String token = "token";
    public static final String first = "first";
    public static final String time = "time";
    public static final String phoneNum = "phoneNum";
    public static final String username = "username";
    /**
     * Unlike most keys in this class, the value keeps the upper-case spelling of the constant
     * name, so it only matches lookups written exactly that way.
     */
    public static final String EXTRA_PHONE = "EXTRA_PHONE";
    public static final String EXTRA_CODE = "EXTRA_CODE";
    public static final String addressId = "addressId";
    public static final String recordPhone = "recordPhone";
    public static final String logImg = "logImg";
    public static final String loginUser = "loginUser";


    /**
     * The constant name is capitalised but its value begins with a lower-case s; the value, not
     * the name, is what gets matched.
     */
    public static final String ShopName = "shopName";

    public static final String avatar = "avatar";
    public static final String roleType = "roleType";
    /**
     * Differs from userid below only by letter case; as strings they are different keys, so
     * writing with one and reading with the other finds nothing.
     */
    public static final String userId = "userId";

    public static final String firstInform = "firstInform";
    public static final String catId = "catId";
    public static final String greet = "greet";
    public static final String relevance = "relevance";




    public static final String volume = "volume";
    public static final String couponFirst = "couponFirst";
    public static final String couponSecond = "couponSecond";
    public static final String saveCoupon = "saveCoupon";
    public static final String MARK = "mark";

    public static final String store_id = "store_id";
    public static final String homeIndex = "homeIndex";
    public static final String latestIndex = "latestIndex";
    public static final String allIndex = "allIndex";
    public static final String postsIndex = "postsIndex";
    public static final String hottestIndex = "hottestIndex";
    public static final String follIndex = "follIndex";

    public static final int AllFRAGMENT = 785;

    /**
     * Public and non-final: any class can overwrite these directly, bypassing the setters, with
     * the same effect.
     */
    public static boolean select1 = false;
    public static boolean select2 = false;
    public static boolean isChat = false;

    public static final String NetworkError = "NetworkError";
    public static final String RequestError = "RequestError";
    public static final String Service = "Service";

    /**
     * VIDEO_PULL_START, VIDEO_PULL_OVER and VIDEO_START use 200, 201 and 202, the same numbers as
     * StatusQr, DetailsQr and sell_in_item_sn further down.
     */
    public static final int VIDEO_START = 202;
    public static final int VIDEO_PULL_START = 200;
    public static final int VIDEO_PULL_OVER = 201;
    public static final int VIDEO_OVER = 203;


    public static final int DetailsQr = 201;
    public static final int StatusQr = 200;

    public static final int Coupon = 117;
    public static final int ScanQR = 114;
    /**
     * Differs from ScanQR only by case and carries a different number, 373 against 114.
     */
    public static final int scanQR = 373;
    public static final int CouponCard = 119;

    //----------- home page fragment code -------
    public static final int HomeFragment = 1;
    /**
     * HomeFragment to VCoinsFragment are consecutive, 1 through 5.
     */
    public static final int DiscoveryFragment = 2;
    public static final int MessageFragment = 3;
    public static final int MineFragment = 4;
    public static final int VCoinsFragment = 5;

    public static final int L_SUSPEND = 123;
    public static final int L_PLAY = 456;

    public static final int SUSPEND = 601;
    public static final int PLAY = 602;


    public static final int MENTIONS = 658;
    /**
     * Not the same as the lower-case longitude below, which is 271.
     */
    public static final int LONGITUDE = 659;
    public static final int FOLLOW = 660;
    public static final int WING = 661;
    public static final int DELETEPOST = 662;
    public static final int COMMENTNUM = 663;
    public static final int POSTED_SUCCEED = 656;
    public static final int ACTIVITYCOMMEN = 688;
    public static final int HOMEFRAGMENT = 665;
    public static final int FOLLOWINGACTIVITY = 666;
    public static final int FRGAMENTCOMMEN = 669;


    public static final int CATEGORY_ID = 654;
    public static final int TOPIC_IDS = 655;

    public static final String cmsId = "cmsId";
    public static final String userid = "userid";
    public static final String firstShow = "firstShow";
    public static final String skipType = "skipType";




    public static final int CurrentItem = 260;
    /**
     * Shares 271 with preview_finish, so the two cannot be distinguished by value.
     */
    public static final int longitude = 271;
    public static final int message = 270;


    public static final int sell_in_item_sn = 202;
    /**
     * Shares 272 with saveImgVideo in the publish section.
     */
    public static final int sendArticleActivity = 272;
    public static final int preview_finish = 271;


    //------------ publish post ----------------
    public static final int saveImgVideo = 272;



    public static final int ImageLike = 680;
    public static final int VideoLike = 670;

    public static final int UsersFollow = 833;
    public static final int UsersCancelFollow = 834;

    public static final int CirclesFollow = 835;
    public static final int CirclesCancelFollow = 836;

    /**
     * Follow and cancel codes come in adjacent pairs: ALL 831/832, Users 833/834, Circles 835/836.
     */
    public static final int ALLFollow = 831;
    public static final int ALLCancelFollow = 832;
    public static final int rollTop =837;

    public static final int BannerClick = 820;
    public static final int BadgeShow = 821;
    public static final int cancelFollowUser = 822;
    public static final int followUser = 823;
    public static final int oneClick = 847;

    public static final int DestroyAnime = 275;
    public static final int selectImageVideo = 276;
    public static final int address_default = 274;
    public static final int add_site = 206;
    public static final int delete_site = 208;

    // user info
    public static final int userInfo = 1122;

    public static final int keywords = 777;
    public static final int CouponList = 883;

    /**
     * A third suspend/play pair, distinct from L_SUSPEND/L_PLAY (123/456) and SUSPEND/PLAY
     * (601/602).
     */
    public static final int H_SUSPEND = 786;
    public static final int H_PLAY = 787;

    public static final int POSTSFRAGMENT = 788;
    public static final int circles = 789;
    public static final int user = 790;

    public static final int AddImg = 814;
    public static final int LoginSuccess = 816;
    public static final int SignSuccess = 817;
    public static final int DeleteSuccess = 818;

    // Draw lottery
    public static final int draw_finish_activity = 869;
    public static final int draw_finish_fragment = 868;
    public static final int refresh_integral = 870;
    public static final int mine_refresh_integral = 871;
    public static final int order_refresh_integral = 879;
    public static final int prizeType = 878;
    public static final int refresh_coupon = 880;
    public static final int homeRefresh = 867;


    // im
    public static final int chatList = 881;
    public static final int inFollow = 882;

    public static final int uploadImageList = 9882;

    public static final int INPUTALTER = 888;

    public static final int HOTTEST_FRAGMENT = 889;
    public static final int LATEST_FRAGMENT = 890;


    /**
     * Reads the same field as the public isChat, so a direct assignment elsewhere is visible here.
     */
    public static boolean isIsChat() {
        return isChat;
    }

    /**
     * The parameter shadows the field, hence the class-qualified assignment; without KeyUtil. the
     * line would only reassign the parameter.
     */
    public static void setIsChat(boolean isChat) {
        KeyUtil.isChat = isChat;
    }

    public static boolean isSelect1() {
        return select1;
    }

    /**
     * Same pattern as setIsChat: qualified assignment to the static field.
     */
    public static void setSelect1(boolean select1) {
        KeyUtil.select1 = select1;
    }

    public static boolean isSelect2() {
        return select2;
    }

    public static void setSelect2(boolean select2) {
        KeyUtil.select2 = select2;
    }
}
