// Stand-in for the engine module's IRunnable: not the real engine.
package com.evtatec.engine;

public interface IRunnable extends IEngineObject
{
    void run();

    void run(IProgress caller);
}
