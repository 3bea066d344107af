/*
 * Groups push timing intervals in milliseconds, numeric error codes and limit keys. The primitive
 * and String fields are compile-time constants, so callers inline their values and must be
 * recompiled after a change.
 */
package app.push2;

public class PushConfig {
    public static final int ZERO = 0;
    public static final long SECOND_MILLIS = 1_000L;

    /**
     * Interface fields are implicitly public static final.
     */
    public interface SdkLimitKeys {
        String PUSH_SDK_LIMIT_KEY = "pushSdkLimit100";
        String SDK_LIMIT_CODE = "57913";
    }

    public interface PushErrorCodes {
        int ERROR_NEG_1 = -1;
        int ERROR_NEG_2 = -2;
        int ERROR_NEG_3 = -3;
        int ERROR_NEG_4 = -4;
        int ERROR_NEG_5 = -5;
        int ERROR_NEG_6 = -6;
        int ERROR_NEG_7 = -7;
        int ERROR_NEG_8 = -8;
        int ERROR_NEG_9 = -9;
        int ERROR_NEG_10 = -10;
        int ERROR_NEG_11 = -11;
        int ERROR_NEG_12 = -12;
        int ERROR_NEG_13 = -13;
        int ERROR_NEG_14 = -14;
        int ERROR_NEG_15 = -15;
        int ERROR_NEG_16 = -16;
        int ERROR_NEG_17 = -17;
    }

    public static final long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    public static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static final long DAY_MILLIS = 24 * HOUR_MILLIS;
    public static final long HALF_DAY_MILLIS = HOUR_MILLIS * 12;
    /**
     * Integer division 60 / 4 gives 15, so this is 15 × 60,000 = 900,000.
     */
    public static final long FIFTEEN_MINUTES_MILLIS = (60 / 4) * MINUTE_MILLIS;
    public static final long HALF_HOUR_MILLIS = MINUTE_MILLIS * 30;
    public static final long FOUR_MINUTES_MILLIS = 4 * MINUTE_MILLIS;
    public static final long FIVE_MINUTES_MILLIS = 5 * MINUTE_MILLIS;
    /**
     * 86,400,000 / 144 = 600,000, which is ten minutes.
     */
    public static final long TEN_MINUTES_MILLIS = DAY_MILLIS / 144;
    /**
     * 86,400,000 / 48 = 1,800,000, the same value as HALF_HOUR_INTERVAL_MILLIS.
     */
    public static final long HALF_HOUR_RETRY_MILLIS = DAY_MILLIS / 48; 
    public static final long TWO_HOURS_MILLIS = 2 * HOUR_MILLIS;
    public static final long HALF_HOUR_INTERVAL_MILLIS = 1_800_000L;     
    /**
     * Equal to FIVE_MINUTES_MILLIS, 5 × 60,000.
     */
    public static final long FIVE_MINUTES_INTERVAL_MILLIS = 300_000L;    
    public static final long TEN_SECONDS_MILLIS = 10 * SECOND_MILLIS;
    public static final long FIVE_SECONDS_MILLIS = 5 * SECOND_MILLIS;
    public static final long THREE_HUNDRED_MILLIS = 300L;
    public static final long TEN_MINUTES_TIMEOUT_MILLIS = 10 * MINUTE_MILLIS;
    /**
     * Boxed rather than primitive, so it is not a compile-time constant and is read at run time.
     */
    public static final Long ZERO_LONG = 0L;
}
