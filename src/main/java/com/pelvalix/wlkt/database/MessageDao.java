/*
 * Stores and reads chat and system messages through a single ORMLite DAO obtained in the
 * constructor. Reads are scoped to the signed-in user, whose id is read from UserInfo on every
 * query, and are ordered by SendTime. Batch save and delete loop over the single-row helpers
 * inside a transaction. Those helpers catch their own SQLException, so one failing row does not
 * abort the batch. queryLatestMessagesFor reuses queryLatestMessage to collect the newest message
 * for each sender in a list.
 */
package com.pelvalix.wlkt.database;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.MessageBean;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.Where;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 消息表
 */

public class MessageDao {

    /**
     * Set once in the constructor. It stays null if getDao throws, because that exception is only
     * printed.
     */
    private Dao<MessageBean, Integer> messageDao;

    public MessageDao() {
        try {
            messageDao = DatabaseHelper.getInstance().getDao(MessageBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveMessages(final List<MessageBean> messages) throws SQLException {
        // saveMessage swallows each SQLException, so a bad row neither stops the loop nor rolls
        // back the rows already written.
        TransactionManager.callInTransaction(messageDao.getConnectionSource(), new Callable<Void>() {

            @Override
            public Void call() {
                for (MessageBean bean : messages) {
                    saveMessage(bean);
                }
                return null;
            }
        });
    }

    public void saveMessage(MessageBean bean) {
        try {
            // createOrUpdate upserts by id. A failure is logged and swallowed, so the caller gets
            // no signal.
            messageDao.createOrUpdate(bean);
        } catch (SQLException e) {
            WlktLogger.logUserInfo("保存消息失败："+e.getMessage());
            e.printStackTrace();
        }
    }

    public void deleteMessages(final List<MessageBean> messages) throws SQLException {
        // deleteMessage catches its own errors, so the transaction commits whatever deletes
        // succeeded.
        TransactionManager.callInTransaction(messageDao.getConnectionSource(), new Callable<Void>() {
            @Override
            public Void call() {
                for (MessageBean msg : messages) {
                    deleteMessage(msg);
                }
                return null;
            }
        });
    }

    /**
     * 删除一条消息
     */
    public void deleteMessage(MessageBean bean) {
        try {
            // A failed delete is only printed, and the caller cannot tell it apart from a
            // successful one.
            messageDao.delete(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询当前用户的系统消息
     *
     * @return 消息列表
     */
    public List<MessageBean> querySystemMessages() {
        List<MessageBean> list = new ArrayList<>();
        try {
            // 查询条件
            Where<MessageBean, Integer> builder = messageDao.queryBuilder().orderBy("SendTime", true).where().eq("Type", 0).or().eq("Type", 4).or().eq("Type", 1).and().eq("UserId", UserInfo.getUserId(WLKTApplication.getContext()));

            WlktLogger.logError("builder=" + builder.getStatement());
            // The clauses group left to right as ((Type 0 or Type 4) or Type 1) and UserId, so the
            // current-user filter covers all three types. The list is empty if the query fails.
            list = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 根据用户查询本人和对方之间的消息
     *
     * @param userId 另一个用户id
     * @return 消息
     */
    public List<MessageBean> queryMessagesByUser(int userId) {
        // A userId of 0 is only logged as an empty condition; the query still runs with 0.
        if (userId != 0) {
            WlktLogger.logUserInfo("消息查询条件："+userId);
        } else {
            WlktLogger.logHomeWork("查询条件为空");
        }
        List<MessageBean> list = new ArrayList<>();
        try {
            // 查询条件
            Where<MessageBean, Integer> builder = messageDao.queryBuilder().orderBy("SendTime", true).where().eq("SendUserId", userId).or().eq("ReceivedUserId", userId).and().eq("UserId", UserInfo.getUserId(WLKTApplication.getContext())).and().eq("Type", 2);
            WlktLogger.logError("MessageBean--where=" + builder.getStatement());
            // The clauses group as ((sender is userId or receiver is userId) and owner is the
            // current user) and Type 2, oldest first.
            list = builder.query();
        } catch (SQLException e) {
            WlktLogger.logError("e=" + e.toString());
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 查询最新动态
     *
     * @param type   消息类型
     * @param userId 发送者或接收者id
     * @return 最新的消息
     */
    public synchronized MessageBean queryLatestMessage(int type, int userId) throws SQLException {


        // Sorting by SendTime descending makes queryForFirst return the newest message of this
        // type that userId sent or received, limited to the current user's rows.
        Where<MessageBean, Integer> builder = messageDao.queryBuilder().orderBy("SendTime", false).where().eq("SendUserId", userId).or().eq("ReceivedUserId", userId).and().eq("Type", type).and().eq("UserId", UserInfo.getUserId(WLKTApplication.getContext()));
        WlktLogger.logError("where=" + builder.getStatement());
        try {
            // This queryForFirst only feeds the log as JSON. The returned value comes from the
            // second query on the return line.
            WlktLogger.logError("userInfo=" + JsonUtil.toJson(builder.queryForFirst()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.queryForFirst();
    }

    /**
     * 遍历每个人对应的最新动态
     *
     * @return 所有人的最新动态
     */
    public List<MessageBean> queryLatestMessagesFor(final List<MessageBean> messages) throws SQLException {
        // Each input message is keyed by its type and sender id. Senders with no stored match are
        // skipped, and two inputs with the same type and sender add the same latest message twice.
        final List<MessageBean> result = new ArrayList<>();
        TransactionManager.callInTransaction(messageDao.getConnectionSource(), new Callable<Void>() {

            @Override
            public Void call() throws SQLException {
                for (MessageBean messageBean : messages) {
                    // queryLatestMessage runs once for the null check and again for the value that
                    // is added.
                    if (queryLatestMessage(messageBean.getType(), messageBean.getSendUserId()) != null) {
                        result.add(queryLatestMessage(messageBean.getType(), messageBean.getSendUserId()));
                    }
                }
                return null;
            }
        });
        return result;
    }


    /**
     * Returns the newest system-type message (Type 0, 4 or 1) for the current user, or null if
     * there is none.
     */
    public synchronized MessageBean queryLatestSystemMessage() throws SQLException {
        Where<MessageBean, Integer> builder = messageDao.queryBuilder().orderBy("SendTime", false).where().eq("Type", 0).or().eq("Type", 4).or().eq("Type", 1).and().eq("UserId", UserInfo.getUserId(WLKTApplication.getContext()));
        return builder.queryForFirst();
    }
}
