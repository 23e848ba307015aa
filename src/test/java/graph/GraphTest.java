/*
 * Exercises Graph on small hand-built graphs whose expected results are worked out by hand:
 * editing, distances and paths, spanning trees, connectivity, tree, Euler and bipartite checks,
 * copies, Voronoi areas around terminals, the modified distance graph, visible subgraphs and
 * coloring. Helpers build a graph from {a, b, weight} triples, turn node lists into id lists, and
 * check a coloring against every node and edge. Node ids start at 1.
 */
package graph;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

public class GraphTest {

    /**
     * a graph with "nodes" nodes and the edges {a, b, weight}
     */
    private static Graph graph(int nodes, int[][] edges) {
        // Nodes are created first so each addEdge names an existing id; edges to ids outside the
        // graph are not added, as buildAndEdit shows.
        Graph g = new Graph(nodes);
        for (int i = 0; i < edges.length; i++) {
            g.addEdge(edges[i][0], edges[i][1], edges[i][2]);
        }
        return g;
    }

    /**
     * the ids of a list of nodes
     */
    private static List ids(List nodes) {
        List ids = new LinkedList();
        Iterator it = nodes.iterator();
        while (it.hasNext()) {
            // Boxed ids let the result equal Arrays.asList of int literals, whose elements are
            // also Integer.
            ids.add(Integer.valueOf(((Node) it.next()).id));
        }
        return ids;
    }

    /**
     * true if no edge joins two nodes of the same color, and every color lies in 1..k
     */
    private static boolean properlyColored(Graph g, int k) {
        Iterator it = g.getNodes().iterator();
        while (it.hasNext()) {
            Node n = (Node) it.next();
            // A node left at color 0 fails here even when no edge touches it.
            if (n.col < 1 || n.col > k) return false;
        }
        it = g.getEdges().iterator();
        while (it.hasNext()) {
            Edge e = (Edge) it.next();
            if (e.getSon().col == e.getFather().col) return false;
        }
        return true;
    }

    @Test
    public void buildAndEdit() {
        Graph g = new Graph();
        assertEquals(1, g.addNode());
        assertEquals(2, g.addNode(true));
        assertEquals(3, g.addNode());
        assertEquals(4, g.addNode());
        // 1+4 and 2+3 share a bucket
        g.addEdge(1, 4, 5);
        g.addEdge(2, 3, 7);
        g.addEdge(1, 2, 1);
        g.addEdge(4, 1, 9);
        // The repeated pairs 4-1 and 1-2 and the edges to ids 5 and 0 are not added, and the first
        // weights stay: 5 + 7 + 1 = 13 over three edges.
        g.addEdge(1, 2, 2);
        g.addEdge(1, 5, 1);
        g.addEdge(0, 1, 1);
        assertEquals(3, g.countEdges());
        assertEquals(13, g.countEdgeWeights());
        assertEquals(7, g.getEdge(3, 2).weight);
        assertEquals(5, g.getEdge(4, 1).weight);
        assertNull(g.getEdge(1, 3));
        assertEquals(2, g.getAttachedEdges(1).size());
        assertTrue(g.isNeighbour(4, 1));
        assertFalse(g.isNeighbour(1, 3));
        assertFalse(g.isNeighbour(1, 7));

        // The second call, with the ends swapped, finds nothing, so removal goes by the unordered
        // pair.
        assertEquals(7, g.removeEdge(3, 2).weight);
        assertNull(g.removeEdge(2, 3));
        assertFalse(g.isNeighbour(2, 3));
        assertEquals(5, g.getEdge(1, 4).weight);

        // cutNode drops the highest id, 4, with its edge 1-4, leaving only 1-2.
        g.cutNode();
        assertEquals(3, g.countNodes());
        assertEquals(1, g.countEdges());
        assertEquals(1, g.getNode(1).getDegree());

        g.setTerminal(3, true);
        g.setTerminal(2, false);
        g.setTerminal(9, true);
        assertEquals(Arrays.asList(3), ids(g.getTerminalNodes()));
    }

    @Test
    public void distances() {
        Graph g = graph(4, new int[][] {{1, 2, 1}, {2, 3, 2}, {1, 3, 5}});
        // Node 3 is reached through 2 for 1 + 2 = 3, under the direct 5; unreachable node 4 keeps
        // Long.MAX_VALUE in the array but gives -1 from the pairwise form, and ids 0 and 5 give
        // null.
        assertArrayEquals(new long[] {0, 1, 3, Long.MAX_VALUE}, g.distance(1));
        assertEquals(3, g.distance(3, 1));
        assertEquals(-1, g.distance(1, 4));
        assertNull(g.distance(0));
        assertNull(g.distance(5));
    }

    @Test
    public void shortestPath() {
        Graph g = graph(5, new int[][] {{1, 2, 1}, {2, 3, 2}, {1, 3, 5}, {3, 4, 1}});
        // 1-2-3-4 costs 4 against 6 through the direct 1-3 edge; an unreachable end or equal ends
        // give an empty list.
        assertEquals(Arrays.asList(1, 2, 3, 4), g.getPath(1, 4));
        assertEquals(Arrays.asList(4, 3, 2, 1), g.getPath(4, 1));
        assertEquals(Collections.EMPTY_LIST, g.getPath(1, 5));
        assertEquals(Collections.EMPTY_LIST, g.getPath(2, 2));
    }

    @Test
    public void minSpanningTree() {
        // two trees grow, 2-3 joins them, 4-5 extends one, 1-4 and 3-5 close cycles
        Graph g = graph(5, new int[][] {{1, 2, 1}, {3, 4, 1}, {2, 3, 2}, {4, 5, 2}, {1, 4, 3}, {3, 5, 4}});
        Graph mst = g.minSpanningTree();
        assertEquals(5, mst.countNodes());
        assertEquals(4, mst.countEdges());
        // 1 + 1 + 2 + 2 = 6 over four edges, the fewest that span five nodes.
        assertEquals(6, mst.countEdgeWeights());
        assertTrue(mst.isTree());
        assertNull(mst.getEdge(1, 4));

        // 2-3 and 1-3 span the first part for 1 + 2 and 4-5 adds 3, so the forest weighs 6 over
        // three edges in two areas.
        Graph forest = graph(5, new int[][] {{1, 2, 4}, {2, 3, 1}, {1, 3, 2}, {4, 5, 3}}).minSpanningTree();
        assertEquals(3, forest.countEdges());
        assertEquals(6, forest.countEdgeWeights());
        assertEquals(2, forest.coherentAreas());
    }

    @Test
    public void coherentAreas() {
        Graph g = graph(5, new int[][] {{1, 2, 1}, {2, 3, 1}, {4, 5, 1}});
        assertEquals(2, g.coherentAreas());
        assertFalse(g.isCoherent());
        // getArea lists a component in ascending ids whichever member is asked.
        assertEquals(Arrays.asList(4, 5), ids(g.getArea(5)));
        assertEquals(Arrays.asList(1, 2, 3), ids(g.getArea(2)));
        g.addEdge(3, 4, 1);
        assertTrue(g.isCoherent());
        assertFalse(new Graph().isCoherent());
    }

    @Test
    public void treeEulerAndBipartit() {
        Graph path = graph(3, new int[][] {{1, 2, 1}, {2, 3, 1}});
        assertTrue(path.isTree());
        assertFalse(path.isEulersh());

        // n-1 edges but not connected
        Graph triangle = graph(4, new int[][] {{1, 2, 1}, {2, 3, 1}, {3, 1, 1}});
        assertFalse(triangle.isTree());
        assertFalse(triangle.isEulersh());
        // Removing the isolated node 4 leaves a triangle with every degree two, so it becomes
        // Eulerian, but the odd cycle keeps it from being bipartite.
        triangle.cutNode();
        assertTrue(triangle.isEulersh());
        assertFalse(triangle.isBipartit());

        Graph square = graph(4, new int[][] {{1, 2, 1}, {2, 3, 1}, {3, 4, 1}, {4, 1, 1}});
        assertFalse(square.isTree());
        assertTrue(square.isEulersh());
        // isBipartit leaves a two-coloring in col, so neighbours differ and opposite corners
        // match.
        assertTrue(square.isBipartit());
        assertTrue(square.getNode(1).col != square.getNode(2).col);
        assertTrue(square.getNode(1).col == square.getNode(3).col);
    }

    @Test
    public void complementCopyAndSkeleton() {
        Graph g = graph(3, new int[][] {{1, 2, 4}, {2, 3, 6}});
        g.setTerminal(2, true);

        // On three nodes the only missing pair is 1-3, which the complement adds with weight 1.
        Graph c = g.complement();
        assertEquals(1, c.countEdges());
        assertEquals(1, c.getEdge(3, 1).weight);

        // The copy is then changed in edges and terminal marks, and g is checked unchanged, so the
        // two share no edges or nodes.
        Graph cp = g.copy();
        assertEquals(2, cp.countEdges());
        assertEquals(6, cp.getEdge(2, 3).weight);
        assertTrue(cp.getNode(2).isTerminal());
        cp.removeEdge(1, 2);
        cp.addEdge(1, 3, 9);
        cp.setTerminal(2, false);
        assertEquals(4, g.getEdge(1, 2).weight);
        assertNull(g.getEdge(1, 3));
        assertTrue(g.getNode(2).isTerminal());

        Graph sk = g.skeleton();
        assertEquals(3, sk.countNodes());
        assertEquals(0, sk.countEdges());
        assertEquals(Arrays.asList(2), ids(sk.getTerminalNodes()));
    }

    @Test
    public void voronoiAreas() {
        // 6-7 reaches no terminal
        Graph g = graph(7, new int[][] {{1, 2, 1}, {2, 3, 3}, {3, 4, 1}, {1, 5, 1}, {5, 4, 5}, {6, 7, 1}});
        g.setTerminal(1, true);
        g.setTerminal(4, true);
        // Node 3 is 1 from terminal 4 but 4 from terminal 1, so it takes color 4; node 5 is 1 from
        // 1 and 5 from 4, so it takes 1; nodes reaching no terminal stay 0.
        g.markVoronoiAreas();
        int[] cols = new int[7];
        for (int i = 0; i < 7; i++) {
            cols[i] = g.getNode(i + 1).getColor();
        }
        assertArrayEquals(new int[] {1, 1, 4, 4, 1, 0, 0}, cols);
        assertEquals(7, g.countNodes());
        assertEquals(6, g.countEdges());
    }

    @Test
    public void modifiedDistanceGraph() {
        // crossings: 2-3 gives 1+3+1 = 5, 5-4 gives 1+5+0 = 6; the cheaper is kept
        Graph g = graph(5, new int[][] {{1, 2, 1}, {2, 3, 3}, {3, 4, 1}, {1, 5, 1}, {5, 4, 5}});
        g.setTerminal(1, true);
        g.setTerminal(4, true);
        Graph mdg = g.modifiedDistanceGraph();
        // All nodes are kept but only the cheaper crossing between the two terminals remains, and
        // g keeps its nodes.
        assertEquals(5, mdg.countNodes());
        assertEquals(1, mdg.countEdges());
        assertEquals(5, mdg.getEdge(1, 4).weight);
        assertEquals(5, g.countNodes());
    }

    @Test
    public void visibleSubgraph() {
        Graph g = graph(4, new int[][] {{1, 2, 1}, {2, 3, 2}, {3, 4, 3}, {1, 4, 4}});
        g.markVisible(2, false);
        assertFalse(g.isVisible(2));
        assertEquals(Arrays.asList(1, 3, 4), ids(g.getVisibleNodes()));
        // With node 2 hidden the rest are renumbered in order, so old 3-4 becomes 2-3 weighing 3
        // and old 1-4 becomes 1-3 weighing 4.
        Graph v = g.getVisibleSubgraph();
        assertEquals(3, v.countNodes());
        assertEquals(2, v.countEdges());
        assertEquals(3, v.getEdge(2, 3).weight);
        assertEquals(4, v.getEdge(1, 3).weight);
    }

    @Test
    public void greedyColors() {
        Graph path = graph(3, new int[][] {{1, 2, 1}, {2, 3, 1}});
        assertEquals(2, path.greedyColors());
        assertEquals(1, path.getNode(1).col);
        assertEquals(2, path.getNode(2).col);
        assertEquals(1, path.getNode(3).col);
        Graph triangle = graph(3, new int[][] {{1, 2, 1}, {2, 3, 1}, {3, 1, 1}});
        assertEquals(3, triangle.greedyColors());
        assertTrue(properlyColored(triangle, 3));
    }

    @Test
    public void chromaticNumber() {
        int[][] c5 = {{1, 2, 1}, {2, 3, 1}, {3, 4, 1}, {4, 5, 1}, {5, 1, 1}};
        int[][] c6 = {{1, 2, 1}, {2, 3, 1}, {3, 4, 1}, {4, 5, 1}, {5, 6, 1}, {6, 1, 1}};
        int[][] k4 = {{1, 2, 1}, {1, 3, 1}, {1, 4, 1}, {2, 3, 1}, {2, 4, 1}, {3, 4, 1}};
        Graph[] graphs = {graph(3, new int[][] {{1, 2, 1}, {2, 3, 1}, {3, 1, 1}}), graph(5, c5),
                graph(6, c6), graph(4, k4), new Graph(3)};
        // Odd cycles need 3, the even cycle 2, the complete graph on four nodes 4, and three
        // isolated nodes 1.
        int[] expected = {3, 3, 2, 4, 1};
        for (int i = 0; i < graphs.length; i++) {
            assertEquals(expected[i], graphs[i].chromaticNumber());
            assertTrue(properlyColored(graphs[i], expected[i]));
        }

        // greedy in node order needs 3 here
        Graph path = graph(4, new int[][] {{1, 3, 1}, {3, 4, 1}, {4, 2, 1}});
        // Nodes 1 and 2 both take color 1, node 3 takes 2, and node 4, next to both, needs 3,
        // though 1-3-4-2 is two-colorable.
        assertEquals(3, path.greedyColors());
        assertEquals(2, path.chromaticNumber());
        assertTrue(properlyColored(path, 2));
    }
}
