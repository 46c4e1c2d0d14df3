/*
 * Server endpoint paths stored as string constants, each beginning with a slash, so each reads as
 * a path relative to a server root. Most are fixed, but OAUTH_ACTION_GET_TOKEN contains an {appId}
 * placeholder that must be filled in before use, and hasFitmentOrNot ends with a slash so that
 * more text can be appended to it.
 */
package com.belvabex.common.constant;

public class CommonUrlConstants {
    /**普通查询跳转URL**/

    //可用资源及快捷入口接口
    public static final String OWNER_ASSET = "/asset/getOwnerAsset";
    //访客信息
    public static final String VISITOR_INFO = "/visitor/info";
    /**
     * The constant name spells SBUViewCnt while the path segment is subViewCnt, so search by the
     * string value when tracing this endpoint.
     */
    public static final String SERVER_SBUViewCnt = "/server/subViewCnt";

    //增加商品进购物车
    public static final String addShoppingCart = "/shoppingCart";
    //获取购物车中的商品种类数
    public static final String queryShoppingCartProductCount = "/productCarts/getProductCartsCount";
    //地址查询
    public static final String SHIPPING_ADDRESS = "/shippingAddress/getShippingAddress";
    //获取业主租赁房屋的装修信息
    public static final String hasFitmentOrNot = "/decoration/service/";
    //下单须知
    public static final String OTHER_WEBSITE_INFO = "/code/pageId";
    //知识库详情
    public static final String GET_KNOWLEDGE_DETAIL = "/knowledgeInfo/getKnowledgeInfoDetail";
    // 动态更新阅读量
    public static final String Update_Card_ReadCount = "/card/read/count";
    //获取社区详情
    public static final String getSubCommunityInfoByCode="/subCommunity/subCommunityInfoByCode";
    /**
     * Shares the /card prefix with Update_Card_ReadCount above; the two differ only in their last
     * segments.
     */
    public static final String Business_Card_Detail = "/card/detail";

    //oauth授权码获取token
    public static final String OAUTH_ACTION_GET_TOKEN = "/oauth/code/{appId}";
    //文章详细,根据广告Id获取对应的文章详情
    public static final String QUERY_NEWS = "/focusInfo/focusDetail";
    //根据社区编码获取对应的服务协议
    public static final String SERVICE_USER_AGREEMENT = "/protocol/getThirdPartyAuthProtocol";
}
