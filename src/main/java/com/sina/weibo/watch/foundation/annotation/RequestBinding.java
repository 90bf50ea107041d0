/*
 * Runtime-retained annotation for classes that names a Parser subclass, so that code using
 * reflection can read which parser a type is bound to.
 */
package com.sina.weibo.watch.foundation.annotation;

import com.sina.weibo.watch.foundation.network.Parser;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface RequestBinding {

    Class<? extends Parser> value();

}
