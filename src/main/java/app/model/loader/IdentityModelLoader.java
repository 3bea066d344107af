/*
 * Glide model loader that hands the model object itself back as the loaded data, so Glide decodes
 * the model directly. buildLoadData keys each request by ObjectKey of the model and returns an
 * IdentityDataFetcher holding that same object. One shared loader and one shared factory serve
 * every type through unchecked casts, which work because neither keeps state tied to a type.
 */
package app.model.loader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {
    public static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader();

    @Deprecated
    public IdentityModelLoader() {
    }

    @Override
    public ModelLoader.LoadData<Model> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        // Cache hits depend on the model's equals and hashCode, through ObjectKey.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new IdentityDataFetcher(model));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        // Accepts every model, whatever its type.
        return true;
    }

    public static <T> IdentityModelLoader<T> getInstance() {
        return (IdentityModelLoader<T>) INSTANCE;
    }

    public static class IdentityDataFetcher<Model> implements com.bumptech.glide.load.data.DataFetcher<Model> {
        public final Model data;

        public IdentityDataFetcher(Model model) {
            this.data = model;
        }

        @Override
        public void loadData(@NonNull com.bumptech.glide.Priority priority, @NonNull com.bumptech.glide.load.data.DataFetcher.DataCallback<? super Model> callback) {
            // Delivers synchronously on the calling thread; nothing is opened, so cleanup and
            // cancel have nothing to do.
            callback.onDataReady(this.data);
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        @NonNull
        public Class<Model> getDataClass() {
            // Reports the model's runtime class, which may be a subclass of Model.
            return (Class<Model>) this.data.getClass();
        }

        @Override
        @NonNull
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static class IdentityLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
        public static final IdentityLoaderFactory<?> FACTORY = new IdentityLoaderFactory();

        @Deprecated
        public IdentityLoaderFactory() {
        }

        @Override
        @NonNull
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            return IdentityModelLoader.getInstance();
        }

        @Override
        public void teardown() {
        }

        public static <T> IdentityLoaderFactory<T> getInstance() {
            return (IdentityLoaderFactory<T>) FACTORY;
        }
    }
}
