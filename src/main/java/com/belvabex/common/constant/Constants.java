/*
 * Holds the app-wide codes and strings that other classes compare against: service-entry codes,
 * server status codes, payment, order, after-sale and bill types, page and notification ids, and
 * storage paths. All fields are static, so callers read them through the class name. Most are
 * compile-time constants that javac copies into each class that uses them, so a changed value
 * reaches a caller only after that caller is recompiled. The path fields are built from
 * File.separator and, in two cases, the external storage directory, so they are computed once,
 * when the class is first initialized. A few fields are not final and act as process-wide shared
 * state that any code can overwrite.
 */
package com.belvabex.common.constant;

import android.os.Environment;

import java.io.File;

/**
 * Service codes sit in rough numeric blocks by area (100s, 200s, 300s, 400s, 500s, 600s, 700s,
 * 800s and 900s), but nothing enforces the blocks. The same number can mean different things in
 * different groups, so a value must be read together with the group it came from.
 */
public class Constants {

    /**
     * 501 to 505 form a contiguous block declared out of numeric order; only the values matter to
     * callers.
     */
    public static final int REQUEST_MAN_CODE = 503;//我要请人
    public static final int YUN_CLASS_CODE = 501;//云加课堂
    public static final int YUN_READ_CODE = 502;//云朗读
    public static final int NEW_EAST_CODE = 504;
    public static final int PARENT_CHILD_CODE = 505;//亲子


    /**
     * 216 is one of the codes listed in ONLINE_CODE at the end of the class, so renumbering it
     * here also changes that array's contents.
     */
    public static final int HOUSE_CODE = 216;//智能家居

    /**
     * 219 to 231 continue the 200s block, with 211 declared among them out of order; nothing here
     * depends on declaration order.
     */
    public static final int SHENGMENGHAIXIAN_CODE = 219;
    public static final int SHENGXIAN_CODE = 220;
    public static final int XINXIAN_MILK_CODE = 221;
    public static final int CLOTH_CODE = 222;
    public static final int VEGETABLE_CODE = 211;
    public static final int HOMEMAKING_CODE = 223;
    public static final int HUAYUAN_CODE = 224;
    public static final int DIMIANBAOYANG_CODE = 225;
    public static final int TRAVEL_CODE = 226;
    public static final int HOTEL_CODE = 227;
    public static final int TUJIA_CODE = 228;
    public static final int SONGCAN_CODE = 229;
    public static final int QICHEBAOYANG_CODE = 230;
    public static final int LILIAOFUWU_CODE = 231;


    /**
     * Health codes take 401 to 409 in order; no field here uses 410, and the two goods codes
     * follow at 411 and 412.
     */
    public static final int ZHEJIANG_GUAHAO_CODE = 401;//浙三挂号
    public static final int QUANGUO_GUAHAO_CODE = 402;//全国挂号
    public static final int MAINFEI_WENZHENG_CODE = 403;//免费问诊
    public static final int ZIXUNGOUMAI_CODE = 404;//咨询购买
    public static final int MANBING_GUANLI_CODE = 405;//慢病管理
    public static final int FAMILY_DOCTOR_CODE = 406;//家庭医生
    public static final int HEALTH_SUPERMAKET_CODE = 407;//健康超市
    public static final int HAIWAI_YILIAO_CODE = 408;//海外医疗
    public static final int HEALTH_INFOMATION_CODE = 409;//健康资讯
    public static final int GOODS_GONE_OUT = 411;
    public static final int GOODS_BORROW_OUT = 412;

    /**
     * Finance codes cover 301 to 306 but are declared out of order, so check the values rather
     * than the sequence before choosing a new number.
     */
    public static final int JINRONG_INFOMATION_CODE = 304;//金融资源
    public static final int GEREN_DAIKUAN_CODE = 305;//个人贷款
    public static final int CHUGUO_JINRONG_CODE = 306;//出国金融
    public static final int GREEN_TOWN_RICH_CODE = 301;//富民宝W自定义申请
    public static final int GREEN_TOWN_BANKING_CODE = 302;//绿城银行定期存款
    public static final int LECHOUHUI_CODE = 303;//企业乐筹会

    public static final int YIJIAOSUO_CODE = 218;//一脚锁

    /**
     * 201 to 215 continue across this block and the next, except 211, which is declared with the
     * fresh-food group above.
     */
    public static final int FANGJINSUO_CODE = 208;//防盗
    public static final int GRAIN_OIL_CODE = 209;//粮油
    public static final int FREE_TAX_CODE = 207;//免税
    public static final int ETC_CODE = 206;//ETC
    public static final int MARKET_CODE = 205;//生鲜市场
    public static final int MARRY_CODE = 210;//婚嫁
    public static final int SHOP_CODE = 202;//商店
    public static final int WATER_CODE = 201;//社区水店

    public static final int AIRC_CODE = 204;//空调
    public static final int COMMUNI_CODE = 203;//通讯
    public static final int YOUYAN_CODE = 212;//有烟
    public static final int BEER_CODE = 213;//啤酒饮料
    public static final int DAYILY_CODE = 214;//日用百货
    public static final int BUY_PREFERENXE_CODE = 215;//购买优惠


    /**
     * The 700s span several blocks: 700 to 707 here and in the block below, plus 724, 728 and 739
     * further down.
     */
    public static final int JIMI_WASH_CODE = 701;//洗衣机干洗
    public static final int LVSHENG_CODE = 704;//绿生农业
    public static final int ZHONGQINF_CODE = 705;//终端管理
    public static final int YI_HEALTH_CODE = 706;//易健康
    public static final int YI_JIA_CODE = 707;//易加数据服务


    /**
     * This block mixes ranges: 105 and 110 belong with the 100s, 601 to 606 with the 600s, and 842
     * and 958 stand alone.
     */
    public static final int CHECK_HOUSE_CODE = 105;//看房预约
    public static final int SKILL_SERVER_CODE = 700;//技能服务
    public static final int SMART_OPEN_DOOR_CODE = 728;//智能开门
    public static final int EAGLE_SERVER_CODE = 724;//鹰眼服务
    public static final int WASH_MEN_CODE = 702;//洗衣机干洗
    public static final int SEA_LIFT_CODE = 703;//海陆空
    public static final int RED_BLACK_CODE = 606;//红黑榜
    public static final int OWENER_COMMITTE = 601;//业委会暂时未用
    public static final int AUTO_SERVER = 603;//汽车服务
    public static final int PUBLIC_TELL = 604;//便民电话
    public static final int BIANMIN_SERVER = 110;//便民服务
    public static final int HOST_UNION = 739;//水电报修
    public static final int PROPERTY_PAY_CODE = 842;
    public static final int STAFF_APPRAISE_CODE = 958;

    //邻里模块
    public static final int NEIGHBOURS_CAR_PLACE_CODE = 897;//车位交易
    /**
     * Neighbourhood entries take 895 to 900, with 896 and 897 declared out of order.
     */
    public static final int NEIGHBOURS_SELF_RULE_CODE = 895;//自治共管
    public static final int NEIGHBOURS_SHARE_CODE = 896;//住户共享
    public static final int NEIGHBOURS_ACTIVITY_CODE = 898;//邻里活动
    public static final int NEIGHBOURS_HELP_CODE = 899;//邻里互助
    public static final int NEIGHBOURS_WORKROOM_CODE = 900;//个人工作室

    // 邻里内容类型
    public static final int NEIGHBOUR_FLEA = 1;
    /**
     * Content types run from 1 to 10 without gaps, while the visibility flags below reuse 0 and 1.
     * A 1 therefore means NEIGHBOUR_FLEA or NEIGHBOUR_PRIVATE depending on which field it came
     * from.
     */
    public static final int NEIGHBOUR_ACTIVE = 2;
    public static final int NEIGHBOUR_HOUSE = 3;
    public static final int NEIGHBOUR_THINGS = 4;
    public static final int NEIGHBOUR_HELP = 5;
    public static final int NEIGHBOUR_ACTIVITY = 6;
    public static final int NEIGHBOUR_WORKROOM = 7;
    public static final int NEIGHBOUR_MU_NEIGHBOUR = 8;
    public static final int NEIGHBOUR_RED = 9;
    public static final int NEIGHBOUR_BLACK = 10;
    public static final int NEIGHBOUR_PUBLIC = 0;
    public static final int NEIGHBOUR_PRIVATE = 1;

    // 协议标记
    public static final int EXP_PROTOCOL_TAG = 2;
    /**
     * Protocol tags run from 2 to 5; no tag with the value 1 is declared here.
     */
    public static final int WORK_ROOM_TAG = 3;
    public static final int USER_SAVE_PROTOCOL = 4;
    public static final int Eagle_Eye_PROTOCOL = 5;


    public static final int VILLAGE_HILL = 605;
    public static final int VOLUNTTER_CODE = 602;
    /**
     * Origins run from -1 to 3 and all are in use, so 0 is a real origin (recharge) and not a
     * "none" value. An int field left at its default 0 reads as the recharge origin.
     */
    public static final int SET_PASSWORD_FROM_SETTING = -1;//从设置界面来
    public static final int SET_PASSWORD_FROM_RECHARGE = 0;
    public static final int SET_PASSWORD_FROM_ONLINEPAY = 1;//从线上缴费来
    public static final int SET_PASSWORD_FROM_REWARD = 2;//从悬赏来
    public static final int SET_PASSWORD_FROM_ACCOUNT_MANAGER = 3;//从一卡通管理来

    /**
     * Server status codes are strings, so callers must compare them with equals rather than ==,
     * and an int 102 will never match "102".
     */
    public static final String STATUS_TOKEN_FAIL = "102";
    public static final String STATUS_SERVER_FAIL = "101";
    public static final String STATUS_SERVER_BUSINESS_FAIL = "106";
    public static final String STATUS_NO_PERMISSION = "108";
    /**
     * Each of these adds a two-digit suffix to STATUS_NO_PERMISSION's "108". They are distinct
     * strings, so an equals test against "108" does not match "10801".
     */
    public static final String STATUS_NO_PERMISSION_HANDLE_CODE_BIND_ROOM = "10801";
    public static final String STATUS_NO_PERMISSION_HANDLE_CODE_LOGIN = "10802";
    public static final String STATUS_NO_PERMISSION_HANDLE_CODE_AUTHENTICATION = "10803";
    public static final String STATUS_NO_PERMISSION_HANDLE_CODE_JUST_DIALOG = "10800";
    public static final String STATUS_SIGN_FAIL = "107";
    public static final String STATUS_APP_UPDATE = "109";
    public static final String STATUS_MORE_VISIT = "429";   //当前活动人数太多

    /**
     * REQUEST_SUCCESS and STATUS_SUCCESS are both "100", and REQUEST_ABNORMAL equals
     * STATUS_SERVER_BUSINESS_FAIL ("106"). Either name in a pair matches the same status.
     */
    public static final String REQUEST_SUCCESS = "100";
    public static final String REQUEST_ABNORMAL = "106";
    public static final String REQUEST_COMM = "2";

    /**
     * Both are key names, not data. A value stored under one of them must be read back through the
     * same constant, so the text can change as long as both sides use the field.
     */
    public final static String IMAGES = "com.braberel.universalimageloader.IMAGES";
    public final static String IMAGE_POSITION = "com.braberel.universalimageloader.IMAGE_POSITION";
    public static final int IsRefresh = 0;                        //不做分页请求,用作默认调用
    public static final int IsLoadMore = 1;                        //做分页请求
    public static final int OTHER_TIME = 0;                             //旺季开门
    public static final int ENTER_TIEM = 1;                             //淡季开门
    public static final int IsDeposit = 1;                        //是否有押金
    /**
     * Payment-mode strings: "3" means both offline and online, so code that checks only for "1" or
     * "2" will treat a "3" as neither.
     */
    public static final String PAY_OFFLINE = "1";          //线下缴费
    public static final String PAY_ONLINE = "2";            //线上支付
    public static final String PAY_ONLINE_AND_OFFLINE = "3";   //线下&线上支付
    /**
     * "2" means the result is still being confirmed, so it is neither success nor failure yet.
     */
    public static final String PAY_STATUS_FAIL = "0";   //支付失败
    public static final String PAY_STATUS_SUCCESS = "1";   //支付成功
    public static final String PAY_STATUS_CONFIRMING = "2";   //支付确认中
    public static final int history_limit_count = 10;        //记录历史最多限制为10条


    /**
     * Shared page size. With 20 items per page and pages counted from 1, the third page holds
     * items 41 to 60.
     */
    public static final int pageSize = 20;

    /**
     * One declaration holds eight separate string constants. user_protocol and privacy_protocol
     * start with "/" and carry no host, so they name a page only once joined to a base address.
     * VERSION is the text "2", not a number.
     */
    public static final String PAYMENT_KEY = "YOUR_PAYMENT_KEY",
            RESPONSE_STATUS = "status", RESPONSE_MSG = "msg", RESPONSE_DATA = "data",
            VERSION = "2", VERSION_TYPE = "android", user_protocol = "/H5/newRegagreement.html", privacy_protocol = "/H5/newPrivacyPolicy.html";

    public static final String companyCode = "lc";

    /**
     * Root folder name for CACHE_FILE_SECOND, UPDATE_APK_FILE, INVOICES_BILL_FILE,
     * Property_Download_Path, ALBUM_PATH and cropFilePath; all of them start from it.
     */
    public static final String CACHE_FILE_FIRST = "braberel";
    public static final String IMAGE_FILE_HEAD = "vhead.png";
    /**
     * Built from CACHE_FILE_FIRST, so a rename there moves every path below. With "/" as separator
     * this is "braberel/cache".
     */
    public static final String CACHE_FILE_SECOND = CACHE_FILE_FIRST + File.separator + "cache";
    /**
     * With "/" as separator this gives "braberel/cache/vhead.png".
     */
    public static final String IMAGE_FILE_LOCATION = CACHE_FILE_SECOND + File.separator + IMAGE_FILE_HEAD;
    /**
     * The trailing "/" is a literal, not File.separator. With "/" as separator this gives
     * "braberel/updataApkFile/".
     */
    public static final String UPDATE_APK_FILE = CACHE_FILE_FIRST + File.separator + "updataApkFile/";
    /**
     * Ends in a separator, giving "braberel/bill/" when the separator is "/".
     */
    public static final String INVOICES_BILL_FILE = CACHE_FILE_FIRST + File.separator + "bill" + File.separator;
    /**
     * Unlike INVOICES_BILL_FILE, this has no trailing separator, so a separator must be added
     * before appending a file name.
     */
    public static final String Property_Download_Path = CACHE_FILE_FIRST + File.separator + "property";
    /**
     * Evaluated once, when Constants is first initialized, from
     * Environment.getExternalStorageDirectory(). The result is an absolute path ending in a
     * separator, and because the field is final it keeps that value for the rest of the process.
     */
    public static final String ALBUM_PATH = Environment.getExternalStorageDirectory() + File.separator + CACHE_FILE_FIRST
            + File.separator + "lcapp" + File.separator;
    /**
     * Built like ALBUM_PATH but without a trailing separator, so it names the "crop" entry itself.
     */
    public static final String cropFilePath = Environment.getExternalStorageDirectory() + File.separator + CACHE_FILE_FIRST
            + File.separator + "crop";


    public static final String MoneySymbol = "¥";                                                                       //  人民币符号


    public static final String closeActivity = "closeActivity";                                               //  关闭当前界面的action
    /**
     * Order kinds are the strings "1" for goods and "0" for service. The cancel/return pair comes
     * in two forms with the same numbers: strings in cancelApplyForm and returnGoods, ints in
     * cancelApplyFormType and returnGoodsType. Use whichever type the compared value has.
     */
    public static final String order_type_goods = "1";                                                               //  区分是服务还是商品  1：商品
    public static final String order_type_form = "0";                                                               //  区分是服务还是商品  0：服务
    public static final String cancelApplyForm = "1";                                                          //取消报名
    public static final String returnGoods = "2";                                                          //退货/退款
    public static final int cancelApplyFormType = 1;                                                          //取消报名2
    public static final int returnGoodsType = 2;                                                          //退货/退款2
    public static final int IS_Apply_Without_Scheme = 1;                                        //没有套餐
    public static final int IS_Apply_With_Scheme = 2;                                        //有套餐
    public static final int IS_Except = 3;                                        //期望报名值
    public static final int IS_Un_Except = 4;                                        //非期望报名值
    /**
     * Reward states run from 0 to 7 with no gaps, so any other number is not one of these states.
     */
    public static final int IS_Un_Reward_Submit = 0;                                        //未完成反馈结果
    public static final int IS_Rewarding = 1;                                        //悬赏中
    public static final int IS_Have_Reward_Apply = 2;                                        //有反馈人报名
    public static final int IS_Has_Apply_Scheme = 3;                                        //反馈人提交了方案
    public static final int IS_Has_Reward_Money = 4;                                        //已选择反馈人中标
    public static final int IS_Reward_End = 5;                                                        //悬赏结束
    public static final int IS_Reward_Give_Money_End = 6;                                                        //悬赏结束并支付了反馈金额
    public static final int IS_Cancel = 7;                                                        //悬赏取消
    public static final int EXCHANGE_UNRECIEVE = 1;
    public static final int EXCHANGE_RECIEVE = 2;
    public static final int EXCHANGE_DEAL = 3;

    //订单的状态
    public static final int ORDER_PAY = 0;
    /**
     * Order states run from 0 to 6; ORDER_PAY at 0 is also what an unset int field holds.
     */
    public static final int ORDER_UNRECIEVE = 1;    //待接单
    public static final int ORDER_RECIEVE = 2;//已派单
    public static final int ORDER_DEAL = 3;//处理中
    public static final int ORDER_COMPLETE = 4;//已完成
    public static final int ORDER_CLOSE = 5;//已关闭
    public static final int ORDER_WAIT_DEAL = 6;//待处理
    /**
     * The 100s codes are spread out of order here and below; 105 and 110 are declared in the
     * earlier block.
     */
    public static final int REPAIR_CODE = 101;//报事
    public static final int POUR_CODE = 100;//投诉
    public static final int CLUB_ORDER = 103;//会所
    public static final int YUERANHUI_CODE = 104;//约然会

    public static final int PASS_CHECK = 102;//访客进出
    public static final int DELIVERY_CODE = 107;//快递
    /**
     * Complaint states start at 0, one below the matching ORDER_ states, so equal numbers differ
     * in meaning: 2 is ORDER_RECIEVE for orders but POUR_DEAL for complaints.
     */
    public static final int POUR_UNRECIEVE = 0;
    public static final int POUR_RECIEVE = 1;
    public static final int POUR_DEAL = 2;
    public static final int POUR_COMPLETE = 3;
    public static final int MANYI_INQUERY = 109;//满意度调查
    public static final int FEED_BACK = 106;//反馈
    public static final int DISASTER_REPORT_CODE = 829;
    public static final int COMMITE_PAY = 108;//物业费

    public static final int BLUETOOTH_OPEN_DOOR_CODE = 894;//蓝牙开门
    public static final int FITMENT_SERVER_CODE = 861;//装修服务


    public static final int USEFUL_PHONE_CODE = 889;//有用电话

    //物业缴费在线缴费的支付方式
    public static final int ON_LINE_ALIPAY = 1;
    /**
     * Payment-method ids are not contiguous: 8, 9, 13 and 15 to 20 are unused here, and
     * SPDB_EWALLET takes 22, between 21 and 23.
     */
    public static final int ON_LINE_UNI = 2;
    public static final int ON_LINE_WEIXIN_ABC = 3;
    public static final int ON_LINE_CNC = 4;
    public static final int ON_LINE_WALLET = 5;
    public static final int ON_LINE_TONGLIAN = 6;
    public static final int ON_LINE_NHZY = 7;
    public static final int ON_LINE_RECHARGE_CARD = 10;
    public static final int ON_LINE_POS = 11;
    public static final int ON_LINE_WEIXIN = 12;
    public static final int ON_LINE_UN_ON_LINE_ALIPAY = 21;
    public static final int ON_LINE_WEIXIN_H5 = 14;
    public static final int ON_LINE_UNION_ALIPAY_H5 = 23;

    public static final int SPDB_EWALLET = 22;

    public static final int FOUR_SEASON_APPLET = 959;//小程序
    public static final int FOUR_TAKE_PHOTO = 998;
    public static final int FOUR_SELECT_IMAGE = 999;

    //人脸信息获取步骤
    public static final int OFF_LINE = 0;                             //线下获取
    /**
     * Face-data steps use only 0 and 9; no values between them are declared.
     */
    public static final int ON_LINE = 9;                              //线上获取

    //服务认证，前往面部识别界面从智能门禁出发
    public static final int FROM_SMRT_DOOR = 1;
    //服务认证，前往面部识别界面从装修服务出发
    public static final int FROM_FITMENT = 0;
    //防盗码状态：正常
    public static final int FITMENT_NORMAL = 1;
    //防盗码状态：异常，拒绝放行
    public static final int FITMENT_ABNORMAL = 2;
    //防盗码状态：正常,取消装修
    public static final int FITMENT_QRCODE_CANCEL = 3;
    //防盗码状态：正常,遗失
    public static final int FITMENT_QRCODE_LOSE = 2;
    // 装修  工作人员id
    public static final int FITMENT_TEAM_LEADER = 1;
    // 装修  项目总管id
    public static final int FITMENT_UNIT_LEADER = 2;
    // 装修  普通工人id
    public static final int FITMENT_WORKER = 3;
    // 装修  正常  有效防盗码
    public static final int FITMENT_QRCODE_USEFUL = 1;

    /**
     * Notice types are 1, 2, 4 and 5 here and 6 and 7 further down; 3 is not declared.
     */
    public static final int NOTICE_ACTIVE = 5;
    public static final int NOTICE_SYS = 1;
    public static final int NOTICE_DELIVERY = 4;
    public static final int NOTICE_SERVER = 2;


    public static final String KEY = "YOUR_KEY";
    /**
     * Photo and image tags take 201 to 205, the same numbers as several 200s service codes such as
     * WATER_CODE (201). A value is only meaningful next to the request it was sent with.
     */
    public static final int THIRD_H5_TAKE_PHOTO = 201;//第三方H5拍照标记
    public static final int THIRD_H5_CHOOSE_IMAGE = 202;//第三方H5选择图片标记
    public static final int H5_TAKE_PHOTO = 203;//H5拍照标记
    public static final int H5_CHOOSE_IMAGE = 204;//H5选择图片标记
    public static final int H5_TAKE_FRONT_PHOTO = 205;//H5拍照标记
    //消息接口
    public static final int NOTICE_PUBLIC_NOTICE = 7;
    public static final int NOTICE_SERVER_NOTICE = 6;
    /**
     * Entry codes 111 to 114 are declared out of numeric order.
     */
    public static final int FRESH_MILK = 111;//进入鲜奶社区
    public static final int KILL_MOUSE = 113;//进入除四害
    public static final int SHORT_TIME_KEEP = 112;//进入短期寄存
    public static final int KEY_KEEP = 114;//进入钥匙寄存

    public static final int WATER_BAR_CODE = 217;//进入水吧

    /**
     * 101 to 103 reuse the numbers of REPAIR_CODE, PASS_CHECK and CLUB_ORDER.
     * ORDER_BUSINESS_TYPE_GROUP (5) is a business-type value, not one of these states.
     */
    public static final int ORDER_HAS_GROUP = 102;//进入拼单
    public static final int ORDER_HAS_NOT_GROUP = 103;//进入无限拼单
    public static final int ORDER_WAIT_GROUP = 101;//待规则中的订单
    public static final int ORDER_BUSINESS_TYPE_GROUP = 5;//待规则中的订单


    public static final String STATUS_SUCCESS = "100";//请求成功

    public static final int Shopper_Cancel = 3;

    /**
     * This is a regular expression, not the literal separator. The string holds \$#\$, where each
     * backslash escapes a $, so String.split with it breaks text on the three characters $#$.
     * Joining text with this field directly would insert the backslashes too.
     */
    public static final String ADDRESS_SEPARATOR = "\\$#\\$";               //  列表添加数据时的分隔符
    /**
     * Not final and not set here, so it starts at 0 and then holds whatever the last writer
     * stored; every reader in the process sees that same value.
     */
    public static int pass_check_from;

    //添加亲友操作
    public static final int ADD_WAIT = 0;
    public static final int ADD_PASS = 1;
    public static final int ADD_REFUSE = 2;

    /**
     * Each tag's text equals its own field name, so the text maps straight back to the constant.
     */
    public static final String Input_Type_Apply_Name = "Input_Type_Apply_Name";                       //输入申请人姓名(分组)
    public static final String Input_Type_Car_Owner_Name = "Input_Type_Car_Owner_Name";                       //输入车主姓名
    public static final String Input_Type_Pass_Check_Name = "Input_Type_Pass_Check_Name";                       //输入车牌
    public static final String Input_Type_Name = "Input_Type_Name";                       //输入姓名
    public static final String Input_Type_Real_Name = "Input_Type_Real_Name";                       //输入真实姓名
    public static final String Input_Type_Nick_Name = "Input_Type_Nick_Name";                       //输入呢称

    /**
     * 0 means under review, not unset, so an int field left at its default 0 reads as under
     * review; the not-applied state is 3.
     */
    public static final int REAL_NAME_CHECKING = 0;                         //实名认证审核中
    public static final int REAL_NAME_ALREADY = 1;                         //实名认证已通过
    public static final int REAL_NAME_NOT_THROUGH = 2;                         //实名认证未通过
    public static final int REAL_NAME_NOT_APPLY = 3;                         //实名认证未申请

    // 能否开发票
    public static final int can_invoices = 1;
    public static final int cannot_invoices = 0;


    /**
     * These three are not final, so any code can reassign them at runtime and later readers see
     * the new text. Because they are not compile-time constants, callers read the current value
     * rather than a copy made at compile time.
     */
    public static String GPS_Is_Open = "GPS_Is_Open";
    public static String Is_Other_Deposit = "1";                                                                //  对方缴纳押金 1
    public static String Is_Mine_Deposit = "2";
    /**
     * @param BILL_TYPE_RECHARGE 充值 充
     * @param BILL_TYPE_SPEND    消费 消
     * @param BILL_TYPE_REFUND   退款 退
     * @param BILL_TYPE_INCOME   收入 收
     * @param BILL_TYPE_WITHDRAW 提现 提
     * @param BILL_TYPE_REWARD   悬赏类型订单 悬
     * @param BILL_TYPE_EWALLET_RECHARGE 优联宝充值
     * @param BILL_TYPE_EWALLET_WITHDRAW 优联宝提现 
     */
    public static final int BILL_TYPE_RECHARGE = 1;
    /**
     * Bill types are ids, not an ordering: REWARD is 4, WITHDRAW 5 and INCOME 6 despite their
     * declaration order, and the two wallet types take 7 and 8.
     */
    public static final int BILL_TYPE_SPEND = 2;
    public static final int BILL_TYPE_REFUND = 3;
    public static final int BILL_TYPE_INCOME = 6;
    public static final int BILL_TYPE_WITHDRAW = 5;
    public static final int BILL_TYPE_REWARD = 4;
    public static final int BILL_TYPE_EWALLET_RECHARGE = 7;
    public static final int BILL_TYPE_EWALLET_WITHDRAW = 8;

    /**
     * @param Customer_Not_Apply     未申请售后
     * @param Customer_Waiting       售后中(买家申请售后，买家未陆续登记或商家未审核通过)
     * @param Customer_Return_Good   退货退款(卖家同意退货退款，目前未使用)
     * @param Customer_Waiting_Receive买家待收货(买家登记链接单号，商家同意买家登记单号/物流信息未提交前)
     * @param Customer_Waiting_Refund退款中(买家待收货,商家同意买家退货退款后)
     * @param Customer_Refund_Complete退款完成(售后完成)
     * @param Customer_Cancel_By_user买家取消售后
     */
    //售后
    public static final int Customer_Not_Apply = 0;
    /**
     * After-sale states run from 0 to 7 without gaps; 0, the not-applied state, is also the
     * default of an unset int field.
     */
    public static final int Customer_Waiting = 1;
    public static final int Customer_Return_Good = 2;
    public static final int Customer_Waiting_Receive = 3;
    public static final int Customer_Waiting_Refund = 4;
    public static final int Customer_Refund_Complete = 5;
    public static final int Customer_Cancel_By_user = 6;
    public static final int Customer_Closed = 7;


    //专注平均字数
    public static int CHAR_HEIGHT = 55;
    /**
     * The array reference is final but its elements are not, so code can overwrite entries. It is
     * filled from the named codes at class initialization, so renumbering any of those codes
     * changes the array to match.
     */
    public static final int[] ONLINE_CODE = new int[]{POUR_CODE, REPAIR_CODE, DISASTER_REPORT_CODE, WATER_CODE, SHOP_CODE,
            CLOTH_CODE, COMMUNI_CODE, DELIVERY_CODE, DELIVERY_CODE, HOMEMAKING_CODE, TRAVEL_CODE, AIRC_CODE, MARKET_CODE, HOUSE_CODE,
            HOTEL_CODE, YUERANHUI_CODE, ETC_CODE};        //App 跳转到自己的 必须有服务 无法跳转 未上线

    /**
     * Yes and no are held as the strings "1" and "0", so they must be compared with equals, like
     * the status codes above.
     */
    public static final class CommonYesNo {
        public static final String YES = "1";
        public static final String NO = "0";
    }

    /**
     * 1 marks a pass not used before its time ran out, which is kept apart from 0, a pass not used
     * yet.
     */
    public static final class VisitorPassCodeStatus {
        public static final int NOT_VISITED = 0;
        public static final int NOT_VISITED_OVERTIME = 1;
        public static final int VISITED = 2;
    }

    public static final class PayLaterAction {
        public final static String EWALLET_ACTIVATION = "ewallet_activation";
        public final static String EWALLET_RECHARE = "ewallet_recharge";
    }

    public static final int exposure_length = 1280;

    public static final class Gender {
        public static final int MALE = 1;
        public static final int FEMALE = 2;
    }

    public static final class JPushAliasOperationSequence {
        public static final int SET = 1;
        public static final int DELETE = 2;
    }

    public static final class VoteType {
        public static final int NEIGHBOUR = 1;
        public static final int AUTONOMY = 2;
    }

    public static final class RealNameAuthSource {
        public static final String EAGLE_EYE = "eagle_eye";
        public static final String OPEN_BLE_DOOR = "ble_door";
    }

    /**
     * "1" and "0" are the same text as CommonYesNo.YES and NO, so a raw value alone does not show
     * which of the two sets it belongs to.
     */
    public static final class ProductSource {
        public static final String EXTERNAL = "1";
        public static final String INTERNAL = "0";
    }

    public static final class NotificationId {
        public static final int VIDEO_TALK_CALLING = 1;
    }

    public static final class NotificationChannelId {
        public static final String VIDEO_TALK = "video_talk";
    }
    
    public static class ProductBuyType{
        /**
         * Buy types run from 0 to 3; an unset int reads as 0, TYPE_SINGLE_BUY.
         */
        public final static int TYPE_SINGLE_BUY = 0;
        public final static int TYPE_GIVE_BUY = 1;
        public final static int TYPE_OPEN_GROUP_BUY = 2;
        public final static int TYPE_APPLY_GROUP_BUY = 3;
    }

    public static class ServerJumpConstant {
        /**
         * Sub-types are strings with gaps (2, 7, 8, 11, 13) and match only by exact text, so "13"
         * does not equal "013".
         */
        public static final String SUB_TYPE_ONLINE = "2";
        public static final String SUB_TYPE_H5 = "7";
        public static final String SUB_TYPE_FUNCTION = "8";
        public static final String SUB_TYPE_EPMI = "11";
        public static final String SUB_TYPE_PRODUCR_TAG = "13";
    }

    public static class PageTypeConstant{
        /**
         * Page types run from 1 to 14 with no gaps, so the next free value is 15.
         */
        public static final int TYPE_SERVICE = 1;
        public static final int TYPE_SELFRULE = 2;
        public static final int TYPE_VOTE_DETAIL = 3;
        public static final int TYPE_SATISFACTION_DETAIL = 4;
        public static final int TYPE_NEIGHBORACTIVITY = 5;
        public static final int TYPE_WORKROOM = 6;
        public static final int TYPE_NEIGHBORGROUP = 7;
        // 商家标签
        public static final int TYPE_BUSTAG = 8;
        // 商品标签
        public static final int TYPE_PRODUCTTAG = 9;
        // 邻居标签
        public static final int TYPE_NEIGHBORTAG = 10;
        // 店铺首页
        public static final int TYPE_STOREHOMEPAGE = 11;
        // 商品详情
        public static final int TYPE_GOODSDETAIL = 12;
        // 优惠促销详情
        public static final int TYPE_PROMOTIONDETAIL = 13;

        public static final int TYPE_TIE = 14;
    }
}
