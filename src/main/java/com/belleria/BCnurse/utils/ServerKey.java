/*
 * Holds every server address the app calls as public static strings: two base addresses, with each
 * endpoint built from one of them by string concatenation. Every API endpoint path is appended to
 * SERVER, and the mobile web page addresses are appended to H5SERVER. The fields are not final,
 * but each derived value is fixed when the class initializes, so reassigning a base afterwards
 * leaves every endpoint unchanged. A few web page addresses carry literal placeholder tokens that
 * the caller must replace before loading them.
 */
package com.belleria.BCnurse.utils;

public class ServerKey {
    /**
     * Base for all API endpoints below; the derived strings copy its value once, at class
     * initialization.
     */
    public static String SERVER = "https://shop.example/jyh/index.php/Api";
    /**
     * Base for the web page addresses near the end of the class, not for the API endpoints.
     */
    public static String H5SERVER = "https://shop.example/mobile";
    /**
     * Each endpoint is the base plus a controller/action path; the concatenation runs once, so
     * later edits to SERVER do not reach this value.
     */
    public static String REGIDTER = SERVER + "/Users/register";
    public static String REGIDTER_SMSCODE = SERVER + "/Users/getSMSCode";
    public static String LOGIN = SERVER + "/Users/login";
    public static String LOGOUT = SERVER + "/Users/logOut";
    public static String CHANGEPASSWORDCODE=SERVER+"/Users/changePwdCode";
    public static String FORGET_PASSWORD_SMSCODE = SERVER + "/Users/verifyUser";
    public static String PERSONL_DATA = SERVER + "/Users/usersInfo";
    public static String ADD_ADDRESS = SERVER + "/UserAddress/Add";
    public static String ADDRESS = SERVER + "/UserAddress/Index";
    public static String DELETE_ADDRESS = SERVER + "/UserAddress/Del";
    public static String EDIT_ADDRESS = SERVER + "/UserAddress/Edit";
    public static String CITY = SERVER + "/UserAddress/Provincial_city";

    public static String DATA = SERVER + "/Users/countData";
    public static String MYCOLLECT = SERVER + "/CollectGoods/myCollectGoods";
    public static String MYCOLLECT_DETAILS = SERVER + "/CollectGoods/collect";
    public static String DELETE_MYCOLLECT = SERVER + "/CollectGoods/delCollect";

    public static String MYORDER = SERVER + "/OrderInfo/myOrder";
    public static String DELETE_MYORDER = SERVER + "/OrderInfo/delOrder";
    public static String ORDER_DETAILS = SERVER + "/OrderInfo/orderDetail";
    public static String CANCE_ORDER = SERVER + "/OrderInfo/cancelOrder";
    public static String DELIVERY_CONFIRM = SERVER + "/OrderInfo/configDelivery";
    public static String COMMENT_ORDER= SERVER + "/OrderInfo/commentOrder";
    public  static String POINTS = SERVER + "/Address/Points";
    public  static String MONEY = SERVER + "/Address/Money";
    /**
     * CLASS_GOODS and CLASSIFY resolve to the same path, so either name reaches the same endpoint.
     */
    public static String CLASS_GOODS = SERVER + "/GoodsCategory/Category";
    public static String CLASS_GOODS_LIST = SERVER + "/GoodsCategory/Categoods";
    public static String GOODS_DETAILS = SERVER + "/Address/GoodsComment";
    public  static String HOME = SERVER + "/Index/goodsRecommend";
    public  static String HOME_AD = SERVER + "/AD/top_ad";
    public  static String HOME_CLASS_AD = SERVER + "/Ad/third_ad";
    public static String GOODS_GADDRESS = SERVER + "/Goods/gAddress";
    public static String GADDRESS_GOODS = SERVER + "/Goods/gAddressGoods";
    public static String GIVEYEAR= SERVER + "/Goods/GiveYear";
    public static String GIVEYEAR_GOODS= SERVER + "/Goods/GoodsYear";
    public static String CUSTOM= SERVER + "/Goods/Private_category";
    public static String CUSTOM_GOODS= SERVER + "/Goods/Private_goods";
    public static String NEWGOODSTYPE= SERVER + "/Goods/New_Goodstype";
    public static String RECOMMEND_NEWGOODS= SERVER + "/Goods/Recommend_NewGoods";
    public static String MORE_NEWGOODS= SERVER + "/Goods/More_NewGoods";
    public static String NEWGOODS= SERVER + "/Goods/New_Goods";
    //收藏集
    public static String CURIOSAINDEX= SERVER + "/Goods/curiosaIndex";
    //商品分类
    public  static String CLASSIFY = SERVER + "/GoodsCategory/Category";
    /**
     * Unlike GOODS_DETAILS, which uses the Address controller, this detail endpoint sits under
     * GoodsCategory beside the picture, parameter and recommendation endpoints.
     */
    public  static String GOODSDETAIL_PAGE1 = SERVER + "/GoodsCategory/GoodsComment";
    //商品图片
    public static String GOODSDETAILPIC = SERVER + "/GoodsCategory/GoodsPicture";
    public static String GOODSDETAILPARAMETER=SERVER+"/GoodsCategory/GoodsParameter";
    public static String GOODSDETAILRECOMMEND=SERVER+"/GoodsCategory/RecommendGoods";
    /**
     * UID and TOKEN are literal placeholders in the query string; the caller must substitute real
     * values before loading the page.
     */
    public static String ORDERHTML5=H5SERVER+"/user.php?act=order_list&uid=UID&token=TOKEN";
    /**
     * Same page as CARHTML5 but with step=cart appended.
     */
    public static String SETPCARHTML5=H5SERVER+"/flow.php?step=cart";
    public static String CARHTML5=H5SERVER+"/flow.php";
    /**
     * ID is a literal placeholder for the goods id and must be replaced before use.
     */
    public static String GOODSDETAILHTML5=H5SERVER+"/goods.php?id=ID";
    public static String H5SEACH=H5SERVER+"/src.php";
}
