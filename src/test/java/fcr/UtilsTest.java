/*
 * Checks the length-prefixed gzip packing of Utils in both directions and that GetObject parses an
 * answer only for an accepted status.
 */
package fcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void gzipPackingRoundTripsText() {
        String text = "{\"Success\":true,\"Message\":\"作业\"}";
        byte[] zipped = Utils.StringToZip(text);
        // 4-byte little-endian length of the UTF-8 text, then the gzip stream
        assertEquals(35, zipped[0] & 0xff);
        // 0x1f is the first byte of a gzip header, right after the 4-byte length.
        assertEquals(0x1f, zipped[4] & 0xff);
        assertEquals(text, Utils.ZipToString(zipped));
        // Input that is not gzip gives null rather than an exception.
        assertNull(Utils.ZipToString("not gzip".getBytes()));
    }

    @Test
    public void answerEnvelopeParsesOnlyForSuccessCodes() {
        String body = "{\"Success\":true,\"Code\":0,\"Data\":[{\"Id\":3,\"Code\":\"F1\",\"Name\":\"作业\"}]}";
        InvokeResultOfIListOfUserFunctionInfo result =
                Utils.GetObject(200, body, InvokeResultOfIListOfUserFunctionInfo.class);
        assertEquals(Boolean.TRUE, result.getSuccess());
        assertEquals("F1", result.getData().get(0).getCode());
        // The same body under status 401 gives null.
        assertNull(Utils.GetObject(401, body, InvokeResultOfIListOfUserFunctionInfo.class));
    }
}
