/*
 * Defines the assignment repository contract, which here holds only the nested AssignmentResult: a
 * result code paired with a map from assignment GUID to AssignmentInfoBean.
 */
package com.pelvalix.wlkt.callback2;

import com.pelvalix.wlkt.database.bean.AssignmentInfoBean;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 作业相关数据接口
 *
 */
public interface AssignmentRepository {

    /**
     * 作业单加载结果
     */
    class AssignmentResult {
        public int resultCode;
        Map<UUID, AssignmentInfoBean> assignmentsByGuid = new HashMap<UUID, AssignmentInfoBean>();

        public AssignmentResult(int resultCode, Map<UUID, AssignmentInfoBean> assignmentsByGuid) {
            this.resultCode = resultCode;
            // The constructor replaces the default empty map, so passing null makes getAssignments
            // return null.
            this.assignmentsByGuid = assignmentsByGuid;
        }

        public int getResultCode() {
            return resultCode;
        }

        public Map<UUID, AssignmentInfoBean> getAssignments() {
            return assignmentsByGuid;
        }
    }
}
