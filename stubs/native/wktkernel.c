/*
 * Stands in for libwktkernel, the micro-course player kernel behind com.selvelio.wktkernel.
 * It renders nothing and plays no sound: it reads a course file, keeps a playback clock, and
 * reports file and play state changes through PlayerBridger's OnFileStateChanged,
 * OnStateChanged, OnPlayerTimer and OnAutoStop. It checks no licence and grants none: the third
 * argument of MicroCourse.Init (the app passes its licence file's path) is kept and never read.
 *
 * Course file: a zip archive holding "course.txt", UTF-8 lines "key=value":
 *   guid, name, duration (ms), id, subject_type, subject_name, description, study_stage,
 *   study_stage_name, grade, grade_name, create_time, last_modify_time, tag, version,
 *   thumbnail (name of an image entry in the same archive; OpenCourse extracts it into the
 *   data folder given to MicroCourse.Init and reports that path as the thumbnail file name),
 *   keypoint=<type>|<time ms>|<remark>|<question guid>,<question guid>,...   (one line each)
 *   ext=<type>|<name>|<url>|<text>|<course id>|<course guid>|<file link>|<thumbnail url>
 * A file that is missing or holds no course.txt fails to open (file state 3).
 *
 * Player: OpenCourse reports file state 1 then 2 (or 3), and for an opened course the player
 * state 1 (paused at 0); Play (from a position, or from where it stands when the position is
 * negative) reports state 2 then 3 and runs the clock; every 500 ms while playing it sends
 * OnPlayerTimer(0); Pause reports state 1; Seek moves the clock and sends OnPlayerTimer(0);
 * reaching the end of the course, or the end time of PlayFromTo, stops it with state 1 and
 * OnAutoStop; Close reports file state 0. Objects are handed to Java as int handles with
 * reference counts. Audio buffers are silence.
 * Left out, since no Java code reaches them: PlayerBridger.Init/OpenUrl/OpenCourse/set_buffering/
 * set_cache_manager, the CourseKeyPointInfo list edits, CourseKeyPoint.set_remark, the
 * CourseExtItemInfoBridger setters and content/location types, DirectoryItemBridger.Save,
 * WktImage.OpenFile, and WktRect, GuidGenerator, PlayRecordManager and UserPlayRecord (classes the
 * app never uses).
 */
#define _GNU_SOURCE
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>
#include <zlib.h>

enum { T_COURSE = 1, T_LIST, T_KEYPOINT, T_EXT, T_INFO, T_PLAYER, T_IMAGE, T_AUDIO };
enum { PAUSED = 1, BUFFERING = 2, PLAYING = 3 };
enum { FILE_CLOSED = 0, FILE_OPENING = 1, FILE_OPENED = 2, FILE_OPEN_FAILED = 3 };

typedef struct Obj { int type, refs; void (*free)(struct Obj *); } Obj;

static JavaVM *g_vm;
static pthread_mutex_t g_mu = PTHREAD_MUTEX_INITIALIZER;
static Obj **g_objs;
static int g_nobjs;

static char *sdup(const char *s) { return strdup(s ? s : ""); }

static char *jdup(JNIEnv *env, jstring s) {
    if (!s) return sdup("");
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *r = sdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

static jstring jstr(JNIEnv *env, const char *s) { return (*env)->NewStringUTF(env, s ? s : ""); }

static int put(Obj *o, int type, void (*fr)(Obj *)) {
    o->type = type;
    o->refs = 1;
    o->free = fr;
    pthread_mutex_lock(&g_mu);
    g_objs = realloc(g_objs, sizeof(Obj *) * (g_nobjs + 1));
    g_objs[g_nobjs++] = o;
    int h = g_nobjs;
    pthread_mutex_unlock(&g_mu);
    return h;
}

static void *get(int h, int type) {
    pthread_mutex_lock(&g_mu);
    Obj *o = (h > 0 && h <= g_nobjs) ? g_objs[h - 1] : NULL;
    pthread_mutex_unlock(&g_mu);
    return (o && o->type == type) ? o : NULL;
}

static int addref(int h) {
    pthread_mutex_lock(&g_mu);
    Obj *o = (h > 0 && h <= g_nobjs) ? g_objs[h - 1] : NULL;
    int r = o ? ++o->refs : 0;
    pthread_mutex_unlock(&g_mu);
    return r;
}

static int release(int h) {
    pthread_mutex_lock(&g_mu);
    Obj *o = (h > 0 && h <= g_nobjs) ? g_objs[h - 1] : NULL;
    int r = o ? --o->refs : 0;
    if (o && r == 0) g_objs[h - 1] = NULL;
    pthread_mutex_unlock(&g_mu);
    if (o && r == 0) o->free(o);
    return r;
}

static void free_plain(Obj *o) { free(o); }

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    g_vm = vm;
    return JNI_VERSION_1_6;
}

/* ---- zip reading ---- */

static unsigned u16(const unsigned char *p) { return p[0] | p[1] << 8; }
static unsigned u32(const unsigned char *p) { return p[0] | p[1] << 8 | p[2] << 16 | (unsigned)p[3] << 24; }

/* Returns the entry's bytes (NUL-terminated, length in *len) or NULL. */
static unsigned char *zip_entry(const char *file, const char *entry, size_t *len) {
    FILE *f = fopen(file, "rb");
    if (!f) return NULL;
    unsigned char *res = NULL, *tail = NULL, *cd = NULL, *comp = NULL;
    fseek(f, 0, SEEK_END);
    long size = ftell(f);
    long n = size < 65557 ? size : 65557;
    tail = malloc(n + 1);
    fseek(f, size - n, SEEK_SET);
    if (fread(tail, 1, n, f) != (size_t)n) goto out;
    long e = n - 22;
    while (e >= 0 && u32(tail + e) != 0x06054b50) e--;
    if (e < 0) goto out;
    unsigned count = u16(tail + e + 10), cdsize = u32(tail + e + 12), cdoff = u32(tail + e + 16);
    cd = malloc(cdsize + 1);
    fseek(f, cdoff, SEEK_SET);
    if (fread(cd, 1, cdsize, f) != cdsize) goto out;
    unsigned char *p = cd;
    for (unsigned i = 0; i < count && p + 46 <= cd + cdsize && u32(p) == 0x02014b50; i++) {
        unsigned method = u16(p + 10), csize = u32(p + 20), usize = u32(p + 24), nlen = u16(p + 28);
        unsigned skip = 46 + nlen + u16(p + 30) + u16(p + 32), lho = u32(p + 42);
        if (nlen == strlen(entry) && memcmp(p + 46, entry, nlen) == 0) {
            unsigned char lh[30];
            fseek(f, lho, SEEK_SET);
            if (fread(lh, 1, 30, f) != 30 || u32(lh) != 0x04034b50) goto out;
            fseek(f, lho + 30 + u16(lh + 26) + u16(lh + 28), SEEK_SET);
            comp = malloc(csize + 1);
            if (fread(comp, 1, csize, f) != csize) goto out;
            res = malloc(usize + 1);
            if (method == 0 && csize == usize) {
                memcpy(res, comp, usize);
            } else if (method == 8) {
                z_stream zs = {0};
                inflateInit2(&zs, -MAX_WBITS);
                zs.next_in = comp;
                zs.avail_in = csize;
                zs.next_out = res;
                zs.avail_out = usize;
                int rc = inflate(&zs, Z_FINISH);
                inflateEnd(&zs);
                if (rc != Z_STREAM_END) { free(res); res = NULL; goto out; }
            } else {
                free(res);
                res = NULL;
                goto out;
            }
            res[usize] = 0;
            *len = usize;
            goto out;
        }
        p += skip;
    }
out:
    fclose(f);
    free(tail);
    free(cd);
    free(comp);
    return res;
}

/* ---- course objects ---- */

typedef struct {
    Obj o;
    char *file, *guid, *name, *subject_name, *description, *study_stage_name, *grade_name, *thumbnail,
        *create_time, *modify_time, *tag;
    int duration, id, subject_type, study_stage, grade, version;
    int keypoints, exts; /* list handles, one count each */
} Course;

typedef struct { Obj o; char *guid, *file; int version, n, *items; } List;
typedef struct { Obj o; int type, time, nq; char *remark, **questions; } KeyPoint;
typedef struct { Obj o; int type, course_id; char *name, *url, *text, *course_guid, *file_link, *thumbnail_url; } Ext;

static void free_list(Obj *o) {
    List *l = (List *)o;
    for (int i = 0; i < l->n; i++) release(l->items[i]);
    free(l->items); free(l->guid); free(l->file); free(l);
}

static void free_keypoint(Obj *o) {
    KeyPoint *k = (KeyPoint *)o;
    for (int i = 0; i < k->nq; i++) free(k->questions[i]);
    free(k->questions); free(k->remark); free(k);
}

static void free_ext(Obj *o) {
    Ext *e = (Ext *)o;
    free(e->name); free(e->url); free(e->text); free(e->course_guid); free(e->file_link); free(e->thumbnail_url); free(e);
}

static void free_course(Obj *o) {
    Course *c = (Course *)o;
    release(c->keypoints);
    release(c->exts);
    free(c->file); free(c->guid); free(c->name); free(c->subject_name); free(c->description);
    free(c->study_stage_name); free(c->grade_name); free(c->thumbnail); free(c->create_time);
    free(c->modify_time); free(c->tag); free(c);
}

static void list_add(int list, int item) {
    List *l = get(list, T_LIST);
    l->items = realloc(l->items, sizeof(int) * (l->n + 1));
    l->items[l->n++] = item;
}

static char *field(char **rest) {
    char *f = strsep(rest, "|");
    return f ? f : "";
}

static char *g_data_dir, *g_temp_dir, *g_user_id;

typedef struct { int id, image, ox, oy; } Icon;
static Icon *g_icons;
static int g_nicons;

/* Reads a course file into a new course object (one count), or returns 0. */
static int open_course(const char *file) {
    size_t len;
    char *text = (char *)zip_entry(file, "course.txt", &len);
    if (!text) return 0;
    Course *c = calloc(1, sizeof(Course));
    char **strs[] = {&c->guid, &c->name, &c->subject_name, &c->description, &c->study_stage_name,
                     &c->grade_name, &c->thumbnail, &c->create_time, &c->modify_time, &c->tag};
    for (size_t i = 0; i < sizeof strs / sizeof *strs; i++) *strs[i] = sdup("");
    c->file = sdup(file);
    int h = put(&c->o, T_COURSE, free_course);
    char *thumb_entry = NULL;
    List *kl = calloc(1, sizeof(List)), *el = calloc(1, sizeof(List));
    c->keypoints = put(&kl->o, T_LIST, free_list);
    c->exts = put(&el->o, T_LIST, free_list);
    char *save, *line;
    for (line = strtok_r(text, "\r\n", &save); line; line = strtok_r(NULL, "\r\n", &save)) {
        char *v = strchr(line, '=');
        if (!v) continue;
        *v++ = 0;
        if (!strcmp(line, "guid")) { free(c->guid); c->guid = sdup(v); }
        else if (!strcmp(line, "name")) { free(c->name); c->name = sdup(v); }
        else if (!strcmp(line, "duration")) c->duration = atoi(v);
        else if (!strcmp(line, "id")) c->id = atoi(v);
        else if (!strcmp(line, "subject_type")) c->subject_type = atoi(v);
        else if (!strcmp(line, "subject_name")) { free(c->subject_name); c->subject_name = sdup(v); }
        else if (!strcmp(line, "description")) { free(c->description); c->description = sdup(v); }
        else if (!strcmp(line, "study_stage")) c->study_stage = atoi(v);
        else if (!strcmp(line, "study_stage_name")) { free(c->study_stage_name); c->study_stage_name = sdup(v); }
        else if (!strcmp(line, "grade")) c->grade = atoi(v);
        else if (!strcmp(line, "grade_name")) { free(c->grade_name); c->grade_name = sdup(v); }
        else if (!strcmp(line, "create_time")) { free(c->create_time); c->create_time = sdup(v); }
        else if (!strcmp(line, "last_modify_time")) { free(c->modify_time); c->modify_time = sdup(v); }
        else if (!strcmp(line, "tag")) { free(c->tag); c->tag = sdup(v); }
        else if (!strcmp(line, "version")) c->version = atoi(v);
        else if (!strcmp(line, "thumbnail")) { free(thumb_entry); thumb_entry = sdup(v); }
        else if (!strcmp(line, "keypoint")) {
            KeyPoint *k = calloc(1, sizeof(KeyPoint));
            k->type = atoi(field(&v));
            k->time = atoi(field(&v));
            k->remark = sdup(field(&v));
            char *qs = field(&v), *q;
            while ((q = strsep(&qs, ",")) != NULL) {
                if (!*q) continue;
                k->questions = realloc(k->questions, sizeof(char *) * (k->nq + 1));
                k->questions[k->nq++] = sdup(q);
            }
            list_add(c->keypoints, put(&k->o, T_KEYPOINT, free_keypoint));
        } else if (!strcmp(line, "ext")) {
            Ext *e = calloc(1, sizeof(Ext));
            e->type = atoi(field(&v));
            e->name = sdup(field(&v));
            e->url = sdup(field(&v));
            e->text = sdup(field(&v));
            e->course_id = atoi(field(&v));
            e->course_guid = sdup(field(&v));
            e->file_link = sdup(field(&v));
            e->thumbnail_url = sdup(field(&v));
            list_add(c->exts, put(&e->o, T_EXT, free_ext));
        }
    }
    kl->guid = sdup(c->guid); kl->file = sdup(file); kl->version = c->version;
    el->guid = sdup(c->guid); el->file = sdup(file); el->version = c->version;
    pthread_mutex_lock(&g_mu);
    char *dir = g_data_dir && *g_data_dir ? sdup(g_data_dir) : NULL;
    pthread_mutex_unlock(&g_mu);
    unsigned char *img = (thumb_entry && *thumb_entry && dir) ? zip_entry(file, thumb_entry, &len) : NULL;
    if (img) {
        const char *base = strrchr(thumb_entry, '/') ? strrchr(thumb_entry, '/') + 1 : thumb_entry;
        char *out = malloc(strlen(dir) + strlen(c->guid) + strlen(base) + 4);
        sprintf(out, "%s/%s_%s", dir, *c->guid ? c->guid : "course", base);
        FILE *f = fopen(out, "wb");
        if (f && fwrite(img, 1, len, f) == len) { free(c->thumbnail); c->thumbnail = sdup(out); }
        if (f) fclose(f);
        free(out);
        free(img);
    }
    free(dir);
    free(thumb_entry);
    free(text);
    return h;
}

/* ---- MicroCourse ---- */

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_MicroCourse_InternalInit(JNIEnv *env, jobject self, jstring data, jstring temp, jstring user) {
    char *d = jdup(env, data), *t = jdup(env, temp), *u = jdup(env, user);
    pthread_mutex_lock(&g_mu);
    free(g_data_dir); free(g_temp_dir); free(g_user_id);
    g_data_dir = d; g_temp_dir = t; g_user_id = u;
    pthread_mutex_unlock(&g_mu);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_MicroCourse_InternalUninit(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&g_mu);
    Icon *icons = g_icons;
    int n = g_nicons;
    g_icons = NULL;
    g_nicons = 0;
    pthread_mutex_unlock(&g_mu);
    for (int i = 0; i < n; i++) release(icons[i].image);
    free(icons);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_MicroCourse_OpenCourse_1(JNIEnv *env, jobject self, jstring file) {
    char *f = jdup(env, file);
    int h = open_course(f);
    free(f);
    return h;
}

/* Keeps the icon image (one count) under its id; a later icon with the same id replaces it. */
JNIEXPORT void JNICALL Java_com_selvelio_wktkernel_MicroCourse_AddWhiteboardIcon(JNIEnv *env, jobject self, jint id, jint image, jint ox, jint oy) {
    addref(image);
    int old = 0;
    pthread_mutex_lock(&g_mu);
    int i = 0;
    while (i < g_nicons && g_icons[i].id != id) i++;
    if (i == g_nicons) g_icons = realloc(g_icons, sizeof(Icon) * ++g_nicons);
    else old = g_icons[i].image;
    g_icons[i] = (Icon){id, image, ox, oy};
    pthread_mutex_unlock(&g_mu);
    if (old) release(old);
}

/* ---- CourseBridger ---- */

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_CourseBridger_ext_1info(JNIEnv *env, jobject self, jint ref) {
    Course *c = get(ref, T_COURSE);
    return c ? c->exts : 0;
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_CourseBridger_keypoint_1info(JNIEnv *env, jobject self, jint ref) {
    Course *c = get(ref, T_COURSE);
    return c ? c->keypoints : 0;
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_CourseBridger_duration(JNIEnv *env, jobject self, jint ref) {
    Course *c = get(ref, T_COURSE);
    return c ? c->duration : 0;
}

JNIEXPORT jstring JNICALL Java_com_selvelio_wktkernel_CourseBridger_guid(JNIEnv *env, jobject self, jint ref) {
    Course *c = get(ref, T_COURSE);
    return jstr(env, c ? c->guid : "");
}

/* Fills the Java CourseInfo through its private Set...FromRef methods. */
JNIEXPORT void JNICALL Java_com_selvelio_wktkernel_CourseBridger_course_1info(JNIEnv *env, jobject self, jint ref, jobject info) {
    Course *c = get(ref, T_COURSE);
    if (!c || !info) return;
    jclass cls = (*env)->GetObjectClass(env, info);
    jmethodID all = (*env)->GetMethodID(env, cls, "SetCourseInfoFromRef",
        "(Ljava/lang/String;Ljava/lang/String;IILjava/lang/String;Ljava/lang/String;IILjava/lang/String;ILjava/lang/String;)V");
    jmethodID thumb = (*env)->GetMethodID(env, cls, "SetThumbnailFilNameFromRef", "(Ljava/lang/String;)V");
    jmethodID dates = (*env)->GetMethodID(env, cls, "SetDateInfoFromRef", "(Ljava/lang/String;Ljava/lang/String;)V");
    jmethodID tag = (*env)->GetMethodID(env, cls, "SetTagFromRef", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, info, all, jstr(env, c->guid), jstr(env, c->name), c->duration, c->subject_type,
                           jstr(env, c->subject_name), jstr(env, c->description), c->id, c->study_stage,
                           jstr(env, c->study_stage_name), c->grade, jstr(env, c->grade_name));
    (*env)->CallVoidMethod(env, info, thumb, jstr(env, c->thumbnail));
    (*env)->CallVoidMethod(env, info, dates, jstr(env, c->create_time), jstr(env, c->modify_time));
    (*env)->CallVoidMethod(env, info, tag, jstr(env, c->tag));
}

JNIEXPORT void JNICALL Java_com_selvelio_wktkernel_CourseBridger_Detach(JNIEnv *env, jobject self, jint ref) { release(ref); }

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_CourseBridger_AddRef(JNIEnv *env, jobject self, jint ref) { return addref(ref); }

/* ---- DirectoryItemBridger (the key point and extended info lists) ---- */

JNIEXPORT jstring JNICALL Java_com_selvelio_wktkernel_DirectoryItemBridger_guid(JNIEnv *env, jobject self, jint ref) {
    List *l = get(ref, T_LIST);
    return jstr(env, l ? l->guid : "");
}

JNIEXPORT jstring JNICALL Java_com_selvelio_wktkernel_DirectoryItemBridger_zip_1file(JNIEnv *env, jobject self, jint ref) {
    List *l = get(ref, T_LIST);
    return jstr(env, l ? l->file : "");
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_DirectoryItemBridger_directory_1item_1version(JNIEnv *env, jobject self, jint ref) {
    List *l = get(ref, T_LIST);
    return l ? l->version : 0;
}

JNIEXPORT void JNICALL Java_com_selvelio_wktkernel_DirectoryItemBridger_set_1directory_1item_1version(JNIEnv *env, jobject self, jint ref, jlong v) {
    List *l = get(ref, T_LIST);
    if (l) l->version = (int)v;
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_DirectoryItemBridger_AddRef(JNIEnv *env, jobject self, jint ref) { return addref(ref); }

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_DirectoryItemBridger_Release(JNIEnv *env, jobject self, jint ref) { return release(ref); }

static int list_count(int ref) {
    List *l = get(ref, T_LIST);
    return l ? l->n : 0;
}

static int list_item(int ref, int index) {
    List *l = get(ref, T_LIST);
    return (l && index >= 0 && index < l->n) ? l->items[index] : 0;
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_CourseKeyPointInfo_count(JNIEnv *env, jobject self, jint ref) { return list_count(ref); }

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_CourseKeyPointInfo_item(JNIEnv *env, jobject self, jint ref, jint index) { return list_item(ref, index); }

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_CourseExtInfoBridger_count(JNIEnv *env, jobject self, jint ref) { return list_count(ref); }

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_CourseExtInfoBridger_item(JNIEnv *env, jobject self, jint ref, jint index) { return list_item(ref, index); }

/* ---- CourseKeyPoint ---- */

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_CourseKeyPoint_AddRef(JNIEnv *env, jobject self, jint ref) { return addref(ref); }

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_CourseKeyPoint_Release(JNIEnv *env, jobject self, jint ref) { return release(ref); }

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_CourseKeyPoint_type(JNIEnv *env, jobject self, jint ref) {
    KeyPoint *k = get(ref, T_KEYPOINT);
    return k ? k->type : 0;
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_CourseKeyPoint_time(JNIEnv *env, jobject self, jint ref) {
    KeyPoint *k = get(ref, T_KEYPOINT);
    return k ? k->time : 0;
}

JNIEXPORT jstring JNICALL Java_com_selvelio_wktkernel_CourseKeyPoint_remark(JNIEnv *env, jobject self, jint ref) {
    KeyPoint *k = get(ref, T_KEYPOINT);
    return jstr(env, k ? k->remark : "");
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_CourseKeyPoint_question_1count(JNIEnv *env, jobject self, jint ref) {
    KeyPoint *k = get(ref, T_KEYPOINT);
    return k ? k->nq : 0;
}

JNIEXPORT jstring JNICALL Java_com_selvelio_wktkernel_CourseKeyPoint_GetQuestionByIndex(JNIEnv *env, jobject self, jint ref, jint index) {
    KeyPoint *k = get(ref, T_KEYPOINT);
    return jstr(env, (k && index >= 0 && index < k->nq) ? k->questions[index] : "");
}

/* ---- CourseExtItemInfoBridger ---- */

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_CourseExtItemInfoBridger_AddRef(JNIEnv *env, jobject self, jint ref) { return addref(ref); }

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_CourseExtItemInfoBridger_Release(JNIEnv *env, jobject self, jint ref) { return release(ref); }

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_CourseExtItemInfoBridger_type(JNIEnv *env, jobject self, jint ref) {
    Ext *e = get(ref, T_EXT);
    return e ? e->type : 0;
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_CourseExtItemInfoBridger_course_1id(JNIEnv *env, jobject self, jint ref) {
    Ext *e = get(ref, T_EXT);
    return e ? e->course_id : 0;
}

#define EXT_TEXT(fn, member) \
    JNIEXPORT jstring JNICALL Java_com_selvelio_wktkernel_CourseExtItemInfoBridger_##fn(JNIEnv *env, jobject self, jint ref) { \
        Ext *e = get(ref, T_EXT); \
        return jstr(env, e ? e->member : ""); \
    }
EXT_TEXT(name, name)
EXT_TEXT(url, url)
EXT_TEXT(text, text)
EXT_TEXT(course_1thumbnail_1url, thumbnail_url)
EXT_TEXT(course_1guid, course_guid)
EXT_TEXT(file_1link, file_link)

/* ---- CourseInfo (the native copy a Java CourseInfo pushes its values to) ---- */

typedef struct { Obj o; char *name, *subject_name, *description, *study_stage_name, *grade_name, *tag; int subject_type, study_stage, grade, id; } Info;

static void free_info(Obj *o) {
    Info *i = (Info *)o;
    free(i->name); free(i->subject_name); free(i->description); free(i->study_stage_name); free(i->grade_name); free(i->tag); free(i);
}

static void set(JNIEnv *env, char **dst, jstring v) {
    free(*dst);
    *dst = jdup(env, v);
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_CourseInfo_Attach(JNIEnv *env, jobject self) {
    return put(calloc(1, sizeof(Info)), T_INFO, free_info);
}

JNIEXPORT void JNICALL Java_com_selvelio_wktkernel_CourseInfo_Detach(JNIEnv *env, jobject self, jint ref) { release(ref); }

JNIEXPORT void JNICALL Java_com_selvelio_wktkernel_CourseInfo_SetCourseInfoRef(JNIEnv *env, jobject self, jint ref, jstring name, jint subjectType, jstring subjectName, jstring description) {
    Info *i = get(ref, T_INFO);
    if (!i) return;
    set(env, &i->name, name);
    i->subject_type = subjectType;
    set(env, &i->subject_name, subjectName);
    set(env, &i->description, description);
}

JNIEXPORT void JNICALL Java_com_selvelio_wktkernel_CourseInfo_SetCourseInfoRefBy16(JNIEnv *env, jobject self, jint ref, jint studyStage, jstring studyStageName, jint grade, jstring gradeName) {
    Info *i = get(ref, T_INFO);
    if (!i) return;
    i->study_stage = studyStage;
    set(env, &i->study_stage_name, studyStageName);
    i->grade = grade;
    set(env, &i->grade_name, gradeName);
}

JNIEXPORT void JNICALL Java_com_selvelio_wktkernel_CourseInfo_SetIdRef(JNIEnv *env, jobject self, jint ref, jint id) {
    Info *i = get(ref, T_INFO);
    if (i) i->id = id;
}

JNIEXPORT void JNICALL Java_com_selvelio_wktkernel_CourseInfo_SetTagToRef(JNIEnv *env, jobject self, jint ref, jstring tag) {
    Info *i = get(ref, T_INFO);
    if (i) set(env, &i->tag, tag);
}

/* ---- WktImage ---- */

typedef struct { Obj o; int format, width, height, stride; jint *pixels; } Image;

static void free_image(Obj *o) {
    free(((Image *)o)->pixels);
    free(o);
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_WktImage_Attach(JNIEnv *env, jobject self) {
    return put(calloc(1, sizeof(Image)), T_IMAGE, free_image);
}

JNIEXPORT void JNICALL Java_com_selvelio_wktkernel_WktImage_Detach(JNIEnv *env, jobject self, jint ref) { release(ref); }

JNIEXPORT void JNICALL Java_com_selvelio_wktkernel_WktImage_SetImageRef(JNIEnv *env, jobject self, jint ref, jint format, jint width, jint height, jint stride, jintArray pixels) {
    Image *im = get(ref, T_IMAGE);
    if (!im || !pixels) return;
    jsize n = (*env)->GetArrayLength(env, pixels);
    free(im->pixels);
    im->pixels = malloc(sizeof(jint) * (n ? n : 1));
    (*env)->GetIntArrayRegion(env, pixels, 0, n, im->pixels);
    im->format = format;
    im->width = width;
    im->height = height;
    im->stride = stride;
}

/* Hands the stored pixels back through WktImage.SetImageNoRef. */
JNIEXPORT void JNICALL Java_com_selvelio_wktkernel_WktImage_GetBitmapFromRef(JNIEnv *env, jobject self, jint ref) {
    Image *im = get(ref, T_IMAGE);
    if (!im || !im->pixels) return;
    jsize n = im->width * im->height;
    jintArray a = (*env)->NewIntArray(env, n);
    (*env)->SetIntArrayRegion(env, a, 0, n, im->pixels);
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "SetImageNoRef", "(IIII[I)V");
    (*env)->CallVoidMethod(env, self, m, im->format, im->width, im->height, im->stride, a);
}

/* ---- AudioPlayerBridger: no sound, so a buffer is always silence ---- */

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_AudioPlayerBridger_Attach(JNIEnv *env, jobject self) {
    return put(calloc(1, sizeof(Obj)), T_AUDIO, free_plain);
}

JNIEXPORT void JNICALL Java_com_selvelio_wktkernel_AudioPlayerBridger_Detach(JNIEnv *env, jobject self, jint ref) { release(ref); }

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_AudioPlayerBridger_FillBuffer(JNIEnv *env, jobject self, jint ref, jbyteArray buffer) {
    jsize n = (*env)->GetArrayLength(env, buffer);
    jbyte *b = (*env)->GetByteArrayElements(env, buffer, NULL);
    memset(b, 0, n);
    (*env)->ReleaseByteArrayElements(env, buffer, b, 0);
    return n;
}

/* ---- Player ---- */

typedef struct {
    Obj o;
    jobject bridger;
    jmethodID on_state, on_file_state, on_timer, on_auto_stop;
    pthread_mutex_t mu;
    pthread_cond_t cv;
    pthread_t thread;
    int thread_started, quit;
    int course, audio, file_state, state, duration, pos, stop_at;
    long long base_time;
    char *file;
} Player;

enum { EV_STATE, EV_FILE, EV_TIMER, EV_AUTO_STOP };

static long long now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000LL + ts.tv_nsec / 1000000;
}

static void emit(JNIEnv *env, Player *p, int ev, int arg, const char *s) {
    if (ev == EV_STATE) (*env)->CallVoidMethod(env, p->bridger, p->on_state, arg);
    else if (ev == EV_FILE) (*env)->CallVoidMethod(env, p->bridger, p->on_file_state, arg, jstr(env, s));
    else if (ev == EV_TIMER) (*env)->CallVoidMethod(env, p->bridger, p->on_timer, arg);
    else (*env)->CallVoidMethod(env, p->bridger, p->on_auto_stop);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

/* Playback position now; callers hold p->mu. */
static int position(Player *p) {
    if (p->state != PLAYING) return p->pos;
    long long v = p->pos + (now_ms() - p->base_time);
    return v > p->duration ? p->duration : (int)v;
}

static void move_to(Player *p, int pos) {
    p->pos = pos < 0 ? 0 : pos > p->duration ? p->duration : pos;
    p->base_time = now_ms();
}

static void *clock_thread(void *arg) {
    Player *p = arg;
    JNIEnv *env;
    (*g_vm)->AttachCurrentThreadAsDaemon(g_vm, (void **)&env, NULL);
    pthread_mutex_lock(&p->mu);
    while (!p->quit) {
        if (p->state != PLAYING) {
            pthread_cond_wait(&p->cv, &p->mu);
            continue;
        }
        int pos = position(p), auto_stop = p->stop_at >= 0 && pos >= p->stop_at, end = pos >= p->duration;
        if (auto_stop || end) {
            move_to(p, auto_stop ? p->stop_at : p->duration);
            p->state = PAUSED;
            p->stop_at = -1;
        }
        pthread_mutex_unlock(&p->mu);
        if (auto_stop || end) emit(env, p, EV_STATE, PAUSED, NULL);
        if (auto_stop || end) emit(env, p, EV_AUTO_STOP, 0, NULL);
        emit(env, p, EV_TIMER, 0, NULL);
        pthread_mutex_lock(&p->mu);
        if (!p->quit && p->state == PLAYING) {
            struct timespec ts;
            clock_gettime(CLOCK_REALTIME, &ts);
            ts.tv_nsec += 500000000L;
            if (ts.tv_nsec >= 1000000000L) { ts.tv_sec++; ts.tv_nsec -= 1000000000L; }
            pthread_cond_timedwait(&p->cv, &p->mu, &ts);
        }
    }
    pthread_mutex_unlock(&p->mu);
    (*g_vm)->DetachCurrentThread(g_vm);
    return NULL;
}

static void free_player(Obj *o) {
    Player *p = (Player *)o;
    pthread_mutex_lock(&p->mu);
    p->quit = 1;
    pthread_cond_broadcast(&p->cv);
    pthread_mutex_unlock(&p->mu);
    if (p->thread_started) pthread_join(p->thread, NULL);
    JNIEnv *env;
    if ((*g_vm)->GetEnv(g_vm, (void **)&env, JNI_VERSION_1_6) == JNI_OK) (*env)->DeleteGlobalRef(env, p->bridger);
    if (p->course) release(p->course);
    free(p->file);
    free(p);
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_PlayerBridger_Attach(JNIEnv *env, jobject self) {
    Player *p = calloc(1, sizeof(Player));
    jclass cls = (*env)->GetObjectClass(env, self);
    p->bridger = (*env)->NewGlobalRef(env, self);
    p->on_state = (*env)->GetMethodID(env, cls, "OnStateChanged", "(I)V");
    p->on_file_state = (*env)->GetMethodID(env, cls, "OnFileStateChanged", "(ILjava/lang/String;)V");
    p->on_timer = (*env)->GetMethodID(env, cls, "OnPlayerTimer", "(I)V");
    p->on_auto_stop = (*env)->GetMethodID(env, cls, "OnAutoStop", "()V");
    pthread_mutex_init(&p->mu, NULL);
    pthread_cond_init(&p->cv, NULL);
    p->state = PAUSED;
    p->file_state = FILE_CLOSED;
    p->stop_at = -1;
    p->file = sdup("");
    return put(&p->o, T_PLAYER, free_player);
}

JNIEXPORT void JNICALL Java_com_selvelio_wktkernel_PlayerBridger_Detach(JNIEnv *env, jobject self, jint ref) { release(ref); }

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_PlayerBridger2_Init(JNIEnv *env, jobject self, jint ref, jint flags, jint buffer_size) {
    return get(ref, T_PLAYER) ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_PlayerBridger_set_1audio_1player(JNIEnv *env, jobject self, jint ref, jint audio) {
    Player *p = get(ref, T_PLAYER);
    if (!p) return -1;
    p->audio = audio;
    return 0;
}

static int player_open(JNIEnv *env, Player *p, const char *file) {
    emit(env, p, EV_FILE, FILE_OPENING, file);
    int course = open_course(file);
    Course *c = get(course, T_COURSE);
    pthread_mutex_lock(&p->mu);
    int old = p->course;
    p->course = course;
    free(p->file);
    p->file = sdup(file);
    p->state = PAUSED;
    p->stop_at = -1;
    p->file_state = c ? FILE_OPENED : FILE_OPEN_FAILED;
    p->duration = c ? c->duration : 0;
    move_to(p, 0);
    pthread_mutex_unlock(&p->mu);
    if (old) release(old);
    emit(env, p, EV_FILE, c ? FILE_OPENED : FILE_OPEN_FAILED, file);
    if (c) emit(env, p, EV_STATE, PAUSED, NULL);
    return c ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_PlayerBridger2_OpenCourse(JNIEnv *env, jobject self, jint ref, jstring url) {
    Player *p = get(ref, T_PLAYER);
    if (!p) return -1;
    char *file = jdup(env, url);
    int r = player_open(env, p, file);
    free(file);
    return r;
}

/* Only local courses: a path or a file:// URL. Anything else reports an open failure. */
JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_PlayerBridger2_OpenUrl(JNIEnv *env, jobject self, jint ref, jstring url, jstring username, jstring userid, jint player_id) {
    Player *p = get(ref, T_PLAYER);
    if (!p) return -1;
    char *u = jdup(env, url);
    const char *file = strncmp(u, "file://", 7) == 0 ? u + 7 : u;
    int r;
    if (*file == '/') {
        r = player_open(env, p, file);
    } else {
        emit(env, p, EV_FILE, FILE_OPEN_FAILED, u);
        r = -1;
    }
    free(u);
    return r;
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_PlayerBridger2_course(JNIEnv *env, jobject self, jint ref) {
    Player *p = get(ref, T_PLAYER);
    return p ? p->course : 0;
}

static int player_play(JNIEnv *env, Player *p, int from, int to) {
    pthread_mutex_lock(&p->mu);
    if (p->file_state != FILE_OPENED) {
        pthread_mutex_unlock(&p->mu);
        return -1;
    }
    int was = p->state;
    move_to(p, from < 0 ? position(p) : from);
    p->stop_at = to;
    p->state = PLAYING;
    if (!p->thread_started) p->thread_started = pthread_create(&p->thread, NULL, clock_thread, p) == 0;
    pthread_cond_broadcast(&p->cv);
    pthread_mutex_unlock(&p->mu);
    if (was != PLAYING) {
        emit(env, p, EV_STATE, BUFFERING, NULL);
        emit(env, p, EV_STATE, PLAYING, NULL);
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_PlayerBridger_Play(JNIEnv *env, jobject self, jint ref, jint position) {
    Player *p = get(ref, T_PLAYER);
    return p ? player_play(env, p, position, -1) : -1;
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_PlayerBridger2_PlayFromTo(JNIEnv *env, jobject self, jint ref, jint from, jint to) {
    Player *p = get(ref, T_PLAYER);
    return p ? player_play(env, p, from, to) : -1;
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_PlayerBridger_Pause(JNIEnv *env, jobject self, jint ref) {
    Player *p = get(ref, T_PLAYER);
    if (!p) return -1;
    pthread_mutex_lock(&p->mu);
    int opened = p->file_state == FILE_OPENED, changed = p->state == PLAYING;
    if (changed) {
        move_to(p, position(p));
        p->state = PAUSED;
    }
    pthread_mutex_unlock(&p->mu);
    if (changed) emit(env, p, EV_STATE, PAUSED, NULL);
    return opened ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_PlayerBridger_Seek(JNIEnv *env, jobject self, jint ref, jint position) {
    Player *p = get(ref, T_PLAYER);
    if (!p) return -1;
    pthread_mutex_lock(&p->mu);
    int opened = p->file_state == FILE_OPENED;
    if (opened) move_to(p, position);
    pthread_mutex_unlock(&p->mu);
    if (opened) emit(env, p, EV_TIMER, 0, NULL);
    return opened ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_PlayerBridger_Close(JNIEnv *env, jobject self, jint ref) {
    Player *p = get(ref, T_PLAYER);
    if (!p) return -1;
    pthread_mutex_lock(&p->mu);
    int was_open = p->file_state != FILE_CLOSED, course = p->course;
    char *file = sdup(p->file);
    p->course = 0;
    p->state = PAUSED;
    p->file_state = FILE_CLOSED;
    p->duration = 0;
    move_to(p, 0);
    pthread_mutex_unlock(&p->mu);
    if (course) release(course);
    if (was_open) emit(env, p, EV_FILE, FILE_CLOSED, file);
    free(file);
    return 0;
}

#define PLAYER_INT(fn, expr) \
    JNIEXPORT jint JNICALL Java_com_selvelio_wktkernel_PlayerBridger_##fn(JNIEnv *env, jobject self, jint ref) { \
        Player *p = get(ref, T_PLAYER); \
        if (!p) return 0; \
        pthread_mutex_lock(&p->mu); \
        int v = (expr); \
        pthread_mutex_unlock(&p->mu); \
        return v; \
    }
PLAYER_INT(file_1state, p->file_state)
PLAYER_INT(state, p->state)
PLAYER_INT(duration, p->duration)
PLAYER_INT(media_1time, position(p))
PLAYER_INT(buffer_1time, p->file_state == FILE_OPENED ? p->duration : 0)

JNIEXPORT jfloat JNICALL Java_com_selvelio_wktkernel_PlayerBridger_buffering_1percent(JNIEnv *env, jobject self, jint ref) {
    Player *p = get(ref, T_PLAYER);
    return (p && p->file_state == FILE_OPENED) ? 100.0f : 0.0f;
}
