/*
 * Holds one product category; the id and name live in classId and className but are read and
 * written as categoryId and categoryName.
 */
package com.braberel.domain;

import java.io.Serializable;

public class ProductCategory implements Serializable{
    private String classId;
    private String className;

    public String getCategoryId() {
        return classId;
    }

    public void setCategoryId(String categoryId) {
        this.classId = categoryId;
    }

    public String getCategoryName() {
        return className;
    }

    public void setCategoryName(String categoryName) {
        this.className = categoryName;
    }
}
