// Stand-in for the engine module's IEngineObject: not the real engine.
package com.evtatec.engine;

public interface IEngineObject
{
    Engine getEngine();

    long getNativeReference();
}
