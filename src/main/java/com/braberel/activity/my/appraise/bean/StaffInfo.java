/*
 * Gson-mapped staff profile with rating statistics: evaluation counts, an overall score, one count
 * field per star level, the latest evaluation as a nested CommentInfo, and profile text such as
 * duty, hire date and statement. Every field carries a SerializedName equal to its own name, so
 * renaming a Java field does not change the JSON key it reads. Apart from isHousekeeper and the
 * nested object, every value is a String, so numbers from the server reach callers as text and any
 * arithmetic is left to them.
 */
package com.braberel.activity.my.appraise.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StaffInfo implements Serializable {

  /**
   * Gson's String adapter also accepts a JSON number, so a count sent as 12 is stored as "12"; a
   * missing key leaves the field null.
   */
  @SerializedName("countEvaluation")
  private String countEvaluation;
  @SerializedName("countEvaluationUser")
  private String countEvaluationUser;
  @SerializedName("duty")
  private String duty;
  @SerializedName("empId")
  private String empId;
  @SerializedName("empName")
  private String empName;
  /**
   * Kept as text, so a score of 4.5 arrives as "4.5" and must be parsed before it can be compared
   * or used as a rating.
   */
  @SerializedName("empScore")
  private String empScore;
  /**
   * The five per-star fields, oneScore to fiveScore, are separate strings rather than an array, so
   * each star level is read through its own getter.
   */
  @SerializedName("fiveScore")
  private String fiveScore;
  @SerializedName("fourScore")
  private String fourScore;
  @SerializedName("headPic")
  private String headPic;
  /**
   * Held as the raw server string; this class does not parse it or fix a date format.
   */
  @SerializedName("hiredate")
  private String hiredate;
  /**
   * The only primitive field: when the key is absent, Gson leaves it at 0 instead of null.
   */
  @SerializedName("isHousekeeper")
  private int isHousekeeper;
  /**
   * Nested object mapped by Gson; it stays null when the key is missing or null, so callers must
   * check it before reading comment fields.
   */
  @SerializedName("latestEvaluation")
  private CommentInfo latestEvaluation;
  @SerializedName("manifesto")
  private String manifesto;
  @SerializedName("mobileNum")
  private String mobileNum;
  @SerializedName("oneScore")
  private String oneScore;
  @SerializedName("threeScore")
  private String threeScore;
  @SerializedName("twoScore")
  private String twoScore;

  public int getIsHousekeeper() {
    return isHousekeeper;
  }

  public void setIsHousekeeper(int isHousekeeper) {
    this.isHousekeeper = isHousekeeper;
  }

  public String getEmpId() {
    return empId;
  }

  public void setEmpId(String empId) {
    this.empId = empId;
  }

  public String getCountEvaluation() {
    return countEvaluation;
  }

  public void setCountEvaluation(String countEvaluation) {
    this.countEvaluation = countEvaluation;
  }

  public String getCountEvaluationUser() {
    return countEvaluationUser;
  }

  public void setCountEvaluationUser(String countEvaluationUser) {
    this.countEvaluationUser = countEvaluationUser;
  }

  public String getDuty() {
    return duty;
  }

  public void setDuty(String duty) {
    this.duty = duty;
  }

  public String getEmpName() {
    return empName;
  }

  public void setEmpName(String empName) {
    this.empName = empName;
  }

  public String getEmpScore() {
    return empScore;
  }

  public void setEmpScore(String empScore) {
    this.empScore = empScore;
  }

  public String getFiveScore() {
    return fiveScore;
  }

  public void setFiveScore(String fiveScore) {
    this.fiveScore = fiveScore;
  }

  public String getFourScore() {
    return fourScore;
  }

  public void setFourScore(String fourScore) {
    this.fourScore = fourScore;
  }

  public String getHeadPic() {
    return headPic;
  }

  public void setHeadPic(String headPic) {
    this.headPic = headPic;
  }

  public String getHiredate() {
    return hiredate;
  }

  public void setHiredate(String hiredate) {
    this.hiredate = hiredate;
  }

  public CommentInfo getLatestEvaluation() {
    return latestEvaluation;
  }

  public void setLatestEvaluation(CommentInfo latestEvaluation) {
    this.latestEvaluation = latestEvaluation;
  }

  public String getManifesto() {
    return manifesto;
  }

  public void setManifesto(String manifesto) {
    this.manifesto = manifesto;
  }

  public String getMobileNum() {
    return mobileNum;
  }

  public void setMobileNum(String mobileNum) {
    this.mobileNum = mobileNum;
  }

  public String getOneScore() {
    return oneScore;
  }

  public void setOneScore(String oneScore) {
    this.oneScore = oneScore;
  }

  public String getThreeScore() {
    return threeScore;
  }

  public void setThreeScore(String threeScore) {
    this.threeScore = threeScore;
  }

  public String getTwoScore() {
    return twoScore;
  }

  public void setTwoScore(String twoScore) {
    this.twoScore = twoScore;
  }
}
