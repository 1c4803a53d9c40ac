// Stand-in for the engine module's ParameterList: not the real engine.
package com.evtatec.internal.engine;

/**
 * The parameters of an interface function: the engine at position 0, the target at 1, then the
 * function's own.
 */
public abstract class ParameterList extends Structure
{
}
