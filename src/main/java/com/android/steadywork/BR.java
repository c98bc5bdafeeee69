package com.android.steadywork;

/**
 * Ids of the data-binding variables, as the binding classes' setVariable and
 * DataBinderMapperImpl.InnerBrLookup number them.
 */
public class BR {
  public static final int _all = 0;

  public static final int AppCompanion = 1;

  public static final int appViewModel = 2;

  public static final int click = 3;

  public static final int leftIcon = 4;

  public static final int mediaState = 5;

  public static final int rightIcon = 6;

  public static final int roomState = 7;

  public static final int title = 8;

  public static final int viewModel = 9;
}
