package app.option;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An interface for uniquely identifying an object through one or more other {@link
 * Object#equals(Object)}/ {@link Object#hashCode()} implementations and by updating one or more
 * {@link MessageDigest}.
 */
public interface Key {
  /** The default charset to use for byte operations. */
  String CHARSET_NAME = "UTF-8";

  /** The default charset to use for byte operations. */
  Charset CHARSET = Charset.forName(CHARSET_NAME);

  /**
   * Add data that uniquely identifies this key to the given {@link MessageDigest}.
   *
   * @param messageDigest A message digest.
   */
  void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

  /**
   * Keys are compared both by equals/hashCode and by digest, so both must agree with
   * updateDiskCacheKey.
   */
  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
