/*
 * Wraps the ORMLite DAO for SyncPagedListOfGuidBean rows, which are looked up by their Guid
 * column. Every method catches SQLException and prints it instead of throwing. A failed write is
 * therefore silent, and a failed read gives an empty list or a default bean.
 */
package com.pelvalix.wlkt.database;

import com.pelvalix.wlkt.database.bean.SyncPagedListOfGuidBean;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SyncPagedListDao {

    private Dao<SyncPagedListOfGuidBean, Integer> syncPagedDao;

    public SyncPagedListDao(){
        try {
            syncPagedDao = DatabaseHelper.getInstance().getDao(SyncPagedListOfGuidBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 先判断是否存在,存在就更新，不存在就保存
     * @param bean
     */
    public void saveOrUpdate(SyncPagedListOfGuidBean bean){
        try {
            syncPagedDao.createOrUpdate(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新数据
     */
    public void update(SyncPagedListOfGuidBean bean){
        try {
            syncPagedDao.update(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据guid查找数据
     * @param guid
     * @return
     */
    public List<SyncPagedListOfGuidBean> listByGuid(Object guid){
        // Starts as an empty list, so a failed query returns empty rather than null. Rows come
        // back in ascending _id order.
        List<SyncPagedListOfGuidBean> listBeans = new ArrayList<>();

        try {
            QueryBuilder<SyncPagedListOfGuidBean, Integer> queryBuilder = syncPagedDao.queryBuilder();
            queryBuilder.orderBy("_id",true).where().eq("Guid", guid);

            listBeans = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return listBeans;
    }

    public SyncPagedListOfGuidBean getFirstByField(String fieldName, String fieldValue,UUID guid){
        // If the query throws, this fresh empty bean is returned. If the query runs but matches
        // nothing, queryForFirst returns null instead.
        SyncPagedListOfGuidBean bean = new SyncPagedListOfGuidBean();
        try{
            QueryBuilder<SyncPagedListOfGuidBean,Integer> queryBuilder = syncPagedDao.queryBuilder();
            // fieldName is used directly as a column name. Sorting EndTime descending makes the
            // first match the row with the largest stored EndTime.
            queryBuilder.orderBy("EndTime",false).where().eq(fieldName,fieldValue).and().eq("Guid",guid);
            bean = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
