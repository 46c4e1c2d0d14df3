/*
 * Decides whether a quantity can be bought and which limit, stock and price apply; when it can't,
 * it shows a toast and returns false. Each lookup first asks isGroup, which depends on the
 * constructor flags and on the activity fields of the product or selected SKU. It then reads
 * group-buy values, flash-sale fallbacks to original values, or plain product values, taking SKU
 * values only when isSkuProduct is set and a SKU is selected. The flash-sale check also reads the
 * static SkuProductShoppingFragment.isOpenCart, so results change when that flag changes.
 */
package com.braberel.activity.business.product.sku;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.EditText;

import com.braberel.R;
import com.braberel.activity.business.product.sku.bean.SkuItem;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;

public class LimitAndStock {
	private boolean isSkuProduct;
	private boolean isGiveOthers;
	/**
	 * Only ever compared with 0. A value of 0 rules out group mode in isGroup and picks the
	 * alternate stock message in verity.
	 */
	private int operationType;

	public LimitAndStock(boolean isSkuProduct, boolean isGiveOthers, int operationType) {
		this.isSkuProduct = isSkuProduct;
		this.isGiveOthers = isGiveOthers;
		this.operationType = operationType;
	}

	/**
	 * Checks run in order: off-shelf, then not purchasable, then stock, so only the first failure
	 * is toasted. Activity stock and original stock are read from the product here, never from a
	 * SKU.
	 */
	boolean verity(ProductDetailInfo productDetailInfo, int count) {
		if (productDetailInfo.getProductStatus() == 1) {
			ToastUtil.show(R.string.product_buy_tip_this_product_has_remove_off_shelves);
			return false;
		}
		if (productDetailInfo.getProductLimitopt() == -1) {//不可购买
			ToastUtil.show(R.string.product_buy_tip_can_not_buy);
			return false;
		}
		//判断是否为秒杀售罄，直接购买
		if (isActiveSeckill(productDetailInfo)) {
			// For a flash sale with stock 0 and original stock 3, a count of 5 is refused and 2 is
			// allowed. While activity stock is 1 or more, the count is not compared with it here.
			if (productDetailInfo.getProductStock() < 1 && productDetailInfo.getOriProductStock() < 1) {
				ToastUtil.show(R.string.product_buy_tip_under_stock);
				return false;
			}
			if (productDetailInfo.getProductStock() < 1 && productDetailInfo.getOriProductStock() < count) {
				ToastUtil.show(R.string.product_buy_tip_under_stock);
				return false;
			}

		} else {
			if (productDetailInfo.getProductStock() < 1) {
				// The under_stock_s message appears only for operationType 0 on a product whose
				// join-activity and activity-status fields are both 1.
				if (operationType == 0 && productDetailInfo.getIsJoinActivity() == 1 && productDetailInfo.getActivityStatus() == 1) {
					ToastUtil.show(R.string.product_buy_tip_under_stock_s);
				} else {
					ToastUtil.show(R.string.product_buy_tip_under_stock);
				}
				return false;
			}
			if (productDetailInfo.getProductStock() < count) {
				if (operationType == 0 && productDetailInfo.getIsJoinActivity() == 1 && productDetailInfo.getActivityStatus() == 1) {
					ToastUtil.show(R.string.product_buy_tip_under_stock_s);
				} else {
					ToastUtil.show(R.string.product_buy_tip_under_stock);
				}
				return false;
			}
		}
		return true;
	}

	boolean verityGroup(ProductDetailInfo productDetailInfo, SkuItem selectedSKUItem, int count) {
		// SKU values are strings parsed by parse, so a missing or non-numeric value becomes -1 and
		// fails as not purchasable or out of stock. With no SKU and a null product, nothing is
		// checked and true is returned.
		if (isSkuProduct && selectedSKUItem != null) {//是否是拼团，sku，产品详情
			if (selectedSKUItem.getProductStatus() == 1) {
				ToastUtil.show(R.string.product_buy_tip_this_product_has_remove_off_shelves);
				return false;
			}
			if (parse(selectedSKUItem.getGroupBuyLimitBuy()) == -1) {
				ToastUtil.show(R.string.product_buy_tip_can_not_buy);
				return false;
			}
			if (parse(selectedSKUItem.getGroupBuyStock()) < 1) {
				ToastUtil.show(R.string.product_buy_tip_under_stock);
				return false;
			}
			if (parse(selectedSKUItem.getGroupBuyStock()) < count) {
				ToastUtil.show(R.string.product_buy_tip_under_stock);
				return false;
			}
		} else if (productDetailInfo != null) {
			if (productDetailInfo.getProductStatus() == 1) {
				ToastUtil.show(R.string.product_buy_tip_this_product_has_remove_off_shelves);
				return false;
			}
			if (productDetailInfo.getGroupBuyLimitBuy() == -1) {//不可购买
				ToastUtil.show(R.string.product_buy_tip_can_not_buy);
				return false;
			}
			if (productDetailInfo.getGroupBuyStock() < 1) {
				ToastUtil.show(R.string.product_buy_tip_under_stock);
				return false;
			}
			if (productDetailInfo.getGroupBuyStock() < count) {
				ToastUtil.show(R.string.product_buy_tip_under_stock);
				return false;
			}
		}
		return true;
	}

	//判断是否可以购买
	boolean checkCanBuy(ProductDetailInfo productDetailInfo, SkuItem selectedSKUItem) {
		// A limit of -1 means not purchasable and 0 means no limit; otherwise the smaller of limit
		// and stock caps the count. With limit 5 and stock 3, a count of 4 fails on stock; with
		// limit 2 and stock 10, a count of 3 fails on the limit. The count is the product's buy
		// count even when a SKU is selected.
		int limoit = getLimit(productDetailInfo, selectedSKUItem);
		int stock = getStock(productDetailInfo, selectedSKUItem);
		if (limoit == -1) {//不可购买
			ToastUtil.show(AppUtils.getAppContext().getString(R.string.can_not_buy));
			return false;
		}
		int count = productDetailInfo.getBuyCount();
		if (limoit == 0 || stock <= limoit) {//库存小于限购用库存做数据比较
			if (count > stock) {
				ToastUtil.show(R.string.can_stock_top);
				return false;
			}
		} else {
			//用限购做数据比较
			if (count > limoit) {
				ToastUtil.show(R.string.can_stock_top);
				return false;
			}
		}
		return true;
	}

	void afterTextChanged(ProductDetailInfo productDetailInfo, Editable s, EditText view, SkuItem selectedSKUItem, SkuProductShoppingFragment.EditTextCallback callback) {
		boolean canBuyGroup = isGroup(productDetailInfo, selectedSKUItem);//是否拼团中
		int limoit = getLimit(productDetailInfo, selectedSKUItem);
		int stock = getStock(productDetailInfo, selectedSKUItem);
		// In group mode a limit of -1 does not block here.
		if (!canBuyGroup && limoit == -1) {//不可购买
			ToastUtil.show(R.string.product_buy_tip_can_not_buy);
			// The quantity is reset to 1 on a product that can't be bought.
			view.setText("1");
			return;
		}
		try {
			// Empty text returns without calling the callback.
			if (!TextUtils.isEmpty(s.toString())) {
				int count = StringUtils.String2Int(s.toString());
				// Keeps the cursor after the last typed digit.
				view.setSelection(view.getText().length());
				if (!canBuyGroup) {//拼团不受库存和限购影响
					if (limoit == 0 || stock <= limoit) {//库存小于限购用库存做数据比较
						// With stock 0 or less, the count is not clamped and the callback still
						// runs. Otherwise a count over the cap is replaced by the cap, so 9 typed
						// against stock 4 becomes 4, and the callback is skipped for that change.
						if ((0 < stock && count > stock)) {
							ToastUtil.show(R.string.can_stock_top);
							view.setText(String.valueOf(stock));
						} else {
							callback.callback();
						}
					} else {
						//用限购做数据比较
						if (count > limoit) {
							ToastUtil.show(R.string.can_stock_top);
							view.setText(String.valueOf(limoit));
						} else {
							callback.callback();
						}
					}
				} else {
					callback.callback();
				}
			}
		} catch (Exception e) {
			callback.callback();
		}
	}

	/**
	 * Uses >=, so with stock 3 and no smaller limit, a count of 3 already returns false, while
	 * checkCanBuy refuses only counts above the cap. Group mode skips every check, and stock 0 or
	 * less fails before the cap is looked at.
	 */
	boolean handleLimitBuy(int count, ProductDetailInfo productDetailInfo, SkuItem selectedSKUItem) {
		if (isGroup(productDetailInfo, selectedSKUItem)) {//拼团不受库存和限购影响
			return true;
		}
		int limoit = getLimit(productDetailInfo, selectedSKUItem); //限购
		int stock = getStock(productDetailInfo, selectedSKUItem); //库存
		if (limoit == -1) {//不可购买
			ToastUtil.show(R.string.product_buy_tip_can_not_buy);
			return false;
		}
		if (stock <= 0) {// 库存
			ToastUtil.show(R.string.can_stock_top);
			return false;
		}
		if (limoit == 0 || stock <= limoit) {//库存小于限购用库存做比较
			if (count >= stock) {
				ToastUtil.show(R.string.can_stock_top);
				return false;
			}
		} else {//用限购做比较
			if (count >= limoit) {
				ToastUtil.show(R.string.can_stock_top);
				return false;
			}
		}
		return true;
	}

	/**
	 * A null or non-numeric string gives -1, which callers read as not purchasable when it is a
	 * limit and as no stock when it is a stock.
	 */
	private int parse(String str) {
		int count = -1;
		try {
			count = Integer.parseInt(str);
		} catch (NumberFormatException e) {
		}
		return count;
	}

	boolean isGroup(ProductDetailInfo productDetailInfo, SkuItem selectedSKUItem) {
		boolean skuGroup = isSkuGroup(selectedSKUItem);
		boolean normalGroup = isNormalGroup(productDetailInfo);
		// Group mode needs an active group activity (3 and 2) on the SKU or the product, and never
		// applies to gifts or when operationType is 0.
		return (skuGroup || normalGroup) && !isGiveOthers && operationType != 0;
	}

	//是否是sku拼团和状态
	private boolean isSkuGroup(SkuItem selectedSKUItem) {
		return isSkuProduct && selectedSKUItem != null && selectedSKUItem.getIsJoinActivity() == 3 && selectedSKUItem.getActivityStatus() == 2;
	}

	//是否是普通拼团和状态
	private boolean isNormalGroup(ProductDetailInfo productDetailInfo) {
		// Used only when isSkuProduct is false, so a SKU product never falls back to the
		// product-level group fields.
		return !isSkuProduct && productDetailInfo.getIsJoinActivity() == 3 && productDetailInfo.getActivityStatus() == 2;
	}

	/**
	 * Returns -1 for not purchasable, 0 for no limit, or a positive cap; checkCanBuy and
	 * handleLimitBuy read these three cases.
	 */
	int getLimit(ProductDetailInfo productDetailInfo, SkuItem selectedSKUItem) {
		int limoit;
		if (isGroup(productDetailInfo, selectedSKUItem)) {
			if (isSkuProduct && selectedSKUItem != null) {
				limoit = parse(selectedSKUItem.getGroupBuyLimitBuy());
			} else {
				limoit = productDetailInfo.getGroupBuyLimitBuy();
			}
		} else {
			if (isSkuProduct && selectedSKUItem != null) {
				// A sold-out flash-sale SKU switches to its original limit, matching the stock
				// fallback in getStock.
				if (isActiveSeckill(selectedSKUItem) && parse(selectedSKUItem.getProductStock()) == 0) {//判断是否为秒杀售罄，直接购买
					limoit = selectedSKUItem.getOriProductLimitopt();
				} else {
					limoit = selectedSKUItem.getProductLimitopt();
				}
			} else {
				if (isActiveSeckill(productDetailInfo) && productDetailInfo.getProductStock() == 0) {//判断是否为秒杀售罄，直接购买
					limoit = productDetailInfo.getOriProductLimitopt();
				} else {
					limoit = productDetailInfo.getProductLimitopt();
				}
			}

		}
		return limoit;
	}

	//是否是秒杀
	private boolean isActiveSeckill(ProductDetailInfo productDetailInfo) {
		// While SkuProductShoppingFragment.isOpenCart is true, nothing counts as a flash sale, so
		// limit and stock read the plain fields.
		return productDetailInfo != null && productDetailInfo.getIsJoinActivity() == 1 && productDetailInfo.getActivityStatus() == 2 && !SkuProductShoppingFragment.isOpenCart;
	}

	//是否是秒杀
	private boolean isActiveSeckill(SkuItem selectedSKUItem) {
		return selectedSKUItem != null && selectedSKUItem.getIsJoinActivity() == 1 && selectedSKUItem.getActivityStatus() == 2 && !SkuProductShoppingFragment.isOpenCart;
	}

	int getStock(ProductDetailInfo productDetailInfo, SkuItem selectedSKUItem) {
		return getStock(productDetailInfo, selectedSKUItem, false);
	}

	/**
	 * isCart true skips the sold-out fallback. For a flash sale with activity stock 0 and original
	 * stock 20, getStock gives 20 but getStockStr gives "0".
	 */
	int getStock(ProductDetailInfo productDetailInfo, SkuItem selectedSKUItem, boolean isCart) {
		int stock = 0;
		if (isGroup(productDetailInfo, selectedSKUItem)) {
			if (isSkuProduct && selectedSKUItem != null) {
				stock = parse(selectedSKUItem.getGroupBuyStock());
			} else {
				stock = productDetailInfo.getGroupBuyStock();
			}
		} else {
			if (isSkuProduct && selectedSKUItem != null) {
				if (!isCart && isActiveSeckill(selectedSKUItem) && parse(selectedSKUItem.getProductStock()) == 0) {//判断是否为秒杀售罄，直接购买
					stock = selectedSKUItem.getOriProductStock();
				} else {
					stock = parse(selectedSKUItem.getProductStock());
				}
			} else {
				if (!isCart && isActiveSeckill(productDetailInfo) && productDetailInfo.getProductStock() == 0) {//判断是否为秒杀售罄，直接购买
					stock = productDetailInfo.getOriProductStock();
				} else {
					stock = productDetailInfo.getProductStock();
				}
			}
		}
		return stock;
	}

	String getStockStr(ProductDetailInfo productDetailInfo, SkuItem selectedSKUItem) {
		return String.valueOf(getStock(productDetailInfo, selectedSKUItem, true));
	}

	SpannableStringBuilder getPrice(ProductDetailInfo productDetailInfo, SkuItem selectedSKUItem) {
		// The price string becomes a double before it is styled with the product unit.
		return ProductUtils.getPriceStyle(StringUtils.stringToDouble(getPriceStr(productDetailInfo, selectedSKUItem)), productDetailInfo.getProductUnit(), true);
	}

	String getPriceStr(ProductDetailInfo productDetailInfo, SkuItem selectedSKUItem) {
		String price;
		// Unlike limit and stock, the price has no sold-out flash-sale fallback to the original
		// price.
		if (isGroup(productDetailInfo, selectedSKUItem)) {
			if (isSkuProduct && selectedSKUItem != null) {
				price = selectedSKUItem.getGroupBuyPrice();
			} else {
				price = productDetailInfo.getGroupBuyPrice();
			}
		} else {
			if (isSkuProduct && selectedSKUItem != null) {
				price = selectedSKUItem.getProductPrice();
			} else {
				price = productDetailInfo.getProductPrice();
			}
		}
		return price;
	}

}
