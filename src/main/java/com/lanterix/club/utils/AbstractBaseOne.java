/*
 * Abstract class with only a public no-argument constructor, no members.
 */
package com.lanterix.club.utils;

public abstract class AbstractBaseOne {
    public  AbstractBaseOne() {
    }
}
