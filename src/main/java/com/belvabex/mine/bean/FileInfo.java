/*
 * Describes one file entry from getPropertyFileList or getFitFileList: its id, name, time, size
 * text and path, all kept as raw strings. downLoadOk is a primitive boolean, so it reads false
 * unless the reply or setDownLoadOk sets it.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

public class FileInfo implements Serializable {
    private String id;
    private String profileName;//文件名称
    private String intime; //时间
    private String profileSize;//大小
    /**
     * profilePath is stored exactly as received; nothing here checks or resolves it.
     */
    private String profilePath;
    private boolean downLoadOk;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getProfileSize() {
        return profileSize;
    }

    public void setProfileSize(String profileSize) {
        this.profileSize = profileSize;
    }

    public String getProfilePath() {
        return profilePath;
    }

    public void setProfilePath(String profilePath) {
        this.profilePath = profilePath;
    }

    public boolean isDownLoadOk() {
        return downLoadOk;
    }

    public void setDownLoadOk(boolean downLoadOk) {
        this.downLoadOk = downLoadOk;
    }
}
