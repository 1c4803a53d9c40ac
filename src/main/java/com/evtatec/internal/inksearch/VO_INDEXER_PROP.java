/*
 * Declares indexer property keys as a type-safe enum with a single constant.
 */
package com.evtatec.internal.inksearch;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_INDEXER_PROP extends TypeSafeEnum
{
  private static final long serialVersionUID = 1;
  /**
   * Shifting VO_Indexer's value left 16 bits puts the indexer type code in the upper half of the
   * int, e.g. 800 << 16 = 52428800.
   */
  public static final VO_INDEXER_PROP VO_INDEX_SIZE_ACCURACY_COMPROMISE = new VO_INDEXER_PROP(VO_INKSEARCH_T.VO_Indexer.getValue() << 16);
  
  private VO_INDEXER_PROP() {}
  
  private VO_INDEXER_PROP(int value)
  {
    super(value);
  }
}
