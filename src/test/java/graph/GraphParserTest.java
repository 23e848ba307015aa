/*
 * Checks GraphParser against real files in a JUnit temporary folder, which gives each test a fresh
 * directory. One test reads a hand-written file with comments, blank lines and terminal lines; the
 * other writes a built graph and reads it back.
 */
package graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GraphParserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsEdgesTerminalsAndComments() throws IOException {
        // "t 9" names a node beyond every edge, so it is dropped
        File f = folder.newFile("g.txt");
        FileWriter fw = new FileWriter(f);
        // Lines end in CRLF, a whole line or a tail starting with % is skipped, and the blank line
        // is ignored, so the weights 3 + 4 + 5 give the expected 12.
        fw.write("% test graph\r\ne 1 2 3\r\ne 2 3 4 % trailing\r\n\r\nt 1\r\nt 3\r\nt 9\r\ne 3 4 5\r\n");
        fw.close();

        Graph g = GraphParser.read(f.getPath());
        assertEquals(4, g.countNodes());
        assertEquals(3, g.countEdges());
        assertEquals(12, g.countEdgeWeights());
        assertEquals(4, g.getEdge(3, 2).weight);
        List term = g.getTerminalNodes();
        assertEquals(2, term.size());
        assertTrue(g.getNode(1).isTerminal() && g.getNode(3).isTerminal());
    }

    @Test
    public void writtenGraphReadsBackTheSame() throws IOException {
        Graph g = new Graph(4);
        g.addEdge(1, 2, 7);
        g.addEdge(4, 2, 1);
        g.addEdge(3, 1, 12);
        String file = new File(folder.getRoot(), "out.txt").getPath();
        GraphParser.write(g, file);

        Graph r = GraphParser.read(file);
        assertEquals(4, r.countNodes());
        assertEquals(3, r.countEdges());
        assertEquals(7, r.getEdge(1, 2).weight);
        // Edge 4-2 was added with its ends reversed; reading it back as 2-4 works because lookups
        // go by the unordered pair.
        assertEquals(1, r.getEdge(2, 4).weight);
        assertEquals(12, r.getEdge(1, 3).weight);
    }
}
