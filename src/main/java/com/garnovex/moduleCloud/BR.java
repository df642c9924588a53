/*
 * Holds one int id per name as public constants and has no behaviour of its own.
 */
package com.garnovex.moduleCloud;

public class BR {
  /**
   * _all takes 0, and the other ids run from 1 to 17 in case-sensitive alphabetical order of their
   * names, uppercase first, so adding a name shifts every later value.
   */
  public static final int _all = 0;
  public static final int StationPoin = 1;
  public static final int bul = 2;
  public static final int checkPoint = 3;
  public static final int clickEvent = 4;
  public static final int createTaskViewModel = 5;
  public static final int customCLick = 6;
  public static final int instModel = 7;
  public static final int inviteCodeViewModel = 8;
  public static final int model = 9;
  public static final int onCLick = 10;
  public static final int onclick = 11;
  public static final int point = 12;
  public static final int project = 13;
  public static final int result = 14;
  public static final int staionPoint = 15;
  public static final int transitData = 16;
  public static final int viewModel = 17;
}
