// Stand-in for ViewBindingUtil of the ViewBinding helper library com.dylanc.viewbinding (an Android library no
// registry serves): inflates the binding class a base activity or fragment names as its type argument.
package com.dylanc.viewbinding.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ViewBindingUtil {

    /**
     * Inflates the owner's binding (an activity's) through its static inflate(LayoutInflater).
     */
    public static <VB extends ViewBinding> VB a(Object owner, LayoutInflater inflater) {
        return inflate(owner, new Class<?>[]{LayoutInflater.class}, inflater);
    }

    /**
     * Inflates the owner's binding (a fragment's) for the container, not attached to it, through its static
     * inflate(LayoutInflater, ViewGroup, boolean).
     */
    public static <VB extends ViewBinding> VB b(Object owner, LayoutInflater inflater, ViewGroup container) {
        return inflate(owner, new Class<?>[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                inflater, container, false);
    }

    @SuppressWarnings("unchecked")
    private static <VB extends ViewBinding> VB inflate(Object owner, Class<?>[] parameterTypes, Object... arguments) {
        try {
            return (VB) bindingClass(owner.getClass()).getMethod("inflate", parameterTypes).invoke(null, arguments);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first ViewBinding type argument found on the superclasses of the owner's class. */
    private static Class<?> bindingClass(Class<?> ownerClass) {
        for (Class<?> type = ownerClass; type != null; type = type.getSuperclass()) {
            Type superclass = type.getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superclass).getActualTypeArguments()) {
                    if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        throw new IllegalArgumentException(ownerClass + " names no ViewBinding type argument");
    }
}
