/*
 * Declares an empty class with no fields or methods.
 */
package com.zentaro.umeng;

public class UMENG {
}
