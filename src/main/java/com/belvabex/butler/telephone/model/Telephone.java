/*
 * Row type for the Telephones table: a plain bean whose fields map one-to-one to columns, written
 * and read by the DAO implementation and filled by the remote source, which also sets the two
 * class fields before the rows are stored.
 */
package com.belvabex.butler.telephone.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Telephones")
@SuppressWarnings({"unused", "SpellCheckingInspection"})
public class Telephone {
    // Stored as INTEGER NOT NULL; a new object holds 0 until set, and the remote source sets 0 or
    // 1 depending on which response list the entry came from.
    int classId;
    String className;
    // Primary key column tel_id, reached through getId/setId and read directly by field in the DAO
    // implementation; inserting an existing id replaces that row because the DAO uses REPLACE.
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "tel_id")
    String communityTelphoneId;//小区电话主键id
    String num;//电话号码
    String numRemark;//备注
    String numType;
    String intime;
    String communityId;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getId() {
        return communityTelphoneId;
    }

    public void setId(String communityTelphoneId) {
        this.communityTelphoneId = communityTelphoneId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNumRemark() {
        return numRemark;
    }

    public void setNumRemark(String numRemark) {
        this.numRemark = numRemark;
    }

    public String getNumType() {
        return numType;
    }

    public void setNumType(String numType) {
        this.numType = numType;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }
}
