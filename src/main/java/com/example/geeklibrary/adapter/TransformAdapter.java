/*
 * Base class for adapters that fill a TransformView directly with child views, without a recycling
 * list. notifyDataChanged removes all existing children, then adds one view per position from
 * getView, which binds a holder the subclass creates. setTransformView must be called before
 * notifyDataChanged; otherwise the views are built but never added anywhere.
 */
package com.example.geeklibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.geeklibrary.widget.TransformView;

import java.util.HashMap;
import java.util.Map;

public abstract class TransformAdapter {
    private TransformView mTransformView;
    private Context mContext;
    private Map<Integer, TransformViewHolder> mIntegerTransformViewHolderMap=new HashMap<>();

    /**
     * Looks up a holder by the position's item type. If none is found, it asks the subclass to
     * create one with the TransformView as parent, then binds that holder to the position.
     */
    public View getView(int position){
        TransformViewHolder mViewHolder = mIntegerTransformViewHolderMap.get(getItemType(position));

        if (mViewHolder == null) {
            mViewHolder = onCreateViewHolder(mTransformView,getItemType(position));
        }
        onBindViewHolder(mViewHolder,position);

        return mViewHolder.getItemView();
    }

   public void notifyDataChanged(){
        if (mTransformView!=null&&mTransformView.getChildCount()>0)mTransformView.removeAllViews();
        int count=getCount();
        // When getCount returns 0 or less, no views are built and the TransformView stays empty
        // after the removal above.
        if (count>0){
            for (int i=0;i<count;i++){
                View view=getView(i);
                if (mTransformView!=null) {//此处手动将view进行设置
                    mTransformView.addView(view);
                }
            }
        }
   }

    public void setTransformView(Context context,TransformView view){
        mContext=context;
        mTransformView=view;
    }

    /**
     * Every position has type 0 unless a subclass overrides this.
     */
    public int getItemType(int position) {
        return 0;
    }


    public abstract TransformViewHolder onCreateViewHolder(ViewGroup parent, int viewType);


    public abstract void onBindViewHolder(TransformViewHolder holder, int position);


    public abstract int getCount();

    public static class  TransformViewHolder{
        private View itemView;

        /**
         * Rejects a null view up front, so getItemView never hands null to addView.
         */
        public TransformViewHolder(View itemView){
            if (itemView==null){
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView=itemView;
        }

        public View getItemView(){
            return itemView;
        }
    }
}
