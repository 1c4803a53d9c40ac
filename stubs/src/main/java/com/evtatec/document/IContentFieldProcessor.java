// Stand-in for the document module's IContentFieldProcessor: not the real document module.
package com.evtatec.document;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IEngineObject;
import com.evtatec.engine.IProgress;

public interface IContentFieldProcessor extends IEngineObject
{
    void process(EngineObject field);

    void process(EngineObject field, IProgress progress);
}
