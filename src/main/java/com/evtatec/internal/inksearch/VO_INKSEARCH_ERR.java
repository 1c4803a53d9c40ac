/*
 * Defines ink-search error codes as type-safe enum constants derived from the engine's error
 * codes.
 */
package com.evtatec.internal.inksearch;

import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.internal.engine.VO_ENGINE_ERR;

public final class VO_INKSEARCH_ERR extends TypeSafeEnum
{
  private static final long serialVersionUID = 1;
  /**
   * ORing in 0x30000 sets bits 16 and 17 on top of the engine's invalid-state code and leaves its
   * lower bits unchanged.
   */
  public static final VO_INKSEARCH_ERR VO_MISSING_INDEX = new VO_INKSEARCH_ERR(VO_ENGINE_ERR.VO_INVALID_STATE.getValue() | 0x30000);
  /**
   * The no-argument constructor leaves this constant's value to TypeSafeEnum, so this class does
   * not fix it.
   */
  public static final VO_INKSEARCH_ERR VO_MISSING_QUERY = new VO_INKSEARCH_ERR();
  
  private VO_INKSEARCH_ERR() {}
  
  private VO_INKSEARCH_ERR(int value)
  {
    super(value);
  }
}
