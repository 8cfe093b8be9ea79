/*
 * Holds a public, mutable array of Class objects that starts empty rather than null.
 */
package com.quadatec.classes;

public class ClassHolder {
    public Class<?>[] clzz = new Class<?>[0];
}
