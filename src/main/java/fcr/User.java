/*
 * Client-side wrappers for the user endpoints of the web API: login, logout, profile read and
 * update, password change, head picture upload, grade-subject lookup and token check. Each method
 * builds a URL from Utils.getWebApiHost() plus query values, where a null argument becomes an
 * empty value. It sends the request through Utils.DoReqeust with GET or POST and an optional
 * serialized body. Later it passes a parsed InvokeResult object to its handler, or null when
 * Utils.CheckCode rejects the status code. The methods keep no shared state.
 */
package fcr;

import android.content.Context;

//用户方法
public class User
{

    //用户登录
    public interface LoginHandler
    {
        /**
         * Receives the parsed login result, or null when the response code fails Utils.CheckCode.
         */
        void onFinish(InvokeResultOfUserLoginInfo result);
    }

    //用户登录
    public static void Login(Context __context, String userName, String password, UserLoginLogItem info, final LoginHandler __handler)
    {
        // The user name and password both travel in the query string, encoded by
        // Utils.URLEncoder2, while the body carries only the login log item.
        String url = String.format("%s/api/User/Login?userName=%s&password=%s", Utils.getWebApiHost()
            , userName != null ? Utils.URLEncoder2(userName.toString()) : ""
            , password != null ? Utils.URLEncoder2(password.toString()) : ""
        );
        // The UserLoginLogItem is serialized by Utils.toStringNoThrow and becomes the POST body.
        Utils.DoReqeust(__context, "post", url, Utils.toStringNoThrow(info), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int __code, String __data) {
                // Like every method in this class, a code that fails Utils.CheckCode hands the
                // handler null, so handlers must check for null before reading the result.
                InvokeResultOfUserLoginInfo result = Utils.CheckCode(__code) ? Utils.GetObject(__code, __data, InvokeResultOfUserLoginInfo.class) : null;
                __handler.onFinish(result);
            }
        });
    }

    //用户注销
    public interface LogoutHandler
    {
        void onFinish(InvokeResultOfBoolean result);
    }

    //用户注销
    public static void Logout(Context __context, Integer userId, final LogoutHandler __handler)
    {
        // An Integer needs no encoding, since its text holds only digits and a minus sign; userId
        // null gives userId= with an empty value.
        String url = String.format("%s/api/User/Logout?userId=%s", Utils.getWebApiHost()
            , userId != null ? userId.toString() : ""
        );
        // A POST with a null body: everything the server receives is in the query string.
        Utils.DoReqeust(__context, "post", url, null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int __code, String __data) {
                InvokeResultOfBoolean result = Utils.CheckCode(__code) ? Utils.GetObject(__code, __data, InvokeResultOfBoolean.class) : null;
                __handler.onFinish(result);
            }
        });
    }

    //获取用户资料
    public interface GetByIdHandler
    {
        void onFinish(InvokeResultOfUserInfo result);
    }

    //获取用户资料
    public static void GetById(Context __context, Integer id, final GetByIdHandler __handler)
    {
        // id 7 gives the query ?id=7, and a null id gives ?id=.
        String url = String.format("%s/api/User/GetById?id=%s", Utils.getWebApiHost()
            , id != null ? id.toString() : ""
        );
        // One of only two GET calls here, the other being VerificationToken; all the rest use
        // POST.
        Utils.DoReqeust(__context, "get", url, null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int __code, String __data) {
                InvokeResultOfUserInfo result = Utils.CheckCode(__code) ? Utils.GetObject(__code, __data, InvokeResultOfUserInfo.class) : null;
                __handler.onFinish(result);
            }
        });
    }

    //修改密码
    public interface ChangePasswordHandler
    {
        void onFinish(InvokeResultOfBoolean result);
    }

    //修改密码
    public static void ChangePassword(Context __context, Integer userId, String password, String newPassword, final ChangePasswordHandler __handler)
    {
        // Both the old and the new password are encoded into the query, and userId goes in as
        // plain digits.
        String url = String.format("%s/api/User/ChangePassword?userId=%s&password=%s&newPassword=%s", Utils.getWebApiHost()
            , userId != null ? userId.toString() : ""
            , password != null ? Utils.URLEncoder2(password.toString()) : ""
            , newPassword != null ? Utils.URLEncoder2(newPassword.toString()) : ""
        );
        // No body is sent; the three values reach the server only through the URL.
        Utils.DoReqeust(__context, "post", url, null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int __code, String __data) {
                InvokeResultOfBoolean result = Utils.CheckCode(__code) ? Utils.GetObject(__code, __data, InvokeResultOfBoolean.class) : null;
                __handler.onFinish(result);
            }
        });
    }

    //上传头像
    public interface UploadHeadPicHandler
    {
        void onFinish(InvokeResultOfByte result);
    }

    //上传头像
    public static void UploadHeadPic(Context __context, Integer userId, byte[] buff, final UploadHeadPicHandler __handler)
    {
        String url = String.format("%s/api/User/UploadHeadPic?userId=%s", Utils.getWebApiHost()
            , userId != null ? userId.toString() : ""
        );
        // The byte array goes through Utils.toStringNoThrow, the same conversion used for object
        // bodies, before it becomes the POST body.
        Utils.DoReqeust(__context, "post", url, Utils.toStringNoThrow(buff), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int __code, String __data) {
                // The reply is parsed as InvokeResultOfByte, or replaced by null on a rejected
                // code.
                InvokeResultOfByte result = Utils.CheckCode(__code) ? Utils.GetObject(__code, __data, InvokeResultOfByte.class) : null;
                __handler.onFinish(result);
            }
        });
    }

    //更新用户资料
    public interface UpdateHandler
    {
        void onFinish(InvokeResultOfInt32 result);
    }

    //更新用户资料
    public static void Update(Context __context, Integer id, UserItem item, final UpdateHandler __handler)
    {
        // The user id goes in the query, while the UserItem with the new profile data is the POST
        // body.
        String url = String.format("%s/api/User/Update?id=%s", Utils.getWebApiHost()
            , id != null ? id.toString() : ""
        );
        Utils.DoReqeust(__context, "post", url, Utils.toStringNoThrow(item), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int __code, String __data) {
                // The server's answer is parsed as InvokeResultOfInt32.
                InvokeResultOfInt32 result = Utils.CheckCode(__code) ? Utils.GetObject(__code, __data, InvokeResultOfInt32.class) : null;
                __handler.onFinish(result);
            }
        });
    }

    //获取该用户下符合学段和时间的班级年级
    public interface LoadGradeSubjectListHandler
    {
        void onFinish(InvokeResultOfIListOfGradeSubjectInfo result);
    }

    //获取该用户下符合学段和时间的班级年级
    public static void LoadGradeSubjectList(Context __context, Integer uid, Integer dt, final LoadGradeSubjectListHandler __handler)
    {
        // uid and dt go in as plain digits; uid 5 with dt null gives ?uid=5&dt=.
        String url = String.format("%s/api/User/LoadGradeSubjectList?uid=%s&dt=%s", Utils.getWebApiHost()
            , uid != null ? uid.toString() : ""
            , dt != null ? dt.toString() : ""
        );
        // A POST with no body, since both inputs ride in the query.
        Utils.DoReqeust(__context, "post", url, null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int __code, String __data) {
                // The list result is parsed into InvokeResultOfIListOfGradeSubjectInfo, or null
                // when the code is rejected.
                InvokeResultOfIListOfGradeSubjectInfo result = Utils.CheckCode(__code) ? Utils.GetObject(__code, __data, InvokeResultOfIListOfGradeSubjectInfo.class) : null;
                __handler.onFinish(result);
            }
        });
    }

    //验证TOKEN是否有效
    public interface VerificationTokenHandler
    {
        void onFinish(InvokeResultOfBoolean result);
    }

    //验证TOKEN是否有效
    public static void VerificationToken(Context __context, String token, final VerificationTokenHandler __handler)
    {
        // The token passes through Utils.URLEncoder2 before it enters the query, as the user name
        // and passwords do elsewhere in this class.
        String url = String.format("%s/api/User/VerificationToken?token=%s", Utils.getWebApiHost()
            , token != null ? Utils.URLEncoder2(token.toString()) : ""
        );
        Utils.DoReqeust(__context, "get", url, null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int __code, String __data) {
                // The validity answer arrives as InvokeResultOfBoolean; a null result means the
                // request failed, not that the token is invalid.
                InvokeResultOfBoolean result = Utils.CheckCode(__code) ? Utils.GetObject(__code, __data, InvokeResultOfBoolean.class) : null;
                __handler.onFinish(result);
            }
        });
    }
}
