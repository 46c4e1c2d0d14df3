/*
 * Response entity extending BaseEntity with one public field, imageUrl, read and written directly.
 */
package com.braberel.domain;

import com.braberel.net.BaseEntity;

public class HeadUpInfo extends BaseEntity{

    public String imageUrl;
}
