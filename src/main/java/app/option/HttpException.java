package app.option;

import androidx.annotation.Nullable;

import java.io.IOException;

/** Exception thrown when an http request fails due to an http error (for example a 404). */
public final class HttpException extends IOException {
  /**
   * Marks failures with no HTTP status; the message then ends in ", status code: -1".
   */
  public static final int NO_STATUS_CODE = -1;
  private static final long serialVersionUID = 1L;
  public final int statusCode;

  public HttpException(int statusCode) {
    this("Http request failed", statusCode);
  }

  public HttpException(String message, int statusCode) {
    this(message, statusCode, /* cause= */ null);
  }

  @Deprecated
  public HttpException(String message) {
    this(message, NO_STATUS_CODE);
  }

  public HttpException(String message, int statusCode, @Nullable Throwable cause) {
    // The code is appended to the message, e.g. "Http request failed, status code: 404".
    super(message + ", status code: " + statusCode, cause);
    this.statusCode = statusCode;
  }

  /**
   * Returns the http status code for the failed request, or {@link #NO_STATUS_CODE} if the request
   * failed for a non-http reason.
   */
  public int getStatusCode() {
    return statusCode;
  }
}
