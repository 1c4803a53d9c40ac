/*
 * Holds two opaque query pointers as the operands of a query that combines two queries.
 */
package com.evtatec.internal.inksearch;

import com.evtatec.internal.engine.Structure;

public final class voBinaryQueryInitializer extends Structure
{
  /**
   * Both fields take this instance as their owner, and instance initializers run in declaration
   * order.
   */
  public final Structure.OpaquePointer query1 = new Structure.OpaquePointer(this);
  public final Structure.OpaquePointer query2 = new Structure.OpaquePointer(this);
}
