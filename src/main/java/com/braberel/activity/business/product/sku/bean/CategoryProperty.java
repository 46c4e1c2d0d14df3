package com.braberel.activity.business.product.sku.bean;

import java.io.Serializable;

/**
 * A property (attribute) of a product category.
 */
public class CategoryProperty implements Serializable {
}
