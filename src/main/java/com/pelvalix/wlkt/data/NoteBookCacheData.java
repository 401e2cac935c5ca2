/*
 * Converts saved digital-pen strokes into cached point lists, one per page. getPenWriteDatas walks
 * the strokes in mNoteAndPenBean, which must be set before the call, and passes each stroke's JSON
 * content to getPenWriteBeans. That method parses the content through getPenWriteData and turns
 * its points into PenWriteBean objects. Each non-empty result is serialized back to JSON and
 * appended to mCachePenWriteBeans as a CachePenBean; calls only append, so entries build up across
 * calls.
 */
package com.pelvalix.wlkt.data;

import android.util.Log;

import com.pelvalix.wlkt.bean.CachePenBean;
import com.pelvalix.wlkt.bean.NoteAndPenBean;
import com.pelvalix.wlkt.database.bean.PenBean;
import com.pelvalix.wlkt.bean.PenDataABean;
import com.pelvalix.wlkt.bean.PenDataPABean;
import com.pelvalix.wlkt.bean.PenDataPBean;
import com.pelvalix.wlkt.bean.PenWriteBean;
import com.pelvalix.wlkt.database.bean.PenOneStrokeBean;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 缓存每一页的笔记结构
 */
public class NoteBookCacheData {


    //喷墨笔的笔数据
    protected List<CachePenBean> mCachePenBeens = new ArrayList<>();
    //数码笔书写
    public List<CachePenBean> mCachePenWriteBeans = new ArrayList<>();
    //笔记的详情
    protected List<PenBean> mNoteDetailBeans;
    // 笔记本笔数据
    public NoteAndPenBean mNoteAndPenBean;
    //存放批注
    public Map<Integer, String> mRemarkDats = new HashMap<Integer, String>();

    public ArrayList<Integer> mPageIds = new ArrayList<>();

    private static final String TAG = "NoteBookCacheData";

    //获取完成之后，解析为笔数据
    private PenDataPABean getPenWriteData(String data) {
        // Any parse exception is swallowed and null is returned, so callers treat bad JSON the
        // same as no data.
        PenDataPABean bean = null;
        try {
            bean = JsonUtil.fromJson(data, PenDataPABean.class);
        } catch (Exception e) {
            // 解析错误
        }
        return bean;
    }

    /**
     * Never returns null: the list is empty when parsing fails or the stroke has no points, and
     * every point takes the stroke's one color.
     */
    private List<PenWriteBean> getPenWriteBeans(String data, int pageId, int ownerId) {
        List<PenWriteBean> beenList = new ArrayList<>();
        PenDataPABean bean = getPenWriteData(data);
        // 解析正确
        if (bean != null) {
            PenDataABean penDataABean = bean.getPenDataABean();
            List<PenDataPBean> penDataPBeens = bean.getPenDataXYPBeen();

            if (penDataPBeens != null && !penDataPBeens.isEmpty()) {
                for (int i = 0; i < penDataPBeens.size(); i++) {
                    PenDataPBean pb = penDataPBeens.get(i);
                    PenWriteBean penWriteBean = new PenWriteBean();
                    penWriteBean.setPageId(pageId);
                    penWriteBean.setColor(penDataABean.getC());
                    // Raw coordinates are divided by 16 and shifted by 5; 16d keeps the division
                    // in floating point, so a raw x of 8 gives 5.5 and 160 gives 15.0.
                    penWriteBean.setX(pb.getX() / 16d + 5);
                    penWriteBean.setY(pb.getY() / 16d + 5);
                    penWriteBean.setP(pb.getP());
                    penWriteBean.setNoteId(Contans.NOTE_ID);
                    penWriteBean.setOwnerId(ownerId);
                    penWriteBean.setSectionId(Contans.NOTE_SECTIONID);
                    // Every point gets the same fixed timestamp, so only list order tells the
                    // points apart in time.
                    penWriteBean.setTimestamp(122222L);
                    // Three points give Down, Move, Up; a one-point stroke yields a single Down
                    // and no Up, because i == 0 is tested first.
                    if (i == 0) {
                        //起点
                        penWriteBean.setType("Down");
                    } else if (i == penDataPBeens.size() - 1) {
                        //终点
                        penWriteBean.setType("Up");
                    } else {
                        //线运动之中
                        penWriteBean.setType("Move");
                    }
                    beenList.add(penWriteBean);
                }
            }

        }
        return beenList;
    }

    // 获取数码笔的点
    public void getPenWriteDatas(int ownerId) {
        // A null mNoteAndPenBean or a null stroke list throws NullPointerException here.
        List<PenOneStrokeBean> oneStrokeBeans = mNoteAndPenBean.getPenOneStrokeBeanList();
        for (PenOneStrokeBean oneStrokeBean : oneStrokeBeans) {
            int pageId = oneStrokeBean.getPageId();
            CachePenBean cacheData = new CachePenBean();
            cacheData.setPageId(pageId);
            List<PenWriteBean> writeBeenList = getPenWriteBeans(oneStrokeBean.getContent(), pageId, ownerId);
            // Pages whose content yields no points are skipped and get no cache entry.
            if (writeBeenList == null || writeBeenList.isEmpty()) {
                continue;
            } else {
                // If toJson throws, nothing is added. The color is set after add and still takes
                // effect, because the list holds the same CachePenBean reference.
                try {
                    String ss = JsonUtil.toJson(writeBeenList);
                    WlktLogger.logNotebook(TAG + " getPenWriteDatas 加载的没有打开笔记本保存的数据: " + ss);
                    cacheData.setPenData(ss);
                    mCachePenWriteBeans.add(cacheData);
                    //记录颜色
                    cacheData.setColor(writeBeenList.get(0).getColor());
                } catch (Exception e) {
                    WlktLogger.logNotebook(TAG + " getPenWriteDatas 获取数码笔的数据失败: " + Log.getStackTraceString(e));
                }
            }
        }
    }

}
