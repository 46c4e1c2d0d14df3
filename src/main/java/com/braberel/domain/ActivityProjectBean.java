/*
 * Serializable project entry with a selection flag and a list of class entries. buildBean reads
 * projectId, project and isSelect through JSONHelper, then builds an ActivityClassBean from each
 * element of "classList". The list is attached only if every element parses.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityProjectBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Starts false; buildBean replaces it with JSONHelper.getBool's result for "isSelect".
     */
    private boolean isSelect = false;
    private String projectId;
    private String project;
    private ArrayList<ActivityClassBean> classList;



    public static ActivityProjectBean buildBean(JSONObject jsonObject) {

        ActivityProjectBean bean = new ActivityProjectBean();
        bean.setProjectId(JSONHelper.getString(jsonObject, "projectId"));
        bean.setProject(JSONHelper.getString(jsonObject, "project"));
        bean.setSelect(JSONHelper.getBool(jsonObject, "isSelect"));
        List<Object> list = JSONHelper.getArrayList(jsonObject, "classList");
        ArrayList<ActivityClassBean> listBean = new ArrayList<ActivityClassBean>();
        try {
            for (int i = 0; i < list.size(); i++) {
                ActivityClassBean beans = new ActivityClassBean();
                JSONObject json = new JSONObject(list.get(i).toString());
                // Uses JSONObject.getString directly rather than JSONHelper. A missing classId or
                // classesName throws JSONException, which ends the loop and leaves classList null.
                beans.setClassId(json.getString("classId"));
                beans.setClassesName(json.getString("classesName"));
                listBean.add(beans);
            }
            bean.setClassList(listBean);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bean;
    }


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public ArrayList<ActivityClassBean> getClassList() {
        return classList;
    }

    public void setClassList(ArrayList<ActivityClassBean> classList) {
        this.classList = classList;
    }
}
