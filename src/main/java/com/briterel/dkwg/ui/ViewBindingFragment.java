/*
 * Base fragment that builds its view from the view-binding class the subclass gives as its type
 * argument. onCreateView reads that argument by reflection, calls the binding's static
 * three-argument inflate method, keeps the instance for getBinding and returns its root. The
 * lookup starts again on every view creation.
 */
package com.briterel.dkwg.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briterel.dkwg.ui.fragment.BaseFragment;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class ViewBindingFragment<T extends ViewBinding> extends BaseFragment {
    private T binding;

    /**
     * Climbs until the superclass is this class, so subclasses of subclasses still resolve the
     * argument declared on the direct child.
     */
    private Class<?> getBindingClass() {
        Class clazz = getClass();
        while (clazz.getSuperclass() != ViewBindingFragment.class) {
            clazz = clazz.getSuperclass();
        }

        // 获取泛型
        ParameterizedType pt = (ParameterizedType)clazz.getGenericSuperclass();
        return (Class<?>) pt.getActualTypeArguments()[0];
    }

    public final T getBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Class<?> bindingClazz = getBindingClass();
        try {
            Method[] methods = bindingClazz.getMethods();
            for (Method m : methods) {
                Class<?>[] argClasses = m.getParameterTypes();
                // Matches the (LayoutInflater, ViewGroup, boolean) overload. false is passed so
                // the root is not attached to container, because the fragment manager adds the
                // returned view itself.
                if (argClasses.length == 3 &&
                        argClasses[0] == LayoutInflater.class &&
                        argClasses[1] == ViewGroup.class &&
                        argClasses[2] == boolean.class) {
                    long now = System.currentTimeMillis();
                    binding = (T) m.invoke(null, inflater, container, false);
                    String mgs = "用时：" + (System.currentTimeMillis() - now);
                    return binding.getRoot();
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Reached only when the binding class has no matching public method. Reflection errors
        // inside the loop are wrapped by the catch above instead.
        throw new RuntimeException("Not find inflate(LayoutInflater,ViewGroup,boolean) method");
    }
}
