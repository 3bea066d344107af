/*
 * Holds a map from Option keys to chosen values, serves lookups that fall back to each option's
 * default, and writes every stored pair into a cache key through that option's own updater.
 * Entries are matched by Option equality, so two options with the same key string share one slot.
 */
package app.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/** 参数 **/
public final class Options implements Key {
    public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            Option<?> key = values.keyAt(i);
            Object value = values.valueAt(i);

            updateDigest(key, value, messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> void updateDigest(@NonNull Option<T> key, @NonNull Object value,
                                        @NonNull MessageDigest md) {
        key.update((T) value, md);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(@NonNull Option<T> option) {
        // containsKey decides the branch, so a stored entry wins over the default, and an absent
        // option returns its default, which may be null.
        return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
    }

    @NonNull
    public <T> Options set(@NonNull Option<T> option, @NonNull T value) {
        values.put(option, value);
        return this;
    }

    public void putAll(@NonNull Options options) {
        // Entries from the other Options overwrite entries here that use an equal option key.
        values.putAll((SimpleArrayMap<Option<?>, Object>) options.values);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
