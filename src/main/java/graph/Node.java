/*
 * Holds one graph vertex: its id, the working fields that Graph's algorithms write directly
 * (color, value, mark, visibility and terminal flag), and the list of adjacent nodes.
 */
package graph;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Node{

    int id = 0;
    int col = 0;
    int val = 0;
    boolean mark = false;
    boolean visible = true;
    boolean isTerminal = false;

    /**
     * Adjacency list; addNeighbour does not check for duplicates, so getDegree counts every entry.
     */
    private List neighbours;

    public Node(int id){
        this.id = id;
        this.neighbours = new LinkedList();
    }

    public void addNeighbour(Node n){
        neighbours.add(n);
    }

    /**
     * Removes only the first matching entry.
     */
    public void removeNeighbour(Node neighbour){
        neighbours.remove(neighbour);
    }

    public int getDegree(){
        return neighbours.size();
    }

    public int getId(){
        return this.id;
    }

    public int getColor(){
        return this.col;
    }

    public void setColor(int c){
        this.col = c;
    }

    public int getValue(){
        return this.val;
    }

    public void setValue(int v){
        this.val = v;
    }

    public boolean isVisible(){
        return this.visible;
    }

    public boolean isTerminal(){
        return isTerminal;
    }

    public Iterator nbIterator(){
        return neighbours.iterator();
    }

    /**
     * Compares ids rather than references, so a different Node object with the same id also counts
     * as a neighbour.
     */
    public boolean isNeighbour(Node n){
        Iterator it = neighbours.iterator();
        Node neigh;
        while (it.hasNext()){
            neigh = (Node)it.next();
            if (neigh.id==n.id) return true;
        }
        return false;
    }

    @Override
    public String toString(){
        String s = "node_id:" + id;
        if (isTerminal){
            s = s + ", terminal";
        }
        s = s + ", degree:" + this.getDegree();
        s = s + ", color:" + col;
        return s;
    }
}
