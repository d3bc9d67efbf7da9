/*
 * Casts its argument to String, then returns a new empty ArrayList; a non-String argument throws
 * ClassCastException.
 */
package com.fennevio.androidsdk.goid.internal;

import java.util.function.Function;

import java.util.ArrayList;

public final class ListFactory implements Function {
  public static final ListFactory INSTANCE = new ListFactory();

  @Override
  public final Object apply(Object paramObject) {
    String str = (String)paramObject;
    return new ArrayList<>();
  }
}
