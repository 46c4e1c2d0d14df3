package com.braberel.domain;

import java.io.Serializable;

/**
 * A product type of a shop (Gson bean).
 */
public class ProductTypeInfo implements Serializable {
}
