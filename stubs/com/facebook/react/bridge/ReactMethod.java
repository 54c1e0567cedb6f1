// Stand-in for React Native's bridge (the RN runtime is not part of this project): marks a method JS may call.
package com.facebook.react.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactMethod {
    /** True: JS gets the method's return value at once; otherwise a return value is not passed on. */
    boolean isBlockingSynchronousMethod() default false;
}
