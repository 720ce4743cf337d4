/*
 * Holds one shared string id as a compile-time constant, so callers compile its value in and need
 * recompiling after a change.
 */
package com.cyvovel.wolf.resources;

/**
 * Resource ids shared by several modules. Every value is the id pinned for that resource in
 * res/values/public.xml, so it matches the resource table aapt builds.
 */
public final class CommonResources {
  /**
   * String ids.
   */
  public static final class StringRes {
      public static final int in_load=0x7f0900b7;
  }
}
