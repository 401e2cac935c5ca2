/*
 * Static tables that turn short codes or integers into Chinese display labels and back, covering
 * grades, subjects, question types, homework types, answer statuses and filters, plus helpers for
 * bit-flag answers and phone numbers. The forward and reverse maps of a pair must change together:
 * questionTypeName and questionTypeNameToInt share codes 1 to 7, questionTypeKey and
 * questionTypeKeyToInt use the same numbers, and answerStatusName and answerStatusCode share 0 to
 * 5. Each method has its own fallback for unknown input.
 */
package com.pelvalix.wlkt.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编码映射
 */

public final class CodeMapper
{
    /**
     * Whitespace-only strings count as blank because the value is trimmed before it is compared
     * with the empty string.
     */
    public static boolean isBlank(String value)
    {
        return value == null || "".equalsIgnoreCase(value.trim());
    }

    public static String toGradeName(String code)
    {
        // Null or empty codes give an empty string, while any code outside the twelve X, C and G
        // grades gives "未知".
        if (TextUtils.isEmpty(code)) return "";
        switch (code)
        {
            case "X1":
                return "小学一年级";
            case "X2":
                return "小学二年级";
            case "X3":
                return "小学三年级";
            case "X4":
                return "小学四年级";
            case "X5":
                return "小学五年级";
            case "X6":
                return "小学六年级";
            case "C1":
                return "初一";
            case "C2":
                return "初二";
            case "C3":
                return "初三";
            case "G1":
                return "高一";
            case "G2":
                return "高二";
            case "G3":
                return "高三";
        }
        return "未知";
    }

    public static String subjectCodeToName(String code)
    {
        // Null stays null and an unrecognised code comes back unchanged; subjectNameToCode is the
        // inverse.
        if (code == null) return null;
        switch (code)
        {
            case "YW":
                return "语文";
            case "SX":
                return "数学";
            case "YY":
                return "英语";
            case "SW":
                return "生物";
            case "HX":
                return "化学";
            case "LS":
                return "历史";
            case "ZZ":
                return "政治";
            case "WL":
                return "物理";
            case "DL":
                return "地理";
            case "MS":
                return "美术";
            case "YE":
                return "音乐";
            case "TY":
                return "体育";
            case "XXJS":
                return "信息技术";
            case "QT":
                return "其他";
            case "YJ":
                return "幼教";
        }
        return code;
    }

    public static String questionTypeName(int code)
    {
        // Code 0 has its own label, "未设置", separate from the "未知" fallback for codes outside 0 to
        // 7.
        switch (code)
        {
            case 0:
                return "未设置";
            case 1:
                return "单选题";
            case 2:
                return "多选题";
            case 3:
                return "判断题";
            case 4:
                return "解答题";
            case 5:
                return "不定项";
            case 6:
                return "综合题";
            case 7:
                return "听力题";
        }
        return "未知";
    }

    public static int questionTypeNameToInt(String name)
    {
        // This is the reverse of questionTypeName for labels 1 to 7. Null, empty and unrecognised
        // labels all give 0, the same value as "未设置".
        if (!TextUtils.isEmpty(name)) {
            switch (name) {
                case "单选题":
                    return 1;
                case "多选题":
                    return 2;
                case "判断题":
                    return 3;
                case "解答题":
                    return 4;
                case "不定项":
                    return 5;
                case "综合题":
                    return 6;
                case "听力题":
                    return 7;
            }
        }
        return 0;
    }

    public static String questionTypeKey(int code)
    {
        // Codes 1 to 7 map to keys that questionTypeKeyToInt reverses; 0 and any other code leave
        // key null.
        String key = null;
        switch (code)
        {
            case 1:
                key="Radio";
                break;
            case 2:
                key="Multiple";
                break;
            case 3:
                key="TrueOrFalse";
                break;
            case 4:
                key="Subjective";
                break;
            case 5:
                key="Adventitious";
                break;
            case 6:
                key="Comprehensive";
                break;
            case 7:
                key="Listen";
                break;
        }
        return key;
    }

    public static int questionTypeKeyToInt(String key)
    {
        int code = 0;
        // There is no empty check here, so a null key throws NullPointerException from the String
        // switch; unknown keys give 0.
        switch (key)
        {
            case "Radio":
                code= 1;
                break;
            case "Multiple":
                code= 2;
                break;
            case "TrueOrFalse":
                code= 3;
                break;
            case "Subjective":
                code= 4;
                break;
            case "Adventitious":
                code= 5;
                break;
            case "Comprehensive":
                code= 6;
                break;
            case "Listen":
                code= 7;
                break;
        }
        return code;
    }

    public static String homeworkTypeName(int code)
    {
        // Only codes 1 to 7 have labels; 0 and any other code give "未知".
        switch (code)
        {
            case 1:
                return "电子作业";
            case 2:
                return "随堂测试";
            case 3:
                return "图片生成试题收藏";
            case 4:
                return "微课";
            case 5:
                return "试题重做";
            case 6:
                return "新建错题";
            case 7:
                return "新建收藏";
        }
        return "未知";
    }

    public static boolean isValidPhone(String phoneNumber)
    {
        // The pattern needs the whole string to be eleven characters 0-9 with 1 first, so spaces,
        // a plus sign or a twelfth digit all fail. A null number throws from matcher.
        Pattern pattern = Pattern.compile("^1\\d{10}$");
        Matcher m = pattern.matcher(phoneNumber);
        return m.matches();
    }

    public static String selectedOptionsToString(String[] options, int selectedOptions)
    {
        String selectedAnswer = "";
        // Bit i of selectedOptions selects options[i], counting from bit 0. For options {A,B,C,D}
        // and selectedOptions 5 (binary 101) the result is "A C ", each chosen option followed by
        // a space. Bits at or above options.length are ignored.
        int len = options.length;
        for (int i = 0; i < len; i++)
        {
            int bitFlag = (int) Math.pow(2, i);
            if ((selectedOptions & bitFlag) == bitFlag)
            {
                selectedAnswer += options[i] + " ";
            }
        }
        return selectedAnswer;
    }

    // 答案转换
    public static int toBitFlag(int index)
    {
        // Index 1 gives 2, 2 gives 4 and 3 gives 8, so bit 0 is never produced; indexes below 1
        // give 0. Java shifts use only the low five bits, so index 32 gives 1.
        if (index < 1) return 0;
        return 1 << index;
    }

    public static String subjectNameToCode(String name)
    {
        // This is the inverse of subjectCodeToName: an unknown name comes back unchanged, and a
        // null name throws NullPointerException from the switch.
        switch (name)
        {
            case "语文":
                return "YW";
            case "数学":
                return "SX";
            case "英语":
                return "YY";
            case "生物":
                return "SW";
            case "化学":
                return "HX";
            case "历史":
                return "LS";
            case "政治":
                return "ZZ";
            case "物理":
                return "WL";
            case "地理":
                return "DL";
            case "美术":
                return "MS";
            case "音乐":
                return "YE";
            case "体育":
                return "TY";
            case "信息技术":
                return "XXJS";
            case "其他":
                return "QT";
            case "幼教":
                return "YJ";
        }
        return name;

    }

    public static List<String> questionTypeFilterOptions()
    {
        // A new list is built on each call, with "全部" first and then the type labels in the order
        // shown.
        List<String> options = new ArrayList<>();
        options.add("全部");
        options.add("解答题");
        options.add("单选题");
        options.add("多选题");
        options.add("判断题");
        options.add("不定项");
        options.add("综合题");
        return options;
    }

    public static String evaluationName(int code)
    {
        // Codes 1 to 3 have keys; 0, negatives and anything above 3 fall to "NotSet".
        switch (code)
        {
            case 1:
                return "Good";
            case 2:
                return "Bad";
            case 3:
                return "Other";
            default:
                return "NotSet";
        }
    }

    public static String answerStatusName(int code)
    {
        // Codes 0 to 5 have keys and any other code gives null. compareAnswer relies on 1, 2 and
        // 3.
        String status = null;
        switch (code)
        {
            case 0:
                status="NotSubmit";
                break;
            case 1:
                status="Right";
                break;
            case 2:
                status="Wrong";
                break;
            case 3:
                status="HalfRight";
                break;
            case 4:
                status="UnKnow";
                break;
            case 5:
                status="NotAnswer";
                break;
        }
        return status;
    }

    public static int answerStatusCode(String name)
    {
        // Null, empty, "NotSubmit" and unrecognised names all give 0, so a 0 does not tell
        // NotSubmit apart from bad input.
        int status = 0;
        if (!TextUtils.isEmpty(name)) {
            switch (name) {
                case"Right":
                    status= 1;
                    break;
                case"Wrong":
                    status=2;
                    break;
                case"HalfRight":
                    status= 3;
                    break;
                case"UnKnow":
                    status=4;
                    break;
                case"NotAnswer":
                    status= 5;
                    break;
                case"NotSubmit":
                    status= 0;
                    break;
            }
        }
        return status;
    }

    public static String compareAnswer(int userAnswer, int answer)
    {
        // Both arguments are bit sets of chosen options. Take answer 6 (binary 110): user 6 is
        // Right, user 2 leaves bit 4 uncovered (~2 & 6 = 4) so it is Wrong, and user 14 covers
        // every correct bit plus an extra one (~14 & 6 = 0) so it is HalfRight. An answer of 0 is
        // always Wrong.
        if (answer == 0) {
            return answerStatusName(2);
        }
        if (userAnswer == answer) {
            return answerStatusName(1);
        }
        // 个结果的补集与运算
        if ((~userAnswer & answer) != 0) {
            return answerStatusName(2);
        }
        return answerStatusName(3);
    }

    public static int reviewStatusCode(String status)
    {
        // Calling equals on the literal makes a null status fall through to 0 without throwing.
        if ("已批阅".equals(status)) {
            return 2;
        } else if("未批阅".equals(status)) {
            return 1;
        } else if("未提交".equals(status)) {
            return 3;
        }
        return 0;
    }

    public static int viewStatusCode(String status)
    {
        // "已提交", "已观看" and "未观看" map to 1, 2 and 3; null and any other text give 0.
        if ("已提交".equals(status)) {
            return 1;
        } else if("已观看".equals(status)) {
            return 2; // 已查看
        } else if("未观看".equals(status)) {
            return 3; // 未观看
        }
        return 0;
    }

    public static List<String> timeFilterOptions()
    {
        // These labels are the inputs timeFilterToMillis understands, and "全部" maps to 0 there.
        List<String> options = new ArrayList<>();
        options.add("全部");
        options.add("最近3天");
        options.add("最近一周");
        options.add("最近一月");
        options.add("一月以上");
        options.add("三月以上");
        return options;
    }

    public static Long timeFilterToMillis(String filter)
    {
        // The "recent" filters give the positive epoch time of AppTools.getDateOffsetDays for -3,
        // -7 or -30. "一月以上" and "三月以上" give the negated time for -30 or -90, so the sign separates
        // newer-than bounds from older-than bounds. Null, empty, "全部" and unknown filters stay 0.
        Long sp = 0L;
        if (TextUtils.isEmpty(filter)) return sp;
        switch (filter)
        {
            case "最近一月":
                sp = AppTools.getDateOffsetDays(-30).getTime();
                break;
            case "最近3天":
                sp = AppTools.getDateOffsetDays(-3).getTime();
                break;
            case "最近一周":
                sp = AppTools.getDateOffsetDays(-7).getTime();
                break;
            case "一月以上":
                sp = -AppTools.getDateOffsetDays(-30).getTime();
                break;
            case "三月以上":
                sp = -AppTools.getDateOffsetDays(-90).getTime();
                break;
        }
        return sp;
    }

    static public String crashTypeName(int code)
    {
        // Codes 0 to 6 map to fixed crash type names; any other code gives "UNKNOWN".
        switch (code)
        {
            case 0:
                return "CRASHTYPE_JAVA_CRASH";
            case 1:
                return "CRASHTYPE_JAVA_CATCH";
            case 2:
                return "CRASHTYPE_NATIVE";
            case 3:
                return "CRASHTYPE_U3D";
            case 4:
                return "CRASHTYPE_ANR";
            case 5:
                return "CRASHTYPE_COCOS2DX_JS";
            case 6:
                return "CRASHTYPE_COCOS2DX_LUA";
        }
        return "UNKNOWN";
    }
}
