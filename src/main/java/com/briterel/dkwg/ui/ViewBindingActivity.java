/*
 * Base activity that builds its layout from the view-binding class the subclass gives as its type
 * argument. In onCreate it reads that argument by reflection, finds a public method taking only a
 * LayoutInflater, calls it statically and uses the binding's root as the content view. getBinding
 * returns that instance afterwards.
 */
package com.briterel.dkwg.ui;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.briterel.dkwg.ui.activity.BaseActivity;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class ViewBindingActivity<T extends ViewBinding> extends BaseActivity {
    private T binding;

    /**
     * Climbs from the runtime class until its superclass is this class, so the type argument is
     * found even when the concrete activity extends an intermediate subclass.
     */
    private Class<?> getBindingClass() {
        Class clazz = getClass();
        while (clazz.getSuperclass() != ViewBindingActivity.class) {
            clazz = clazz.getSuperclass();
        }

        // 获取泛型
        ParameterizedType pt = (ParameterizedType)clazz.getGenericSuperclass();
        return (Class<?>) pt.getActualTypeArguments()[0];
    }

    public final T getBinding() {
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> bindingClazz = getBindingClass();
        try {
            Method[] methods = bindingClazz.getMethods();
            for (Method m : methods) {
                Class<?>[] argClasses = m.getParameterTypes();
                if (argClasses.length == 1 && argClasses[0] == LayoutInflater.class) {
                    binding = (T) m.invoke(null, getLayoutInflater());
                    setContentView(binding.getRoot());
                    break;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
