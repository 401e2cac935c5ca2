/*
 * Static helpers and shared settings for a web API client. Callers set the host, tokens, HTTP
 * transport, token listener and log flag through the setters, and setHttpClient must run before
 * any request. DoReqeust sends the request headers through the pluggable IHttpClient and wraps the
 * caller's handler in a ResponseCallback, which raises the token listener on auth failures and
 * then forwards the result. GetString and GetObject keep a body only for 2xx codes and parse JSON
 * through one lazily built Jackson mapper. StringToZip and ZipToString convert text to and from
 * gzip with a length prefix, and Log writes to logcat and to a timestamped file on external
 * storage.
 */
package fcr;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class Utils {

    /**
     * ResponseCallback treats this status and the two below as token failures and notifies the
     * listener for each of them.
     */
    private static final int TOKEN_ERROR = 401;

    private static final int TOKEN_ERROR_CODE = 403;
    private static final int TOKEN_NOT_CAN_USE = 406;

    public static interface OnTokenNotCanUseListener{
        void	tokenNotCanUse();
    }
    /**
     * Only one listener is held; a later set replaces it, and while it is null token failures go
     * unreported.
     */
    private static OnTokenNotCanUseListener	listener;

    /**
     * DoReqeust calls this without a null check, so setHttpClient has to be called before the
     * first request.
     */
    private static IHttpClient	sHttpClient;
    public static void setHttpClient(IHttpClient httpClient){
        sHttpClient = httpClient;
    }
    public static void setTokenNotCanUseListener(OnTokenNotCanUseListener l){
        listener = l;
    }

    private static String	webApiHost;
    public static void setWebApiHost(String host){
        webApiHost = host;
        Log("setWebApiHost: " + webApiHost);
    }
    public static String getWebApiHost(){
        return webApiHost;
    }

    /**
     * Sent as the apptoken header on every request until setApptoken replaces it.
     */
    private static String	apptoken = "VEVDbGllbnQ=";
    public static void setApptoken(String token){
        apptoken = token;
        Log("setApptoken");
    }
    public static String getApptoken(){
        return apptoken;
    }

    /**
     * Starts empty, so the Authorization header carries an empty value until setAuthorization is
     * called.
     */
    private static String	authorization = "";
    public static void setAuthorization(String auth){
        authorization = auth;
        Log("setAuthorization");
    }
    public static String getAuthorization(){
        return authorization;
    }


    private static boolean	sEnableLog;
    public static void enableLog(boolean enable){
        sEnableLog = enable;
    }

    /**
     * Chosen on the first logged message and reused afterwards; while external storage is
     * unmounted GetLogFileName returns an empty name, so the lookup repeats on the next message.
     */
    private static String	logNameString = "";
    /**
     * Does nothing unless enableLog(true) was called; otherwise the text goes to logcat and is
     * appended to the file with a millisecond local timestamp.
     */
    private static void Log(String text){
        if(sEnableLog){
            android.util.Log.e("WebApiClient", text);
            if (TextUtils.isEmpty(logNameString)){
                logNameString = GetLogFileName();
            }
            AppendFile(logNameString, String.format("%s %s%n", DateToString(new Date()), text));
        }
    }






    /**
     * Encodes the text as UTF-8 and passes it to compress; any exception, including from null
     * text, is logged and gives null.
     */
    public static byte[] StringToZip(String text){
        byte[] rv = null;

        try{
            byte[] data = text.getBytes("utf-8");
            rv = compress(data);
        }catch(Exception e){
            Log(String.format("StringToZip Exception: %s", e.toString()));
        }

        return rv;
    }
    /**
     * Expects the length-prefixed gzip layout made by StringToZip; any failure is logged and gives
     * null.
     */
    public static String ZipToString(byte[] data){
        String rv = null;
        try{

            byte[] decomData = decompress(data);
            rv = new String(decomData, "utf-8");
        }catch(Exception e){
            Log(String.format("ZipToString Exception: %s", e.toString()));
        }

        return rv;
    }

    public static String DateToString(Date date){
        // A new formatter is built on each call, so concurrent callers share no formatter state;
        // the output uses local time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        String rv = dateFormat.format(date);
        return rv;
    }
    public static Date DateFromString(String text) throws ParseException{
        String format = "yyyy-MM-dd'T'HH:mm:ss";


        // Drops a "+hh:mm" style offset, so the remaining fields are parsed in the local time
        // zone.
        int index = text.indexOf("+");
        if(index != -1)
            text = text.substring(0, index);

        index = text.indexOf(".");
        if(index != -1){
            format += ".SSS";

            // The fraction is reduced to at most three digits for .SSS, e.g. ".1234567" parses to
            // 0.1234567, formats as "0.123", and ".123" is appended back to the seconds.
            DecimalFormat twoDForm = new DecimalFormat("#.###");
            String msec = twoDForm.format(Double.parseDouble(text.substring(index, text.length()))).toString();
            text = (text.substring(0, index)) + msec.substring(1, msec.length());
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Date rv = dateFormat.parse(text);
        return rv;
    }


    /**
     * Builds the headers from the current apptoken and authorization, asks for gzip and declares a
     * JSON body, then hands everything to sHttpClient; the handler is wrapped so the token check
     * runs before the caller sees the result.
     */
    static void	DoReqeust(Context context, String method, String path, String body, ResponseHandler responseHandler){
        Log("url: " + path + "\nbody: " + body);

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("apptoken", getApptoken());
        headers.put("Authorization", getAuthorization());
        headers.put("Accept-Encoding", "gzip");

        headers.put("content-type", "application/json");


        sHttpClient.doRequest(context, method, path, body, headers, new ResponseCallback(responseHandler));
    }

    /**
     * Only 1 through 299 count as success, so 0, negatives and every 3xx, 4xx and 5xx code are
     * failures.
     */
    static boolean	CheckCode(int code){
        return 0 < code && code < 300;
    }
    /**
     * Any exception from the encoder makes this return an empty string rather than throw.
     */
    static String URLEncoder2(String text){
        String rv = "";
        try{
            rv = URLEncoder.encode(text, "UTF-8");
        }catch(Exception e1){
        }
        return rv;
    }
    /**
     * Returns the raw body for a success code and null otherwise, so null can mean either a failed
     * code or a null body.
     */
    static String GetString(int code, String response){

        if(!CheckCode(code))
            return null;

        return response;
    }
    /**
     * Null comes back for a failing code or for JSON that cannot be read into clazz; the parse
     * error is only logged.
     */
    static <T> T	GetObject(int code, String response, Class<T> clazz){
        if(!CheckCode(code))
            return null;

        return parseNoThrow(response, clazz);
    }
    /**
     * Unlike toStringNoThrow, serialisation errors reach the caller here.
     */
    static String toString(Object object) throws IOException{
        ObjectMapper mapper = getMapper();
        String rv;
        rv = mapper.writeValueAsString(object);
        return rv;
    }
    static String toStringNoThrow(Object object){
        String rv = null;
        try{
            ObjectMapper	mapper = getMapper();
            rv = mapper.writeValueAsString(object);
        }catch(Exception ex){
            Log(String.format("toString Exception: %s", ex.toString()));
        }
        return rv;
    }
    private static <T> T parse(String json, Class<T> clazz) throws IOException {
        ObjectMapper mapper = getMapper();
        T rv = mapper.readValue(json, clazz);
        return rv;
    }
    private static <T> T parseNoThrow(String json, Class<T> clazz) {
        T	rv = null;
        try{
            rv = parse(json, clazz);
        }catch(Exception ex){
            Log(String.format("parse Exception: %s", ex.toString()));
        }
        return rv;
    }


    private static volatile ObjectMapper	sObjectMapper = null;
    /**
     * Double-checked locking: the volatile field lets other threads see the mapper only after it
     * has been fully configured, and one instance serves every parse and serialise call.
     */
    private static ObjectMapper getMapper(){
        if(sObjectMapper == null){
            synchronized(Utils.class){
                if(sObjectMapper == null){
                    ObjectMapper mapper = new ObjectMapper();
                    // Lets responses carry JSON fields that the target class lacks without failing
                    // the parse.
                    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    sObjectMapper = mapper;
                }
            }
        }
        return sObjectMapper;
    }

    /**
     * Creates the log directory if needed and names the file after the current time to the
     * millisecond, so each class load writes a new file.
     */
    private static String GetLogFileName(){
        String rv = "";

        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            String dirPath =  (Environment.getExternalStorageDirectory() + "/eastedu/FCRClientE/log/webapiclient");

            File dir = new File(dirPath);
            if (!dir.exists()){
                dir.mkdirs();
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS");
            rv = dirPath + "/" + sdf.format(new Date()) + ".log";
        }
        return rv;
    }
    /**
     * Opens the file in append mode on every call; all errors are swallowed, so logging never
     * throws into the caller.
     */
    private static void AppendFile(String file, String text){
        FileWriter fWriter = null;
        try{
            fWriter = new FileWriter(file, true);
            fWriter.write(text);
            fWriter.flush();
            fWriter.close();
        }catch(Exception ex)
        {
        }
        finally{
            try{
                if(fWriter != null)
                    fWriter.close();
            }catch(Exception ex1){
            }
        }
    }
    // Result layout: 4-byte little-endian original length, then the gzip data
    private static byte[] compress(byte[] data) throws IOException {
        byte[] rv = null;
        ByteArrayInputStream input = null;
        ByteArrayOutputStream output1 = null;
        ByteArrayOutputStream output2 = null;
        DataOutputStream output3 = null;
        try{
            input = new ByteArrayInputStream(data);
            output1 = new ByteArrayOutputStream();
            compress(input, output1);
            output1.flush();

            byte[] gzip = output1.toByteArray();

            output2 = new ByteArrayOutputStream();
            output3 = new DataOutputStream (output2);
            // The prefix holds the uncompressed size, e.g. 10 input bytes give 0A 00 00 00
            // followed by the gzip bytes.
            output3.write(ToLittleInt(data.length));
            output3.write(gzip);
            output3.flush();
            output2.flush();
            rv = output2.toByteArray();
        }finally{
            try{
                if(output1 != null)
                    output1.close();
                if(output3 != null)
                    output3.close();
                if(output2 != null)
                    output2.close();

                if(input != null)
                    input.close();
            }catch(Exception ex){
                Log(String.format("compress Exception: %s", ex.toString()));
            }
        }

        return rv;
    }

    /**
     * Writes the int low byte first, e.g. 300 (0x012C) becomes 2C 01 00 00.
     */
    private static byte[] ToLittleInt(int value){
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();

    }

    /**
     * Chunk size used by both stream copy loops.
     */
    private static final int BUFFERSIZE = 512;
    /**
     * Copies the input in chunks into a gzip stream; closing that stream also closes the output it
     * wraps.
     */
    private static void compress(InputStream input, OutputStream output) throws IOException {
        GZIPOutputStream output2 = null;
        try{
            output2 = new GZIPOutputStream(output);
            byte[] buffer = new byte[BUFFERSIZE];

            while(true){
                int rv = input.read(buffer, 0, BUFFERSIZE);
                if(rv == -1)
                    break;
                output2.write(buffer, 0, rv);
            }
            // Writes the remaining deflated data and the gzip trailer, so the caller's buffer
            // holds a complete gzip stream.
            output2.finish();
        }finally{
            if(output2 != null){
                try{
                    output2.close();
                }catch(Exception ex){
                    Log(String.format("compress Exception: %s", ex.toString()));
                }
            }
        }
    }

    // Skips the 4-byte length prefix written by compress
    private static byte[] decompress(byte[] data) throws IOException {
        ByteArrayInputStream input = null;
        ByteArrayOutputStream output = null;
        byte[] rv = null;
        try{
            // Reads after the four prefix bytes; the prefix is never compared with the
            // decompressed length.
            input = new ByteArrayInputStream(data, 4, data.length - 4);
            output = new ByteArrayOutputStream();
            decompress(input, output);
            rv = output.toByteArray();
            output.flush();
        }finally{
            try{
                if(output != null)
                    output.close();
                if(input != null)
                    input.close();
            }catch(Exception ex){
                Log(String.format("decompress Exception: %s", ex.toString()));
            }
        }
        return rv;
    }

    /**
     * Reads until the gzip stream ends; GZIPInputStream parses the header and trailer itself and
     * throws on a bad stream.
     */
    private static void decompress(InputStream input, OutputStream output) throws IOException {
        GZIPInputStream input2 = null;
        try{
            input2 = new GZIPInputStream(input);
            byte[] buffer = new byte[BUFFERSIZE];

            while(true){
                int rv = input2.read(buffer, 0, BUFFERSIZE);
                if(rv == -1)break;
                output.write(buffer, 0, rv);
            }
        }finally{
            if(input2 != null){
                try{
                    input2.close();
                }catch(Exception ex){
                    Log(String.format("decompress Exception: %s", ex.toString()));
                }
            }
        }
    }

    /**
     * Transport hook: an implementation performs the request and reports the status code and body
     * through callback.onFinish.
     */
    public static interface IHttpClient{
        void doRequest(
                Context context
                , String method
                , String path
                , String body
                , Map<String, String>		headers
                , Utils.ResponseCallback	callback
        );
    }

    interface ResponseHandler{
        public void onFinish(int resCode, String response);
    }

    /**
     * Wraps the caller's handler: it logs the result, raises the token listener for 401, 403 or
     * 406, and then always forwards the same code and body.
     */
    public static class ResponseCallback implements ResponseHandler{
        private ResponseHandler	rp = null;

        public ResponseCallback(ResponseHandler	rp){
            this.rp = rp;
        }

        @Override
        public void onFinish(int resCode, String response) {
            Log("finish code: " + resCode + " response: " + response);
            if(resCode == TOKEN_NOT_CAN_USE || resCode == TOKEN_ERROR || resCode == TOKEN_ERROR_CODE){
                if(listener != null){
                    listener.tokenNotCanUse();
                }
            }
            rp.onFinish(resCode, response);
        }

    }



}
