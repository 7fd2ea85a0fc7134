/*
 * Holds the server endpoint URLs as static strings, built once when the class initializes. Each
 * one joins a shared base address with a fixed path, and the blocks are grouped under the existing
 * headings. Callers read a field and pass the result to their HTTP requests. The class is abstract
 * and has only static members, so it is never instantiated. The base address can only be changed
 * through a JVM system property set before this class is first used.
 */
package com.example.takeabath;

/**
 * Field names do not always match their path, so look up the right field by its string value, not
 * by its name.
 */
public abstract class ServerApi {

    /**
     * Static fields initialize in the order they are written, so server must stay declared first.
     * Otherwise every URL below would be built from null, for example
     * "nullbathapi/Item/getItemInfo". It is private and has no setter, so it cannot change once
     * the class has loaded. To point at another server, set the takeabath.server system property
     * before ServerApi is first accessed.
     */
    private static String server = System.getProperty("takeabath.server", "https://api.takeabath.example/");
    public static String getItemInfo = server + "bathapi/Item/getItemInfo";
    public static String getLikeItem = server + "bathapi/Item/getLikeItem";
    public static String getCouponStcok = server + "bathapi/Item/getCouponStcok";
    /**
     * The field name starts with an uppercase letter, while the path segment is getBuyItem.
     */
    public static String GetBuyItem = server + "bathapi/Order/getBuyItem";
    public static String getCartInfo = server + "bathapi/Order/getCartInfo";
    public static String getCartItemPlist = server + "bathapi/Order/getCartItemPlist";


    /**
     * 首页
     */
    public static String getIndexInfo = server + "bathapi/Index/getIndexInfo";
    public static String getIndexItem = server + "bathapi/Index/getIndexItem";
    public static String getItemList = server + "bathapi/Item/getItemList";
    public static String addInCar = server + "bathapi/Item/addInCar";
    public static String delCartItem = server + "bathapi/Order/delCartItem";
    public static String changeCartNum = server + "bathapi/Order/changeCartNum";
    public static String getIndexShopList = server + "bathapi/Index/getIndexShopList";
    public static String getObjectList = server + "bathapi/Shopnew/getObjectList";
    public static String getBargainInfo = server + "bathapi/Item/getBargainInfo";
    /**
     * From here down, some paths begin with a slash and others do not. The string is still exactly
     * server followed by the path text, so any edit to server or to a path changes the joined
     * result.
     */
    public static String getCouponInfo = server + "/bathapi/Item/getCouponInfo";
    public static String changeCartPrice = server + "/bathapi/Order/changeCartPrice";
    public static String delCartItemNew = server + "/bathapi/Order/delCartItemNew";
    public static String getLikeMixList = server + "/bathapi/Shopnew/getLikeMixList";
    public static String getPaySuccess = server + "/bathapi/Shopnew/getPaySuccess";
    /**
     * This path and getBuyItem above sit under the same Order segment but are separate endpoints
     * with separate fields.
     */
    public static String getBuyItemOne = server + "/bathapi/Order/getBuyItemOne";// 立即购买
    public static String getOrderCouponList = server + "/bathapi/Order/getOrderCouponList";



    /**
     * 登录
     */
    public static String wxLogin = server + "bathapi/User/wxLogin";
    /**
     * Each login method has its own path under the User segment.
     */
    public static String qqLogin = server + "bathapi/User/qqLogin";
    public static String getSms = server + "bathapi/User/getSms";
    public static String phoneLogin = server + "bathapi/User/phoneLogin";


    /**
     * 登录
     */
    public static String login = server + "bathapi/login/incheck";

    /**
     * 搜索
     */
    public static String getClassInfo = server + "bathapi/Index/getClassInfo";
    /**
     * Index paths here share their segment with the home-page block above. Only the grouping
     * comment differs.
     */
    public static String getHotCity = server + "bathapi/Index/getHotCity";
    public static String getHotExtension = server + "bathapi/Index/getHotExtension";

    /**
     * 商家
     */
    public static String getShopInfo = server + "bathapi/Shop/getShopInfo";
    /**
     * getShopItemList1 further down is a separate field that points to a Shopuser path.
     */
    public static String getShopItemList = server + "bathapi/Shop/getShopItemList";
    public static String getShopInfoTicket = server + "bathapi/Shop/getShopInfoTicket";

    /**
     * 个人中心
     */
    public static String getUserData = server + "bathapi/User/getUserData";
    /**
     * Coupon paths are spread across the User, Item, Stock, Shopnew and coupon segments, so the
     * segment alone does not identify a group.
     */
    public static String getCouponByCode = server + "bathapi/User/getCouponByCode";
    public static String getKefuInfo = server + "bathapi/Index/getKefuInfo";
    public static String getPayTxt = server + "bathapi/Order/getPayTxt";
    /**
     * MakeOrder and MakeOrderFuiou use the same action name under different path segments (Pay and
     * fuiou), so they are two separate URLs.
     */
    public static String MakeOrder = server + "bathapi/Pay/MakeOrder";
    public static String MakeOrderFuiou = server + "bathapi/fuiou/MakeOrder";
    /**
     * The leading slash is part of the path string and is appended exactly as written.
     */
    public static String checkPayOrder = server + "/bathapi/Pay/checkPayOrder";

    /**
     * 订单
     */
    public static String getOrderList = server + "bathapi/Order/getOrderList";
    /**
     * Order URLs below use the Order segment, except setOrderReceipt, which uses Confirm.
     */
    public static String delOrder = server + "bathapi/Order/delOrder";
    public static String cancelOrder = server + "bathapi/Order/cancelOrder";
    public static String getOrderDetail = server + "bathapi/Order/getOrderDetail";
    public static String setOrderReceipt = server + "bathapi/Confirm/setOrderReceipt";
    public static String getWlDetail = server + "bathapi/Order/getWlDetail";
    public static String getCommentItem = server + "bathapi/Comment/getCommentItem";
    public static String subCommentApp = server + "bathapi/Comment/subCommentApp";


    /**
     * Comment paths continue in the Comment segment without a heading of their own.
     */
    public static String getCommentList = server + "bathapi/Comment/getCommentList";
    public static String getItemComment = server + "bathapi/Comment/getItemComment";
    public static String setCommentDz = server + "bathapi/Comment/setCommentDz";
    public static String getCommentDetail = server + "bathapi/Comment/getCommentDetail";
    public static String getUserComment = server + "bathapi/Comment/getUserComment";

    /**
     * 券
     */
    public static String getTicketItem = server + "bathapi/Stock/getTicketItem";
    /**
     * Stock paths are used both for ticket lookups and for refund records.
     */
    public static String getTicketInfo = server + "bathapi/Stock/getTicketInfo";
    public static String getTicketLog = server + "bathapi/Stock/getTicketLog";
    public static String getTicketList = server + "bathapi/Stock/getTicketList";
    public static String setRefund = server + "bathapi/Stock/setRefund";
    public static String getRefundList = server + "bathapi/Stock/getRefundList";
    public static String delRefundLog = server + "bathapi/Stock/delRefundLog";
    public static String getRefundDetail = server + "bathapi/Stock/getRefundDetail";

    /**
     * 地址
     */
    public static String getAdrList = server + "bathapi/Address/getAdrList";
    /**
     * Address endpoints share the Address segment; setDefaultAddress below writes its path with a
     * leading slash.
     */
    public static String getProvinceList = server + "bathapi/Address/getProvinceList";
    public static String getCityList = server + "bathapi/Address/getCityList";
    public static String getAreaList = server + "bathapi/Address/getAreaList";
    public static String addAddress = server + "bathapi/Address/addAddress";
    public static String delAddress = server + "bathapi/Address/delAddress";
    public static String getAdrInfo = server + "bathapi/Address/getAdrInfo";
    public static String saveAddress = server + "bathapi/Address/saveAddress";
    public static String setDefaultAddress = server + "/bathapi/Address/setDefaultAddress";

    /**
     * 个人信息
     */

    public static String getUserInfo = server + "bathapi/User/getUserInfo";
    /**
     * User paths here share their segment with the login and personal-centre fields above.
     */
    public static String setUserPhone = server + "bathapi/User/setUserPhone";
    public static String getHistoryList = server + "bathapi/User/getHistoryList";
    public static String delUserHistory = server + "bathapi/User/delUserHistory";
    public static String delUserHistoryOne = server + "bathapi/User/delUserHistoryOne";
    public static String getCouponList = server + "bathapi/User/getCouponList";
    public static String getMyInt = server + "bathapi/User/getMyInt";
    public static String getIntLog = server + "bathapi/User/getIntLog";
    public static String getServerCoupon = server + "bathapi/Item/getServerCoupon";
    /**
     * The path is written in lowercase (getvideolist) even though the field name uses camel case.
     * The string is sent exactly as written.
     */
    public static String getVideoList = server + "bathapi/Video/getvideolist";


    /**
     * 商家后台
     */
    public static String getShopuserInfo = server + "bathapi/Shopuser/getShopuserInfo";
    /**
     * Shopuser paths serve the merchant back-office group.
     */
    public static String getCashLog = server + "bathapi/Shopuser/getCashLog";
    public static String setCashApply = server + "bathapi/Shopuser/setCashApply";
    /**
     * The 1 suffix keeps this field separate from getShopItemList above. The two share an action
     * name but use different segments, Shopuser and Shop.
     */
    public static String getShopItemList1 = server + "bathapi/Shopuser/getShopItemList";
    public static String getShopOrderList = server + "bathapi/Shopuser/getShopOrderList";
    public static String getShopOrderDetail = server + "bathapi/Shopuser/getShopOrderDetail";
    public static String getExpcodeList = server + "bathapi/Shopuser/getExpcodeList";
    public static String getExpCode = server + "bathapi/Shopuser/getExpCode";
    public static String sendObject = server + "bathapi/Shopuser/sendObject";
    public static String getMarketLog = server + "bathapi/Shopuser/getMarketLog";
    /**
     * The HX suffix appears in both the field name and the path.
     */
    public static String getShopItemListHX = server + "bathapi/Shopuser/getShopItemListHX";

    /**
     * 门店核销
     */
    public static String getConfirmList = server + "bathapi/Shopuser/getConfirmList";
    /**
     * checkQrcode and the two confirm fields use the Confirm segment, while getConfirmList uses
     * Shopuser.
     */
    public static String confirmTicketInfo = server + "bathapi/Confirm/confirmTicketInfo";
    public static String confirmTicket = server + "bathapi/Confirm/confirmTicket";
    public static String checkQrcode = server + "bathapi/Confirm/checkQrcode";

    /**
     * popwindow
     */
    public static String getShopCouponList = server + "/bathapi/Shopnew/getShopCouponList";

    /**
     * 全场景
     */
    public static String getNewItemInfo = server + "bathapi/Index/getNewItemInfo";
    /**
     * Index and Shop paths in this group join server the same way as every other field.
     */
    public static String getNewItemListInfo = server + "bathapi/Index/getNewItemListInfo";
    public static String getShopList = server + "bathapi/Shop/getShopList";
    public static String getObjectItemList = server + "/bathapi/Item/getObjectItemList";
    public static String getObjectClass = server + "/bathapi/Item/getObjectClass";
    public static String getSelectList = server + "/bathapi/Shop/getSelectList";
    public static String getCarShopList = server + "/bathapi/Shop/getCarShopList";
    /**
     * The field name differs from its path, Shopnew/getShopList. getShopList above points to
     * Shop/getShopList instead.
     */
    public static String getTathShopList = server + "/bathapi/Shopnew/getShopList";
    /**
     * The field name differs from its path, User/getUserDataNew.
     */
    public static String getMyList = server + "/bathapi/User/getUserDataNew";
    public static String getMixList = server + "/bathapi/Shopnew/getMixList";
    public static String getRechargeInfo = server + "/bathapi/Gold/getRechargeInfo";
    /**
     * This field and MakeOrder both use the Pay segment but have different action paths.
     */
    public static String goldMakeOrder = server + "/bathapi/Pay/goldMakeOrder";
    public static String getRechargeList = server + "/bathapi/Gold/getRechargeList";
    public static String getCouponItemList = server + "/bathapi/Shopnew/getCouponItemList";

    /**
     * These three fields share the lowercase coupon segment, and each field name differs from its
     * path action.
     */
    public static String getCouponUnLogin = server + "/bathapi/coupon/getCouponShow";
    public static String getCouponlogin = server + "/bathapi/coupon/getCouponGroup";
    public static String getCoupon = server + "/bathapi/coupon/getReceive";


    /**
     * This path shares the lowercase login segment with the login field.
     */
    public static String useroff = server + "/bathapi/login/useroff";

    /**
     * From here on the path uses a lowercase user segment, which differs in case from the User
     * segment used elsewhere.
     */
    public static String getMyConsume = server + "bathapi/user/getConsumption";
    public static String getMyConsumeDetail = server + "bathapi/user/getOrderItem";
    public static String getMineInfo = server + "/bathapi/user/getUserInfos";
    /**
     * The field name differs from its path action, getSmsAuto.
     */
    public static String getLoginState = server + "/bathapi/user/getSmsAuto";

    //任务中心
    public static String taskInfo = server + "bathapi/Videos/getTask";
    /**
     * Videos paths in this group differ from the Video segment used by getVideoList.
     */
    public static String adVideoToken = server + "bathapi/Videos/getToken";
    public static String adVideoSet = server + "bathapi/Videos/setVideos";
    /**
     * This field uses the lowercase user segment, with setInner as its action.
     */
    public static String inviteCodeBind = server + "bathapi/user/setInner";



}
