/*
 * Holds one reportable service as four string fields. It is Serializable so it can be passed
 * through Android intents or bundles, and it can be copied through its copy constructor.
 */
package com.belvabex.xflc.voice.bean;

import java.io.Serializable;

public class ServiceBean implements Serializable {
  private String name;
  private String orderNumber;
  private String subCode;
  private String subCommunityId;

  public ServiceBean() {
  }

  /**
   * Copies the four references into the new object. Strings are immutable, so the copy changes
   * independently of the source. A null argument throws NullPointerException.
   */
  public ServiceBean(ServiceBean bean) {
    this.name = bean.name;
    this.orderNumber = bean.orderNumber;
    this.subCode = bean.subCode;
    this.subCommunityId = bean.subCommunityId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getOrderNumber() {
    return orderNumber;
  }

  public void setOrderNumber(String orderNumber) {
    this.orderNumber = orderNumber;
  }

  public String getSubCode() {
    return subCode;
  }

  public void setSubCode(String subCode) {
    this.subCode = subCode;
  }

  public String getSubCommunityId() {
    return subCommunityId;
  }

  public void setSubCommunityId(String subCommunityId) {
    this.subCommunityId = subCommunityId;
  }
}
