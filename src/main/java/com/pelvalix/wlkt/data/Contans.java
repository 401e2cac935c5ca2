/*
 * Collects the app's shared constants in one class with no methods: identifier strings for content
 * types and states, short subject codes, integer codes for login, roles, chapters, question
 * categories, class tests, messages and downloads, plus preference, intent and broadcast keys, pen
 * settings, time limits and fixed note ids. Every member is public static final with a constant
 * value, so Java inlines each one into the code that reads it, and a changed value takes effect
 * there only after that code is recompiled. Integer codes repeat across groups, for example 1 is
 * LOGIN, TEACHER, CATEGORY_RADIO and HIDE_MENU, so a code has meaning only within its own group.
 */
package com.pelvalix.wlkt.data;

public class Contans {
    /**
     * Content-type identifiers in upper-case GUID form; String.equals is case-sensitive, so a
     * lower-case spelling of the same GUID would not equal these values.
     */
    public static final String HOME_WORK_TYPE = "02B28E81-1F80-40DF-AB36-5AE739270312";
    public static final String CLASS_ROOM_TYPE = "E9C3485C-8551-4854-A222-52D9FD18E32E";
    public static final String CLASS_ROOM_ACCEPT_TYPE = "DD258880-80D9-4165-AB65-C59A5FE302F1";
    public static final String FAVORITES_TYPE = "340B78DD-D127-4568-AB7F-E89D2092E915";
    public static final String GUIDING_CASE_TYPE = "880E36E7-E248-47C8-95F9-4926C749F69A";
    public static final String QUESTION_TYPE = "EFBA18A7-0BB4-4CC6-9FC4-6E6D4ADFDEBA";
    /**
     * Subject codes are mostly two upper-case letters, but TECHNOLOGY uses four (XXJS), so code
     * handling them cannot assume a fixed length.
     */
    public static final String ARTS = "MS";
    public static final String BIOLOGY = "SW";
    public static final String CHEMISTRY = "HX";
    public static final String CHINESE = "YW";
    public static final String ENGLISH = "YY";
    public static final String GEOGRAPHY = "DL";
    public static final String HISTORY = "LS";
    public static final String MATHEMATICS = "SX";
    public static final String MUSIC = "YE";
    public static final String PHYSICS = "WL";
    public static final String SPORTS = "TY";
    public static final String TECHNOLOGY = "XXJS";
    public static final String POLITICS = "ZZ";
    /**
     * Hex literals here are ordinary ints: SEND_MESSAGE and LOGIN are both 1, and INIT_MESSAGE and
     * UNLOGIN are both 0, so these pairs cannot be told apart by value alone.
     */
    public static final int SEND_MESSAGE = 0x0001;
    public static final int LOGIN = 0x0001;
    /**
     * Role codes are STUDENT 2 and TEACHER 1, declared a few lines below; 0 is taken by UNLOGIN
     * rather than by a role.
     */
    public static final int STUDENT = 0x0002;
    public static final int INIT_MESSAGE = 0x0000;
    public static final int UNLOGIN = 0x0000;
    public static final int TEACHER = 0x0001;
    /**
     * Chapter codes are CHAPTER 0, CHAPTER_ALL 1, CHAPTE_RSUBJECT 2 and CHAPTER_GUID 3, with
     * CHAPTER_FOLDER 4 declared far below and CLASS_WINDING 6; no chapter constant here takes 5.
     */
    public static final int CHAPTE_RSUBJECT = 0x00000002;
    public static final int CHAPTER = 0x00000000;
    public static final int CHAPTER_ALL = 0x00000001;
    public static final int CHAPTER_GUID = 0x00000003;
    public static final int CLASS_WINDING = 0x00000006;
    /**
     * Question category ints run 1 to 5 and match by name the QUESTION_CATEGORY_ strings further
     * down; the string set also has Comprehensive and Listen, which have no int code here.
     */
    public static final int CATEGORY_RADIO = 0x00000001;
    public static final int CATEGORY_MULTIPLE = 0x00000002;
    public static final int CATEGORY_JUDGE = 0x00000003;
    public static final int CATEGORY_SUBJECTIVE = 0x00000004;
    public static final int CATEGORY_ADVENTITIOUS = 0x00000005;
    /**
     * Class-test commands take 3, 4 and 5, the same values as CATEGORY_JUDGE, CATEGORY_SUBJECTIVE
     * and CATEGORY_ADVENTITIOUS.
     */
    public static final int START_CLASS_TEST = 0x00000003;
    public static final int END_CLASS_TEST = 0x00000004;
    public static final int CANCLE_CLASS_TEST = 0x00000005;
    /**
     * Menu flags are SHOW_MENU 0 and HIDE_MENU 1; approval states are NOT_APPROVAL 1,
     * IHAVE_APPROVAL 2 and NOT_SUBMITTED 3, so HIDE_MENU and NOT_APPROVAL share 1.
     */
    public static final int HIDE_MENU = 0x00000001;
    public static final int IHAVE_APPROVAL = 0x00000002;
    public static final int NOT_SUBMITTED = 0x00000003;
    public static final int NOT_APPROVAL = 0x00000001;
    public static final int SHOW_MENU = 0x00000000;
    public static final String CHAPTER_CLICK_STATE = "click";
    public static final String CHAPTER_INIT = "00000000-0000-0000-0000-000000000000";
    public static final int MESSAGE_ITEM_WIDE = 80;
    /**
     * Message sources are system 0, administrator 1 and teacher 2; MESSAGE_ITEM is also 0, so it
     * equals MESSAGE_SYSTEM.
     */
    public static final int MESSAGE_SYSTEM = 0x0000;//系统
    public static final int MESSAGE_ITEM = 0x0000;//条目
    public static final int MESSAGE_TEACHER = 0x0002;//老师
    public static final int MESSAGE_ADMINISTRATORS = 0x0001;//管理员
    public static final int MESSAGE_CALL = 4;
    public static final int MESSAGE_CATEGORY_ASSIGNMENT = 0x00000001;
    public static final int MESSAGE_CATEGORY_TEACHING_CASE = 0x00000002;
    /**
     * Answer-check states are 1, 2 and 3 with no 0 value, so an int field left at its default of 0
     * matches none of them.
     */
    public static final int QUESTION_ANSWER_STATE_RIGHT = 0x00000001;
    public static final int QUESTION_ANSWER_STATE_WRONG = 0x00000002;
    public static final int QUESTION_ANSWER_STATE_DIMIDIATE = 0x00000003;
    /**
     * ISO-8859-1 maps each byte value from 0 to 255 to exactly one char, so bytes turned into a
     * String and back with this charset come out unchanged.
     */
    public static final String CHARSET_BYTE = "ISO-8859-1";
    /**
     * FILE_TYPE_HTML has no leading dot: a name such as lesson.html.zip ends with both "html.zip"
     * and ".zip", so a check on FILE_TYPE_ZIP alone also matches HTML packages, and the HTML check
     * must run first to tell them apart.
     */
    public static final String FILE_TYPE_HTML = "html.zip";
    public static final String FILE_TYPE_ZIP = ".zip";
    /**
     * SHOW_MODE_ANSWER and LAY_ANSWER hold the same text, "Answer", so the two cannot be told
     * apart once stored as strings.
     */
    public static final String SHOW_MODE_PREVIEW = "Preview";
    public static final String SHOW_MODE_ANSWER = "Answer";
    // 直播
    public static final int PS = 100;
    public static final int PI = 0x0001;



    /**
     * The key text differs from the constant names, for example "submited" and "ismIsPause";
     * renaming a constant leaves the key alone, but editing its value changes the key text itself.
     */
    public static final String MICRO_QUESTION_LIST = "nQuestionList";
    public static final String MICRO_START_TIME = "startTime";
    public static final String MICRO_PLAYED_TIME = "playedTime";
    public static final String MICRO_SUBMIT = "submited";
    public static final String MICRO_IS_PAUSE = "ismIsPause";
    public static final String MICRO_CONTENT = "feedbackContent";
    public static final String SERVER_ADDRESS = "server_address";//服务器地址
    public static final String SERVER_ADDRESS_IP = "server_address_IP";//服务器IP地址
    public static final String SERVER_ADDRESS_PORT = "server_address_port";//服务器端口


    //直播注册handler发送类型
    public static final String CLASS_TEST_ACTION = "have.class.test.action";
    //应用内广播的签名权限，其他应用发不进来
    public static final String BROADCAST_PERMISSION = "com.pelvalix.wlkt.permission.BROADCAST";

    //平时练习
    public static final String HOME_WORK_WELL_FINISH_TYPE = "241E00FB-2EA6-44D7-9EE8-7DA659B9E7DF";//已完成
    /**
     * Practice work and after-class homework each have their own finished and reviewed
     * identifiers, so these are four distinct GUIDs rather than one pair shared by both.
     */
    public static final String HOME_WORK_WELL_READ_TYPE = "34280E34-FA8B-4D22-8874-0E4A9575490A";//已批阅
    //课后作业
    public static final String HOME_WORK_FINISHED_TYPE = "92C5A94F-2CFD-4077-863E-68701F69B381";//已完成
    public static final String HOME_WORK_READ_TYPE = "8C6DA146-34C9-4AFD-8BEB-D33455EE49AE";//已批阅
    //指导案例
    public static final String GUIDING_CASE_RECEIVED_TYPE = "446860D8-13A9-4AF9-9709-2288FB831F8B";//已收到指导案例
    public static final String GUIDING_CASE_READ_TYPE = "5F6EDC36-6EA3-4610-B556-9DAABC51ECAA";//已阅读指导案例
    public static final String GUIDING_CASE_WATCH_TYPE = "202C77AA-C846-4065-83F3-7C349686EEFD";//已观摩指导案例
    //错题本
    public static final String MISTAKES_TYPE = "B9D55B1B-5508-4C19-9ED7-509C9344211F";//错题本

    /**
     * The day offsets are negative fixed counts: a month here is always 30 and three months always
     * 90, whatever the calendar gives.
     */
    public static final int MONTH_BEFORE = -30;
    public static final int THREE_MONTH_BEFORE = -90;
    /**
     * The labels read "over three months", "within the last month" and "over one month".
     */
    public static final String THREE_MONTH = "三月以上";
    public static final String MONTH = "最近一月";
    public static final String MONTH_UP = "一月以上";

    public static final int WEEK_BEFORE = -7;
    public static final String WEEK = "最近一周";

    /**
     * Together with WEEK_BEFORE, the offsets grow -3, -7, -30, -90.
     */
    public static final int THREE_DAYS_BEFORE = -3;
    public static final String THREE_DAYS = "最近3天";

    /**
     * The value is spelled "ContainorId"; that spelling, not the constant name, is the key text.
     */
    public static final String REMARK_TAG = "ContainorId";
    public static final String IS_SHOW = "Is_Show";
    public final static String KEY_NAME_TOKEN = "token";
    /**
     * 图片名称
     */
    public final static String IMAGE_HTML_NAME = "imageView.html";
    public final static int REMARK_TYPE = 2;
    public final static String ERROR_RESULT = "Error";

    /**
     * ANSWER_TYPE_NO is -1, outside NO_ANSWER 0 and ANSWER 1, so it stays distinct from both.
     */
    public final static int ANSWER_TYPE_NO = -1;
    public final static int NO_ANSWER = 0;
    public final static int ANSWER = 1;
    /**
     * RESOURCE_CATEGORY is 5, while CASE_RESOURCE_CATEGORY_MICRO further down is 7.
     */
    public final static int RESOURCE_CATEGORY = 5;
    public final static String PICTURE_SUFFIX = ".jpg";


    //从登录获取到的dialog拼接参数得到广播.前拼接登录类型后拼接dialog类型
    public static final String ACTION_GET_DILOG_EVENT = "action.get.dilog.event";

    public static final String CLASS_TESTING_ACTION = "class_testing_action";

    /**
     * 0x000f is 15 and 0x000c is 12, so STOP_REALTIME_ANSWER shares its value with
     * KEY_TYPE_STOP_ANSWER.
     */
    public static final int CHECK_REALTIME_ANSWER = 0x000f;
    public static final int STOP_REALTIME_ANSWER = 0x000c;
    // 把handler中获取的广播返回保存到表中
    public static final String KEY_SUBMIT_ANSWER = "key_submit_answer";
    // 把handler中获取的广播返回保存到表中
    public static final String KEY_SUBMIT_REMARK = "key_submit_remark";

    /**
     * SEND_ANSWER 14 sits among the handler codes, which otherwise use 7 through 12 and 15.
     */
    public static final int SEND_ANSWER = 14;// 发送答案类型
    public static final String KEY_STUDENT_STATE = "student_state";// 学生主动上榜

    public static final String KEY_TEACHER_DATA = "teacher";// 获取老师传递过来的数据
    public static final String KEY_TEST_IS_END = "test_end";// 判断试卷是否完结

    /**
     * Paper source codes start at 1, so a value of 0 matches neither source.
     */
    public static final int FEED_BACK_TEST_QUESTION_SOURCE_CAPTURE_SCREEN = 1;// 试卷资源来源:连续抓屏
    public static final int FEED_BACK_TEST_QUESTION_SOURCE_TEACHING_PACKAGE = 2;// 试卷资源来源:教学包
    public static final String CLASS_SCREEN_SHARE_ACTION = "class_screen_share_action";//屏幕共享(抓取屏幕的全屏广播)
    public static final String CLASS_SCREEN_SHARE_CLOSE = "class_screen_share_close";//屏幕共享(抓取屏幕的全屏广播)
    public static final String WHITE_BOARD_BACKGROUND = "whiteboardbackgroundpattern";//白板的背景
    public static final String WHITE_BOARD_ICON = "whiteboardicon";//白板的图标
    public static final String KEY_SEE_USER_ANSWER_PROTOCOL = "start_user_answer_protocol";//用于操作获取代签收人上传答案的后台的数据
    //请求所有学生的答案
    public static final String KEY_TEST_ID = "testId";//试卷ID


    //发送在线名单，保存在指导者
    public static final String KEY_START_VOTE_DATA = "start_vote";
    //发送在线名单，保存在指导者
    public static final String KEY_START_HANDS_UP_DATA = "start_hands_up";
    //用于接收信令数据（发送学生收到老师的命令时通过广播传送出去）
    public static final String CLASS_TEST_CLOSE = "class_test_close";
    //用于接收信令数据（发送学生收到老师的命令时通过广播传送出去）
    public static final String CLASS_SCREEN_SHARE_CLOSE_STATE_KEY = "class_screen_share_close_state_key";
    //用于接收信令数据（发送学生收到老师的命令时通过广播传送出去）
    public static final String CLASS_SCREEN_SHARE_CLOSE_STATE_USERS = "class_screen_share_close_state_users";

    //用于存储普通信息的key
    public static final String KEY_INF0_TYPE = "info_type";
    //开始抢答
    public static final int KEY_TYPE_START_VOTE = 9;
    //开始举手
    public static final int KEY_TYPE_START_HANDS_UP = 7;

    //停止举手
    public static final int  KEY_TYPE_STOP_HANDS_UP= 8;

    //停止投票
    public static final int KEY_TYPE_STOP_VOTE = 10;

    /**
     * At 1000 this equals SECOND and MEDIA_TIME.
     */
    public static final int CLICK_DOUBLE_TIME = 1000;//连点两次按钮的时间上限判断
    //handler停止答案显示
    public static final int KEY_TYPE_STOP_ANSWER = 12;
    //handler发送广播停止共享
    public static final int KEY_TYPE_STOP_SHARE = 11;

    /**课堂即时反馈会话界面*/

    public static final String LAY_HANDWRITING = "Handwriting";

    /**
     * The key text keeps the spelling "tooken", so a lookup using "token" would not match it.
     */
    public static final String KEY_TOOKEN_IS_UNUSE = "key_tooken_is_unuse";

    /**
     * Answer pens have only size and color keys, while note pens also have a type key.
     */
    public static final String ANSWER_CONTROL_PEN_SIZE = "AnswerControlPenSize"; //作答画笔粗细
    public static final String ANSWER_CONTROL_PEN_COLOR = "AnswerControlPenColor"; //作答画笔颜色
    public static final String NOTE_PEN_SIZE = "NotePenSize"; //笔记画笔粗细
    public static final String NOTE_PEN_TYPE = "NotePenType";  //笔记画笔类型
    public static final String NOTE_PEN_COLOR = "NotePenColor"; //笔记画笔颜色


    /**
     * Sizes double from step to step, 1, 2, 4, so BIG is 4 and not 3.
     */
    public static final int PEN_SIZE_SMALL = 1;
    public static final int PEN_SIZE_MIDDLE = 2;
    public static final int PEN_SIZE_BIG = 4;

    public static final String LAY_PERUSAL = "Perusal";
    public static final String LAY_ANSWER = "Answer";
    public static final String LAY_APPRAISE = "Appraise";
    public static final String LAY_COMMENT = "Comment";

    /**
     * Photo request codes 102, 103 and 104 are consecutive and differ from the 100 used by
     * LOAD_QUESTION_OK and SEND_LOGIN_OTHER_PLACE.
     */
    public static final int PHOTO_PICKED_WITH_DATA = 102;
    public static final int PHOTO_CROP = 103;
    public static final int PHOTO_PHOTOGRAPH = 104;
    public static final String QUESTION_HTML_NAME="vertical.html";
    public static final String SCREEN_PUSH_LIST_NAME="ScreenPushList.html";
    /**
     * CLASSROOM_P2P has the same text, "classroomp2p", as ProtocolHandler.Key.CLASSROOM_P2P.
     */
    public static final String BATCH_CLASSROOM_TYPE="batch_classroom";
    public static final String BATCH_MICRO_TYPE = "batch_micro";
    public static final String BATCH_ASSIGNMENT_TYPE = "batch_assignment";
    public static final String CLASSROOM_P2P = "classroomp2p";


    public static final String QUESTION_CATEGORY_SUBJECTIVE = "Subjective";
    public static final String QUESTION_CATEGORY_COMPREHENSIVE = "Comprehensive";
    public static final String QUESTION_CATEGORY_RADIO = "Radio";
    public static final String QUESTION_CATEGORY_MULTIPLE = "Multiple";
    /**
     * The judge category's text is "TrueOrFalse", not a form of the constant's name.
     */
    public static final String QUESTION_CATEGORY_JUDGE = "TrueOrFalse";
    public static final String QUESTION_CATEGORY_ADVENTITIOUS = "Adventitious";
    public static final String QUESTION_CATEGORY_LISTEN = "Listen";
    public static final String FUNCTION_MY_ANSWER="MyAnswer";
    public static final String FUNCTION_ANSWER_EXPLAIN="AnswerExplain";


    public static final String INT_BATTERY_STATUS = "battery";
    public static final int MEDIA_TIME = 1000;//课堂笔记定时器需要的时间
    /**
     * 90*1000 evaluates to 90000, which is 90 times MEDIA_TIME or SECOND.
     */
    public static final int COUNT_TIME =90*1000;//定时器总时间

    public static final int CASE_RESOURCE_CATEGORY_MICRO = 7;//微课对应后台传过来的微课id

    /**
     * NoteBookCacheData stamps every pen point it builds with NOTE_SECTIONID 3 and NOTE_ID 911;
     * NOTE_OWNERID is not used there, because the owner id arrives as a parameter.
     */
    public static final int NOTE_SECTIONID = 3;//笔记sectionid 固定是3
    public static final int NOTE_ID = 911;//笔记id 固定是911
    public static final int NOTE_OWNERID = 27;//固定是27

    public static final int MAX_NOTE_BG_SIZE = 18; // 加载笔记画布背景 预计最大支持原始视框18个

    public static final int MICRO_COMPLETE_TYPE = 1;//微课完成
    public static final int MICRO_BACK_TYPE = 2;//微课完成返回
    public static final int SEND_LOGIN_OTHER_PLACE = 100;//其他地点登录

    /**
     * Download states are DOWNLOAD_SUCCESS 0, IS_DOWNLOAD 1 and DOWNLOAD_ERROR 2; because success
     * is 0, an int field left at its default reads as success.
     */
    public static final int DOWNLOAD_SUCCESS = 0;
    public static final int IS_DOWNLOAD = 1;
    public static final int DOWNLOAD_ERROR = 2;

    /**
     * 3000 is three times SECOND.
     */
    public static final int CLICK_TIME = 3000;
    public static final int SECOND = 1000;
    /**
     * CHAPTER_FOLDER 4 follows the chapter codes 0 to 3 near the top.
     */
    public static final int CHAPTER_FOLDER = 4;

    public static final String ACTION_NOTE_PAGE_CHANGE = "action_note_page_change";

    // 模块标记
    public static final int TAG_MODEL_CLASS_TEST = 1;
    /**
     * Module tags continue from TAG_MODEL_CLASS_TEST 1 and run consecutively up to 5.
     */
    public static final int TAG_MODEL_HOME_WORK = 2;
    public static final int TAG_MODEL_MICRO_CLASS = 3;
    public static final int TAG_MODEL_CLASSROOM_RECORD = 4;
    public static final int TAG_MODEL_COLLECTION = 5;

    /**
     * Load results use opposite signs, 100 and -100; 100 is also the value of
     * SEND_LOGIN_OTHER_PLACE.
     */
    public static final int LOAD_QUESTION_OK = 100;
    public static final int LOAD_QUESTION_ERROR = -100;


}
