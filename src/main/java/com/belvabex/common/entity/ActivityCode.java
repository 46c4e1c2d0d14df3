/*
 * Holds only int constants, with no state or behaviour, so each name stands for one fixed code.
 * The values fall into a run from 20000 to 20038, a run from 30000 to 30034, and a scattered set
 * of smaller and larger codes; checked one by one, no two constants share a value. Because they
 * are public static final ints, the compiler copies each value into every class that reads it, so
 * changing a number means rebuilding those classes too.
 */
package com.belvabex.common.entity;

public class ActivityCode {

    /**
     * First run: consecutive values from 20000 upward with no gaps, so the next free number in
     * this run after MODULE_CONFIG_DETAIL is 20039.
     */
    public static final int CODE_STORE_MAIN = 20000;
    public static final int CODE_PRODUCT = 20001;
    public static final int CODE_SPECIALSUBJECT = 20002;
    public static final int CODE_STATUTEDETAIL = 20003;
    public static final int CODE_VOTEDETAIL = 20004;
    public static final int CODE_POSTDETAIL = 20005;
    public static final int CODE_NEIGHBOURLINESS = 20006;
    public static final int CODE_WORKROOM = 20007;
    public static final int CODE_ACTIVITYDETAIL = 20008;
    public static final int CODE_QUESTIONNAIREDETAIL = 20009;
    public static final int CODE_BANNERDETAIL = 20010;
    public static final int CODE_NEWSDETAIL = 20011;
    public static final int CODE_INFOMATIONDETAIL = 20012;
    public static final int CODE_NOTIFICATIONDETAIL = 20013;
    public static final int CODE_IMSESSIONDETAIL = 20014;
    public static final int CODE_QRCODE = 20015;
    public static final int CODE_RECORDDETAIL = 20016;
    public static final int CODE_AFTERSALESORDERDETAIL = 20017;
    public static final int CODE_RECOMMENDPRODUCTLIST = 20018;
    public static final int CODE_SECKILLLIST = 20019;
    public static final int CODE_DECORATIONRECORD = 20020;
    public static final int CODE_PATROL = 20021;
    public static final int CODE_COMMUNITYVOTEDETAIL = 20022;
    public static final int CODE_VISITORINVITEAGAIN = 20023;
    public static final int CODE_ACTIVE_DEYAILE = 20024;
    public static final int CODE_EXPQRCODE = 20025;
    public static final int CODE_SUGESSTER_DETAIL = 20026;
    public static final int CODE_MU_MEMBERS = 20027;

    /**
     * The run continues here without a break; the blank line only groups these five, 20028 to
     * 20032, and does not start a new range.
     */
    public static final int CODE_LIFE_MAIN = 20028;
    public static final int CODE_JIFEN_GOODS = 20029;
    public static final int CODE_LIFE_MAIN_HOT = 20030;
    public static final int CODE_LIFE_MAIN_NEW = 20031;
    public static final int CODE_LIFE_MAIN_GROUP = 20032;

    /**
     * Still part of the 200xx run, 20033 onward, even though these names drop the CODE_ prefix.
     */
    public static final int INVOICE_ORDER = 20033;
    public static final int INVOICE_TENEMENT = 20034;
    public static final int CODE_MESSAGE_PATROL = 20035;
    public static final int CODE_THINGS_GONE_OUT_DETAIL = 20036;
    /**
     * Business_Card_Detail keeps its mixed-case name but is an ordinary member of the same run at
     * 20037.
     */
    public static final int Business_Card_Detail = 20037;
    public static final int MODULE_CONFIG_DETAIL = 20038;

    /**
     * Second run: consecutive values from 30000 to 30034, so a new entry here would take 30035,
     * which no other constant in the class uses.
     */
    public static final int CODE_PROFILESETTING = 30000;
    public static final int CODE_LABEL = 30001;
    public static final int CODE_SETLOGINPASSWORD = 30002;
    public static final int CODE_SETPAYPASSWORD = 30003;
    public static final int CODE_ORDERLIST = 30004;
    public static final int CODE_ORDERDETAIL = 30005;
    public static final int CODE_EXPRESSLIST = 30006;
    public static final int CODE_EXPRESSDETAIL = 30007;
    public static final int CODE_VISITORSLIST = 30008;
    public static final int CODE_VISITORDETAIL = 30009;
    public static final int CODE_INTERACTIONLIST = 30010;
    public static final int CODE_ACTIVITYQRCODE = 30011;
    public static final int CODE_ADDRESSLIST = 30012;
    public static final int CODE_ADDCOMMUNITYADDRESS = 30013;
    public static final int CODE_EDIT_ADDRESS = 30014;
    public static final int CODE_EXPRESSADDRESSLIST = 30015;
    public static final int CODE_ADDEXPRESSADDRESS = 30016;
    public static final int CODE_EDIT_RECEIVER_ADDRESS = 30017;
    public static final int CODE_BILLLIST = 30018;
    public static final int CODE_BILLDETAIL = 30019;
    public static final int CODE_WALLET = 30020;
    public static final int CODE_CHARGE = 30021;
    public static final int CODE_POINT = 30022;
    public static final int CODE_REDPACKET = 30023;
    public static final int CODE_MYWORKROOM = 30024;
    public static final int CODE_SETTING = 30025;
    public static final int CODE_INVITEFRIENDS = 30026;
    public static final int CODE_FEEDBACK = 30027;
    public static final int CODE_ABOUTUS = 30028;
    public static final int CODE_HELP = 30029;
    public static final int CODE_THINGS_GONE_OUT_RECORD = 30030;
    public static final int CODE_THINGS_BORROW_WAIT_RECIEVE_RECORD = 30031;
    public static final int CODE_THINGS_BORROW_HAS_RECIEVE_RECORD = 30032;
    public static final int CODE_PUSH_INTO_EVALUATION = 30033;
    public static final int CODE_ACCOUNT_MANAGER = 30034;

    /**
     * From here the values are not in numeric order, for example 100, 101, 106, 102, so find a
     * number by scanning the whole list rather than assuming a sequence, and check a new value
     * against every constant in the class, since none repeats today.
     */
    public static final int CODE_COMPLAINTPRAISE = 100; //爱家投诉表扬

    public static final int CODE_REPAIR = 101; //报修

    public static final int CODE_ADVICEPROBLEM = 106; //投诉建议

    public static final int CODE_VISITOR = 102; //邀请访客

    public static final int CODE_KEYTRUSTEESHIP = 114; //钥匙托管

    public static final int CODE_CARETAKER = 112; //有巢管家

    public static final int CODE_COMMUNITYSERVICE = 110; //小区服务号

    public static final int CODE_PROPERTYFEEWEB = 108; //物业费H5

    public static final int CODE_SUNSHINEPROPERTY = 808;    //阳光物业

    public static final int CODE_COMMUNITYWIFI = 807;    //小区wifi

    public static final int CODE_VISUALINTERCOM = 805;    //可视对讲

    public static final int CODE_SMARTDOOR = 728;    //智能门锁

    public static final int CODE_HAWKEYE = 724;    //猫眼

    public static final int CODE_PUBLICWIFI = 816;    //公区WiFi

    public static final int CODE_CONVENIENTSERVICE = 789;    //便民服务

    public static final int CODE_PROPERTYFEE = 842;    //物业缴费

    public static final int CODE_DAILYLIFEFEE = 838;   //日常生活缴费

    public static final int CODE_HOUSEKEEPING = 843; //家政保洁

    public static final int CODE_PARKING = 848; //停车缴费

    public static final int CODE_DISASTERREPORT = 829; //灾害上报

    /**
     * At 9629 this code lies well outside the three-digit values around it, yet it still collides
     * with nothing in either run.
     */
    public static final int CODE_HOUSE_DELIVERY = 9629; //房产交房

    public static final int CODE_DECORATION = 861; //共享装修

    public static final int CODE_PARKSHARE = 863; //停车分销

    /**
     * 25002 sits between the two runs rather than inside the 200xx run.
     */
    public static final int CODE_RECOMMEND_SHOP = 25002;   //推荐店铺列表

    /**
     * 40000 is the largest value in the class, above both runs.
     */
    public static final int CODE_OTHER_WEBSITE = 40000;   //其他网站

}
