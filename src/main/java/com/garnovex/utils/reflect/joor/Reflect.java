package com.garnovex.utils.reflect.joor;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Small reflection helper: reads and writes fields and calls methods by name, private ones
 * included, on an object (on) or on the static side of a class (onClass). Failures are thrown as
 * ReflectException.
 */
public class Reflect {
    private final Class<?> type;
    /**
     * The wrapped object; null for the static side of a class.
     */
    private final Object object;

    private Reflect(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public static Reflect on(Object object) {
        if (object == null) {
            throw new ReflectException("null object");
        }
        return new Reflect(object.getClass(), object);
    }

    public static Reflect onClass(Class<?> clazz) {
        return new Reflect(clazz, null);
    }

    /**
     * The wrapped object, or the value a call returned.
     */
    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    /**
     * The value of a field, looked up in the class and then its superclasses.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String name) {
        try {
            return (T) field(name).get(object);
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        }
    }

    /**
     * Writes a field, final ones included, and returns this for chaining.
     */
    public Reflect set(String name, Object value) {
        try {
            field(name).set(object, value);
            return this;
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        }
    }

    /**
     * Calls the first method of that name whose parameters take the arguments. The result is
     * wrapped; a void method wraps the object it was called on.
     */
    public Reflect call(String name, Object... args) {
        Object[] values = args == null ? new Object[0] : args;
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            for (Method method : t.getDeclaredMethods()) {
                if (!method.getName().equals(name) || !matches(method.getParameterTypes(), values)) {
                    continue;
                }
                if (object == null && !Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    Object result = method.invoke(object, values);
                    if (method.getReturnType() == void.class) {
                        return new Reflect(type, object);
                    }
                    return new Reflect(result == null ? method.getReturnType() : result.getClass(), result);
                } catch (IllegalAccessException e) {
                    throw new ReflectException(e);
                } catch (InvocationTargetException e) {
                    throw new ReflectException(e.getCause() != null ? e.getCause() : e);
                }
            }
        }
        throw new ReflectException("no method " + name + " on " + type.getName());
    }

    private Field field(String name) {
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            try {
                Field field = t.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // Look in the superclass.
            }
        }
        throw new ReflectException("no field " + name + " on " + type.getName());
    }

    private static boolean matches(Class<?>[] parameters, Object[] values) {
        if (parameters.length != values.length) {
            return false;
        }
        for (int i = 0; i < parameters.length; i++) {
            if (values[i] == null) {
                if (parameters[i].isPrimitive()) {
                    return false;
                }
                continue;
            }
            if (!wrap(parameters[i]).isInstance(values[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    /**
     * Unchecked wrapper of the reflection failures.
     */
    public static class ReflectException extends RuntimeException {
        public ReflectException(String message) {
            super(message);
        }

        public ReflectException(Throwable cause) {
            super(cause);
        }
    }
}
