/*
 * Points HWContextProvider at the test application, writes through BinaryLogWriter and
 * HawaiiTextLogger, then reads back today's files under files/hawaii_log and compares them byte
 * for byte or as UTF-8 text.
 */
package app.logging.hawaii;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.didi.hawaii.basic.HWContextProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HawaiiLogFileTest {

    /**
     * Called first in each test so the provider has its context before any writer runs.
     */
    private static File logDir() {
        Context context = RuntimeEnvironment.getApplication();
        HWContextProvider.setContext(context);
        return new File(context.getFilesDir(), "hawaii_log");
    }

    /**
     * Local date as eight digits, the day part of both file names below.
     */
    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    @Test
    public void aBinaryRecordIsFramedIntoTheDaysBinaryFile() throws Exception {
        File dir = logDir();

        BinaryLogWriter.write(new byte[]{9, 8, 7}, (byte) 5, 0x0102L);

        // No one is signed in, so the phone part of the name is "0".
        byte[] written = Files.readAllBytes(new File(dir, "0_binary_hawaii" + today() + "-0.txt").toPath());
        // Frame: a 4-byte little-endian length 12 (1 type byte + 8 bytes of the long + 3 payload
        // bytes), then type 5, then 0x0102 as little-endian 2, 1 and six zeros, then the payload
        // 9, 8, 7.
        assertArrayEquals(new byte[]{12, 0, 0, 0, 5, 2, 1, 0, 0, 0, 0, 0, 0, 9, 8, 7}, written);
    }

    @Test
    public void rawTextLinesGoToTheTextFile() throws Exception {
        File dir = logDir();

        HawaiiTextLogger.logRaw("route matched");
        // The empty line leaves no trace: the file holds only the first line and its newline.
        HawaiiTextLogger.logRaw("");

        String text = new String(Files.readAllBytes(new File(dir, "0_hawaii0_" + today() + ".txt").toPath()),
                StandardCharsets.UTF_8);
        assertEquals("route matched\n", text);
    }
}
