/*
 * Joins two nodes with a long weight and, on construction, registers each node as a neighbour of
 * the other.
 */
package graph;

public class Edge {

    public Edge(Node f, Node s, long w) {
        this.father = f;
        this.son = s;
        this.weight = w;

        f.addNeighbour(s);
        s.addNeighbour(f);
    }

    public Node getFather() {
        return this.father;
    }

    public Node getSon() {
        return this.son;
    }
    private Node father;
    private Node son;
    long weight = 0;
    int col = 0;
}
