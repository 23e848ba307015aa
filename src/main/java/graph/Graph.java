package graph;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Undirected weighted graph. Nodes are numbered from 1 and node id k sits at index k-1 of
 * nodeList, so ids must stay dense; only the last node can ever be removed. Colors, marks and
 * values on nodes are scratch state that many methods overwrite.
 */
public class Graph {

    private ArrayList nodeList;

    /**
     * Maps the sum of the two end ids to a list of edges. The sum is the same in either order, so
     * lookups need no ordering. Different pairs can share a bucket (1+4 and 2+3 both give 5), so
     * every lookup must still compare both ids.
     */
    private Hashtable edgeTable;

    /**
     * creates an empty Graph-object
     */
    public Graph(){
        nodeList = new ArrayList();
        edgeTable = new Hashtable();
    }

    /**
     * creates a Graph-object with "nodes" nodes
     */
    public Graph(int nodes){
        nodeList = new ArrayList(nodes);
        edgeTable = new Hashtable();
        for (int i = 1; i <= nodes; i++){
            nodeList.add(new Node(i));
        }
    }

    /**
     *returns a list with all nodes
     */
    public List getNodes(){
        // The live internal list, not a copy.
        return this.nodeList;
    }

    /**
     *returns a specific node
     */
    public Node getNode(int id){
        // Throws IndexOutOfBoundsException for an id outside 1..countNodes().
        return (Node)nodeList.get(id-1);
    }

    /**
     *returns a list with all edges
     */
    public List getEdges(){
        // A new list on each call, built from all buckets. Callers may change the graph while
        // iterating it.
        List edges = new LinkedList();
        Iterator it = edgeTable.values().iterator();
        while (it.hasNext()){
            edges.addAll((List)it.next());
        }
        return edges;
    }

    /**
     *adds a new node to this graph
     *
     *@return the id of the created node
     */
    public int addNode(){
        return addNode(false);
    }

    /**
     *adds a new node to this graph
     *
     *@param isTerminal marks this node as terminal node
     *
     *@return the id of the created node
     */
    public int addNode(boolean isTerminal){
        // The next free id is size+1, because ids are dense from 1.
        int id = nodeList.size() + 1;
        Node node = new Node(id);
        node.isTerminal = isTerminal;
        nodeList.add(node);
        return id;
    }

    /**
     *adds a new node to this graph and connects
     *this with all terminal nodes
     *(for distance calculations)
     *
     *@return the id of the added node
     */
    private int addMasterTerminalNode(long weight){
        // Temporary node joined to every terminal with the given weight. With weight 0, a shortest
        // path from it gives each node its distance to the nearest terminal. It must be removed
        // with cutNode right away; that only works while it is still the last node.
        int nodeid = addNode();
        Iterator it = getTerminalNodes().iterator();
        while (it.hasNext()){
            Node term = (Node) it.next();
            addEdge(term.id, nodeid, weight);
        }
        return nodeid;
    }

    /**
     *removes the last node and all of its edges
     */
    public void cutNode(){
        if (nodeList.size() > 0){
            int lastnodeid = nodeList.size();
            // getAttachedEdges returns a fresh list, so edges can be removed while iterating over
            // it.
            Iterator it = getAttachedEdges(lastnodeid).iterator();
            while (it.hasNext()){
                removeEdge((Edge)it.next());
            }
            nodeList.remove(lastnodeid - 1);
        }
        else return;
    }

    /**
     *adds new edge between two nodes
     *
     *@param ni1 id of node 1
     *@param ni2 id of node 2
     *@param weight the weight of the edge
     */
    public void addEdge(int ni1, int ni2, long weight){
        // Ids out of range are ignored silently, through the caught exception.
        try{
            Node n1 = (Node)nodeList.get(ni1 - 1);
            Node n2 = (Node)nodeList.get(ni2 - 1);

            // If n1 already lists n2 as a neighbour, nothing is added, so repeated or reversed
            // pairs are dropped.
            if (!n1.isNeighbour(n2)){
                Edge edge = new Edge(n1, n2, weight);
                List l = (List)edgeTable.get(new Integer(ni1 + ni2));
                if (l == null){
                    l = new LinkedList();
                    edgeTable.put(new Integer(ni1 + ni2), l);
                }
                l.add(edge);
            }
        } catch(IndexOutOfBoundsException e) { }
    }

    /**
     * removes an edge from this graph
     *
     * @param edge to be removed
     */
    private void removeEdge(Edge edge){
        List l = (List)edgeTable.get(new Integer(edge.getSon().id + edge.getFather().id));
        if (l!=null && l.remove(edge)){
            Node s = edge.getSon();
            Node f = edge.getFather();
            s.removeNeighbour(f);
            f.removeNeighbour(s);
        }
    }

    /**
     * removes an edge from this graph
     * the edge is defined by two nodes
     *
     * @param node1 id of node1
     * @param node2 id of node2
     *
     * @return the removed edge, null if the edge couldn't be found
     */
    public Edge removeEdge(int node1, int node2){
        Edge retedge = null;
        List l = (List)edgeTable.get(new Integer(node1 + node2));
        if (l != null){
            Iterator it = l.iterator();
            while (it.hasNext()){
                Edge edge = (Edge)it.next();
                Node s = edge.getSon();
                Node f = edge.getFather();
                // Bucket keys collide, so both ids are checked in either orientation.
                if ((s.id == node1 && f.id == node2) || (s.id == node2 && f.id == node1)){
                    retedge = edge;
                    break;
                }
            }
        }
        if (retedge!=null){
            l.remove(retedge);
            Node s = retedge.getSon();
            Node f = retedge.getFather();
            s.removeNeighbour(f);
            f.removeNeighbour(s);
        }
        return retedge;
    }

    /**
     * get an edge from this graph
     * the edge is defined by two nodes
     *
     * @param node1 id of node1
     * @param node2 id of node2
     *
     * @return the searched edge, null if the edge couldn't be found
     */
    public Edge getEdge(int node1, int node2){
        Edge retedge = null;
        List l = (List)edgeTable.get(new Integer(node1 + node2));
        if (l != null){
            Iterator it = l.iterator();
            while (it.hasNext()){
                Edge edge = (Edge)it.next();
                Node s = edge.getSon();
                Node f = edge.getFather();
                if ((s.id == node1 && f.id == node2) || (s.id == node2 && f.id == node1)){
                    retedge = edge;
                    break;
                }
            }
        }
        return retedge;
    }


    /**
     * get a list with edges attached to the node whose id is "nodeid"
     *
     * @return list of edges
     */
    public List getAttachedEdges(int nodeid){
        List edges = new LinkedList();
        Iterator it = getEdges().iterator();
        while (it.hasNext()){
            Edge edge = (Edge) it.next();
            if (nodeid == edge.getSon().id || nodeid == edge.getFather().id){
                edges.add(edge);
            }
        }
        return edges;
    }

    /**
     * get a list with all terminal nodes existing in this graph
     *
     * @return list of all terminals
     */
    public List getTerminalNodes(){
        List term = new LinkedList();
        Node n;
        for (int i = 0; i < nodeList.size(); i++){
            n = (Node)nodeList.get(i);
            if (n.isTerminal){
                term.add(n);
            }
        }
        return term;
    }

    /**
     * marks the node whose id is "nodeid" as terminal
     *
     * @param nodeid the id of the node
     * @param bool true or false
     *
     */
    public void setTerminal(int nodeid, boolean bool){
        try{
            Node n = (Node)nodeList.get(nodeid - 1);
            n.isTerminal = bool;
        }catch(IndexOutOfBoundsException e){}
    }

    /**
     * counts all nodes existing in this graph
     *
     * @return the number of nodes
     */
    public int countNodes(){
        return nodeList.size();
    }

    /**
     * counts all edges existing in this graph
     *
     * @return the number of edges
     */
    public int countEdges(){
        int edges = 0;
        Iterator it = edgeTable.values().iterator();
        while (it.hasNext()){
            edges += ((List)it.next()).size();
        }
        return edges;
    }

    /**
     * counts the sum of all edgeweights in this graph
     *
     * @return the sum
     */
    public long countEdgeWeights(){
        long sum = 0;
        Iterator it = getEdges().iterator();
        while (it.hasNext()){
            Edge edge = (Edge)it.next();
            sum += edge.weight;
        }
        return sum;
    }

    /**
     * set all colors, values and marks to zero
     */
    public void reset(){
        reset(0);
    }

    /**
     * check if exists an edge between two nodes
     *
     * @param ni1 id of node1
     * @param ni2 id of node2
     *
     * @return true or false
     */
    public boolean isNeighbour(int ni1, int ni2){
        boolean ret = false;
        try{
            Node n1 = (Node)nodeList.get(ni1 - 1);
            Node n2 = (Node)nodeList.get(ni2 - 1);
            ret = n1.isNeighbour(n2);
        }catch(IndexOutOfBoundsException e){}
        return ret;
    }

    /**
     * check if this graph is a tree
     */
    public boolean isTree(){
        // A tree has exactly n-1 edges and is connected. An empty graph fails the first test,
        // since 0 != -1.
        if (countEdges() != nodeList.size() - 1) return false;
        if (!isCoherent()) return false;
        return true;
    }

    /**
     * calculate the distance between two nodes
     *
     * @param node1 id of node1
     * @param node2 id of node2
     *
     * @return distance
     */
    public long distance(int node1, int node2){
        long dist = -1;
        // If node2 cannot be reached, its entry stays Long.MAX_VALUE and -1 is returned.
        long[] distArr = distance(node1);
        if (distArr[node2-1] < Long.MAX_VALUE){
            dist = distArr[node2-1];
        }
        return dist;
    }

    /**
     * calculate the distances between start node and all other nodes
     *
     * @param startnode id of startnode
     *
     * @return array of distances
     */
    public long[] distance(int startnode){
        // Returns null for an invalid start id.
        if (startnode > nodeList.size() || startnode < 1) return null;

        // mark means "distance final"; stale marks from earlier runs would block relaxation.
        resetMarks();
        long[] dist = new long[nodeList.size()];

        // init binaryheap
        BinaryHeap heap = new BinaryHeap();
        for (int i = 0; i < nodeList.size(); i++){
            dist[i] = Long.MAX_VALUE;
            heap.add(dist[i], nodeList.get(i));
        }
        // The start gets key 0 so it is extracted first. Weights are assumed non-negative.
        heap.changeKey(nodeList.get(startnode - 1), dist[startnode-1], 0);
        dist[startnode-1] = 0;
        while (!heap.isEmpty()){
            Node x, v;
            Edge xv;
            long newdist;
            Iterator it;

            x = (Node)heap.extractMin();
            x.mark = true;
            // The smallest remaining key is infinite, so every node left is unreachable and keeps
            // Long.MAX_VALUE.
            if (dist[x.id-1] == Long.MAX_VALUE) break;

            it = x.nbIterator();
            while (it.hasNext()){
                v = (Node)it.next();
                if (!v.mark){
                    xv = this.getEdge(v.id , x.id);
                    newdist = dist[x.id-1] + xv.weight;
                    if (newdist < dist[v.id - 1]){
                        // changeKey is passed the old key, so dist must be updated only after this
                        // call.
                        heap.changeKey(v, dist[v.id-1], newdist);
                        dist[v.id-1] = newdist;
                    }
                }
            }
        }
        return dist;
    }

    /**
     * marks the nodes of this graph with the colors
     * of the nearest terminal
     */
    public void markVoronoiAreas(){
        // Color 0 means "no terminal reached"; such non-terminals keep it.
        reset(0);

        // calc paths
        int newnodeid = addMasterTerminalNode(0);
        // The table maps each node id to the edge leading one step toward the master node.
        Hashtable pathtable = pathWays(newnodeid);
        // The master node and its edges are gone now, but the table may still hold edges into it.
        // getNearestTerminal stops at the first terminal, and every path into the master passes
        // through a terminal, so those edges are never followed.
        cutNode();

        // mark with color of nearest existing terminal
        Node n, term;
        for (int i = 0; i < nodeList.size(); i++){
            n = (Node)nodeList.get(i);
            if (!n.isTerminal){
                term = getNearestTerminal(n, pathtable);
                if (term!=null){
                    n.col = term.id;
                }
            }
            else n.col = n.id;
        }
    }

    /**
     * returns a graph with the same number of nodes
     * as this graph. this graph has no edges
     */
    public Graph skeleton(){
        Graph g = new Graph();
        for (int i = 0; i < nodeList.size(); i++){
            // Copies terminal flags but not visibility.
            g.addNode(((Node)nodeList.get(i)).isTerminal);
        }
        return g;
    }

    /**
     * returns a copy of this graph
     */
    public Graph copy(){
        // build a copy of the skeleton
        Graph cg = skeleton();
        // add all edges of this graph
        Iterator it = getEdges().iterator();
        while (it.hasNext()){
            Edge edge = (Edge)it.next();
            cg.addEdge(edge.getSon().id, edge.getFather().id, edge.weight);
        }
        return cg;
    }

    /**
     * returns the complementer graph of this graph
     */
    public Graph complement(){
        // init
        Graph cg = skeleton();
        // add all edges except the edges existing in this graph
        for (int i = 1; i <= nodeList.size(); i++){
            for (int j = 1; j <= nodeList.size(); j++){
                if (i!=j){
                    // Each pair is visited twice; addEdge skips the second visit because the nodes
                    // are already neighbours.
                    if (!isNeighbour(i, j)) cg.addEdge(i, j, 1);
                }
            }
        }
        return cg;
    }

    /**
     * calculate a minimal spanning tree of this graph
     *
     * @return minimal spanning tree
     */
    public Graph minSpanningTree(){
        // init
        Graph mst = skeleton();
        // Kruskal with colors as component labels. Color 0 means "in no tree yet", hence the
        // reset. areaTable[c] holds the edges of tree c.
        reset(0);
        // At most n/2 new colors are created, so n+1 slots are enough.
        List[] areaTable = buildListArr(countNodes() + 1);
        BinaryHeap heap  = heapsortEdges();

        // main session
        int currentCol = 1;
        while (!heap.isEmpty()){
            Edge edge = (Edge)heap.extractMin();
            Node son = edge.getSon();
            Node father = edge.getFather();
            // both nodes unmarked: build new minimal spanning tree partition
            if (son.col == 0 && father.col == 0){
                mst.addEdge(son.id, father.id, edge.weight);
                son.col = currentCol;
                father.col = currentCol;
                List area = areaTable[currentCol];
                area.add(edge);
                currentCol++;
            }
            // both nodes marked differently: join to trees of the forest, give both nodes the same color
            else if (son.col != father.col){
                // list of all forest trees
                List areaSon = areaTable[son.col];
                List areaFather = areaTable[father.col];
                // search the smaller tree and connect it with the larger tree
                List oldArea = areaFather; List newArea = areaSon;
                int newcol = son.col;
                // The smaller tree is recolored, so each edge changes color only a logarithmic
                // number of times. On a tie the father's tree is recolored.
                if (areaSon.size() < areaFather.size()){
                    oldArea = areaSon; newArea = areaFather;
                    newcol = father.col;
                }
                // join both trees
                mst.addEdge(son.id, father.id, edge.weight);
                Iterator it = oldArea.iterator();
                while (it.hasNext()){
                    Edge e = (Edge)it.next();
                    e.getSon().col = newcol;
                    e.getFather().col = newcol;
                    newArea.add(e);
                }
                son.col = newcol; father.col = newcol;
                newArea.add(edge);
                oldArea.clear();
            }
            // next edge...
        }
        return mst;
    }

    /**
     * builds the modifieddistancegraph of this graph
     *
     * @return modified distance graph
     */
    public Graph modifiedDistanceGraph(){
        // init
        Graph mdg = skeleton();
        // Must run before markVoronoiAreas, which resets node state. The array has one extra slot
        // for the master node, but only real ids are read.
        long[] dist = voronoiDistance();
        markVoronoiAreas();

        // main session
        Iterator it = getEdges().iterator();
        while (it.hasNext()){
            Edge edge = (Edge)it.next();
            Node s = edge.getSon(), f = edge.getFather();
            // An edge between two Voronoi areas gives a candidate terminal-to-terminal distance.
            // For example, d(s)=3, weight 2 and d(f)=4 give 9. Only the smallest candidate per
            // terminal pair is kept. An end with color 0 gives id 0, which addEdge ignores.
            if (s.col != f.col){
                int term1 = s.col, term2 = f.col;
                long termdist = edge.weight + dist[s.id - 1] + dist[f.id - 1];
                Edge te = mdg.getEdge(term1 , term2);
                if (te == null) mdg.addEdge(term1, term2, termdist);
                else if (te.weight > termdist){
                    mdg.removeEdge(te);
                    mdg.addEdge(term1, term2, termdist);
                }
            }
        }
        return mdg;
    }

    /**
     *return true if this graph is eulersh, else false
     */
    public boolean isEulersh(){
        Node n;
        for (int i = 0; i < nodeList.size(); i++){
            n = (Node) nodeList.get(i);
            // Every node must have even degree. Isolated nodes also make the graph fail the
            // connectivity check.
            if (n.getDegree() % 2 == 1) return false;
        }
        return isCoherent();
    }

    /**
     * return true if this graph is coherent, else false
     */
    public boolean isCoherent(){
        // An empty graph has 0 areas and is not coherent.
        if (coherentAreas() == 1) return true;
        return false;
    }

    /**
     * return the number of disjunctive coherent areas of this graph
     *
     * @return number of coherent areas
     */
    public int coherentAreas(){
        int areas = 0;
        resetMarks();
        Node n;
        for (int i = 0; i < nodeList.size(); i++){
            n = (Node)nodeList.get(i);
            if (!n.mark){
                areas++;
                dfsVisit(n);
            }
        }
        return areas;
    }

    /*
     *returns the coherent area whose startnode is "nodeid"
     */
    public List getArea(int nodeid){
        List retList = new LinkedList();
        resetMarks();
        dfsVisit((Node)nodeList.get(nodeid-1));
        // formulate output
        Iterator it = getNodes().iterator();
        while (it.hasNext()){
            Node n = (Node)it.next();
            if (n.mark) retList.add(n);
        }
        return retList;
    }


    /**
     * test if this graph is bipartit
     *
     * @return true if bipartit, else false
     */
    public boolean isBipartit(){
        reset(0);
        Iterator it = nodeList.iterator();
        Node n;
        while (it.hasNext()){
            n = (Node)it.next();
            if (n.col == 0){
                if (!isBipartit(n)) return false;
            }
        }
        return true;
    }
    /**
     * Breadth-first 2-coloring of one component. Color 0 means unvisited. A neighbour with the
     * same color as s means an odd cycle.
     */
    private boolean isBipartit(Node root){
        List open = new LinkedList(); Node s;
        Iterator neighbours; Node n;
        int nextCol;
        root.col = 1; open.add(root);
        while (!open.isEmpty()){
            s = (Node) open.remove(0);
            nextCol = 2; if (s.col == 2) nextCol = 1;
            neighbours = s.nbIterator();
            while (neighbours.hasNext()){
                n = (Node) neighbours.next();
                if (n.col == 0){
                    n.col = nextCol;
                    open.add(n);
                }
                else if (n.col != nextCol) return false;
            }
        }
        return true;
    }

    /**
     *use the greedycolor algorithm to color this graph
     *
     * @return the number of used colors
     */
    public int greedyColors(){
        // init
        reset(0);
        // colPal[c] == s.id means color c is used by a neighbour of s. Stamping with s.id avoids
        // clearing the array for each node.
        int[] colPal = new int[nodeList.size() + 1];
        int gc = 0;

        // main session
        Node s, n;
        Iterator neighbours;
        for (int i = 0; i < nodeList.size(); i++){
            s = (Node)nodeList.get(i);
            // mark colors of neighbours
            neighbours = s.nbIterator();
            while (neighbours.hasNext()){
                n = (Node)neighbours.next();
                colPal[n.col] = s.id;
            }
            // use the smallest unused color
            for (int j = 1; j <= nodeList.size(); j++){
                if (colPal[j] != s.id){
                    s.col = j; gc = Math.max(gc, s.col);
                    break;
                }
            }
        }

        // if error: gc = -1
        if (!verifyColoring()) {
            // Returns -1 if any edge joins two nodes of the same color.
            gc = -1;
        }
        return gc;
    }

    /**
     *calculate the chromatic number of this graph by an exact search
     *and color the nodes with that many colors
     *
     * @return the least number of colors
     */
    public int chromaticNumber(){
        // greedyColors gives an upper bound, so a coloring is found at the latest with cn colors
        int cn = greedyColors();
        for (int k = 1; k <= cn; k++){
            reset(0);
            if (colorNodes(0, k)) return k;
        }
        return cn;
    }

    /**
     * backtracking: colors the node at index i and all after it with
     * the colors 1..k, marking each colored node
     *
     * @return true if no edge joins two nodes of the same color
     */
    private boolean colorNodes(int i, int k){
        if (allNodesMarked()) return true;
        Node s = (Node)nodeList.get(i);
        Iterator neighbours;
        boolean free;
        s.mark = true;
        for (s.col = 1; s.col <= k; s.col++){
            // uncolored neighbours have color 0
            free = true;
            neighbours = s.nbIterator();
            while (neighbours.hasNext()){
                if (((Node)neighbours.next()).col == s.col) free = false;
            }
            if (free && colorNodes(i + 1, k)) return true;
        }
        s.col = 0; s.mark = false;
        return false;
    }

    /**
     * false while there are unmarked nodes in this graph
     * else true
     */
    private boolean allNodesMarked(){
        for (int i = 0; i < nodeList.size(); i++){
            if (!((Node)nodeList.get(i)).mark) return false;
        }
        return true;
    }

    /**
     * returns a binary heap with all edges of this graph
     */
    private BinaryHeap heapsortEdges(){
        BinaryHeap heap = new BinaryHeap();
        Iterator it = getEdges().iterator();
        while (it.hasNext()){
            Edge edge = (Edge)it.next();
            heap.add(edge.weight, edge);
        }
        return heap;
    }

    /**
     *depth first visit
     */
    private void dfsVisit(Node s){
        // Recursive, so the stack depth grows with the length of the search path.
        Iterator neighbours;
        Node n;
        s.mark = true;
        neighbours = s.nbIterator();
        while (neighbours.hasNext()){
            n = (Node)neighbours.next();
            if (!n.mark){
                dfsVisit(n);
            }
        }
    }

    /**
     * return true if this graph is correctly colored, else false
     */
    private boolean verifyColoring(){
        boolean ret = true;
        Iterator it = getEdges().iterator();
        while (it.hasNext()){
            Edge edge = (Edge) it.next();
            if (edge.getSon().col == edge.getFather().col){
                ret = false;
                break;
            }
        }
        return ret;
    }

    /**
     * set all node-marks to false
     */
    private void resetMarks(){
        for (int i = 0; i < nodeList.size(); i++){
            ((Node)nodeList.get(i)).mark = false;
        }
    }

    /**
     * set all nodes to nodecolor "nodeCol", all edges to 0 and all marks to false
     *
     * @param nodeCol which nodecolor
     */
    private void reset(int nodeCol){
        Node n;
        for (int i = 0; i < nodeList.size(); i++){
            n = (Node)nodeList.get(i);
            n.col = nodeCol; n.mark = false; n.val = 0;
        }
        Iterator it = getEdges().iterator();
        while (it.hasNext()){
            Edge edge = (Edge)it.next();
            edge.col = 0;
        }
    }

    /**
     * returns an array with the distances
     * from all nodes to the nearest terminal
     *
     * @return array of distances
     */
    private long[] voronoiDistance(){
        int newnodeid = addMasterTerminalNode(0);
        long[] distArr = distance(newnodeid);
        cutNode();
        return distArr;
    }

    /**
     * calculate the shortest path from the node
     * whose id is "startnodeid"
     * to the node whose id is "destnodeid"
     *
     * @return list of the node ids along the path,
     *         empty if there is no path
     */
    public List getPath(int startnodeid, int destnodeid){
        Vector pathvec = new Vector();
        // Paths are computed toward the destination, so following the table from the start leads
        // there. The start has no entry if it equals the destination or cannot reach it, and the
        // result is then empty.
        Hashtable pathways = pathWays(destnodeid);
        Edge edge = (Edge)pathways.get(new Integer(startnodeid));
        if (edge != null){
            int tempnodeid = startnodeid; pathvec.addElement(new Integer(tempnodeid));
            Integer nextid;
            while (edge != null){
                nextid = new Integer(getNeighbourId(tempnodeid, edge));
                tempnodeid = nextid.intValue();
                pathvec.addElement(nextid);
                edge = (Edge)pathways.get(nextid);
            }
        }
        return pathvec;
    }

    /**
     * if "nodeid" is son of edge id returns father id
     *
     * @param nodeid the id of the given node
     * @param e the given edge
     *
     * @return the id of the neighbour node
     */
    private int getNeighbourId(int nodeid, Edge e){
        Node s = e.getSon(); Node f = e.getFather();
        if (s.id == nodeid) return f.id;
        if (f.id == nodeid) return s.id;
        return -1;
    }

    /**
     * if "n" is son of edge e returns father node
     *
     * @param n the node
     * @param e the given edge
     *
     * @return the other node of the edge, null if "n" is not part of it
     */
    private Node getNeighbour(Node n, Edge e){
        Node s = e.getSon(); Node f = e.getFather();
        if (s.id == n.id) return f;
        if (f.id == n.id) return s;
        return null;
    }

    /**
     * calculate all shortest paths to the node whose id is "startnode"
     */
    private Hashtable pathWays(int startnode){
        Hashtable pathTable = new Hashtable();

        // An invalid start yields an empty table.
        if (startnode > nodeList.size() || startnode < 1) return pathTable;

        resetMarks();
        long[] dist = new long[nodeList.size()];

        // init binaryheap
        BinaryHeap heap = new BinaryHeap();
        for (int i = 0; i < nodeList.size(); i++){
            dist[i] = Long.MAX_VALUE;
            heap.add(dist[i], nodeList.get(i));
        }
        heap.changeKey(nodeList.get(startnode-1), dist[startnode-1], 0);
        dist[startnode-1] = 0;
        while (!heap.isEmpty()){
            Node x, v;
            Edge xv;
            long newdist;
            Iterator it;

            x = (Node)heap.extractMin();
            x.mark = true;
            if (dist[x.id-1] == Long.MAX_VALUE) break;

            it = x.nbIterator();
            while (it.hasNext()){
                v = (Node)it.next();
                if (!v.mark){
                    xv = this.getEdge(v.id , x.id);
                    newdist = dist[x.id-1] + xv.weight;
                    if (newdist < dist[v.id - 1]){
                        heap.changeKey(v, dist[v.id-1], newdist);
                        dist[v.id-1] = newdist;
                        // Records the edge by which v got its current best distance; a later
                        // improvement overwrites it.
                        pathTable.put(new Integer(v.id), xv);
                    }
                }
            }
        }
        return pathTable;
    }

    /**
     * returns a subgraph of this graph with all
     * visible nodes and edges between visible nodes
     */
    public Graph getVisibleSubgraph(){
        Graph vgraph = new Graph();
        // nodemap[i] is the new id of old node i+1. Visible nodes are renumbered from 1 in their
        // old order.
        int[] nodemap = new int[nodeList.size()];

        // add all visible nodes to subgraph
        for (int i = 0; i < nodeList.size(); i++){
            Node n = (Node)nodeList.get(i);
            if (n.visible){
                nodemap[i] = vgraph.addNode();
            }
        }
        // for all visible nodes
        for (Iterator it = getVisibleNodes().iterator(); it.hasNext();){
            Node n = (Node)it.next();
            // for all neighbours
            for (Iterator neighs = n.nbIterator(); neighs.hasNext();){
                Node neigh = (Node)neighs.next();
                // add all visible neighbours
                if (neigh.visible){
                    long edgeweight = (this.getEdge(n.id, neigh.id)).weight;
                    vgraph.addEdge(nodemap[n.id-1], nodemap[neigh.id-1], edgeweight);
                }
            }
        }
        return vgraph;
    }

    /**
     * returns a list with all visible nodes
     */
    public List getVisibleNodes(){
        List vnodes = new LinkedList();
        for (int i = 0; i < nodeList.size(); i++){
            Node n = (Node)nodeList.get(i);
            if (n.visible) vnodes.add(n);
        }
        return vnodes;
    }

    /**
     * returns the nearest terminal of "n" with respect to "pathtable"
     *
     * @param n node
     * @param pathtable
     *
     * @return nearest terminal of "n"
     */
    private Node getNearestTerminal(Node n, Hashtable pathtable){
        Edge edge = (Edge)pathtable.get(new Integer(n.id));
        // null means n reaches no terminal.
        if (edge == null) return null;
        Node neigh = getNeighbour(n, edge);
        if (neigh.isTerminal){
            return neigh;
        }
        else{
            return getNearestTerminal(neigh, pathtable);
        }
    }

    /**
     * returns whether the node whose id is nodeid is visible or not
     *
     * @param nodeid
     *
     * @return if this node is visible or not
     */
    public boolean isVisible(int nodeid){
        Node n = (Node)nodeList.get(nodeid -1);
        return n.visible;
    }

    /**
     * marks whether the node whose id is nodeid is visible or not
     *
     * @param nodeid node to be marked
     * @param bool   boolean
     *
     */
    public void markVisible(int nodeid, boolean bool){
        Node n = (Node)nodeList.get(nodeid - 1);
        n.visible = bool;
    }

    /**
     * returns a built listarray with "len" lists.
     */
    private List[] buildListArr(int len){
        List[] listArr = new List[len];
        for (int i = 0; i < len; i++){
            listArr[i] = new LinkedList();
        }
        return listArr;
    }
}
