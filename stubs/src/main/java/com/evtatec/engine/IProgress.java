// Stand-in for the engine module's IProgress: not the real engine.
package com.evtatec.engine;

/**
 * Told of a run's progress; returning true asks the run to stop.
 */
public interface IProgress
{
    boolean notifyProgress(float amountDone, float amountTodo);
}
