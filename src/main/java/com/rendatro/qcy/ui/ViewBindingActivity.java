/*
 * Base activity that inflates the view binding named by its subclass's type argument and sets the
 * binding's root as the content view. onCreate finds the binding class reflectively and calls its
 * static one-parameter method that takes a LayoutInflater. Subclasses can use getBinding once
 * super.onCreate returns.
 */
package com.rendatro.qcy.ui;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.ui.activity.BaseActivity;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class ViewBindingActivity<T extends ViewBinding> extends BaseActivity {
    public T binding;

    public final T getBinding() {
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> bindClass = getBindingClass();
        try {
            Method[] methods = bindClass.getMethods();
            for (Method method : methods) {
                Class<?>[] paramTypes = method.getParameterTypes();
                // The first public method with exactly one LayoutInflater parameter is invoked
                // statically. If none matches, binding stays null and no content view is set.
                if (paramTypes.length == 1) {
                    if (paramTypes[0] ==  LayoutInflater.class) {
                        binding = (T) method.invoke(null, getLayoutInflater());
                        setContentView(binding.getRoot());
                        break;
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final Class<?> getBindingClass() {
        Class<?> activityClass = getClass();
        // Walks up to the class that directly extends ViewBindingActivity. For example, A extends
        // B extends ViewBindingActivity<XBinding> stops at B, whose concrete type argument
        // XBinding is then read.
        while (activityClass.getSuperclass() != ViewBindingActivity.class)
        {
            activityClass = activityClass.getSuperclass();
        }
        ParameterizedType pt = (ParameterizedType) activityClass.getGenericSuperclass();
        return (Class<?>) pt.getActualTypeArguments()[0];
    }
}
