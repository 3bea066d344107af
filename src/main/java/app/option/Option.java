package app.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.util.Preconditions;

import java.security.MessageDigest;

/**
 * A uniquely keyed option with an optional default value and an {@link Updater} that writes its
 * value into a cache key.
 *
 * <p>Options are compared by their key only.
 *
 * @param <T> The type of the value associated with the key represented by this class.
 * @see Options
 */
public final class Option<T> {
  /**
   * Adds nothing to the digest, so options using it never change the disk cache key.
   */
  public static final Updater<Object> EMPTY_UPDATER =
      new Updater<Object>() {
        @Override
        public void update(@NonNull byte[] keyBytes, @NonNull Object value,
                           @NonNull MessageDigest messageDigest) {
        }
      };

  @Nullable public final T defaultValue;
  public final Updater<T> updater;
  public final String key;
  public volatile byte[] encodedKey;

  /**
   * Returns a new Option using the given String unique id and defaultValue.
   *
   * @param key The globally unique identifier for this Option
   * @param defaultValue The default value to return from {@link #getDefaultValue()} and to use
   *     is none is specified in an {@link Options}
   * @param <T> The type of the value of this Option.
   */
  @NonNull
  public static <T> Option<T> of(@NonNull String key, @Nullable T defaultValue,
                                 @NonNull Updater<T> updater) {
    return new Option<>(key, defaultValue, updater);
  }

  /**
   * Returns a new Option using the given String id and a null default value.
   *
   * @param key The globally unique identifier for this Option
   * @param <T> The type of the value of this Option.
   */
  @NonNull
  public static <T> Option<T> ofNullDefault(@NonNull String key, @NonNull Updater<T> updater) {
    return new Option<>(key, /* defaultValue= */ null, updater);
  }

  /**
   * The unchecked cast works because the shared updater never touches its arguments.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static <T> Updater<T> emptyUpdater() {
    return (Updater<T>) EMPTY_UPDATER;
  }

  /** @see #ofNullDefault(String, Updater) */
  @NonNull
  public static <T> Option<T> ofKey(@NonNull String key) {
    return new Option<>(key, /* defaultValue= */ null, Option.<T>emptyUpdater());
  }

  /**
   * @see #of(String, Object, Updater)
   */
  @NonNull
  public static <T> Option<T> ofDefault(@NonNull String key, @NonNull T defaultValue) {
    return new Option<>(key, defaultValue, Option.<T>emptyUpdater());
  }

  public Option(@NonNull String key, @Nullable T defaultValue, @NonNull Updater<T> updater) {
    // An empty key is rejected; the key alone decides identity.
    this.key = Preconditions.checkNotEmpty(key);
    this.defaultValue = defaultValue;
    this.updater = Preconditions.checkNotNull(updater);
  }

  /**
   * Returns the default value set on this Option or {@code null} if not default value was set.
   */
  @Nullable
  public T getDefaultValue() {
    return defaultValue;
  }

  /**
   * Encoded lazily. Two threads may both encode, but they produce equal bytes and the volatile
   * write publishes either array.
   */
  @NonNull
  public final byte[] getKeyBytes() {
    if (encodedKey == null) {
      encodedKey = key.getBytes(Key.CHARSET);
    }
    return encodedKey;
  }

  @Override
  public boolean equals(Object o) {
    // Only the key is compared: two options with the same key but different defaults or updaters
    // are equal and replace each other in Options.
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  /**
   * The value is passed with the key bytes, so the updater can mix both into the digest.
   */
  public void update(@NonNull T value, @NonNull MessageDigest messageDigest) {
    updater.update(getKeyBytes(), value, messageDigest);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  /**
   * An interface for updating a cache key with the value of an option.
   *
   * @param <T> The type of the value in the option.
   */
  public interface Updater<T> {
    /**
     * Update {@code messageDigest} with data derived from {@code value}.
     *
     * @param keyBytes The UTF-8 bytes of the option's key.
     * @param value The value of the option.
     * @param messageDigest A MessageDigest that can be updated to modify an existing cache key.
     */
    void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
  }
}
