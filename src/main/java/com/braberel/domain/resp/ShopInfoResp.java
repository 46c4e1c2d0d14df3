package com.braberel.domain.resp;

import com.braberel.domain.DiscussInfo;
import com.braberel.net.BaseEntity;

import java.util.List;

public class ShopInfoResp extends BaseEntity {

    /**
     * Stays null when the response has no data key.
     */
    public DataBean data;

    public static class DataBean {
        /**
         * id : 37
         * typeId : 0
         * shopName : test
         * shopLatitude : 0
         * shopLongitude : 0
         * shopTelphone :
         * shopRemark : fddsf
         * inuser : 操作人
         * shopHours : 0
         * intime : 2016-10-28 00:00:00
         * companyId : 1
         * starLevel : 8|2
         * status : null
         * distance : null
         * discussCnt : 2
         * lookCnt : 0
         * avgPrice : 0
         * childList : []
         * communityId : null
         * communityName : null
         * community : null
         */

        public String id;
        /**
         * The primitive ints typeId, discussCnt, lookCnt and avgPrice read as 0 when missing.
         */
        public int typeId;
        public String shopName;
        public String shopPic;
        public String shopAddress;
        /**
         * Coordinates are held as strings, so callers must parse them before using them as
         * numbers.
         */
        public String shopLatitude;
        public String shopLongitude;
        public String city;
        public String shopTelphone;
        public String shopRemark;
        public String inuser;
        public String shopHours;
        public String intime;
        /**
         * Typed as Object because the samples show null. Gson then gives whatever generic form the
         * JSON holds, such as a Double or a map, so callers must check the type before casting.
         */
        public Object companyId;
        /**
         * Kept as a raw string such as "8|2"; splitting it is left to the caller.
         */
        public String starLevel;
        public Object status;
        public Object distance;
        public int discussCnt;
        public int lookCnt;
        public int avgPrice;
        public Object communityId;
        public Object communityName;
        public Object community;
        /**
         * id : 1681
         * isDel : 0
         * orderNo : null
         * pics : null
         * createTime : 2016-11-16 19:25:06
         * modifyTime : 2016-11-16 19:25:06
         * discussText : wtf
         * starLevel : 6|2
         * discussTime : null
         * discussCount : null
         */

        public List<DiscussInfo> discusses;
        /**
         * Element type unknown, so elements come back in Gson's generic form.
         */
        public List<?> childList;
    }
}
