/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (BRVAH; not served by the registry): an adapter
 * whose rows come in several view types, each bound by its registered BaseItemProvider. Subclasses
 * register the providers in registerItemProvider() and call finishInitialize() from their
 * constructor.
 */
package com.chad.library.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    /** Registers the providers and makes them ready; call from the subclass constructor. */
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    /** The view type of an item: the viewType() of the provider that binds it. */
    protected abstract int getViewType(T t);

    /** Registers every provider with mProviderDelegate.registerProvider(...). */
    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? getViewType(item) : super.getDefItemViewType(position);
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = mProviderDelegate.getItemProviders().get(viewType);
        if (provider == null) {
            throw new IllegalStateException("no item provider for view type " + viewType);
        }
        provider.mContext = parent.getContext();
        return createBaseViewHolder(getItemView(provider.layout(), parent));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(final V helper, final T item) {
        final BaseItemProvider provider = mProviderDelegate.getItemProviders().get(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        provider.mData = mData;
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        provider.convert(helper, item, position);
        if (getOnItemClickListener() == null) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = helper.getLayoutPosition() - getHeaderLayoutCount();
                    provider.onClick(helper, mData.get(p), p);
                }
            });
        }
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int p = helper.getLayoutPosition() - getHeaderLayoutCount();
                return provider.onLongClick(helper, mData.get(p), p);
            }
        });
    }
}
