// Indexes the lines of FILE, one unit a line, and prints each occurrence of QUERY with its score,
// unit and input range. Run after the build: java -cp target/classes example/Find.java FILE QUERY
import com.evtatec.engine.Engine;
import com.evtatec.inksearch.FindResult;
import com.evtatec.inksearch.Finder;
import com.evtatec.inksearch.OccurrenceIterator;
import com.evtatec.inksearch.StringQuery;
import com.evtatec.inksearch.StructuredInputIndexer;
import com.evtatec.text.InputItemLocator;
import com.evtatec.text.InputRangeElement;
import com.evtatec.text.StructuredInput;

import java.nio.file.Files;
import java.nio.file.Paths;

public class Find
{
    public static void main(String[] args) throws Exception
    {
        // One engine parents every object made below; the indexing tests show that attaching an
        // object of another engine throws InvalidObjectException.
        Engine engine = Engine.create();
        StructuredInput input = StructuredInput.create(engine);
        // Each line of FILE becomes one unit in file order, so the unit number printed for an
        // occurrence is the zero-based line number.
        for (String line : Files.readAllLines(Paths.get(args[0])))
            input.addString(line);

        // Input must be attached before run. Running without input throws MissingSourceException,
        // and getResult before a successful run throws IllegalStateException.
        StructuredInputIndexer indexer = StructuredInputIndexer.create(engine);
        indexer.attach(input);
        indexer.run();

        Finder finder = Finder.create(engine);
        finder.attach(indexer.getResult());
        // The flags are matchCase, matchAccent and wildcards, in that order. Case and accents are
        // folded here and ? or * act as wildcards, so "hel?" also finds "help".
        finder.attach(StringQuery.create(engine, args[1], false, false, true));
        finder.run();

        FindResult result = finder.getResult();
        // With scores 0.80, 1.00 and 0.60 the tests expect a global score of 1.0, and 0 when no
        // occurrence passes the threshold.
        System.out.println("global score " + result.getGlobalScore());
        // The iterator moves only through next; reading its label once isAtEnd is true throws
        // IllegalStateException.
        for (OccurrenceIterator occurrence = result.getOccurrences(); !occurrence.isAtEnd(); occurrence.next())
        {
            StringBuilder range = new StringBuilder();
            // The range has one element per word the occurrence touches, so "lo wo" in "Hello
            // world" prints " 0.0.3-0.0.4 0.1.0-0.1.1".
            for (InputRangeElement element : occurrence.getInputRange().getElements())
                range.append(' ').append(locator(element.getFirst())).append('-').append(locator(element.getLast()));
            System.out.printf("%s\tscore %.2f\tunit %d\trange%s%n", occurrence.getLabel(), occurrence.getScore(), occurrence.getSearchUnit(), range);
        }
    }

    private static String locator(InputItemLocator locator)
    {
        // In the tests the component is the word within the unit and the item is the character
        // within the word: "Héllo", the fourth word of unit 1, starts at 1.3.0.
        return locator.getUnitIndex() + "." + locator.getComponentIndex() + "." + locator.getItemIndex();
    }
}
