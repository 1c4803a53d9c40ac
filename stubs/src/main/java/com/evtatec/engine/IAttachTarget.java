// Stand-in for the engine module's IAttachTarget: not the real engine.
package com.evtatec.engine;

public interface IAttachTarget extends IEngineObject
{
    void attach(EngineObject object);

    void detach(EngineObject object);

    int getAttachedCount();

    EngineObject getAttachedAt(int index);
}
