/*
 * Stands in for libDownloader, the native file transfer library behind com.downloader
 * (Global, FileInfo, Record, MultiTransfer, WebApiClient). It moves files over HTTP with libcurl
 * on worker threads and calls the Java callbacks (MultiTransfer.onProgress/onFinished,
 * WebApiClient.onFinished) from them.
 *
 * Global.Init(a, b, c) is read the way DownloadManager.init calls it: a = local folder for the
 * downloads and the record list (StorageUtils.getDownloadDir()), b = server base URL,
 * c = app token. Local paths in FileInfo and Record are relative to that folder.
 *
 * HTTP requests (every one carries "apptoken: <c>" and, once SetAuthorization was called,
 * "Authorization: <value>"):
 *  - download (transfer type 1): GET <server>/api/File/DownloadFile?guid=<fileId>
 *    or, when SetCache named a class server and the FileInfo has a server path,
 *    GET <cache>/<serverPath>. 2xx with the file bytes as body; the name is taken from
 *    "Content-Disposition: ...; filename="<name>"", else from the server path, else the id.
 *    The file lands in <folder>/<fileId>/<name>; a record (id, path, size, time, valid) is kept
 *    in <folder>/.records so Global.Query finds it later. A file that already has a valid record
 *    with the same file time is not fetched again (skipped).
 *  - upload (transfer type 2): POST <server>/api/File/UploadFile?guid=<fileId>&userId=<userId>
 *    &fileName=<url-encoded name>, "Content-Type: application/octet-stream", body = the raw file
 *    bytes of the local path. Any 2xx counts as done.
 *  - WebApiClient.Login: POST <server>/api/User/Login?userName=<u>&password=<p>, JSON body "{}";
 *    the answer's "Success", "UserId" and "Token" give onFinished(success, userId,
 *    "Basic " + base64(token)).
 */
#define _GNU_SOURCE
#include <jni.h>
#include <curl/curl.h>
#include <pthread.h>
#include <stddef.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

static JavaVM *g_vm;
static pthread_mutex_t g_lock;                              /* Global.Lock / Unlock */
static pthread_mutex_t g_mu = PTHREAD_MUTEX_INITIALIZER;   /* settings, records, handles */
static char *g_root, *g_server, *g_apptoken, *g_auth, *g_cache;

typedef struct { char *id, *path, *time; long long size; int valid; } Rec;
static Rec *g_recs;
static int g_nrecs;

typedef struct { int refs, type, priority, userId; long long size; char *local, *id, *spath, *time; } FI;
typedef struct { int refs; volatile int cancel; } MT;
typedef struct { int refs; } WC;

#define PTR(h) ((void *)(intptr_t)(h))
#define HANDLE(p) ((jlong)(intptr_t)(p))

static char *sdup(const char *s) { return strdup(s ? s : ""); }

static void set(char **dst, const char *v) { free(*dst); *dst = sdup(v); }

static char *jdup(JNIEnv *env, jstring s) {
    if (!s) return sdup("");
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *r = sdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

static jstring jstr(JNIEnv *env, const char *s) { return (*env)->NewStringUTF(env, s ? s : ""); }

static void clear_exception(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

static void mkdirs(const char *path) {
    char *p = sdup(path);
    for (char *s = p + 1; *s; s++) {
        if (*s == '/') { *s = 0; mkdir(p, 0777); *s = '/'; }
    }
    mkdir(p, 0777);
    free(p);
}

static char *join(const char *a, const char *b) {
    while (*b == '/') b++;
    size_t la = strlen(a);
    char *r = malloc(la + strlen(b) + 2);
    sprintf(r, (la && a[la - 1] == '/') ? "%s%s" : "%s/%s", a, b);
    return r;
}

static const char *base_name(const char *p) {
    const char *s = strrchr(p, '/');
    return s ? s + 1 : p;
}

/* ---- records (callers hold g_mu) ---- */

static Rec *find_rec(const char *id) {
    for (int i = 0; i < g_nrecs; i++)
        if (strcasecmp(g_recs[i].id, id) == 0) return &g_recs[i];
    return NULL;
}

static void save_recs(void) {
    if (!g_root) return;
    char *fn = join(g_root, ".records");
    FILE *f = fopen(fn, "w");
    if (f) {
        for (int i = 0; i < g_nrecs; i++)
            fprintf(f, "%s\t%d\t%lld\t%s\t%s\n", g_recs[i].id, g_recs[i].valid, g_recs[i].size,
                    g_recs[i].time, g_recs[i].path);
        fclose(f);
    }
    free(fn);
}

static void put_rec(const char *id, const char *path, long long size, const char *time, int valid) {
    Rec *r = find_rec(id);
    if (!r) {
        g_recs = realloc(g_recs, sizeof(Rec) * (g_nrecs + 1));
        r = &g_recs[g_nrecs++];
        memset(r, 0, sizeof(Rec));
        r->id = sdup(id);
    }
    set(&r->path, path);
    set(&r->time, time);
    r->size = size;
    r->valid = valid;
}

static void free_recs(void) {
    for (int i = 0; i < g_nrecs; i++) { free(g_recs[i].id); free(g_recs[i].path); free(g_recs[i].time); }
    free(g_recs);
    g_recs = NULL;
    g_nrecs = 0;
}

static void load_recs(void) {
    char *fn = join(g_root, ".records");
    FILE *f = fopen(fn, "r");
    char line[4096];
    while (f && fgets(line, sizeof line, f)) {
        line[strcspn(line, "\r\n")] = 0;
        char *sp = NULL, *id = strtok_r(line, "\t", &sp), *valid = strtok_r(NULL, "\t", &sp),
             *size = strtok_r(NULL, "\t", &sp), *time = strtok_r(NULL, "\t", &sp), *path = strtok_r(NULL, "", &sp);
        if (id && valid && size && time && path) put_rec(id, path, atoll(size), time, atoi(valid));
    }
    if (f) fclose(f);
    free(fn);
}

static void now_text(char *buf, size_t n) {
    time_t t = time(NULL);
    struct tm tm;
    gmtime_r(&t, &tm);
    strftime(buf, n, "%Y-%m-%d %H:%M:%S", &tm);
}

/* ---- Global ---- */

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    g_vm = vm;
    pthread_mutexattr_t a;
    pthread_mutexattr_init(&a);
    pthread_mutexattr_settype(&a, PTHREAD_MUTEX_RECURSIVE);
    pthread_mutex_init(&g_lock, &a);
    curl_global_init(CURL_GLOBAL_DEFAULT);
    return JNI_VERSION_1_6;
}

JNIEXPORT jboolean JNICALL Java_com_downloader_Global_Init(JNIEnv *env, jclass cls, jstring dir, jstring url, jstring token) {
    char *root = jdup(env, dir);
    pthread_mutex_lock(&g_mu);
    free_recs();
    free(g_root);
    g_root = root;
    free(g_server);
    g_server = jdup(env, url);
    free(g_apptoken);
    g_apptoken = jdup(env, token);
    mkdirs(g_root);
    struct stat st;
    jboolean ok = *g_root && stat(g_root, &st) == 0 && S_ISDIR(st.st_mode) && access(g_root, W_OK) == 0;
    load_recs();
    pthread_mutex_unlock(&g_mu);
    return ok;
}

JNIEXPORT void JNICALL Java_com_downloader_Global_Fini(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&g_mu);
    save_recs();
    free_recs();
    free(g_root);
    free(g_server);
    free(g_apptoken);
    g_root = g_server = g_apptoken = NULL;
    pthread_mutex_unlock(&g_mu);
}

JNIEXPORT void JNICALL Java_com_downloader_Global_SetAuthorization(JNIEnv *env, jclass cls, jstring auth) {
    char *v = jdup(env, auth);
    pthread_mutex_lock(&g_mu);
    free(g_auth);
    g_auth = v;
    pthread_mutex_unlock(&g_mu);
}

JNIEXPORT void JNICALL Java_com_downloader_Global_SetCache(JNIEnv *env, jclass cls, jstring path) {
    char *v = jdup(env, path);
    pthread_mutex_lock(&g_mu);
    free(g_cache);
    g_cache = v;
    pthread_mutex_unlock(&g_mu);
}

JNIEXPORT void JNICALL Java_com_downloader_Global_Test(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&g_mu);
    fprintf(stderr, "Downloader: folder=%s server=%s cache=%s authorization=%s records=%d\n",
            g_root ? g_root : "", g_server ? g_server : "", g_cache ? g_cache : "",
            (g_auth && *g_auth) ? "set" : "none", g_nrecs);
    pthread_mutex_unlock(&g_mu);
}

JNIEXPORT void JNICALL Java_com_downloader_Global_Lock(JNIEnv *env, jclass cls) { pthread_mutex_lock(&g_lock); }

JNIEXPORT void JNICALL Java_com_downloader_Global_Unlock(JNIEnv *env, jclass cls) { pthread_mutex_unlock(&g_lock); }

/* ---- Record ---- */

JNIEXPORT jlong JNICALL Java_com_downloader_Record_Create(JNIEnv *env, jobject self) {
    Rec *r = calloc(1, sizeof(Rec));
    r->id = sdup(""); r->path = sdup(""); r->time = sdup("");
    return HANDLE(r);
}

JNIEXPORT jint JNICALL Java_com_downloader_Record_Release(JNIEnv *env, jobject self, jlong h) {
    Rec *r = PTR(h);
    if (r) { free(r->id); free(r->path); free(r->time); free(r); }
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_downloader_Record_GetId(JNIEnv *env, jobject self, jlong h) {
    return jstr(env, h ? ((Rec *)PTR(h))->id : "");
}

JNIEXPORT void JNICALL Java_com_downloader_Record_SetId(JNIEnv *env, jobject self, jlong h, jstring id) {
    if (h) { char *v = jdup(env, id); free(((Rec *)PTR(h))->id); ((Rec *)PTR(h))->id = v; }
}

JNIEXPORT jstring JNICALL Java_com_downloader_Record_GetPath(JNIEnv *env, jobject self, jlong h) {
    return jstr(env, h ? ((Rec *)PTR(h))->path : "");
}

JNIEXPORT jlong JNICALL Java_com_downloader_Record_GetSize(JNIEnv *env, jobject self, jlong h) {
    return h ? ((Rec *)PTR(h))->size : 0;
}

JNIEXPORT jstring JNICALL Java_com_downloader_Record_GetTime(JNIEnv *env, jobject self, jlong h) {
    return jstr(env, h ? ((Rec *)PTR(h))->time : "");
}

JNIEXPORT jboolean JNICALL Java_com_downloader_Record_GetValid(JNIEnv *env, jobject self, jlong h) {
    return h ? ((Rec *)PTR(h))->valid : 0;
}

/* Fills each handle from the kept record of its id; an unknown id or a missing file is not valid. */
JNIEXPORT void JNICALL Java_com_downloader_Global_Query(JNIEnv *env, jclass cls, jlongArray handles) {
    jsize n = (*env)->GetArrayLength(env, handles);
    jlong *hs = (*env)->GetLongArrayElements(env, handles, NULL);
    pthread_mutex_lock(&g_mu);
    for (jsize i = 0; i < n; i++) {
        Rec *q = PTR(hs[i]);
        if (!q) continue;
        Rec *r = find_rec(q->id);
        set(&q->path, r ? r->path : "");
        set(&q->time, r ? r->time : "");
        q->size = r ? r->size : 0;
        q->valid = 0;
        if (r && r->valid && g_root) {
            char *abs = join(g_root, r->path);
            struct stat st;
            q->valid = stat(abs, &st) == 0 && S_ISREG(st.st_mode);
            free(abs);
        }
    }
    pthread_mutex_unlock(&g_mu);
    (*env)->ReleaseLongArrayElements(env, handles, hs, JNI_ABORT);
}

/* ---- FileInfo ---- */

static void fi_release(FI *f) {
    pthread_mutex_lock(&g_mu);
    int left = --f->refs;
    pthread_mutex_unlock(&g_mu);
    if (left == 0) { free(f->local); free(f->id); free(f->spath); free(f->time); free(f); }
}

JNIEXPORT jlong JNICALL Java_com_downloader_FileInfo_Create(JNIEnv *env, jobject self) {
    FI *f = calloc(1, sizeof(FI));
    f->refs = 1;
    f->local = sdup(""); f->id = sdup(""); f->spath = sdup(""); f->time = sdup("");
    return HANDLE(f);
}

JNIEXPORT jint JNICALL Java_com_downloader_FileInfo_Release(JNIEnv *env, jobject self, jlong h) {
    if (h) fi_release(PTR(h));
    return 0;
}

static jstring fi_get(JNIEnv *env, jlong h, size_t off) {
    if (!h) return jstr(env, "");
    pthread_mutex_lock(&g_mu);
    jstring r = jstr(env, *(char **)((char *)PTR(h) + off));
    pthread_mutex_unlock(&g_mu);
    return r;
}

static void fi_set(JNIEnv *env, jlong h, size_t off, jstring v) {
    if (!h) return;
    char *s = jdup(env, v);
    pthread_mutex_lock(&g_mu);
    char **dst = (char **)((char *)PTR(h) + off);
    free(*dst);
    *dst = s;
    pthread_mutex_unlock(&g_mu);
}

JNIEXPORT jint JNICALL Java_com_downloader_FileInfo_GetTransferType(JNIEnv *env, jobject self, jlong h) {
    return h ? ((FI *)PTR(h))->type : 0;
}

JNIEXPORT void JNICALL Java_com_downloader_FileInfo_SetTransferType(JNIEnv *env, jobject self, jlong h, jint v) {
    if (h) ((FI *)PTR(h))->type = v;
}

JNIEXPORT jstring JNICALL Java_com_downloader_FileInfo_GetLocalPath(JNIEnv *env, jobject self, jlong h) {
    return fi_get(env, h, offsetof(FI, local));
}

JNIEXPORT void JNICALL Java_com_downloader_FileInfo_SetLocalPath(JNIEnv *env, jobject self, jlong h, jstring v) {
    fi_set(env, h, offsetof(FI, local), v);
}

JNIEXPORT jstring JNICALL Java_com_downloader_FileInfo_GetFileId(JNIEnv *env, jobject self, jlong h) {
    return fi_get(env, h, offsetof(FI, id));
}

JNIEXPORT void JNICALL Java_com_downloader_FileInfo_SetFileId(JNIEnv *env, jobject self, jlong h, jstring v) {
    fi_set(env, h, offsetof(FI, id), v);
}

JNIEXPORT void JNICALL Java_com_downloader_FileInfo_SetServerPath(JNIEnv *env, jobject self, jlong h, jstring v) {
    fi_set(env, h, offsetof(FI, spath), v);
}

JNIEXPORT void JNICALL Java_com_downloader_FileInfo_SetFileTime(JNIEnv *env, jobject self, jlong h, jstring v) {
    fi_set(env, h, offsetof(FI, time), v);
}

JNIEXPORT jlong JNICALL Java_com_downloader_FileInfo_GetFileSize(JNIEnv *env, jobject self, jlong h) {
    if (!h) return 0;
    pthread_mutex_lock(&g_mu);
    jlong r = ((FI *)PTR(h))->size;
    pthread_mutex_unlock(&g_mu);
    return r;
}

JNIEXPORT void JNICALL Java_com_downloader_FileInfo_SetFileSize(JNIEnv *env, jobject self, jlong h, jlong v) {
    if (h) ((FI *)PTR(h))->size = v;
}

JNIEXPORT void JNICALL Java_com_downloader_FileInfo_SetPriority(JNIEnv *env, jobject self, jlong h, jint v) {
    if (h) ((FI *)PTR(h))->priority = v;
}

JNIEXPORT void JNICALL Java_com_downloader_FileInfo_SetUserId(JNIEnv *env, jobject self, jlong h, jint v) {
    if (h) ((FI *)PTR(h))->userId = v;
}

/* ---- HTTP ---- */

typedef struct {
    MT *mt;
    JNIEnv *env;
    jobject self;
    jmethodID onProgress;
    int idx, n;
    double last;
    char *server, *cache, *apptoken, *auth, *root;
    char name[512];
} Job;

static void progress(Job *j, double p) {
    if (p - j->last < 0.01 && p < 1.0) return;
    j->last = p;
    (*j->env)->CallVoidMethod(j->env, j->self, j->onProgress, (jdouble)p);
    clear_exception(j->env);
}

static int xfer_cb(void *u, curl_off_t dt, curl_off_t dn, curl_off_t ut, curl_off_t un) {
    Job *j = u;
    if (j->mt->cancel) return 1;
    double f = dt > 0 ? (double)dn / dt : ut > 0 ? (double)un / ut : 0;
    progress(j, (j->idx + f) / j->n);
    return 0;
}

/* Picks the file name out of Content-Disposition: ...; filename="name". */
static size_t header_cb(char *b, size_t sz, size_t n, void *u) {
    Job *j = u;
    size_t len = sz * n;
    if (len > 5 && strncmp(b, "HTTP/", 5) == 0) j->name[0] = 0;
    if (len > 20 && strncasecmp(b, "Content-Disposition:", 20) == 0) {
        char line[1024];
        snprintf(line, sizeof line, "%.*s", (int)len, b);
        char *p = strcasestr(line, "filename=");
        if (p) {
            p += 9;
            if (*p == '"') p++;
            p[strcspn(p, "\";\r\n")] = 0;
            snprintf(j->name, sizeof j->name, "%s", base_name(p));
        }
    }
    return len;
}

static size_t sink_cb(char *b, size_t sz, size_t n, void *u) { return sz * n; }

static CURL *open_curl(Job *j, const char *url, struct curl_slist **hl, const char *type) {
    CURL *c = curl_easy_init();
    char h[4096];
    if (*j->apptoken) { snprintf(h, sizeof h, "apptoken: %s", j->apptoken); *hl = curl_slist_append(*hl, h); }
    if (*j->auth) { snprintf(h, sizeof h, "Authorization: %s", j->auth); *hl = curl_slist_append(*hl, h); }
    if (type) { snprintf(h, sizeof h, "Content-Type: %s", type); *hl = curl_slist_append(*hl, h); }
    *hl = curl_slist_append(*hl, "Expect:");
    curl_easy_setopt(c, CURLOPT_URL, url);
    curl_easy_setopt(c, CURLOPT_HTTPHEADER, *hl);
    curl_easy_setopt(c, CURLOPT_FOLLOWLOCATION, 1L);
    curl_easy_setopt(c, CURLOPT_FAILONERROR, 1L);
    curl_easy_setopt(c, CURLOPT_NOSIGNAL, 1L);
    curl_easy_setopt(c, CURLOPT_CONNECTTIMEOUT, 15L);
    curl_easy_setopt(c, CURLOPT_NOPROGRESS, 0L);
    curl_easy_setopt(c, CURLOPT_XFERINFOFUNCTION, xfer_cb);
    curl_easy_setopt(c, CURLOPT_XFERINFODATA, j);
    curl_easy_setopt(c, CURLOPT_HEADERFUNCTION, header_cb);
    curl_easy_setopt(c, CURLOPT_HEADERDATA, j);
    return c;
}

/* Returns 0 when fetched, 1 when a valid copy was already there, -1 on failure. */
static int download(Job *j, FI *f) {
    pthread_mutex_lock(&g_mu);
    char *id = sdup(f->id), *spath = sdup(f->spath), *local = sdup(f->local), *ftime = sdup(f->time);
    Rec *r = find_rec(id);
    char *kept = (r && r->valid && (!*ftime || strcmp(ftime, r->time) == 0)) ? join(j->root, r->path) : NULL;
    struct stat st;
    int skip = kept && stat(kept, &st) == 0;
    if (skip) { set(&f->local, r->path); f->size = r->size; }
    pthread_mutex_unlock(&g_mu);
    free(kept);
    int rc = -1;
    char *url = NULL, *dir = NULL, *part = NULL, *rel = NULL, *abs = NULL;
    if (skip) { rc = 1; goto out; }
    if (!*id) goto out;
    if (*j->cache && *spath) {
        url = join(j->cache, spath);
    } else {
        char tail[256];
        snprintf(tail, sizeof tail, "api/File/DownloadFile?guid=%s", id);
        url = join(j->server, tail);
    }
    dir = join(j->root, id);
    mkdirs(dir);
    part = join(dir, ".part");
    FILE *out = fopen(part, "wb");
    if (!out) goto out;
    struct curl_slist *hl = NULL;
    CURL *c = open_curl(j, url, &hl, NULL);
    curl_easy_setopt(c, CURLOPT_WRITEDATA, out);
    j->name[0] = 0;
    CURLcode res = curl_easy_perform(c);
    curl_easy_cleanup(c);
    curl_slist_free_all(hl);
    fclose(out);
    if (res != CURLE_OK) {
        fprintf(stderr, "Downloader: GET %s failed: %s\n", url, curl_easy_strerror(res));
        unlink(part);
        goto out;
    }
    if (*local) {
        rel = sdup(local);
    } else {
        char name[512];
        snprintf(name, sizeof name, "%s", *j->name ? j->name : *spath ? base_name(spath) : id);
        name[strcspn(name, "?")] = 0;
        rel = join(id, *name ? name : id);
    }
    abs = join(j->root, rel);
    char *parent = sdup(abs);
    *strrchr(parent, '/') = 0;
    mkdirs(parent);
    free(parent);
    if (rename(part, abs) != 0 || stat(abs, &st) != 0) { unlink(part); goto out; }
    char when[32];
    now_text(when, sizeof when);
    pthread_mutex_lock(&g_mu);
    set(&f->local, rel);
    f->size = st.st_size;
    put_rec(id, rel, st.st_size, *ftime ? ftime : when, 1);
    save_recs();
    pthread_mutex_unlock(&g_mu);
    rc = 0;
out:
    free(id); free(spath); free(local); free(ftime); free(url); free(dir); free(part); free(rel); free(abs);
    return rc;
}

static int upload(Job *j, FI *f) {
    pthread_mutex_lock(&g_mu);
    char *id = sdup(f->id), *local = sdup(f->local);
    int uid = f->userId;
    pthread_mutex_unlock(&g_mu);
    int rc = -1;
    char *abs = local[0] == '/' ? sdup(local) : join(j->root, local), *url = NULL;
    FILE *in = fopen(abs, "rb");
    struct stat st;
    if (!*id || !in || fstat(fileno(in), &st) != 0) goto out;
    CURL *c = curl_easy_init();
    char *name = curl_easy_escape(c, base_name(abs), 0);
    url = malloc(strlen(name) + strlen(id) + 128);
    sprintf(url, "api/File/UploadFile?guid=%s&userId=%d&fileName=%s", id, uid, name);
    curl_free(name);
    curl_easy_cleanup(c);
    char *full = join(j->server, url);
    free(url);
    url = full;
    struct curl_slist *hl = NULL;
    c = open_curl(j, url, &hl, "application/octet-stream");
    curl_easy_setopt(c, CURLOPT_POST, 1L);
    curl_easy_setopt(c, CURLOPT_READDATA, in);
    curl_easy_setopt(c, CURLOPT_POSTFIELDSIZE_LARGE, (curl_off_t)st.st_size);
    curl_easy_setopt(c, CURLOPT_WRITEFUNCTION, sink_cb);
    CURLcode res = curl_easy_perform(c);
    curl_easy_cleanup(c);
    curl_slist_free_all(hl);
    if (res != CURLE_OK) {
        fprintf(stderr, "Downloader: POST %s failed: %s\n", url, curl_easy_strerror(res));
        goto out;
    }
    pthread_mutex_lock(&g_mu);
    f->size = st.st_size;
    pthread_mutex_unlock(&g_mu);
    rc = 0;
out:
    if (in) fclose(in);
    free(id); free(local); free(abs); free(url);
    return rc;
}

/* ---- MultiTransfer ---- */

typedef struct { Job job; FI **items; int n; } Work;

static void mt_release(MT *m) {
    pthread_mutex_lock(&g_mu);
    int left = --m->refs;
    pthread_mutex_unlock(&g_mu);
    if (left == 0) free(m);
}

static void *transfer_thread(void *arg) {
    Work *w = arg;
    Job *j = &w->job;
    JNIEnv *env;
    (*g_vm)->AttachCurrentThread(g_vm, (void **)&env, NULL);
    j->env = env;
    jclass cls = (*env)->GetObjectClass(env, j->self);
    j->onProgress = (*env)->GetMethodID(env, cls, "onProgress", "(D)V");
    jmethodID onFinished = (*env)->GetMethodID(env, cls, "onFinished", "(ZZ)V");
    int ok = 1, skipped = 0;
    for (int i = 0; i < w->n; i++) {
        if (j->mt->cancel) { ok = 0; break; }
        j->idx = i;
        FI *f = w->items[i];
        int rc = f->type == 1 ? download(j, f) : f->type == 2 ? upload(j, f) : -1;
        if (rc < 0) ok = 0;
        if (rc == 1) skipped++;
        progress(j, (double)(i + 1) / w->n);
    }
    if (j->mt->cancel) ok = 0;
    (*env)->CallVoidMethod(env, j->self, onFinished, (jboolean)ok, (jboolean)(skipped == w->n));
    clear_exception(env);
    (*env)->DeleteGlobalRef(env, j->self);
    (*env)->DeleteLocalRef(env, cls);
    for (int i = 0; i < w->n; i++) fi_release(w->items[i]);
    mt_release(j->mt);
    free(j->server); free(j->cache); free(j->apptoken); free(j->auth); free(j->root);
    free(w->items);
    free(w);
    (*g_vm)->DetachCurrentThread(g_vm);
    return NULL;
}

JNIEXPORT jlong JNICALL Java_com_downloader_MultiTransfer_Create(JNIEnv *env, jobject self) {
    MT *m = calloc(1, sizeof(MT));
    m->refs = 1;
    return HANDLE(m);
}

JNIEXPORT void JNICALL Java_com_downloader_MultiTransfer_Close(JNIEnv *env, jobject self, jlong h) {
    if (h) ((MT *)PTR(h))->cancel = 1;
}

JNIEXPORT jint JNICALL Java_com_downloader_MultiTransfer_Release(JNIEnv *env, jobject self, jlong h) {
    if (h) mt_release(PTR(h));
    return 0;
}

/* Starts a worker that moves the files one after another, higher priority first. */
JNIEXPORT void JNICALL Java_com_downloader_MultiTransfer_Transfer(JNIEnv *env, jobject self, jlong h, jlongArray handles) {
    if (!h) return;
    Work *w = calloc(1, sizeof(Work));
    jsize n = (*env)->GetArrayLength(env, handles);
    jlong *hs = (*env)->GetLongArrayElements(env, handles, NULL);
    w->items = calloc(n ? n : 1, sizeof(FI *));
    pthread_mutex_lock(&g_mu);
    for (jsize i = 0; i < n; i++) {
        FI *f = PTR(hs[i]);
        if (!f) continue;
        f->refs++;
        int k = w->n++;
        while (k > 0 && w->items[k - 1]->priority < f->priority) { w->items[k] = w->items[k - 1]; k--; }
        w->items[k] = f;
    }
    MT *m = PTR(h);
    m->refs++;
    w->job.mt = m;
    w->job.n = w->n ? w->n : 1;
    w->job.server = sdup(g_server);
    w->job.cache = sdup(g_cache);
    w->job.apptoken = sdup(g_apptoken);
    w->job.auth = sdup(g_auth);
    w->job.root = sdup(g_root);
    pthread_mutex_unlock(&g_mu);
    (*env)->ReleaseLongArrayElements(env, handles, hs, JNI_ABORT);
    w->job.self = (*env)->NewGlobalRef(env, self);
    pthread_t t;
    pthread_create(&t, NULL, transfer_thread, w);
    pthread_detach(t);
}

/* ---- WebApiClient ---- */

typedef struct { jobject self; WC *wc; char *user, *password; } Login;

static void wc_release(WC *c) {
    pthread_mutex_lock(&g_mu);
    int left = --c->refs;
    pthread_mutex_unlock(&g_mu);
    if (left == 0) free(c);
}

typedef struct { char *data; size_t len; } Buf;

static size_t buf_cb(char *b, size_t sz, size_t n, void *u) {
    Buf *buf = u;
    buf->data = realloc(buf->data, buf->len + sz * n + 1);
    memcpy(buf->data + buf->len, b, sz * n);
    buf->len += sz * n;
    buf->data[buf->len] = 0;
    return sz * n;
}

/* Points just past "key": and any spaces, or NULL. */
static const char *json_value(const char *body, const char *key) {
    char pat[64];
    snprintf(pat, sizeof pat, "\"%s\"", key);
    const char *p = body ? strstr(body, pat) : NULL;
    if (!p) return NULL;
    p += strlen(pat);
    while (*p == ' ' || *p == ':') p++;
    return p;
}

static char *base64(const char *s) {
    static const char t[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    size_t n = strlen(s);
    char *r = malloc(n / 3 * 4 + 5), *o = r;
    for (size_t i = 0; i < n; i += 3) {
        unsigned v = (unsigned char)s[i] << 16 | (i + 1 < n ? (unsigned char)s[i + 1] << 8 : 0) | (i + 2 < n ? (unsigned char)s[i + 2] : 0);
        *o++ = t[v >> 18 & 63];
        *o++ = t[v >> 12 & 63];
        *o++ = i + 1 < n ? t[v >> 6 & 63] : '=';
        *o++ = i + 2 < n ? t[v & 63] : '=';
    }
    *o = 0;
    return r;
}

static void *login_thread(void *arg) {
    Login *l = arg;
    JNIEnv *env;
    (*g_vm)->AttachCurrentThread(g_vm, (void **)&env, NULL);
    pthread_mutex_lock(&g_mu);
    char *server = sdup(g_server), *apptoken = sdup(g_apptoken);
    pthread_mutex_unlock(&g_mu);
    CURL *c = curl_easy_init();
    char *u = curl_easy_escape(c, l->user, 0), *p = curl_easy_escape(c, l->password, 0);
    char *tail = malloc(strlen(u) + strlen(p) + 64);
    sprintf(tail, "api/User/Login?userName=%s&password=%s", u, p);
    char *url = join(server, tail);
    curl_free(u);
    curl_free(p);
    struct curl_slist *hl = NULL;
    char h[1024];
    if (*apptoken) { snprintf(h, sizeof h, "apptoken: %s", apptoken); hl = curl_slist_append(hl, h); }
    hl = curl_slist_append(hl, "Content-Type: application/json");
    Buf body = {0};
    curl_easy_setopt(c, CURLOPT_URL, url);
    curl_easy_setopt(c, CURLOPT_HTTPHEADER, hl);
    curl_easy_setopt(c, CURLOPT_POSTFIELDS, "{}");
    curl_easy_setopt(c, CURLOPT_FAILONERROR, 1L);
    curl_easy_setopt(c, CURLOPT_NOSIGNAL, 1L);
    curl_easy_setopt(c, CURLOPT_ACCEPT_ENCODING, "");
    curl_easy_setopt(c, CURLOPT_WRITEFUNCTION, buf_cb);
    curl_easy_setopt(c, CURLOPT_WRITEDATA, &body);
    CURLcode res = curl_easy_perform(c);
    curl_easy_cleanup(c);
    curl_slist_free_all(hl);
    const char *s = json_value(body.data, "Success"), *id = json_value(body.data, "UserId"),
               *tok = json_value(body.data, "Token");
    int ok = res == CURLE_OK && s && strncmp(s, "true", 4) == 0 && tok && *tok == '"';
    char *auth = sdup("");
    if (ok) {
        char *token = sdup(tok + 1);
        token[strcspn(token, "\"")] = 0;
        char *b = base64(token);
        free(auth);
        auth = malloc(strlen(b) + 7);
        sprintf(auth, "Basic %s", b);
        free(b);
        free(token);
    }
    jclass cls = (*env)->GetObjectClass(env, l->self);
    jmethodID m = (*env)->GetMethodID(env, cls, "onFinished", "(ZILjava/lang/String;)V");
    (*env)->CallVoidMethod(env, l->self, m, (jboolean)ok, (jint)(ok && id ? atoi(id) : 0), jstr(env, auth));
    clear_exception(env);
    (*env)->DeleteGlobalRef(env, l->self);
    wc_release(l->wc);
    free(auth); free(body.data); free(tail); free(url); free(server); free(apptoken);
    free(l->user); free(l->password); free(l);
    (*g_vm)->DetachCurrentThread(g_vm);
    return NULL;
}

JNIEXPORT jlong JNICALL Java_com_downloader_WebApiClient_Create(JNIEnv *env, jobject self) {
    WC *c = calloc(1, sizeof(WC));
    c->refs = 1;
    return HANDLE(c);
}

JNIEXPORT jint JNICALL Java_com_downloader_WebApiClient_Release(JNIEnv *env, jobject self, jlong h) {
    if (h) wc_release(PTR(h));
    return 0;
}

JNIEXPORT void JNICALL Java_com_downloader_WebApiClient_Login(JNIEnv *env, jobject self, jlong h, jstring user, jstring password) {
    if (!h) return;
    Login *l = calloc(1, sizeof(Login));
    l->wc = PTR(h);
    pthread_mutex_lock(&g_mu);
    l->wc->refs++;
    pthread_mutex_unlock(&g_mu);
    l->user = jdup(env, user);
    l->password = jdup(env, password);
    l->self = (*env)->NewGlobalRef(env, self);
    pthread_t t;
    pthread_create(&t, NULL, login_thread, l);
    pthread_detach(t);
}
