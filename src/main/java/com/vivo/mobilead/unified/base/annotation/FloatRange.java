package com.vivo.mobilead.unified.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the range that a float parameter takes; read by no tool here. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PARAMETER})
public @interface FloatRange {
    double from();

    double to();
}
