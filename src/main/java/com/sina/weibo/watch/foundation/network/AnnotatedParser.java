/*
 * Turns a NetResponse into a T. A String target gets the raw response text as is. Any other target
 * class is parsed by a new Parser, instantiated from the class named in that target's
 * RequestBinding annotation.
 */
package com.sina.weibo.watch.foundation.network;

import com.sina.weibo.watch.foundation.annotation.RequestBinding;

import java.lang.reflect.Type;

/**
 * 根据类型上的 {@link RequestBinding} 注解选择解析器
 *
 * @see RequestBinding
 */
public class AnnotatedParser<T> {

    public T parse(NetResponse response, Type type) {
        if (type == String.class) {
            return (T) response.message();
        } else {
            Parser<T> parser = getParser(type);
            return parser.parse(response, type);
        }
    }

    /**
     * The type must be a Class that carries RequestBinding, because it is cast to Class and the
     * annotation's value() is read directly.
     */
    private Parser<T> getParser(Type type) {
        RequestBinding requestBinding = ((Class<?>) type).getAnnotation(RequestBinding.class);
        return newParser(requestBinding.value());
    }

    @SuppressWarnings("unchecked")
    private Parser<T> newParser(Class<?> clazz) {
        Parser<T> parser;
        try {
            // Builds a fresh parser on every parse call, through the parser class's no-argument
            // constructor.
            parser = (Parser<T>) clazz.newInstance();
        } catch (Exception e) {
            // Reflection failures are rethrown unwrapped; the generic cast lets the compiler treat
            // the checked exception as unchecked.
            throw AnnotatedParser.<RuntimeException>sneakyThrow(e);
        }
        return parser;
    }

    /**
     * 原样抛出异常，不做包装
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
