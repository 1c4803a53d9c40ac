/*
 * Describes a string query: an opaque charset pointer, a pointer to the string, and three one-byte
 * flags for case, accent and wildcard matching.
 */
package com.evtatec.internal.inksearch;

import com.evtatec.internal.engine.Structure;

public final class voStringQueryInitializer extends Structure
{
  public final Structure.OpaquePointer charset = new Structure.OpaquePointer(this);
  public final Structure.Pointer string = new Structure.Pointer(this);
  /**
   * Each flag is an unsigned 8-bit field rather than a Java boolean.
   */
  public final Structure.UInt8 matchCase = new Structure.UInt8(this);
  public final Structure.UInt8 matchAccent = new Structure.UInt8(this);
  public final Structure.UInt8 interpretWilcards = new Structure.UInt8(this);
}
