/*
 * Reads and writes the stored file records (FileManageDataBean, keyed by UUID) through the shared
 * DatabaseHelper. syncFileData merges a list of incoming records into the table by guid, sorting
 * them into inserts, updates and deletes before a batch callback applies them. saveFileData and
 * createFileData store one record at a time.
 */
package com.pelvalix.wlkt.database;

import android.util.Log;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;
import com.pelvalix.wlkt.util.FileNameUtils;
import com.pelvalix.wlkt.util.WlktLogger;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FileManageDataDao extends BaseDao<FileManageDataBean, UUID> {
    
    public FileManageDataDao() {
        super(WLKTApplication.getContext());
    }
    
    /**
     * Asks the singleton each time, so a helper reopened after release is picked up.
     */
    @Override
    public Dao<FileManageDataBean, UUID> getDao3() throws SQLException {
        return DatabaseHelper.getInstance().getDao(FileManageDataBean.class);
    }
    
    
    /**
     * Each incoming record is looked up by its Guid column first. An available record is inserted
     * if absent or updated if present; an unavailable record deletes the stored row if there is
     * one, and is ignored otherwise. For example, three records that are new-available,
     * stored-available and stored-unavailable give one insert, one update and one delete.
     */
    public boolean syncFileData(final List<FileManageDataBean> data) throws SQLException {
        final List<FileManageDataBean> insertList = new ArrayList<FileManageDataBean>();
        final List<FileManageDataBean> updateList = new ArrayList<FileManageDataBean>();
        final List<FileManageDataBean> deleteList = new ArrayList<FileManageDataBean>();
        for (FileManageDataBean datum : data) {
            FileManageDataBean result = super.findFirstBy("Guid", datum.getGuid());
            if (datum.isAvailable()) {
                if (result == null) {
                    insertList.add(datum);
                } else {
                    updateList.add(datum);
                }
            } else if (result != null) {
                deleteList.add(result);
            }
        }
        return runBatchCallback(data, new QueryCallback() {
            @Override
            protected Object executeList(Dao dao, List data) {
                return verify(dao, data);
            }
            
            // The three lists are built before the callback runs and captured here, so innerData
            // is not read. Inserts run first, then updates, then deletes, and the first step that
            // reports false ends the run with false. When all three lists are empty the result is
            // true.
            protected Boolean verify(final Dao<FileManageDataBean, UUID> dao, final List<FileManageDataBean> innerData) {
                if ((insertList.size() > 0 || updateList.size() > 0 || deleteList.size() > 0)) {
                    if (!createItems(dao, insertList)) {
                        return false;
                    }
                    if (!updateItems(dao, updateList)) {
                        return false;
                    }
                    if (!deleteItems(dao, deleteList)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
    
    
    /**
     * Counts as saved only when createOrUpdate reports exactly one changed line. A SQLException is
     * logged and gives false; the null-DAO exception is not caught here.
     */
    public boolean saveFileData(FileManageDataBean data) {
        try {
            Dao<FileManageDataBean, UUID> dao = getDao3();
            if (dao == null) {
                throw new NullPointerException(" saveFileData dao is empty ");
            }
            if (dao.createOrUpdate(data).getNumLinesChanged() != 1) return false;
            return true;
        } catch (SQLException e) {
            WlktLogger.logNormal(Log.getStackTraceString(e));
            return false;
        }
    }
    
    /**
     * Builds a new available, not-yet-uploaded record under a random UUID, with the name taken
     * from the path. The bean is returned even when saving fails, because the result of
     * saveFileData is not checked.
     */
    public FileManageDataBean createFileData(String path) {
        UUID guid = UUID.randomUUID();
        FileManageDataBean fileManageDataBean = new FileManageDataBean();
        fileManageDataBean.setGuid(guid);
        fileManageDataBean.setPath(path);
        fileManageDataBean.setAvailable(true);
        fileManageDataBean.setName(FileNameUtils.getFileName(path));
        fileManageDataBean.setUploaded(false);
        saveFileData(fileManageDataBean);
        return fileManageDataBean;
    }
}
