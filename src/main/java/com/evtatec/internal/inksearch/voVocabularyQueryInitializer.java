/*
 * Holds a single opaque pointer to the vocabulary that a vocabulary query uses.
 */
package com.evtatec.internal.inksearch;

import com.evtatec.internal.engine.Structure;

public final class voVocabularyQueryInitializer extends Structure
{
  public final Structure.OpaquePointer vocabulary = new Structure.OpaquePointer(this);
}
