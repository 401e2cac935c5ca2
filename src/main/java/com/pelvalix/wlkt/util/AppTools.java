/*
 * Grab bag of static helpers used across the app: unpacking the bundled HTML package, showing one
 * message dialog, merging played time ranges into a total, network and screen queries, unit
 * conversion, click debouncing, string and file-name formatting, server address persistence
 * through SpUtils, and chapter-tree bean filling with comma-joined UUIDs. Most methods are
 * independent of each other. The shared static state is the last accepted click time, the
 * currently shown dialog and the last looked-up display. The few instance methods hang off a
 * single AppTools object created lazily by getInstance.
 */
package com.pelvalix.wlkt.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.PlayTimeFrameBean;
import com.pelvalix.wlkt.bean.ServerInfoBean;
import com.pelvalix.wlkt.bean.TimeFrameBean;
import com.pelvalix.wlkt.database.bean.ChapterTreeSignBean;
import com.pelvalix.wlkt.view.CustomAlertDialog;
import com.pelvalix.wlkt.view.ToastUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Stack;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppTools {

    /**
     * Overwritten by each getScreenHeight or getScreenWidth call with the display of the activity
     * passed in.
     */
    private static Display display;
    /**
     * Time in milliseconds of the last click isRapidRepeat accepted; 0 after resetClickTimer.
     */
    private static long lastClickTime;
    private static AppTools instance;

    /**
     * The message dialog currently shown by showMessageDialog, kept so the next call can dismiss
     * it first; null before the first call.
     */
    @SuppressLint("StaticFieldLeak")
    static private CustomAlertDialog dialog;

    /**
     * Without mounted external storage it only logs and shows a toast; otherwise it unpacks
     * html.zip from the assets into the HTML directory given by StorageUtils.
     */
    public static void unzipHtmlFromSdcard(Context context) {
        if (!isExternalStorageMounted()) {
            WlktLogger.logDebug(" MyTools unzip sdcard 不可用");
            ToastUtil.showToast(context, getStringSafe(context, R.string.sd_card_unavailable));
            WlktLogger.logClassTest(" MyTools unzip sdcard 不可用");
            return;
        }

        unzipHtmlPackage(StorageUtils.getHtmlDirectory(), context);
    }

    /**
     * 正则表达式解析HTML中的img的标签
     */
    public static List<String> extractImageSources(String imgHTML) {
        List<String> resList = new ArrayList<>();
        if (imgHTML != null) {
            // Renaming image to img lets image tags match the img pattern. Dropping single quotes
            // turns src='a.png' into src=a.png, which the inner pattern reads like an unquoted
            // value.
            imgHTML = imgHTML.replaceAll("image", "img").replaceAll("'", "").trim();

            // The greedy .* runs to the last src on a line, so one match can span several tags,
            // and the inner loop then collects every src value inside that match. For <img
            // src="a.png"><img src="b.png"> one outer match yields a.png and b.png.
            String pImg = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
            Pattern pattern = Pattern.compile(pImg, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(imgHTML);

            while (matcher.find()) {
                // Captures from after src= and an optional double quote up to the first double
                // quote, > or whitespace, so src="a.png" gives a.png and src=b.png> gives b.png.
                Matcher m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(matcher.group());
                while (m.find()) {
                    resList.add(m.group(1));
                }
            }
        }

        return resList;
    }

    /**
     * Any exception while reading the state is treated as not mounted.
     */
    private static boolean isExternalStorageMounted() {
        try {
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Unpacks the assets archive html.zip into unzipPath and logs success; no result is checked,
     * so the log line is written whenever unzipFromAssets returns.
     */
    private static void unzipHtmlPackage(String unzipPath, Context context) {
        ZipUtils ziputils = new ZipUtils();
        ZipUtils.unzipFromAssets("html.zip", unzipPath, true, context);
        WlktLogger.logQuestionDetail("解压html成功");
    }

    /**
     * Dismisses any dialog left from an earlier call so only one is held, then shows error as both
     * title and content. It has a single OK button that closes it through DismissListener, and
     * touches outside do not close it. Any exception during creation or show is swallowed, leaving
     * no dialog shown.
     */
    public static void showMessageDialog(String error, Context context) {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }

            dialog = new CustomAlertDialog(context);
            dialog.setTitleText(error);
            dialog.setContent(error);
            dialog.showSingleButton();

            dialog.setRightText(getStringSafe(context, R.string.dialog_ok));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setRightListener(DismissListener.getListener());
            dialog.show();
        } catch (Exception ignored) {

        }
    }

    /**
     * Adds the played frame to timeFrameBeans, so the caller's list is changed, then sorts it and
     * merges overlapping frames with two parallel stacks seeded with a (0,0) frame. The merge
     * assumes the natural order of TimeFrameBean sorts by start time. Trace with [10,20], [15,30],
     * [40,50]: 10 > 0 pushes 10/20, 15 is not past 20 so the end grows to 30, and 40 > 30 pushes
     * 40/50. Popping gives (40,50), (10,30), (0,0), and the total is 10 + 20 = 30.
     */
    public static PlayTimeFrameBean mergeTimeFrames(ArrayList<TimeFrameBean> timeFrameBeans, TimeFrameBean playTimeFrameBean) {
        timeFrameBeans.add(playTimeFrameBean);
        Collections.sort(timeFrameBeans);
        Stack<Integer> stackstart = new Stack<>();
        Stack<Integer> stackend = new Stack<>();
        stackstart.push(0);
        stackend.push(0);

        for (TimeFrameBean fr : timeFrameBeans) {
            WlktLogger.logNormal("开始时间=" + fr.getStartTime() + " 结束时间" + fr.getEndTime());
            // A frame starting after the current end opens a new range. One that starts at or
            // before it and ends later only extends that end, and one inside it changes nothing. A
            // frame starting at 0 therefore extends the (0,0) seed itself.
            if (fr.getStartTime() > stackend.peek()) {
                stackstart.push(fr.getStartTime());
                stackend.push(fr.getEndTime());
            } else if (fr.getEndTime() > stackend.peek()) {
                stackend.pop();
                stackend.push(fr.getEndTime());
            }
        }

        ArrayList<TimeFrameBean> timesFrames = new ArrayList<>();
        int all = 0;

        // Stacks pop last-first, so the result list runs from the latest range to the earliest.
        while (!stackstart.empty()) {
            WlktLogger.logNormal(stackstart.peek() + " ~ " + stackend.peek());
            TimeFrameBean timeFrameBean = new TimeFrameBean(stackstart.pop(), stackend.pop());
            all += timeFrameBean.getEndTime() - timeFrameBean.getStartTime();
            timesFrames.add(timeFrameBean);
        }

        // Removes only the first zero-length frame found, which in the trace above is the (0,0)
        // seed. The break is needed because removing inside a for-each and then continuing would
        // normally throw ConcurrentModificationException.
        for (TimeFrameBean timeFrame : timesFrames) {
            if (timeFrame.getStartTime() == timeFrame.getEndTime()) {
                timesFrames.remove(timeFrame);
                break;
            }
        }

        return new PlayTimeFrameBean(all, timesFrames);
    }

    /**
     * Creates the shared instance on first call and returns the same object afterwards.
     */
    public static AppTools getInstance() {
        if (instance == null) {
            instance = new AppTools();
        }

        return instance;
    }

    /**
     * c must be an Activity, since it is cast to one to reach its window manager; the height is in
     * pixels.
     */
    public int getScreenHeight(Context c) {
        display = ((Activity) c).getWindowManager().getDefaultDisplay();
        return display.getHeight();
    }

    public int getScreenWidth(Context c) {
        display = ((Activity) c).getWindowManager().getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * Goes through the application context. Returns false when the connectivity service or an
     * active network is missing, and true only when the active network passes both connected
     * checks.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo infos = cm.getActiveNetworkInfo();
            result = infos != null && infos.isConnected() && NetworkInfo.State.CONNECTED == infos.getState();
        }

        return result;
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
     * 0.5 = 5.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (0.5f + dp * context.getResources().getDisplayMetrics().density);
    }

    //判断是不是连续点击，过短时间的连续点击不能生效
    public static boolean isRapidRepeat(int times) {
        boolean flag;

        long cT = System.currentTimeMillis();
        long intervalT = cT - lastClickTime;
        // times is the window in milliseconds. A call inside the window returns true without
        // moving lastClickTime, so the window counts from the last accepted click. If a click is
        // accepted at 1000 with times 500, a call at 1300 is rejected, and one at 1600 is accepted
        // and becomes the new reference. A zero interval, from two calls in the same millisecond,
        // counts as accepted.
        if (0 < intervalT && intervalT < times) {
            flag = true;
        } else {
            lastClickTime = cT;
            flag = false;
        }

        return flag;
    }

    /**
     * Clears the reference time, so the next isRapidRepeat call is accepted.
     */
    public static void resetClickTimer() {
        lastClickTime = 0;
    }

    /**
     * Null or empty input gives null, and text with colons has them removed. Text without colons
     * is read as twelve characters and regrouped in pairs, so AABBCCDDEEFF becomes
     * AA:BB:CC:DD:EE:FF. Such input shorter than 12 characters throws
     * StringIndexOutOfBoundsException, and characters past the twelfth are dropped.
     */
    public static String formatMacAddress(String mac) {
        String address = null;
        if (TextUtils.isEmpty(mac)) {
            address = null;
        } else if (mac.contains(":")) {
            address = mac.replace(":", "");
        } else {
            String[] addr = new String[6];
            for (int i = 0; i <= 5; i++) {
                addr[i] = mac.substring(i * 2, i * 2 + 2);
            }
            address = addr[0];
            for (int i = 1; i < addr.length; i++) {
                address = address + ":" + addr[i];
            }
        }

        return address;
    }

    /**
     * Unlike dpToPx this truncates without rounding: 3 dp at density 1.5 gives 4.5, returned as 4.
     */
    public static int dpToPxInt(int dp, Context context) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Returns the line number reported by TelephonyManager, or an empty string when that service
     * is unavailable.
     */
    @SuppressLint("HardwareIds")
    String getPhoneNumber(Context context) {
        TelephonyManager tManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        if (tManager != null) {
            return tManager.getLine1Number();
        }

        return "";
    }

    /**
     * Null or empty input gives null; otherwise every { and } is removed and the rest trimmed, so
     * {ab-cd} becomes ab-cd.
     */
    public static String stripBraces(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        } else {
            return string.replaceAll("[{]", "").replaceAll("[}]", "").trim();
        }
    }

    /**
     * Black when context is null; otherwise the color resource is resolved through ContextCompat.
     */
    public static int getColorSafe(Context context, int color) {
        int colorResult = Color.BLACK;

        if (context == null) {
            return colorResult;
        }

        return ContextCompat.getColor(context, color);
    }

    /**
     * Returns null instead of throwing when context is null.
     */
    public static String getStringSafe(Context context, int resId) {
        if (context == null) {
            return null;
        } else {
            return context.getString(resId);
        }
    }

    /**
     * True only for non-empty text containing the literal marker ContainorId.
     */
    public static boolean containsContainerId(String questionKid) {
        return !TextUtils.isEmpty(questionKid) && questionKid.contains("ContainorId");
    }

    /**
     * Codes 1, 2, 3 and 5 all become 1, 7 becomes 2 and 4 becomes 3. Every other value, such as 6,
     * is returned unchanged.
     */
    public static int mapType(int type) {
        if (type == 1 || type == 2 || type == 3 || type == 5) {
            type = 1;
        } else if (type == 7) {
            type = 2;
        } else if (type == 4) {
            type = 3;
        }
        return type;
    }

    /**
     * Formats to one decimal place using DecimalFormat rounding, which is half-even: 3.06 gives
     * 3.1 and 2.25 gives 2.2.
     */
    public static String formatDouble(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        return decimalFormat.format(value);
    }

    /**
     * Drops the fraction only when it is exactly 0, so 3.0 becomes 3 while 3.5 and 3.05 stay,
     * which fits the output of formatDouble.
     */
    public static String trimTrailingZero(String time) {
        if ("0".equals(time.substring(time.indexOf(".") + 1, time.length()))) {
            return time.substring(0, time.indexOf("."));
        }
        return time;
    }

    /**
     * Fills chapterTreeSignBean, or a new bean when it is null, and returns the one filled. uuids
     * must be non-null, and rootGuid is read only when uuids has exactly one element.
     */
    public static ChapterTreeSignBean fillChapterTreeSignBean(ChapterTreeSignBean chapterTreeSignBean, int modlePosition,
                                                              List<UUID> uuids, String rootGuid, String subjectcode, int type, String bookname) {
        ChapterTreeSignBean chapterTreeSignBeans = new ChapterTreeSignBean();
        if (chapterTreeSignBean == null) {
            chapterTreeSignBean = chapterTreeSignBeans;
        }

        chapterTreeSignBean.setType(type);
        chapterTreeSignBean.setSubjectCode(subjectcode);
        chapterTreeSignBean.setModularType(modlePosition);
        chapterTreeSignBean.setBookName(bookname);
        chapterTreeSignBean.setRootGuid(rootGuid);
        // A folder guid is recorded only when exactly one UUID was given and it is not the root
        // itself; otherwise the field is set to an empty string.
        if (uuids.size() == 1 && !rootGuid.equals(String.valueOf(uuids.get(0)))) {
            chapterTreeSignBean.setFolderGuids(String.valueOf(uuids.get(0)));
        } else {
            chapterTreeSignBean.setFolderGuids("");
        }

        String sb = joinUuids(uuids);
        chapterTreeSignBean.setGuid(sb);

        // A JSON failure only affects the log line; the bean is still returned.
        try {
            WlktLogger.logError("mChapterTreeSignBeans=" + JsonUtil.toJson(chapterTreeSignBean));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return chapterTreeSignBean;
    }

    /**
     * Joins with commas and no spaces, so distinct A, B, C give A,B,C. A comma follows each
     * element whose text differs from the last element's. An empty list gives an empty string.
     */
    private static String joinUuids(List<UUID> uuids) {
        StringBuilder stringBuilder = new StringBuilder();
        if (uuids.size() > 1) {
            for (UUID uuid : uuids) {
                stringBuilder.append(String.valueOf(uuid));
                if (!String.valueOf(uuid).equals(String.valueOf(uuids.get(uuids.size() - 1)))) {
                    stringBuilder.append(",");
                }
            }
        } else if (uuids.size() == 1) {
            stringBuilder.append(String.valueOf(uuids.get(0)));
        }

        WlktLogger.logDebug("stringBuilder.toString()=" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * Inverse of joinUuids: input that CodeMapper.isBlank reports blank gives an empty list.
     * Otherwise each comma-separated part goes through UUID.fromString, which throws
     * IllegalArgumentException for a malformed part.
     */
    public static List<UUID> parseUuids(String prevUUid) {
        List<UUID> uuids = new ArrayList<>();
        if (!CodeMapper.isBlank(prevUUid)) {
            String[] sArr = prevUUid.split(",");
            if (sArr.length > 0) {
                for (String s : sArr) {
                    uuids.add(UUID.fromString(s));
                }
            }
        }

        return uuids;
    }

    /**
     * Returns dialogTitle with leading and trailing characters up to U+0020, spaces included,
     * removed by trim; null input throws NullPointerException.
     */
    public static String trimSpaces(String dialogTitle) {
        String trimDialogTitle = dialogTitle.trim();
        while (trimDialogTitle.startsWith(" ")) {
            trimDialogTitle = trimDialogTitle.substring(1, trimDialogTitle.length()).trim();
        }

        while (trimDialogTitle.endsWith(" ")) {
            trimDialogTitle = trimDialogTitle.substring(0, trimDialogTitle.length() - 1).trim();
        }

        return trimDialogTitle;
    }

    /**
     * Reads the address saved by saveServerInfo from the server_address preferences; each field is
     * null when it was never saved.
     */
    public static ServerInfoBean getServerInfoBean(Context context) {
        ServerInfoBean serverInfoBean = new ServerInfoBean();
        String serverIP = SpUtils.getString2(context, "server_address", "server_address_IP", null);
        String serverPort = SpUtils.getString2(context, "server_address", "server_address_port", null);
        WlktLogger.logClassTest(" MyTool getServerInfoBean: ip: " + serverIP + ": port: " + serverPort);
        serverInfoBean.setServerIP(serverIP);
        serverInfoBean.setServerPort(serverPort);
        return serverInfoBean;
    }

    /**
     * Writes the two values under the same file and keys that getServerInfoBean reads.
     */
    public static void saveServerInfo(Context context, String strIp, String strPort) {
        SpUtils.saveString(context, "server_address", "server_address_IP", strIp);
        SpUtils.saveString(context, "server_address", "server_address_port", strPort);
    }

    /**
     * The calendar is lenient, so a day past the month's end rolls over: with today January 30 and
     * n 5 the date becomes February 4. Negative n moves back the same way. The result uses
     * DateUtils.DATE_FORMAT with English names.
     */
    public static String formatDateOffsetDays(int n) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtils.DATE_FORMAT, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        calendar.setTime(date);
        int day = calendar.get(Calendar.DATE);
        calendar.set(Calendar.DATE, day + n);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Same shift as formatDateOffsetDays but returns the Date, keeping the current time of day.
     */
    static Date getDateOffsetDays(int n) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        calendar.setTime(date);
        int day = calendar.get(Calendar.DATE);
        calendar.set(Calendar.DATE, day + n);
        return calendar.getTime();
    }

    /**
     * 生成随机数
     *
     * @param bound 范围
     * @return 结果
     */
    public static int randomInt(int bound) {
        // The result lies in 0 to bound - 1; a bound of zero or less throws
        // IllegalArgumentException.
        return new Random().nextInt(bound);
    }

    /**
     * Returns the text after the last dot; with no dot, lastIndexOf gives -1, so the whole name is
     * returned.
     */
    public static String getFileExtension(String mFileName) {
        return mFileName.substring(mFileName.lastIndexOf(".") + 1);
    }

    /**
     * Shortens names whose part before the last dot exceeds 16 characters. The cutoff gives every
     * digit and lowercase letter among the first 16 characters one extra slot, and every uppercase
     * letter half a slot. For example, 20 Chinese characters plus .pdf have no digits or Latin
     * letters, so the cutoff is 16 and the result is the first 16 characters followed by ....pdf.
     * An all-lowercase 26-letter name gets a cutoff of 32 and stays as it is.
     */
    public static String shortenFileName(String fileName) {
        // The contains check is needed because with no dot the extension lookup returns the whole
        // name.
        if (!CodeMapper.isBlank(fileName.substring(fileName.lastIndexOf(".") + 1)) && fileName.contains(".")) {
            WlktLogger.logError("fileName=" + fileName);
            final int MAX_LEN = 16;
            String name = fileName.substring(0, fileName.lastIndexOf("."));
            if (name.length() > MAX_LEN) {
                name = fileName.substring(0, MAX_LEN);
                int bLen = name.length();
                String t = name.replaceAll("\\d", "");
                int nLen = bLen - t.length();
                t = name.replaceAll("[a-z]", "");
                int eLen = bLen - t.length();
                t = name.replaceAll("[A-Z]", "");
                int eBLen = bLen - t.length();
                int cLen = bLen - nLen - eLen;
                int mFileLength = nLen + MAX_LEN + eLen + (int) (eBLen * 0.5);
                WlktLogger.logError("nLen=" + nLen);
                WlktLogger.logError("eLen=" + eLen);
                WlktLogger.logError("cLen=" + cLen);
                WlktLogger.logError("eBLen=" + eBLen);
                WlktLogger.logError("mFileLength=" + mFileLength);
                StringBuffer sb = new StringBuffer(fileName.substring(0, fileName.lastIndexOf(".")));
                if (mFileLength < sb.length()) {
                    // The four dots end the visible part; the extension follows them directly with
                    // no further dot.
                    sb.replace(mFileLength, sb.length(), "....");
                    sb.append(fileName.substring(fileName.lastIndexOf(".") + 1));
                } else {
                    sb.append(".");
                    sb.append(fileName.substring(fileName.lastIndexOf(".") + 1));
                }
                fileName = sb.toString();
            }
        }

        return fileName;
    }

    /**
     * Cuts list into consecutive chunks of size elements, the last possibly shorter: 7 elements
     * with size 3 give index ranges 0-3, 3-6 and 6-7. Chunks are subList views of list, and when
     * count does not exceed size the single chunk is list itself, so later changes to list show
     * through. A null list or a size of 0 or less gives no chunks; an empty list gives one empty
     * chunk.
     */
    public static <T> List<List<T>> splitList(List<T> list, int size) {
        List<List<T>> listArray = new ArrayList<>();
        if(list == null || size <= 0){
            return listArray;
        }

        int count = list.size();
        WlktLogger.logError("listSize=" + count);
        if(count <= size){
            listArray.add(list);
        } else {
            int countNum = count / size;
            int countRem = count % size;
            int fromIndex;
            int toIndex;
            for (int i = 0; i < countNum; i++) {
                fromIndex = size * i;
                toIndex = size * (i + 1);
                WlktLogger.logError("fromIndex=" + fromIndex + ", toIndex=" + toIndex);
                listArray.add(list.subList(fromIndex, toIndex));
            }

            if(countRem > 0){
                fromIndex = count - countRem;
                toIndex = count;
                WlktLogger.logError("fromIndex1=" + fromIndex + ", toIndex1=" + toIndex);
                listArray.add(list.subList(fromIndex, toIndex));
            }
        }

        return listArray;
    }

}
