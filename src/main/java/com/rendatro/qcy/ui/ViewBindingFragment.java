/*
 * Base fragment that inflates the view binding named by its subclass's type argument and returns
 * the binding's root from onCreateView. It finds the binding class reflectively, like the activity
 * version, but looks for the static three-parameter inflate method.
 */
package com.rendatro.qcy.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.ui.fragment.BaseFragment;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class ViewBindingFragment<T extends ViewBinding> extends BaseFragment {
    public T binding;

    private Class<?> getBindingClass() {
        Class<?> activityClass = getClass();
        // Climbs to the direct subclass of ViewBindingFragment, whose generic superclass must name
        // a concrete binding class or the casts below fail.
        while (activityClass.getSuperclass() != ViewBindingFragment.class)
        {
            activityClass = activityClass.getSuperclass();
        }
        ParameterizedType pt = (ParameterizedType) activityClass.getGenericSuperclass();
        return (Class<?>) pt.getActualTypeArguments()[0];
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Class<?> bindClass = getBindingClass();
        try {
            Method[] methods = bindClass.getMethods();
            for (Method method : methods) {
                Class<?>[] paramTypes = method.getParameterTypes();
                // Matches a method taking LayoutInflater, ViewGroup and primitive boolean, in that
                // order. The boxed Boolean type would not match.
                if (paramTypes.length == 3) {
                    if (paramTypes[0] == LayoutInflater.class && paramTypes[1] == ViewGroup.class &&
                    paramTypes[2] == Boolean.TYPE) {
                        // attachToParent is false because the returned root is attached by the
                        // fragment machinery itself. The binding field is set before the root is
                        // returned.
                        return (binding = (T) method.invoke(null, inflater, container, false)).getRoot();
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Reached only when the binding class has no matching method, so a missing method fails
        // loudly instead of returning a null view.
        throw new RuntimeException("Not find inflate(LayoutInflater,ViewGroup,boolean) method");
    }

    public final T getBinding() {
        return binding;
    }

}
