/*
 * Turns each log record into one line: the bracketed level name, the bracketed formatting time to
 * the millisecond, then the message and a line separator.
 */
package app.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * 日志格式化
 *
 */
public class LogFormatter extends Formatter {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");


    @Override
    public String format(LogRecord record) {
        StringBuffer sb = new StringBuffer();

        // A new instance is made on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS"); //设置时间格式
        sb.append("[" + record.getLevel().getName() + "] ").append("[" + sdf.format(new Date())+ "] " )
                .append(formatMessage(record)).append(LINE_SEPARATOR);
        return sb.toString();
    }
}
