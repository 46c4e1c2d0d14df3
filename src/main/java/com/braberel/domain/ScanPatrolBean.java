/*
 * Describes a patrol point by name together with its log of patrols, each a nested LogListBean.
 * Every field is read-only through getters.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A patrol point (found by its QR code) with the log of its patrols.
 */
public class ScanPatrolBean implements Serializable {
    private String name;
    private List<LogListBean> logList;

    public String getName() {
        return name;
    }

    public List<LogListBean> getLogList() {
        // Returned as stored, not copied, so changes a caller makes to the list show here too.
        return logList;
    }

    /**
     * One patrol of the point: who, when, where it was finished, the result and the exception notes.
     */
    public static class LogListBean implements Serializable {
        /**
         * One patrol entry: inspector, finish time and place, result and remark as text, and the
         * photo URLs of that patrol.
         */
        private String inspectUsername;
        private String finishTime;
        private String finishAddress;
        private String inspectResult;
        private String remark;
        private List<String> imgUrls;

        public String getInspectUsername() {
            return inspectUsername;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getFinishAddress() {
            return finishAddress;
        }

        public String getInspectResult() {
            return inspectResult;
        }

        public String getRemark() {
            return remark;
        }

        public List<String> getImgUrls() {
            return imgUrls;
        }
    }
}
