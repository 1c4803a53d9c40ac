/*
 * Defines the two end points of an index-size versus accuracy setting as type-safe enum constants.
 */
package com.evtatec.internal.inksearch;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_INDEX_SIZE_ACCURACY_COMPROMISE extends TypeSafeEnum
{
  private static final long serialVersionUID = 1;
  /**
   * The values 0 and 255 span the full range of one unsigned byte, one end for each extreme.
   */
  public static final VO_INDEX_SIZE_ACCURACY_COMPROMISE VO_MINIMIZE_INDEX_SIZE = new VO_INDEX_SIZE_ACCURACY_COMPROMISE(0);
  public static final VO_INDEX_SIZE_ACCURACY_COMPROMISE VO_MAXIMIZE_ACCURACY = new VO_INDEX_SIZE_ACCURACY_COMPROMISE(255);
  
  private VO_INDEX_SIZE_ACCURACY_COMPROMISE(int value)
  {
    super(value);
  }
}
