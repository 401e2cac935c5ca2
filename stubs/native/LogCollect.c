/*
 * Stands in for libLogCollect, the analytics collector behind com.log.collect.LogCollect.
 * Init accepts the settings, the event calls are taken and dropped (nothing is stored or sent),
 * and the calls that return a line give one JSON text line naming the event, its ids and the user,
 * which LogCollectUtil forwards to the class server itself.
 */
#include <jni.h>
#include <stdio.h>
#include <time.h>

static int g_user;

JNIEXPORT jboolean JNICALL Java_com_log_collect_LogCollect_Init(JNIEnv *env, jclass c, jstring directory, jstring server,
        jstring platform, jstring appCode, jstring versionCode, jint userId, jstring deviceCode) {
    g_user = userId;
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_log_collect_LogCollect_SetUserId(JNIEnv *env, jclass c, jint userId) { g_user = userId; }

JNIEXPORT void JNICALL Java_com_log_collect_LogCollect_Fini(JNIEnv *env, jclass c) {}

JNIEXPORT void JNICALL Java_com_log_collect_LogCollect_EntryAnswerPanel(JNIEnv *env, jclass c, jobject s, jobject q, jint i, jobject a, jboolean h) {}
JNIEXPORT void JNICALL Java_com_log_collect_LogCollect_LeaveAnswerPanel(JNIEnv *env, jclass c, jobject s, jobject q, jint i, jobject a, jboolean h) {}
JNIEXPORT void JNICALL Java_com_log_collect_LogCollect_EntryAnswerPreviewPanel(JNIEnv *env, jclass c, jobject s, jobjectArray q) {}
JNIEXPORT void JNICALL Java_com_log_collect_LogCollect_LeaveAnswerPreviewPanel(JNIEnv *env, jclass c, jobject s, jobjectArray q) {}
JNIEXPORT void JNICALL Java_com_log_collect_LogCollect_SubmitAnswer(JNIEnv *env, jclass c, jobject s, jobject q, jint i, jobject a) {}
JNIEXPORT void JNICALL Java_com_log_collect_LogCollect_ErrorQuestionOpen(JNIEnv *env, jclass c, jobject a, jstring f) {}
JNIEXPORT void JNICALL Java_com_log_collect_LogCollect_ErrorQuestionClose(JNIEnv *env, jclass c, jobject a, jstring f, jint t, jboolean r) {}
JNIEXPORT void JNICALL Java_com_log_collect_LogCollect_FinishMicroClass(JNIEnv *env, jclass c, jobject u, jobject f) {}
JNIEXPORT void JNICALL Java_com_log_collect_LogCollect_PauseMicroClass(JNIEnv *env, jclass c, jobject u, jobject f) {}
JNIEXPORT void JNICALL Java_com_log_collect_LogCollect_PalyMicroClass(JNIEnv *env, jclass c, jobject u, jobject f) {}
JNIEXPORT void JNICALL Java_com_log_collect_LogCollect_ResumeMicroClass(JNIEnv *env, jclass c, jobject u, jobject f) {}
JNIEXPORT void JNICALL Java_com_log_collect_LogCollect_SubmitMicroClass(JNIEnv *env, jclass c, jobject u, jobject f) {}
JNIEXPORT void JNICALL Java_com_log_collect_LogCollect_ClassroomTestRecordClose(JNIEnv *env, jclass c, jobject u, jstring f, jint t, jboolean r) {}
JNIEXPORT void JNICALL Java_com_log_collect_LogCollect_ClassroomTestRecordOpen(JNIEnv *env, jclass c, jobject u, jstring f) {}
JNIEXPORT void JNICALL Java_com_log_collect_LogCollect_ViewAttachment(JNIEnv *env, jclass c, jobject u, jobject f, jobject t) {}
JNIEXPORT void JNICALL Java_com_log_collect_LogCollect_EntryAssignment(JNIEnv *env, jclass c, jobject a, jobject s) {}
JNIEXPORT void JNICALL Java_com_log_collect_LogCollect_AssignmentOperator(JNIEnv *env, jclass c, jobject a, jint t, jint s) {}

/* Text of a UUID (or another object) through its toString, "" for null. */
static void text(JNIEnv *env, jobject o, char *buf, size_t n) {
    buf[0] = 0;
    if (!o) return;
    jclass cls = (*env)->GetObjectClass(env, o);
    jstring s = (*env)->CallObjectMethod(env, o, (*env)->GetMethodID(env, cls, "toString", "()Ljava/lang/String;"));
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(buf, n, "%s", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

static jstring line(JNIEnv *env, const char *event, int student, jobject a, jobject b, jstring extra) {
    char ta[64], tb[64], tx[128] = "", out[512];
    text(env, a, ta, sizeof ta);
    text(env, b, tb, sizeof tb);
    if (extra) text(env, extra, tx, sizeof tx);
    snprintf(out, sizeof out,
             "{\"Event\":\"%s\",\"UserId\":%d,\"StudentId\":%d,\"Guid\":\"%s\",\"Guid2\":\"%s\",\"Extra\":\"%s\",\"Time\":%ld}",
             event, g_user, student, ta, tb, tx, (long)time(NULL));
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL Java_com_log_collect_LogCollect_RecieveTest(JNIEnv *env, jclass c, jobject t) {
    return line(env, "RecieveTest", 0, t, NULL, NULL);
}

JNIEXPORT jstring JNICALL Java_com_log_collect_LogCollect_SubmitTest(JNIEnv *env, jclass c, jobject t) {
    return line(env, "SubmitTest", 0, t, NULL, NULL);
}

JNIEXPORT jstring JNICALL Java_com_log_collect_LogCollect_EndTest(JNIEnv *env, jclass c, jobject t, jstring completion) {
    return line(env, "EndTest", 0, t, NULL, completion);
}

JNIEXPORT jstring JNICALL Java_com_log_collect_LogCollect_PushInClassStudent(JNIEnv *env, jclass c, jobject cls, jobject a) {
    return line(env, "PushInClassStudent", 0, cls, a, NULL);
}

JNIEXPORT jstring JNICALL Java_com_log_collect_LogCollect_RaceAnswerInClassStudent(JNIEnv *env, jclass c, jint student, jobject cls, jobject a) {
    return line(env, "RaceAnswerInClassStudent", student, cls, a, NULL);
}

JNIEXPORT jstring JNICALL Java_com_log_collect_LogCollect_NoteInClassStudent(JNIEnv *env, jclass c, jint student, jobject cls, jobject a) {
    return line(env, "NoteInClassStudent", student, cls, a, NULL);
}
