/*
 * A log file of the map (hawaii) logs named by a pattern: {phonenumber} is the signed-in phone
 * (SessionInfoProxy; "0" when there is none), {hawaii} the fixed tag "hawaii", {date:FORMAT} today's
 * date in that SimpleDateFormat, {count} the roll number. Files go to the folder "hawaii_log" of the
 * app's files, in the context the map SDK keeps (HWContextProvider); with no context yet, nothing
 * is written. When a file reaches MAX_BYTES the next number is used; a new day starts at 0 again.
 * append writes a timestamped line, writeLine a plain line, writeText the text as given and
 * appendBytes raw bytes.
 */
package app.logging.hawaii;

import android.content.Context;
import android.text.TextUtils;

import com.didi.hawaii.basic.HWContextProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.facade.SessionInfoProxy;

public final class RollingLogFile {
    static final long MAX_BYTES = 2L * 1024 * 1024;
    private static final Pattern DATE = Pattern.compile("\\{date:([^}]*)\\}");

    private final String pattern;
    private String day;
    private int count;

    public RollingLogFile(String pattern) {
        this.pattern = pattern;
    }

    /** The file name for the given phone, day and roll number. */
    static String fileName(String pattern, String phone, Date date, int count) {
        String name = pattern.replace("{phonenumber}", phone).replace("{hawaii}", "hawaii")
                .replace("{count}", String.valueOf(count));
        Matcher m = DATE.matcher(name);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(new SimpleDateFormat(m.group(1), Locale.US).format(date)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static String phone() {
        try {
            String phone = SessionInfoProxy.getInstance().getPhone();
            return TextUtils.isEmpty(phone) ? "0" : phone;
        } catch (Throwable t) {
            return "0";
        }
    }

    /** The file to write now, rolling to the next number once the current one is full. */
    private File current(Context context, int adding) {
        File dir = new File(context.getFilesDir(), "hawaii_log");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        Date now = new Date();
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        if (!today.equals(day)) {
            day = today;
            count = 0;
        }
        File file = new File(dir, fileName(pattern, phone(), now, count));
        while (file.length() > 0 && file.length() + adding > MAX_BYTES) {
            count++;
            file = new File(dir, fileName(pattern, phone(), now, count));
        }
        return file;
    }

    public synchronized void appendBytes(byte[] data) {
        Context context = HWContextProvider.getContext();
        if (context == null || data == null) {
            return;
        }
        File file = current(context, data.length);
        if (file == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(data);
        } catch (IOException ignored) {
            // A log write that fails is dropped.
        }
    }

    public void writeText(String text) {
        appendBytes(text.getBytes(StandardCharsets.UTF_8));
    }

    public void writeLine(String text) {
        writeText(text + "\n");
    }

    public void append(String message) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        writeLine(time + " " + message);
    }
}
