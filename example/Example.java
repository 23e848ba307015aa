/*
 * Loads the graph from the file path given as the first argument and prints its sizes, the
 * distance and path between the first and last node, and the sizes of two derived graphs.
 */
import graph.Graph;
import graph.GraphParser;

/**
 * reads the graph file named on the command line and prints a few results
 */
public class Example {

    public static void main(String[] args) throws Exception {
        Graph g = GraphParser.read(args[0]);
        // Node ids start at 1, so the node count is also the id of the last node.
        int last = g.countNodes();
        System.out.println("nodes: " + g.countNodes() + ", edges: " + g.countEdges()
                + ", terminals: " + g.getTerminalNodes().size());
        System.out.println("distance 1 -> " + last + ": " + g.distance(1, last));
        System.out.println("path 1 -> " + last + ": " + g.getPath(1, last));
        System.out.println("minimum spanning tree weight: " + g.minSpanningTree().countEdgeWeights());
        System.out.println("modified distance graph edges: " + g.modifiedDistanceGraph().countEdges());
    }
}
