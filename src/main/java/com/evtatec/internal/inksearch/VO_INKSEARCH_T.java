/*
 * Enumerates ink-search object type identifiers as type-safe enum constants: indexers, an index,
 * query kinds, a finder, a find result and occurrence iterators. Only the first three carry
 * explicit values (800, 802 and 804), and the rest take what the base class gives them.
 * VO_INDEXER_PROP reads VO_Indexer's value to build its property key.
 */
package com.evtatec.internal.inksearch;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_INKSEARCH_T extends TypeSafeEnum
{
  private static final long serialVersionUID = 1;
  /**
   * VO_INDEXER_PROP shifts this value left 16 bits, so changing it also changes that property key.
   */
  public static final VO_INKSEARCH_T VO_Indexer = new VO_INKSEARCH_T(800);
  public static final VO_INKSEARCH_T VO_StructuredInputIndexer = new VO_INKSEARCH_T(802);
  public static final VO_INKSEARCH_T VO_StructuredInputSlimIndexer = new VO_INKSEARCH_T(804);
  /**
   * From here on the no-argument constructor leaves each value to TypeSafeEnum. Static fields
   * initialize top to bottom, so reordering these lines can change what each constructor call runs
   * after.
   */
  public static final VO_INKSEARCH_T VO_Index = new VO_INKSEARCH_T();
  public static final VO_INKSEARCH_T VO_Query = new VO_INKSEARCH_T();
  public static final VO_INKSEARCH_T VO_VocabularyQuery = new VO_INKSEARCH_T();
  public static final VO_INKSEARCH_T VO_StringQuery = new VO_INKSEARCH_T();
  public static final VO_INKSEARCH_T VO_OrQuery = new VO_INKSEARCH_T();
  public static final VO_INKSEARCH_T VO_AndQuery = new VO_INKSEARCH_T();
  public static final VO_INKSEARCH_T VO_AndNotQuery = new VO_INKSEARCH_T();
  public static final VO_INKSEARCH_T VO_NearQuery = new VO_INKSEARCH_T();
  public static final VO_INKSEARCH_T VO_Finder = new VO_INKSEARCH_T();
  public static final VO_INKSEARCH_T VO_FindResult = new VO_INKSEARCH_T();
  public static final VO_INKSEARCH_T VO_OccurrenceIterator = new VO_INKSEARCH_T();
  public static final VO_INKSEARCH_T VO_OccurrenceCharacterIterator = new VO_INKSEARCH_T();
  public static final VO_INKSEARCH_T VO_TextIndexer = new VO_INKSEARCH_T();
  
  private VO_INKSEARCH_T() {}
  
  private VO_INKSEARCH_T(int value)
  {
    super(value);
  }
}
