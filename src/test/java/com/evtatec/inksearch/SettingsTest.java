/*
 * Tests defaults, setting and resetting for the size/accuracy compromise of both structured-input
 * indexers and TextIndexer, and for the finder's score threshold. SizeAccuracyCompromise.make
 * takes a level from 0 to 255, with the two ends being the named constants. The threshold accepts
 * 0 to 1, and a refused value leaves the previous setting unchanged.
 */
package com.evtatec.inksearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.evtatec.engine.Engine;
import org.junit.Test;

/**
 * The indexers' size/accuracy compromise and the finder's score threshold.
 */
public class SettingsTest
{
    private final Engine engine = Engine.create();

    @Test
    public void indexerCompromiseIsSetAndReset()
    {
        StructuredInputIndexer indexer = StructuredInputIndexer.create(engine);
        // Both indexers start at MAXIMIZE_ACCURACY, and changing one indexer leaves a newly made
        // slim indexer at the default.
        assertSame(SizeAccuracyCompromise.MAXIMIZE_ACCURACY, indexer.getSizeAccuracyCompromise());
        indexer.setSizeAccuracyCompromise(SizeAccuracyCompromise.MINIMIZE_SIZE);
        assertSame(SizeAccuracyCompromise.MINIMIZE_SIZE, indexer.getSizeAccuracyCompromise());
        assertSame(SizeAccuracyCompromise.MAXIMIZE_ACCURACY, StructuredInputSlimIndexer.create(engine).getSizeAccuracyCompromise());
        indexer.resetSizeAccuracyCompromise();
        assertSame(SizeAccuracyCompromise.MAXIMIZE_ACCURACY, indexer.getSizeAccuracyCompromise());
    }

    @Test
    public void textIndexerCompromiseKeepsAnyLevel()
    {
        TextIndexer indexer = TextIndexer.create(engine);
        // An intermediate level such as 100 is kept by value.
        indexer.setSizeAccuracyCompromise(SizeAccuracyCompromise.make(100));
        assertEquals(100, indexer.getSizeAccuracyCompromise().getValue());
        indexer.resetSizeAccuracyCompromise();
        assertSame(SizeAccuracyCompromise.MAXIMIZE_ACCURACY, indexer.getSizeAccuracyCompromise());
    }

    @Test
    public void makeTakesOnlyByteLevels()
    {
        // The two end levels give back the very constants, so assertSame holds.
        assertSame(SizeAccuracyCompromise.MINIMIZE_SIZE, SizeAccuracyCompromise.make(0));
        assertSame(SizeAccuracyCompromise.MAXIMIZE_ACCURACY, SizeAccuracyCompromise.make(255));
        // One below and one above the byte range are each refused.
        for (int level : new int[] {-1, 256})
        {
            try
            {
                SizeAccuracyCompromise.make(level);
                fail("level " + level + " accepted");
            }
            catch (IllegalArgumentException expected)
            {
            }
        }
    }

    @Test
    public void thresholdIsSetAndReset()
    {
        Finder finder = Finder.create(engine);
        // The default threshold is 0, and reset returns to it.
        assertEquals(0.0f, finder.getFindScoreThreshold(), 0.0f);
        finder.setFindScoreThreshold(0.6f);
        assertEquals(0.6f, finder.getFindScoreThreshold(), 0.0f);
        finder.resetFindScoreThreshold();
        assertEquals(0.0f, finder.getFindScoreThreshold(), 0.0f);
    }

    @Test
    public void thresholdOutsideZeroToOneIsRefused()
    {
        Finder finder = Finder.create(engine);
        // Setting 1.0 first makes the final assertion prove that each refused value left the
        // setting unchanged, and that 1.0 itself is accepted.
        finder.setFindScoreThreshold(1.0f);
        for (float threshold : new float[] {-0.1f, 1.01f})
        {
            try
            {
                finder.setFindScoreThreshold(threshold);
                fail("threshold " + threshold + " accepted");
            }
            catch (IllegalArgumentException expected)
            {
            }
        }
        assertEquals(1.0f, finder.getFindScoreThreshold(), 0.0f);
    }
}
