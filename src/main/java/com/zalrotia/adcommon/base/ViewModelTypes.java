/*
 * Walks a screen's generic superclass chain, recording what each type variable stands for, so a
 * variable passed through a generic class in between resolves to the argument given below it; an
 * unresolved result yields BaseViewModel.
 */
package com.zalrotia.adcommon.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the view model class a screen names as the second type argument of its base, through
 * any generic classes in between.
 */
final class ViewModelTypes {
    private ViewModelTypes() {
    }

    static Class<?> of(Class<?> screen, Class<?> base) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Type t = screen.getGenericSuperclass();
        while (t != null) {
            Class<?> raw;
            if (t instanceof ParameterizedType) {
                raw = (Class<?>) ((ParameterizedType) t).getRawType();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                Type[] args = ((ParameterizedType) t).getActualTypeArguments();
                for (int i = 0; i < vars.length; i++) {
                    Type arg = args[i];
                    // Example: Home extends Mid<HomeVM>, Mid<V> extends Base<A, V>; at Mid, V maps
                    // to HomeVM, so Base's own argument V is replaced by HomeVM.
                    if (arg instanceof TypeVariable && bound.containsKey(arg)) {
                        arg = bound.get(arg);
                    }
                    bound.put(vars[i], arg);
                }
                if (raw == base) {
                    // Index 1 needs base to declare at least two type parameters.
                    Type vm = bound.get(vars[1]);
                    if (vm instanceof Class) {
                        return (Class<?>) vm;
                    }
                    if (vm instanceof ParameterizedType) {
                        return (Class<?>) ((ParameterizedType) vm).getRawType();
                    }
                    break;
                }
            } else {
                // A raw superclass binds nothing; the walk goes on up and ends with null above
                // Object, giving the default.
                raw = (Class<?>) t;
            }
            t = raw.getGenericSuperclass();
        }
        return BaseViewModel.class;
    }
}
