/*
 * A process-wide singleton that loads the voice services over Retrofit, keeps the last loaded list
 * in memory and submits work orders. getServiceList and getServiceNameList answer from that cache
 * unless forced or the cache is empty, and both replace it from the same query on success.
 * getService only reads the cache, so it returns null until one of those loads has succeeded.
 * commitOrder can compress and upload images first, then sends the form built by createOrderParams
 * with the returned URL path.
 */
package com.belvabex.xflc.voice.business;

import android.text.TextUtils;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.utils.RetrofitUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.OwnerAssetBean;
import com.belvabex.common.listener.CallBack;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.xflc.voice.api.VoiceService;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.bean.WorkOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;

public class VoiceAssistantBusiness implements IVoiceAssistant{

    /**
     * Created lazily by getInstance and reused for every later call.
     */
    private static VoiceAssistantBusiness mInstance;
    /**
     * Built once in the constructor; every request in this class goes through it.
     */
    private VoiceService mService;
    /**
     * Last list returned by queryVoiceService. It is null before the first successful load and
     * after clearCache, and it is shared by both list methods and getService.
     */
    private List<ServiceBean> mCache;

    /**
     * Set by setServiceState and read by isInService.
     */
    private boolean isInService = false;

    private VoiceAssistantBusiness() {
        mService = RetrofitManager.createService(VoiceService.class);
    }

    public static IVoiceAssistant getInstance() {
        if (mInstance == null) {
            mInstance = new VoiceAssistantBusiness();
        }
        return mInstance;
    }

    @Override
    public void getServiceList(final CallBack<List<ServiceBean>> callback, boolean isForceRequestFromNet) {
        // An empty cache counts as missing, so an empty server list causes a new request on every
        // call.
        if(!isForceRequestFromNet
                && mCache != null && mCache.size() > 0 ) {
            // The cached list object itself is passed, so changes the caller makes to it show up
            // in later cache reads.
            callback.onSuccess(mCache);
            return;
        }
        AdvancedRetrofitHelper.enqueue(this, mService.queryVoiceService(), new SimpleRetrofitCallback<SimpleListResp<ServiceBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ServiceBean>> call, SimpleListResp<ServiceBean> response) {
                // The cache is replaced before the callback runs, so a getService call made from
                // inside the callback already sees the new list. On error the old cache stays as
                // it was.
                mCache = response.getData();
                callback.onSuccess(response.getData());
            }

            @Override
            public void onError(Call<SimpleListResp<ServiceBean>> call, String resultCode, String resultMsg) {
                // Runs the base class's onError, then forwards the code and message unchanged.
                super.onError(call, resultCode, resultMsg);
                callback.onFailure(resultCode, resultMsg);
            }
        });
    }

    @Override
    public ServiceBean getService(String name) {
        if(mCache != null && mCache.size() > 0 ) {
            for (ServiceBean bean : mCache) {
                if(bean.getName().equals(name)) {
                    return bean;
                }
            }
        }
        return null;
    }

    @Override
    public void getServiceNameList(final CallBack<List<String>> callback,  boolean isForceRequestFromNet) {
        // Uses the same cache rule as getServiceList, but the caller gets the names in cache order
        // instead of the beans.
        if(!isForceRequestFromNet
            && mCache != null && mCache.size() > 0 ) {
            // A new name list is built from the cache on every hit.
            callback.onSuccess(getServiceNameList(mCache));
            return;
        }
        AdvancedRetrofitHelper.enqueue(this, mService.queryVoiceService(), new SimpleRetrofitCallback<SimpleListResp<ServiceBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ServiceBean>> call, SimpleListResp<ServiceBean> response) {
                mCache = response.getData();
                // Builds names from the new cache; a null response list yields an empty name
                // list.
                callback.onSuccess(getServiceNameList(mCache != null ? mCache : new ArrayList<ServiceBean>()));
            }

            @Override
            public void onError(Call<SimpleListResp<ServiceBean>> call, String resultCode, String resultMsg) {
                super.onError(call, resultCode, resultMsg);
                callback.onFailure(resultCode, resultMsg);
            }
        });
    }



    @Override
    public void setServiceState(boolean state) {
        // Only stores the flag; it sends no request and leaves the cache unchanged.
        isInService = state;
    }

    @Override
    public boolean isInService() {
        return isInService;
    }

    @Override
    public void commitOrder(final WorkOrderBean bean, List<String> filePath, final CallBack callBack) {
        // With at least one path, the images are uploaded first and the order is sent only after
        // the upload succeeds. With null or no paths, the order is sent right away.
        if (filePath != null && filePath.size() > 0) {
            LMImageUploader.compressAndUpload(AppUtils.context, filePath, "order", new UploadListener() {
                @Override
                public void onSuccess(String urlPath) {
                    // urlPath comes from the uploader and is sent as imageUrls, so a failed upload
                    // never creates an order.
                    HashMap<String, RequestBody> map = createOrderParams(bean, urlPath);
                    AdvancedRetrofitHelper.enqueue(this, mService.insertVoiceOrderInfo(map), new SimpleRetrofitCallback<SimpleResp>() {
                        @Override
                        public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                            super.onSuccess(call, response);
                            callBack.onSuccess(response);
                        }

                        @Override
                        public void onError(Call<SimpleResp> call, String resultCode, String resultMsg) {
                            super.onError(call, resultCode, resultMsg);
                            callBack.onFailure(resultCode, resultMsg);
                        }
                    });
                }

                @Override
                public void onError(String resultCode, String resultMsg) {
                    // Upload errors reach the caller through the same onFailure used for request
                    // errors.
                    callBack.onFailure(resultCode, resultMsg);
                }
            });
        } else {
            // An empty URL makes createOrderParams leave out imageUrls.
            HashMap<String, RequestBody> map = createOrderParams(bean, "");
            AdvancedRetrofitHelper.enqueue(this, mService.insertVoiceOrderInfo(map), new SimpleRetrofitCallback<SimpleResp>() {
                @Override
                public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                    super.onSuccess(call, response);
                    callBack.onSuccess(response);
                }

                @Override
                public void onError(Call<SimpleResp> call, String resultCode, String resultMsg) {
                    super.onError(call, resultCode, resultMsg);
                    callBack.onFailure(resultCode, resultMsg);
                }
            });
        }
    }

    @Override
    public void clearCache() {
        // Clears the list before dropping it, so a caller still holding a list from a cache hit
        // sees it empty. The next list call then goes to the network.
        if (mCache != null) {
            mCache.clear();
        }
        mCache = null;
    }

    /**
     * One name per bean in order, with null names kept. The input must not be null, which is why
     * the network path passes an empty list in place of null data.
     */
    private List<String> getServiceNameList(List<ServiceBean> serviceBeans) {
        List<String> names = new ArrayList<>();
        for (ServiceBean bean : serviceBeans) {
            names.add(bean.getName());
        }
        return names;
    }

    /**
     * Builds the order form, wrapping each value with RetrofitUtils.getPostString. It takes the
     * order fields from the bean and the community id from DataConstants, takes the address and
     * asset IDs from the first stored pass-address entries when they exist, and adds two fixed "0"
     * values.
     */
    public static HashMap<String, RequestBody> createOrderParams(WorkOrderBean orderBean, String imageUrls) {
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("orderRemark", RetrofitUtils.getPostString(orderBean.getContent()));
        // Both null and "" leave the imageUrls key out.
        if (!TextUtils.isEmpty(imageUrls)) {
            params.put("imageUrls", RetrofitUtils.getPostString(imageUrls));
        }
        params.put("subCode", RetrofitUtils.getPostString(orderBean.getSubCode()));
        params.put("orderNumber", RetrofitUtils.getPostString(orderBean.getOrderNumber()));
        params.put("subCommunityId", RetrofitUtils.getPostString(orderBean.getSubCommunityId()));
        // 入驻所填的小区 ID
        params.put("communityId", RetrofitUtils.getPostString(DataConstants.getCommunityId()));
        String communityName;
        // 入驻小区的地址（行政小区地址）
        List<String> passAddressName = DataConstants.getPassAddressName();
        // Only the first address name is sent; a null or empty list leaves userAddress out.
        if (passAddressName != null && passAddressName.size() > 0) {
            communityName = passAddressName.get(0);
            params.put("userAddress", RetrofitUtils.getPostString(communityName));
        }
        List<OwnerAssetBean> passAddressBean = DataConstants.getPassAddressBean();
        // Only the first asset is used; a null first entry leaves out both addressId and houseId.
        if (passAddressBean != null && passAddressBean.size() > 0) {
            OwnerAssetBean ownerAssetBean = passAddressBean.get(0);
            if (ownerAssetBean != null) {
                String addressId = ownerAssetBean.getOwnerAssetId();
                // 地址资产 ID
                params.put("addressId", RetrofitUtils.getPostString(addressId));
                String houseId = ownerAssetBean.getRoomId();
                // 房屋资产 ID
                params.put("houseId", RetrofitUtils.getPostString(houseId));
            }
        }
        // 收费类型
        params.put("moneyType", RetrofitUtils.getPostString("0"));
        // 来源类型
        params.put("sourceType", RetrofitUtils.getPostString("0"));
        return params;
    }
}
