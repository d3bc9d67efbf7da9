/*
 * Declares an empty abstract class with no fields or behaviour.
 */
package com.fennevio.androidsdk.goid.internal;

public abstract class IntrinsicsKt__IntrinsicsJvmKt {}
