/*
 * Enumerates ink-search interface identifiers as type-safe enum constants, where only the first
 * has an explicit value, 900.
 */
package com.evtatec.internal.inksearch;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_INKSEARCH_I extends TypeSafeEnum
{
  private static final long serialVersionUID = 1;
  public static final VO_INKSEARCH_I VO_IIndexingResultProvider = new VO_INKSEARCH_I(900);
  /**
   * This and the constants after it use the no-argument constructor, so their values come from
   * TypeSafeEnum. Java initializes static fields in declaration order, so keep this order.
   */
  public static final VO_INKSEARCH_I VO_IFindResultProvider = new VO_INKSEARCH_I();
  public static final VO_INKSEARCH_I VO_IFindResult = new VO_INKSEARCH_I();
  public static final VO_INKSEARCH_I VO_IOccurrenceIterator = new VO_INKSEARCH_I();
  public static final VO_INKSEARCH_I VO_IOccurrenceCharacterIterator = new VO_INKSEARCH_I();
  
  private VO_INKSEARCH_I() {}
  
  private VO_INKSEARCH_I(int value)
  {
    super(value);
  }
}
